package com.lannedex.testapp.bean;

/**
 * A report for the test app: a title and its detail, with the time it was made.
 */
public class DetailModel {
    private final String title;
    private final String detail;
    private final long time = System.currentTimeMillis();

    public DetailModel(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    /** The report's text. */
    @Override
    public String toString() {
        return title + " at " + time + "\n" + detail;
    }
}
