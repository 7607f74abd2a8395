package app.metadata;

import R2.q;
import R2.x_2;

import U2.L_2;

import a3.I0_2;
import a3.e_2;
import a3.g0_2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import k3.D_2;

/**
 * Reads metadata samples, decodes them and holds at most one decoded batch until it is due. Output
 * goes through a Handler when a Looper was given, and directly to the output otherwise.
 */
public final class MetadataRenderer extends e_2 implements Handler.Callback {
    /**
     * Sentinel for an unset offset; toRelativeTimeUs rejects it both as its argument and as the
     * stream offset.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    private final B3.b_2 buffer;
    private final i3.a_2 decoderFactory;
    private final Handler outputHandler;
    private B3.a_2 decoder;
    private boolean inputEnded;
    private final MetadataOutput output;
    private boolean outputEnded;
    private final boolean outputImmediately;
    private x_2 pendingMetadata;
    private long streamOffsetUs;
    private long subsampleOffsetUs;

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper) {
        this(metadataOutput, looper, i3.a_2.a);
    }

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper, i3.a_2 metadataDecoderFactory) {
        this(metadataOutput, looper, metadataDecoderFactory, false);
    }

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper, i3.a_2 metadataDecoderFactory, boolean z) {
        super(5);
        this.output = U2.a_2.e(metadataOutput);
        // A null looper means output is delivered synchronously on the thread that calls e.
        this.outputHandler = looper == null ? null : L_2.y(looper, this);
        this.decoderFactory = U2.a_2.e(metadataDecoderFactory);
        this.outputImmediately = z;
        this.buffer = new B3.b_2();
        this.streamOffsetUs = TIME_UNSET;
    }

    // Decodes wrapped metadata entries recursively and collects all plain entries.
    private void collectEntries(x_2 metadata, List<x_2.b_2> list) {
        for (int i = 0; i < metadata.e(); i++) {
            q wrappedMetadataFormat = metadata.d(i).r();
            // Entries with no wrapped format, or one the factory cannot decode, are kept as they
            // are.
            if (wrappedMetadataFormat == null || !this.decoderFactory.a(wrappedMetadataFormat)) {
                list.add(metadata.d(i));
            } else {
                B3.a_2 createDecoder = this.decoderFactory.b(wrappedMetadataFormat);
                byte[] bArr = U2.a_2.e(metadata.d(i).A0());
                // The renderer's input buffer is cleared and reused to carry the wrapped bytes to
                // the nested decoder.
                this.buffer.g();
                this.buffer.q(bArr.length);
                L_2.h(this.buffer.e).put(bArr);
                this.buffer.r();
                x_2 decode = createDecoder.a(this.buffer);
                // A null result from the nested decoder drops that wrapped entry.
                if (decode != null) {
                    collectEntries(decode, list);
                }
            }
        }
    }

    /**
     * Both the value and the stream offset must be set, or the check fails. For example, 5_000_000
     * with an offset of 1_000_000 gives 4_000_000.
     */
    private long toRelativeTimeUs(long j) {
        U2.a_2.g(j != TIME_UNSET);
        U2.a_2.g(this.streamOffsetUs != TIME_UNSET);
        return j - this.streamOffsetUs;
    }

    private void dispatchMetadata(x_2 metadata) {
        Handler handler = this.outputHandler;
        if (handler != null) {
            handler.obtainMessage(1, metadata).sendToTarget();
        } else {
            emitMetadata(metadata);
        }
    }

    private void emitMetadata(x_2 metadata) {
        this.output.onMetadata(metadata);
    }

    private boolean maybeOutputMetadata(long j) {
        boolean z;
        x_2 metadata = this.pendingMetadata;
        // A held batch goes out once its c is not later than the relative position. With
        // outputImmediately it goes out at once.
        if (metadata == null || (!this.outputImmediately && metadata.c > toRelativeTimeUs(j))) {
            z = false;
        } else {
            dispatchMetadata(this.pendingMetadata);
            this.pendingMetadata = null;
            z = true;
        }
        // Output ends only when input has ended and nothing is left pending.
        if (this.inputEnded && this.pendingMetadata == null) {
            this.outputEnded = true;
        }
        return z;
    }

    private void feedDecoder() {
        x_2 metadata;
        // Only one batch is held at a time, so reading pauses until the held batch is emitted.
        if (!this.inputEnded && this.pendingMetadata == null) {
            this.buffer.g();
            g0_2 formatHolder = R();
            int readSource = i0(formatHolder, this.buffer, 0);
            // -4: a buffer was read, -5: a format was read
            if (readSource == -4) {
                if (this.buffer.k()) {
                    this.inputEnded = true;
                } else if (this.buffer.g >= T()) {
                    this.buffer.k = this.subsampleOffsetUs;
                    this.buffer.r();
                    x_2 decode = L_2.h(this.decoder).a(this.buffer);
                    if (decode != null) {
                        ArrayList arrayList = new ArrayList(decode.e());
                        collectEntries(decode, arrayList);
                        // A batch whose entries all decoded to nothing is not kept.
                        if (!arrayList.isEmpty()) {
                            metadata = new x_2(toRelativeTimeUs(this.buffer.g), arrayList);
                            this.pendingMetadata = metadata;
                        }
                    }
                }
            } else if (readSource == -5) {
                // Kept so that each later sample buffer gets this value as k before it is decoded.
                this.subsampleOffsetUs = U2.a_2.e(formatHolder.b).s;
            }
        }
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    protected void X() {
        this.pendingMetadata = null;
        this.decoder = null;
        this.streamOffsetUs = TIME_UNSET;
    }

    @Override
    public int a(q format) {
        if (this.decoderFactory.a(format)) {
            return I0_2.t(format.K == 0 ? 4 : 2);
        }
        return I0_2.t(0);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return this.outputEnded;
    }

    @Override
    protected void a0(long j, boolean z) {
        // After a position reset, the held batch is dropped and the end flags are cleared so that
        // reading resumes.
        this.pendingMetadata = null;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public void e(long j, long j2) {
        boolean maybeOutputMetadata;
        // Repeats while batches are emitted, so that several due batches can go out in one call.
        do {
            feedDecoder();
            maybeOutputMetadata = maybeOutputMetadata(j);
        } while (maybeOutputMetadata);
    }

    @Override
    public boolean handleMessage(Message message) {
        // dispatchMetadata only ever posts code 1.
        if (message.what != 1) {
            throw new IllegalStateException();
        }
        emitMetadata((x_2) message.obj);
        return true;
    }

    @Override
    protected void g0(q[] formatArr, long j, long j2, D_2.b_2 mediaPeriodId) {
        // The decoder is chosen from the first format only.
        this.decoder = this.decoderFactory.b(formatArr[0]);
        x_2 metadata = this.pendingMetadata;
        // Re-bases a held batch onto the new offset. For example, with c 4_000, old offset 1_000
        // and new offset 3_000, it becomes 4_000 + 1_000 - 3_000 = 2_000, which is the same
        // absolute time.
        if (metadata != null) {
            this.pendingMetadata = metadata.c((metadata.c + this.streamOffsetUs) - j2);
        }
        this.streamOffsetUs = j2;
    }
}
