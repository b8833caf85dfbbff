// Stand-in for gson-jodatime's Converters type constants.
package app.gson;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

public final class JodaTypes {
    public static final Type DATE_TIME = DateTime.class;
}
