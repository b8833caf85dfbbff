/*
 * Fields of one analytics event, filled by callers and sent through Analytics.trackEvent.
 */
package com.matkit.base.model;

/** One analytics event: what happened (action) where (screen / category). */
public class AnalyticsEvent {
    public String action;
    public String category;
    public String screen;
    public String platform;
    public String label;
    /**
     * Any object; trackEvent sends it as its toString() text.
     */
    public Object value;

    public enum EventAction { LOGIN, SIGNUP, ADDRESS_DELETED }

    public enum EventScreen { APPLICATION, CHECKOUT }

    /** Where a screen was opened from. */
    public enum Source { MENU }
}
