/*
 * Stand-in for the platform class kd.bos.servicehelper.BusinessDataServiceHelper: the records of
 * an entity are the JSON array data/<entity>.json on the classpath, or that file in the folder
 * the setting kd.data.dir (a system property) names, read the first time the entity is asked for.
 * In a record a nested object is a reference, an array an entry collection, and numbers are Long.
 * Conditions on fields of one entry collection hold on one and the same entry row, as a SQL join.
 */
package kd.bos.servicehelper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, List<DynamicObject>> RECORDS = new ConcurrentHashMap<>();

    public static DynamicObject loadSingleFromCache(String entity, QFilter[] filters) {
        List<DynamicObject> found = find(entity, filters);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * This stub ignores selectProperties and returns the whole record with every field filled,
     * while the platform fills only the properties the list names.
     */
    public static DynamicObject loadSingleFromCache(String entity, String selectProperties, QFilter[] filters) {
        return loadSingleFromCache(entity, filters);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entity) {
        return loadSingle(pk, entity);
    }

    /**
     * selectProperties is ignored here as well, so the whole record comes back, where the platform
     * fills only the listed properties.
     */
    public static DynamicObject loadSingleFromCache(Object pk, String entity, String selectProperties) {
        return loadSingle(pk, entity);
    }

    public static DynamicObject loadSingle(Object pk, String entity) {
        return loadSingleFromCache(entity, new QFilter("id", "=", pk).toArray());
    }

    public static Map<Object, DynamicObject> loadFromCache(String entity, QFilter[] filters) {
        Map<Object, DynamicObject> found = new LinkedHashMap<>();
        find(entity, filters).forEach(record -> found.put(record.getPkValue(), record));
        return found;
    }

    private static List<DynamicObject> find(String entity, QFilter[] filters) {
        Set<String> paths = new LinkedHashSet<>();
        for (QFilter filter : filters) {
            filter.collectProperties(paths);
        }
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject record : load(entity)) {
            if (joinRows(record, paths).stream().anyMatch(rows -> test(filters, record, rows))) {
                found.add(record);
            }
        }
        return found;
    }

    static boolean test(QFilter[] filters, DynamicObject record, Map<String, DynamicObject> rows) {
        for (QFilter filter : filters) {
            if (!filter.test(path -> valueOf(record, rows, path))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The record joined with one row of each entry collection the paths name; an empty collection
     * joins as a null row.
     */
    static List<Map<String, DynamicObject>> joinRows(DynamicObject record, Set<String> paths) {
        List<Map<String, DynamicObject>> joins = Collections.singletonList(new HashMap<>());
        Set<String> entries = new LinkedHashSet<>();
        paths.forEach(path -> entries.add(path.split("\\.")[0]));
        for (String entry : entries) {
            Object collection = record.get(entry);
            if (!(collection instanceof DynamicObjectCollection)) {
                continue;
            }
            List<DynamicObject> entryRows = ((DynamicObjectCollection) collection).isEmpty()
                    ? Collections.singletonList(null) : (DynamicObjectCollection) collection;
            List<Map<String, DynamicObject>> next = new ArrayList<>();
            for (Map<String, DynamicObject> join : joins) {
                for (DynamicObject row : entryRows) {
                    Map<String, DynamicObject> joined = new HashMap<>(join);
                    joined.put(entry, row);
                    next.add(joined);
                }
            }
            joins = next;
        }
        return joins;
    }

    /**
     * Reads a path such as group.number through references, and entryentity.country from the
     * joined row of that entry.
     */
    static Object valueOf(DynamicObject record, Map<String, DynamicObject> rows, String path) {
        Object value = record;
        for (String part : path.split("\\.")) {
            value = value instanceof DynamicObject ? ((DynamicObject) value).get(part) : null;
            if (value instanceof DynamicObjectCollection) {
                value = rows.get(part);
            }
        }
        return value;
    }

    static List<DynamicObject> load(String entity) {
        String folder = System.getProperty("kd.data.dir");
        File file = folder == null ? null : new File(folder, entity + ".json");
        boolean own = file != null && file.isFile();
        return RECORDS.computeIfAbsent(own ? file.getAbsolutePath() : entity, key -> {
            try (InputStream in = own ? new FileInputStream(file)
                    : BusinessDataServiceHelper.class.getResourceAsStream("/data/" + entity + ".json")) {
                List<DynamicObject> records = new ArrayList<>();
                if (in != null) {
                    for (JsonNode node : MAPPER.readTree(in)) {
                        records.add((DynamicObject) toValue(node));
                    }
                }
                return records;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static Object toValue(JsonNode node) {
        if (node.isObject()) {
            DynamicObject object = new DynamicObject();
            node.fields().forEachRemaining(field -> object.set(field.getKey(), toValue(field.getValue())));
            return object;
        }
        if (node.isArray()) {
            DynamicObjectCollection collection = new DynamicObjectCollection();
            node.forEach(row -> collection.add((DynamicObject) toValue(row)));
            return collection;
        }
        if (node.isIntegralNumber()) {
            return node.asLong();
        }
        if (node.isNumber()) {
            return node.decimalValue();
        }
        if (node.isBoolean()) {
            return node.asBoolean();
        }
        return node.isNull() ? null : node.asText();
    }
}
