/*
 * Holds two strings, content and must, and both read null until assigned.
 */
package com.obnoria.housekeeper.work.ety;

public class VersionInfoEntity {

    private String content;
    private String must;

    public String getContent() {
        return content;
    }

    public String getMust() {
        return must;
    }
}
