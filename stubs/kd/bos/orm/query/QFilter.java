/*
 * Stand-in for the platform class kd.bos.orm.query.QFilter: a condition "property = value", to
 * which and/or add further filters, evaluated left to right. Values compare as text: booleans as
 * "1"/"0", a reference by its id.
 */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final Object value;
    private final List<QFilter> joined = new ArrayList<>();
    private final List<Boolean> joinedByAnd = new ArrayList<>();

    /**
     * @param cp only "=" is used by the callers
     */
    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        joined.add(filter);
        joinedByAnd.add(true);
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        joined.add(filter);
        joinedByAnd.add(false);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * Adds the property paths this filter reads, so the data service knows which entry rows to join.
     */
    public void collectProperties(Set<String> properties) {
        properties.add(property);
        joined.forEach(filter -> filter.collectProperties(properties));
    }

    /**
     * @param values the value of each property path, for one record joined with one row of each entry
     */
    public boolean test(Function<String, Object> values) {
        boolean result = Objects.equals(toText(values.apply(property)), toText(value));
        for (int i = 0; i < joined.size(); i++) {
            boolean next = joined.get(i).test(values);
            result = joinedByAnd.get(i) ? result && next : result || next;
        }
        return result;
    }

    private static String toText(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        return value == null ? null : value.toString();
    }
}
