// Stand-in for Bugsnag's BreadcrumbType.
package com.bugsnag.android;

public enum BreadcrumbType {
    ERROR, LOG, MANUAL, NAVIGATION, PROCESS, REQUEST, STATE, USER
}
