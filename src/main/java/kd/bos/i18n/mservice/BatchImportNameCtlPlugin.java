/*
 * Adds name-control validation and name filling to batch import saving.
 */
package kd.bos.i18n.mservice;

import java.util.List;

import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportBillData;

/**
 * 批量导入姓名控件插件
 * <p>
 * 保存前校验姓名格式和国家之间的关系以及姓名格式中的必填项，
 * 校验通过后计算姓名并写入姓名字段，校验失败的行不再导入。
 */
public class BatchImportNameCtlPlugin extends BatchImportPlugin {

	@Override
	protected void beforeSave(List<ImportBillData> rowdatas, ImportLogger logger) {
		// Runs before super, so invalid rows are already removed and the rendered names are
		// already written when saving starts.
		BatchImportNameCtlHelper.checkAndModify(rowdatas, logger, mainEntityType, ctx);
		super.beforeSave(rowdatas, logger);
	}
}
