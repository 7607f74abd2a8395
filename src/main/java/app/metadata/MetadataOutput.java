/*
 * Receives each decoded metadata batch that MetadataRenderer emits.
 */
package app.metadata;

import androidx.media3.common.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
