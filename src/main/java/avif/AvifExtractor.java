/*
 * Detects AVIF image files by peeking at the start of the input, and hands all reading, seeking
 * and output setup to a single-sample extractor set to the image/avif type, so the whole file
 * becomes one sample.
 */
package avif;

import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

public final class AvifExtractor implements Extractor {
    private final ParsableByteArray brandBuffer = new ParsableByteArray(4);
    private final SingleSampleExtractor delegate = new SingleSampleExtractor(-1, -1, "image/avif");

    private boolean matchesBrand(ExtractorInput input, int brand) throws IOException {
        // Resets the 4-byte buffer so each call reads from its start.
        brandBuffer.reset(4);
        input.peekFully(brandBuffer.getData(), 0, 4);
        return brandBuffer.readInt() == brand;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder output) throws IOException {
        return delegate.read(input, output);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Skips the 4-byte box size. Each peekFully then advances the peek position, so the two
        // checks read consecutive 4-byte words.
        input.advancePeekPosition(4);
        // "ftyp" box type followed by the "avif" brand
        return this.matchesBrand(input, 1718909296) && this.matchesBrand(input, 1635150182);
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public void release() {}

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }
}
