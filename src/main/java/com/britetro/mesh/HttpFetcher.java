package com.britetro.mesh;

public class HttpFetcher  implements com.badlogic.gdx.l.c {

    String baseUrl = null;
    String applicationId = null;

    /**
     * setBaseUrl and setApplicationId must both be called first; the values are concatenated into
     * the query as given, with interval fixed at -1.
     */
    public void send() throws IpIntervalNotSetException
    {
        if (baseUrl == null || applicationId == null) {
            throw new IpIntervalNotSetException();
        }

        com.badlogic.gdx.l.a httpRequest = new com.badlogic.gdx.d.a().a().a("GET").b(baseUrl + "?application="+applicationId+"&interval=-1").b();
        httpRequest.a(20000);

        com.badlogic.gdx.g.f.a(httpRequest, this);
    }

    /**
     * Listener callbacks for send(); they only log.
     */
    @Override
    public void a(com.badlogic.gdx.l.b httpResponse) {
        System.out.println("got response");
    }

    @Override
    public void a(Throwable t) {
        System.out.println("failed");
    }

    public void setBaseUrl(String url)
    {
        baseUrl = url;
    }

    public void setApplicationId(String url)
    {
        applicationId = url;
    }
}
