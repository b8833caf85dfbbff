// Stand-in for Bugsnag's EventInternal: a.l is the severity, t the context, u the
// original context, i the metadata.
package p;

import com.bugsnag.android.Severity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c1_2 {
    public final Throwable error;
    public final a_2 a = new a_2();
    public String t;
    public String u;
    public final b_2 i = new b_2();

    public c1_2(Throwable error) {
        this.error = error;
        u = error.getClass().getName();
        t = u;
    }

    // Severity reason.
    public static final class a_2 {
        public Severity l = Severity.ERROR;
    }

    // Metadata: values by section and key.
    public static final class b_2 {
        public final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

        public void a(String section, String key, Object value) {
            sections.computeIfAbsent(section, name -> new LinkedHashMap<>()).put(key, value);
        }
    }
}
