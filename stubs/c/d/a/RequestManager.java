// Stand-in for the request manager of Glide (the Glide jar needs androidx, not served here), under
// a name of the stand-in's own: the code never names this type, it only chains calls. Starts an
// image request for a path.
package c.d.a;

import android.content.Context;

public class RequestManager {

    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    // load(path)
    public RequestBuilder m(String path) {
        return new RequestBuilder(this, path);
    }
}
