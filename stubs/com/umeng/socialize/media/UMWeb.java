package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK (com.umeng.socialize): a web page to share (this project's own
 * small replacement; the real library is not served by any registry).
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepted for the platforms' link cards; the text-only share sheet does not use it.
     */
    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
