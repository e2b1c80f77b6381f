package com.leon.base.event;

/**
 * Reply of HttpUtils.proxyConfig: the address and title of a document page.
 */
public class ProxyEvent {

    private final String url;
    private final String title;

    /**
     * Both values come from the reply's data object; posted only on success.
     */
    public ProxyEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
