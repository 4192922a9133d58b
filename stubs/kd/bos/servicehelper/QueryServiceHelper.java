/*
 * Stand-in for the platform class kd.bos.servicehelper.QueryServiceHelper: flat rows keyed as
 * selected, one a joined entry row when entry fields are selected or filtered; a reference
 * selected as a whole gives its id.
 */
package kd.bos.servicehelper;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        Set<String> fields = new LinkedHashSet<>();
        for (String field : selectFields.split(",")) {
            fields.add(field.trim());
        }
        Set<String> paths = new LinkedHashSet<>(fields);
        for (QFilter filter : filters) {
            filter.collectProperties(paths);
        }
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject record : BusinessDataServiceHelper.load(entity)) {
            for (Map<String, DynamicObject> rows : BusinessDataServiceHelper.joinRows(record, paths)) {
                if (BusinessDataServiceHelper.test(filters, record, rows)) {
                    DynamicObject flat = new DynamicObject();
                    for (String field : fields) {
                        Object value = BusinessDataServiceHelper.valueOf(record, rows, field);
                        flat.set(field, value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
                    }
                    result.add(flat);
                }
            }
        }
        return result;
    }
}
