/*
 * Stand-in for the platform enum kd.bos.ext.form.control.events.NameSegEnum: the name segments,
 * each with its key and its preset key (the number of the preset segment in the name data). A
 * segment field's id names its segments' keys, separated by commas.
 */
package kd.bos.ext.form.control.events;

import java.util.Arrays;

public enum NameSegEnum {
    NS_COUNTRY("nscountry", "country"),
    NS_NAME_STYLE("nsnamestyle", "namestyle"),
    NS_TITLE("nstitle", "title"),
    NS_SURNAME("nssurname", "surname"),
    NS_GIVEN_NAME("nsgivenname", "givenname");

    private final String key;
    private final String presetNameKey;

    NameSegEnum(String key, String presetNameKey) {
        this.key = key;
        this.presetNameKey = presetNameKey;
    }

    public String getKey() {
        return key;
    }

    public String getPresetNameKey() {
        return presetNameKey;
    }

    /**
     * The keys of the known segments the field id names.
     */
    public static String[] decodeNameSegId(String fieldId) {
        return Arrays.stream(fieldId.split(",")).map(String::trim)
                .filter(key -> getPresetNameKeyByKey(key) != null).toArray(String[]::new);
    }

    public static String getPresetNameKeyByKey(String key) {
        return Arrays.stream(values()).filter(segment -> segment.key.equals(key))
                .map(NameSegEnum::getPresetNameKey).findFirst().orElse(null);
    }
}
