/*
 * The host's part, not the product: one short example that does what the platform does around
 * these services and plug-ins. It sets a request context, runs the job named by its first
 * argument and prints what comes back.
 */
package example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.ext.metadata.entity.property.NameSegBasedataProp;
import kd.bos.ext.metadata.entity.property.NameSegComboProp;
import kd.bos.ext.metadata.entity.property.NameSegTextProp;
import kd.bos.form.i18n.MMPMsgUtils;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.form.plugin.impt.ImportContext;
import kd.bos.form.plugin.impt.ImportEntityMapping;
import kd.bos.i18n.api.ITaxNumberService;
import kd.bos.i18n.mservice.BatchImportNameCtlPlugin;
import kd.bos.i18n.mservice.impl.TaxNumberServiceImpl;
import kd.bos.i18n.mservice.utils.AmountConvertResult;
import kd.bos.i18n.mservice.utils.MoneyConvertUtils;
import kd.bos.lang.Lang;

public class Example {

    private static final String USAGE = "usage: money <lang> <currency> <amount> [isTransCurrNum]"
            + " | tax <code> <taxNumber>"
            + " | resource <project> <lang> [<resId> <srcTran> [args...]]"
            + " | message <msg> <code> [systemType]"
            + " | import <rows.json>";

    public static void main(String[] args) throws IOException {
        RequestContext.set(new RequestContext("example"));
        switch (arg(args, 0)) {
            case "money":
                AmountConvertResult result = MoneyConvertUtils.moneyConvertUppercase(arg(args, 1), arg(args, 2),
                        arg(args, 3), args.length > 4 ? args[4] : null);
                System.out.println("success: " + result.getSuccess());
                System.out.println("message: " + result.getMessage());
                System.out.println("result: " + result.getResult());
                break;
            case "tax":
                ITaxNumberService taxNumberService = new TaxNumberServiceImpl();
                System.out.println(taxNumberService.VerifyTaxNumber(arg(args, 1), arg(args, 2)));
                break;
            case "resource":
                Lang lang = Lang.valueOf(arg(args, 2));
                System.out.println(args.length > 3
                        ? new TaxNumberServiceImpl().getMultiResourceWord(arg(args, 4), args[3], args[1], lang,
                                (Object[]) Arrays.copyOfRange(args, Math.min(5, args.length), args.length))
                        : new TaxNumberServiceImpl().getMultiResourceMap(args[1], lang));
                break;
            case "message":
                System.out.println(args.length > 3 ? MMPMsgUtils.getMessageInfo(arg(args, 1), arg(args, 2), args[3])
                        : MMPMsgUtils.getMessageInfo(arg(args, 1), arg(args, 2)));
                break;
            case "import":
                importRows(new String(Files.readAllBytes(Paths.get(arg(args, 1))), StandardCharsets.UTF_8));
                break;
            default:
                System.out.println(USAGE);
        }
    }

    /** The argument at the index, "" where there is none. */
    private static String arg(String[] args, int index) {
        return index < args.length ? args[index] : "";
    }

    /**
     * Imports the rows as a batch import would: maps the columns they hold, and hands them to the
     * plugin before saving. Prints each kept row and each failure logged.
     */
    private static void importRows(String json) {
        JSONArray array = JSON.parseArray(json);
        Map<String, String> cols = new LinkedHashMap<>();
        for (int i = 0; i < array.size(); i++) {
            array.getJSONObject(i).keySet().forEach(field -> cols.put(field, field));
        }
        ImportEntityMapping mapping = new ImportEntityMapping(cols);
        List<ImportBillData> rows = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            rows.add(new ImportBillData(array.getJSONObject(i), mapping, i + 1));
        }
        ImportLogger logger = new ImportLogger();
        ImportContext ctx = new ImportContext(Collections.singletonMap("isNSCountryAllowedNull",
                Boolean.getBoolean("isNSCountryAllowedNull")));
        new BatchImportNameCtlPlugin().runBeforeSave(nameEntityType(new MuliLangTextProp("name", "姓名")), ctx, rows, logger);
        rows.forEach(row -> System.out.println("kept row " + row.getStartIndex() + ": " + row.getData().toJSONString()));
        logger.getFailures().forEach((index, message) -> System.out.println("failed row " + index + ": " + message));
    }

    /**
     * The entity type as the platform's metadata would give it: the name field fed by the country
     * and name style basedata segments, a title combo with a default, and the surname and given
     * name text segments.
     */
    public static MainEntityType nameEntityType(FieldProp nameField) {
        return new MainEntityType(nameField,
                new NameSegBasedataProp("country", "国家/地区", "name", "nscountry", null),
                new NameSegBasedataProp("namestyle", "姓名格式", "name", "nsnamestyle", null),
                new NameSegComboProp("title", "称谓", "name", "nstitle", "Mx."),
                new NameSegTextProp("surname", "姓", "name", "nssurname", null),
                new NameSegTextProp("givenname", "名", "name", "nsgivenname", null));
    }
}
