/*
 * Renderer that reads metadata samples, decodes them and hands each batch to a MetadataOutput when
 * playback reaches its time. Each render call alternates feedDecoder, which reads one sample,
 * decodes it, flattens wrapped entries and holds the result as pendingMetadata, with
 * maybeOutputMetadata, which releases that batch once it is due. onStreamChanged must run before
 * samples are decoded, because it creates the decoder and sets the stream offset that times are
 * made relative to. Batches go to the output through a Handler on the given looper, or directly
 * when no looper is given. onPositionReset and onDisabled drop the held batch so stale metadata is
 * not emitted.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.util.ArrayList;
import java.util.List;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Shared by feedDecoder for incoming samples and by collectEntries for wrapped bytes, so its
     * contents are overwritten whenever a wrapped entry is decoded.
     */
    private final MetadataInputBuffer buffer;
    private final MetadataDecoderFactory decoderFactory;
    private final Handler outputHandler;
    /**
     * Created in onStreamChanged and cleared in onDisabled; feedDecoder needs it to be set.
     */
    private MetadataDecoder decoder;
    /**
     * Set once an end-of-stream buffer is read; from then on feedDecoder reads nothing until a
     * position reset.
     */
    private boolean inputEnded;
    private final MetadataOutput output;
    /**
     * Becomes true only after input has ended and no batch is still held; isEnded reports it.
     */
    private boolean outputEnded;
    private final boolean outputImmediately;
    /**
     * Holds at most one decoded batch; while it is set, feedDecoder reads no further samples, so
     * it is never overwritten before it is dispatched.
     */
    private Metadata pendingMetadata;
    /**
     * TIME_UNSET until the first onStreamChanged; toRelativeTimeUs fails its state check while it
     * is unset.
     */
    private long streamOffsetUs;
    /**
     * Copied from the last format read and applied to every later sample buffer.
     */
    private long subsampleOffsetUs;

    /**
     * Uses the default decoder factory and does not output immediately.
     */
    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper) {
        this(metadataOutput, looper, MetadataDecoderFactory.DEFAULT);
    }

    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper, MetadataDecoderFactory metadataDecoderFactory) {
        this(metadataOutput, looper, metadataDecoderFactory, false);
    }

    /**
     * z becomes outputImmediately: when true, a held batch is released on the next render
     * regardless of the playback position.
     */
    public MetadataRenderer(MetadataOutput metadataOutput, Looper looper, MetadataDecoderFactory metadataDecoderFactory, boolean z) {
        super(5);
        this.output = Assertions.checkNotNull(metadataOutput);
        // A null looper means output is delivered synchronously on the thread that calls render.
        this.outputHandler = looper == null ? null : Util.createHandler(looper, this);
        this.decoderFactory = Assertions.checkNotNull(metadataDecoderFactory);
        this.outputImmediately = z;
        this.buffer = new MetadataInputBuffer();
        this.streamOffsetUs = TIME_UNSET;
    }

    // Decodes wrapped metadata entries recursively and collects all plain entries.
    private void collectEntries(Metadata metadata, List<Metadata.Entry> list) {
        for (int i = 0; i < metadata.length(); i++) {
            Format wrappedMetadataFormat = metadata.get(i).getWrappedMetadataFormat();
            if (wrappedMetadataFormat == null || !this.decoderFactory.supportsFormat(wrappedMetadataFormat)) {
                list.add(metadata.get(i));
            } else {
                // A fresh decoder is made for each wrapped entry. Its result is walked
                // recursively, so nested wrapping is flattened, and a null result drops the entry.
                MetadataDecoder createDecoder = this.decoderFactory.createDecoder(wrappedMetadataFormat);
                byte[] bArr = Assertions.checkNotNull(metadata.get(i).getWrappedMetadataBytes());
                // Clear, size, write, then flip: the flip makes the copied bytes readable from the
                // start for the decoder.
                this.buffer.clear();
                this.buffer.ensureSpaceForWrite(bArr.length);
                Util.castNonNull(this.buffer.data).put(bArr);
                this.buffer.flip();
                Metadata decode = createDecoder.decode(this.buffer);
                if (decode != null) {
                    collectEntries(decode, list);
                }
            }
        }
    }

    /**
     * Converts a renderer time to a stream-relative time. For example, a time of 5_000 with a
     * stream offset of 1_000 gives 4_000. Both values must be set.
     */
    private long toRelativeTimeUs(long j) {
        Assertions.checkState(j != TIME_UNSET);
        Assertions.checkState(this.streamOffsetUs != TIME_UNSET);
        return j - this.streamOffsetUs;
    }

    /**
     * With a handler, the batch is posted as message 1 and emitted later by handleMessage on the
     * looper thread; without one, the output is called at once on the calling thread.
     */
    private void dispatchMetadata(Metadata metadata) {
        Handler handler = this.outputHandler;
        if (handler != null) {
            handler.obtainMessage(1, metadata).sendToTarget();
        } else {
            emitMetadata(metadata);
        }
    }

    private void emitMetadata(Metadata metadata) {
        this.output.onMetadata(metadata);
    }

    /**
     * Returns true only when a batch was dispatched, which tells render to read again. For
     * example, a batch at 2_000 with position 2_500 and offset 1_000 gives a relative position of
     * 1_500, so the batch is held.
     */
    private boolean maybeOutputMetadata(long j) {
        boolean z;
        Metadata metadata = this.pendingMetadata;
        // A held batch goes out once its time is not later than the relative position. With
        // outputImmediately it goes out at once.
        if (metadata == null || (!this.outputImmediately && metadata.presentationTimeUs > toRelativeTimeUs(j))) {
            z = false;
        } else {
            dispatchMetadata(this.pendingMetadata);
            this.pendingMetadata = null;
            z = true;
        }
        // Checked after a possible dispatch, so the renderer ends only once the last held batch
        // has gone out.
        if (this.inputEnded && this.pendingMetadata == null) {
            this.outputEnded = true;
        }
        return z;
    }

    /**
     * Reads at most one item per call, and only when input has not ended and no batch is held.
     */
    private void feedDecoder() {
        Metadata metadata;
        if (!this.inputEnded && this.pendingMetadata == null) {
            // Cleared so that data and flags from the previous sample do not carry over into this
            // read.
            this.buffer.clear();
            FormatHolder formatHolder = getFormatHolder();
            int readSource = readSource(formatHolder, this.buffer, 0);
            // -4: a buffer was read, -5: a format was read
            if (readSource == -4) {
                if (this.buffer.isEndOfStream()) {
                    this.inputEnded = true;
                } else if (this.buffer.timeUs >= getLastResetPositionUs()) {
                    this.buffer.subsampleOffsetUs = this.subsampleOffsetUs;
                    this.buffer.flip();
                    Metadata decode = Util.castNonNull(this.decoder).decode(this.buffer);
                    if (decode != null) {
                        // Only a non-empty flattened batch is held. If every entry is dropped,
                        // nothing becomes pending, and the render loop stops after this pass.
                        ArrayList arrayList = new ArrayList(decode.length());
                        collectEntries(decode, arrayList);
                        if (!arrayList.isEmpty()) {
                            // The batch time is stored relative to the stream offset, which is the
                            // same scale maybeOutputMetadata compares against.
                            metadata = new Metadata(toRelativeTimeUs(this.buffer.timeUs), arrayList);
                            this.pendingMetadata = metadata;
                        }
                    }
                }
            } else if (readSource == -5) {
                // Kept so that each later sample buffer gets this value as its subsample offset before it is decoded.
                this.subsampleOffsetUs = Assertions.checkNotNull(formatHolder.format).subsampleOffsetUs;
            }
        }
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    protected void onDisabled() {
        // The decoder and stream offset are dropped as well, so onStreamChanged must run again
        // before decoding.
        this.pendingMetadata = null;
        this.decoder = null;
        this.streamOffsetUs = TIME_UNSET;
    }

    @Override
    public int supportsFormat(Format format) {
        // Support is decided by the factory; formats with cryptoType 0 get a different capability
        // value from encrypted ones.
        if (this.decoderFactory.supportsFormat(format)) {
            return RendererCapabilities.create(format.cryptoType == 0 ? 4 : 2);
        }
        return RendererCapabilities.create(0);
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
    protected void onPositionReset(long j, boolean z) {
        // After a seek the held batch is dropped and both end flags are cleared so that reading
        // resumes; the decoder and stream offset are kept.
        this.pendingMetadata = null;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public void render(long j, long j2) {
        boolean maybeOutputMetadata;
        // Each pass reads at most one sample and outputs at most one batch. Looping while batches
        // go out lets several samples that are due at the same position all be emitted in one
        // call; j2 is not used.
        do {
            feedDecoder();
            maybeOutputMetadata = maybeOutputMetadata(j);
        } while (maybeOutputMetadata);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 1 is posted, by dispatchMetadata; any other message is treated as an error.
        if (message.what != 1) {
            throw new IllegalStateException();
        }
        emitMetadata((Metadata) message.obj);
        return true;
    }

    @Override
    protected void onStreamChanged(Format[] formatArr, long j, long j2, MediaSource.MediaPeriodId mediaPeriodId) {
        // The new decoder is built from the first format of the new stream and replaces any
        // previous one.
        this.decoder = this.decoderFactory.createDecoder(formatArr[0]);
        Metadata metadata = this.pendingMetadata;
        // Re-bases a held batch onto the new offset. For example, with time 4_000, old offset 1_000
        // and new offset 3_000, it becomes 4_000 + 1_000 - 3_000 = 2_000, which is the same
        // absolute time.
        if (metadata != null) {
            this.pendingMetadata = metadata.copyWithPresentationTimeUs((metadata.presentationTimeUs + this.streamOffsetUs) - j2);
        }
        // Updated only after the rebase above, which needs the old offset.
        this.streamOffsetUs = j2;
    }
}
