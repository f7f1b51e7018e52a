/*
 * Holds a response code and message, both as strings; neither is parsed or checked, so a numeric
 * code must be compared as text.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model;

public class RemoteIssuseModel {
   String ResponseCode;
   String ResponseMessage;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }
}
