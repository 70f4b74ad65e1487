// Stands in for the realtime-database client library (not served).
package allaren;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the registrations, by key. */
public class uo0 {
    public static final uo0 b = new uo0();

    public final Map<kn0, List<kn0>> a = new HashMap<>();
}
