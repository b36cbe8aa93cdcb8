package app.media;

/**
 * Where metadata frames go.
 */
public interface MetadataOutput {
    interface Listener {
        void onMetadataFrame(MetadataFrame frame);
    }
}
