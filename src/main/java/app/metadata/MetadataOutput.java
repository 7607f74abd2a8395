package app.metadata;

import R2.x_2;

/**
 * Receives each decoded batch, through the output handler when a looper was given, otherwise
 * directly.
 */
public interface MetadataOutput {
    void onMetadata(x_2 metadata);
}
