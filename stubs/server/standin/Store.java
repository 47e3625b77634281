/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): its in-memory data.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The records of one server, in memory: named tables of records (wire field name to text),
 * seeded from the seed file, plus the track events per waybill and the counters for numbers
 * the service assigns.
 *
 * Seed file: a line "[name]" starts table name; each other line is one record of
 * "field=value" pairs separated by ';' (no escapes; an empty value is ""). Blank lines and
 * lines starting with '#' are skipped.
 */
public final class Store {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> tracks = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Set<String> sessions = new HashSet<>();

    /** Reads the seed file. */
    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        List<Map<String, String>> table = null;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                table = store.table(line.substring(1, line.length() - 1).trim());
                continue;
            }
            if (table == null) {
                throw new IOException("record before the first [table] line: " + line);
            }
            Map<String, String> record = new LinkedHashMap<>();
            for (String pair : line.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    record.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            table.add(record);
        }
        return store;
    }

    /** The live list of table name (created empty when new). */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * The records of table whose fields equal the given field/value pairs. A pair whose value
     * is null or "" is no filter, so check required values before calling.
     */
    public List<Map<String, String>> find(String table, String... fieldsAndValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : table(table)) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length && match; i += 2) {
                String value = fieldsAndValues[i + 1];
                match = blank(value) || value.equals(record.get(fieldsAndValues[i]));
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Removes the records of table whose given fields equal the item's (trimmed; a null or empty
     * value matching only a null or empty one). Returns how many were removed.
     */
    public int remove(String table, Map<String, String> item, String... fields) {
        int removed = 0;
        for (Iterator<Map<String, String>> it = table(table).iterator(); it.hasNext(); ) {
            Map<String, String> record = it.next();
            boolean match = true;
            for (int i = 0; i < fields.length && match; i++) {
                String itemValue = item.get(fields[i]), recordValue = record.get(fields[i]);
                match = blank(itemValue) ? blank(recordValue) : itemValue.trim().equals(recordValue == null ? null : recordValue.trim());
            }
            if (match) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** The first record find() gives, or null. */
    public Map<String, String> first(String table, String... fieldsAndValues) {
        List<Map<String, String>> found = find(table, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Appends record to table and returns it. */
    public Map<String, String> add(String table, Map<String, String> record) {
        table(table).add(record);
        return record;
    }

    /** The next value of counter name: 1, 2, 3, ... */
    public int next(String counter) {
        return counters.merge(counter, 1, Integer::sum);
    }

    /**
     * Records a track event for waybill (a TrackDelivery record), numbered in sequence and
     * stamped now. workLocationType is WH, HT or CT.
     */
    public Map<String, String> addTrack(String waybill, String workLocationType, String workType,
                                        String description, String location) {
        List<Map<String, String>> events = tracks.computeIfAbsent(waybill, k -> new ArrayList<>());
        Map<String, String> event = record("trackDetailDescription", description,
                "trackSequenceNumber", String.valueOf(events.size() + 1), "waybillNo", waybill,
                "workDateTime", now(), "workLocationDescription", location,
                "workLocationType", workLocationType, "workType", workType);
        events.add(event);
        return event;
    }

    /** The track events of waybill in sequence order (empty when none). */
    public List<Map<String, String>> tracks(String waybill) {
        return new ArrayList<>(tracks.getOrDefault(waybill, new ArrayList<>()));
    }

    /** Opens a session for user: a fresh security key. */
    public String login(Map<String, String> user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.add(key);
        return key;
    }

    /** Whether key is the security key of an opened session. */
    public boolean loggedIn(String key) {
        return sessions.contains(key);
    }

    /** An ordered record from field/value pairs (null values are kept as null). */
    public static Map<String, String> record(String... fieldsAndValues) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            record.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return record;
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Today as yyyyMMdd. */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
