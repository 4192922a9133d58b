/*
 * Stand-in for the platform class kd.bos.form.plugin.impt.BatchImportPlugin: the base of batch
 * import plugins. runBeforeSave plays the import's part: it sets the entity type and the context,
 * then calls beforeSave with the rows about to be saved.
 */
package kd.bos.form.plugin.impt;

import java.util.List;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.ImportLogger;

public class BatchImportPlugin {

    protected MainEntityType mainEntityType;
    protected ImportContext ctx;

    protected void beforeSave(List<ImportBillData> rowdatas, ImportLogger logger) {
    }

    public void runBeforeSave(MainEntityType mainEntityType, ImportContext ctx, List<ImportBillData> rowdatas,
                              ImportLogger logger) {
        this.mainEntityType = mainEntityType;
        this.ctx = ctx;
        beforeSave(rowdatas, logger);
    }
}
