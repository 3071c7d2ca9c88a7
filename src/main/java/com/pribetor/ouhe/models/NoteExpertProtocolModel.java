/*
 * Holds the agreement text in one String, stored and returned unchanged; any markup in it is not
 * parsed or escaped here.
 */
package com.pribetor.ouhe.models;

/**
 * The expert agreement (HTML).
 */
public class NoteExpertProtocolModel {
    private String protocol;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
