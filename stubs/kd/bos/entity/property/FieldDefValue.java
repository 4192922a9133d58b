/*
 * Stand-in for the platform class kd.bos.entity.property.FieldDefValue: a field's default, given
 * as a function parameter (for basedata, a JSON object with number and name).
 */
package kd.bos.entity.property;

public class FieldDefValue {

    private final String funcParameter;

    public FieldDefValue(String funcParameter) {
        this.funcParameter = funcParameter;
    }

    public String getFuncParameter() {
        return funcParameter;
    }
}
