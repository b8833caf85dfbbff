// Stand-in for the Facebook SDK's LoggingBehavior.
package app.graphql;

public enum LogCategory {
    CACHE, DEVELOPER_ERRORS
}
