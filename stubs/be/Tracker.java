// Stand-in for Matomo's Tracker: track(TrackMe) sends one tracking request, the TrackMe's query
// parameters with the site id and rec=1, to the tracker's address (matomo.php) through the app's
// HTTP client, so the service-address setting (io.swagger.client.Configuration) applies.
package be;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class Tracker {
    public final String apiUrl;
    public final String siteId;

    public Tracker(String apiUrl, String siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public void track(c_2 trackMe) {
        HttpUrl.Builder url = HttpUrl.get(apiUrl).newBuilder().addQueryParameter("idsite", siteId).addQueryParameter("rec", "1");
        synchronized (trackMe) {
            trackMe.queryParams.forEach(url::addQueryParameter);
        }
        // Each call sends its own request, and a failure is dropped; Matomo's Tracker queues
        // requests and dispatches them in batches.
        io.swagger.client.Configuration.httpClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
