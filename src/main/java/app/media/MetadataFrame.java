package app.media;

/**
 * The bytes of one metadata entry, as handed to a MetadataOutput.Listener.
 */
public final class MetadataFrame {
    private final byte[] data;

    public MetadataFrame(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
