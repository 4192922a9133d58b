/*
 * Stand-in for the platform class kd.bos.entity.property.MuliLangTextProp: a multilingual text
 * field, whose value is a text by language number.
 */
package kd.bos.entity.property;

public class MuliLangTextProp extends FieldProp {

    public MuliLangTextProp(String name, String displayName) {
        super(name, displayName);
    }
}
