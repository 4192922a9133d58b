/*
 * Stand-in for the platform's name segment fields: the name field a segment feeds (its i18n name
 * key), the field id that names the segment, and the segment's default.
 */
package kd.bos.ext.metadata.entity.property;

import kd.bos.entity.property.FieldProp;

public abstract class NameSegProp extends FieldProp {

    private final String i18nNameKey;
    private final String i18nNameFieldId;
    private final Object defValue;

    protected NameSegProp(String name, String displayName, String i18nNameKey, String i18nNameFieldId, Object defValue) {
        super(name, displayName);
        this.i18nNameKey = i18nNameKey;
        this.i18nNameFieldId = i18nNameFieldId;
        this.defValue = defValue;
    }

    public String getI18nNameKey() {
        return i18nNameKey;
    }

    public String getI18nNameFieldId() {
        return i18nNameFieldId;
    }

    public Object getDefValue() {
        return defValue;
    }
}
