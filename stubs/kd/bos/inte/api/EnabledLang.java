/*
 * Stand-in for the platform class kd.bos.inte.api.EnabledLang: an enabled language, by number.
 */
package kd.bos.inte.api;

public class EnabledLang {

    private final String number;

    public EnabledLang(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
