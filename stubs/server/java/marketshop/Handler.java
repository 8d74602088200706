// Stand-in for the app's backend server (stubs/server): one service of the server replacement.
package marketshop;

import com.google.gson.JsonObject;

public interface Handler {
    JsonObject handle(Req req);
}
