/*
 * Sends one GET request with a 20-second timeout, with this object as its listener; setBaseUrl and
 * setApplicationId must both be called first, or send throws IpIntervalNotSetException.
 */
package com.britetro.mesh;

public class HttpFetcher  implements com.badlogic.gdx.Net.HttpResponseListener {

    String baseUrl = null;
    String applicationId = null;

    public void send() throws IpIntervalNotSetException
    {
        if (baseUrl == null || applicationId == null) {
            throw new IpIntervalNotSetException();
        }

        // The query is joined by plain concatenation, so an id abc yields baseUrl followed by
        // ?application=abc&interval=-1.
        com.badlogic.gdx.Net.HttpRequest httpRequest = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET").url(baseUrl + "?application="+applicationId+"&interval=-1").build();
        httpRequest.setTimeOut(20000);

        com.badlogic.gdx.g.net.sendHttpRequest(httpRequest, this);
    }

    /**
     * Listener callbacks for send(); they only log. send() never cancels its request.
     */
    @Override
    public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse httpResponse) {
        System.out.println("got response");
    }

    @Override
    public void failed(Throwable t) {
        System.out.println("failed");
    }

    @Override
    public void cancelled() {
    }

    public void setBaseUrl(String url)
    {
        baseUrl = url;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }
}
