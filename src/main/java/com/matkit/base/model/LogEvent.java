/*
 * Fields of one activity log entry; ActivityLogger.send writes them as a single log line.
 */
package com.matkit.base.model;

/** An entry of the app's activity log. */
public class LogEvent {
    public String type;
    public String category;
    public String detail;
    public Object extra;

    public enum Type { LANGUAGE_CHANGED }

    public enum Category { APPLICATION }
}
