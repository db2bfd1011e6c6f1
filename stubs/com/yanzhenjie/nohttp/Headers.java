package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): the headers of a response (this project's own
 * small replacement; the real library is not served by any registry). Names are
 * case-insensitive.
 */
public class Headers {

    private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Copies the header fields of a response, as given by HttpURLConnection.getHeaderFields()
     * (its null key, the status line, is left out).
     */
    public Headers(Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey() != null) {
                values.put(field.getKey(), new ArrayList<>(field.getValue()));
            }
        }
    }

    /**
     * @return the first value of the header, or null when it is absent
     */
    public String get(String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
