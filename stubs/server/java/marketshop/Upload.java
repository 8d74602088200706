// Stand-in for the app's backend server (stubs/server): one uploaded file of a multipart request.
package marketshop;

public class Upload {
    public final String filename;
    public final byte[] bytes;

    public Upload(String filename, byte[] bytes) {
        this.filename = filename;
        this.bytes = bytes;
    }
}
