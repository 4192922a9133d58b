/*
 * Stand-in for the platform class kd.bos.ext.metadata.entity.property.NameSegComboProp: a combo name
 * segment with a default value.
 */
package kd.bos.ext.metadata.entity.property;

public class NameSegComboProp extends NameSegProp {

    public NameSegComboProp(String name, String displayName, String i18nNameKey, String i18nNameFieldId, Object defValue) {
        super(name, displayName, i18nNameKey, i18nNameFieldId, defValue);
    }
}
