/*
 * Stand-in for the platform class kd.bos.ext.metadata.entity.property.NameSegBasedataProp: a
 * basedata name segment (country, name style), whose default is a FieldDefValue.
 */
package kd.bos.ext.metadata.entity.property;

import kd.bos.entity.property.FieldDefValue;

public class NameSegBasedataProp extends NameSegProp {

    public NameSegBasedataProp(String name, String displayName, String i18nNameKey, String i18nNameFieldId,
                               FieldDefValue defValue2) {
        super(name, displayName, i18nNameKey, i18nNameFieldId, defValue2);
    }

    public FieldDefValue getDefValue2() {
        return (FieldDefValue) getDefValue();
    }
}
