/*
 * Stand-in for the platform class kd.bos.entity.MainEntityType: an entity's fields by name.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class MainEntityType {

    private final Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();

    public MainEntityType(IDataEntityProperty... fields) {
        for (IDataEntityProperty field : fields) {
            this.fields.put(field.getName(), field);
        }
    }

    public Map<String, IDataEntityProperty> getAllFields() {
        return fields;
    }
}
