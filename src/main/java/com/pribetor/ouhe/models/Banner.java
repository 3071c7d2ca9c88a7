/*
 * Holds one banner's image URL, a target string and a nested PassProps object that carries the url
 * for that target.
 */
package com.pribetor.ouhe.models;

/**
 * A home-page banner: target "route.ContentPage" opens passProps.url in a web page.
 */
public class Banner {
    private String imgUrl;
    /**
     * Compared as a plain string; any target other than the one named above has no behaviour
     * defined here.
     */
    private String target;
    /**
     * Null until set, so check it before calling getUrl.
     */
    private PassProps passProps;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public PassProps getPassProps() {
        return passProps;
    }

    public void setPassProps(PassProps passProps) {
        this.passProps = passProps;
    }

    /**
     * What the banner opens.
     */
    public static class PassProps {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
