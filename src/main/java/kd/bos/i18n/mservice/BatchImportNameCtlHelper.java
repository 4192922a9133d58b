/*
 * Validates and fills name-control fields in batch import rows before they are saved.
 * checkAndModify groups the selected header fields that are name segments by the name field they
 * feed. For each row it calls invokeInsertApi once per group. That method gathers segment values
 * and defaults, may fill in the country's default name style, and hands the rule checks to
 * checkNameStyle. If the checks pass, it builds the display name through getFormatName and writes
 * it back into the row's JSON data. A failure message drops the row from the list and logs it
 * against the row's start index.
 */
package kd.bos.i18n.mservice;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.entity.property.FieldDefValue;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.ext.form.control.events.NameSegEnum;
import kd.bos.ext.metadata.entity.property.NameSegBasedataProp;
import kd.bos.ext.metadata.entity.property.NameSegComboProp;
import kd.bos.ext.metadata.entity.property.NameSegTextProp;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.form.plugin.impt.ImportContext;
import kd.bos.form.plugin.impt.ImportEntityMapping;
import kd.bos.inte.api.EnabledLang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.inte.InteServiceHelper;

/**
 * 处理批量导入中设置的姓名控件
 */
public class BatchImportNameCtlHelper {
	private static final Log log = LogFactory.getLog(BatchImportNameCtlHelper.class);

	/**
	 * Index of the row whose entity mapping supplies the selected columns for every row; it is
	 * also the bound used for the empty check.
	 */
	private static final int FIRST_ROW_IDX = 0;

	/**
	 * Entity of name config formats: its entryentity lists the ordered segments used for
	 * rendering, and its entryentity1 lists the countries a format is assigned to.
	 */
	private static final String CTS_NAME_CONFIG_FORMAT = "cts_nameconfigformat";

	/**
	 * 校验姓名控件并填本地化数据
	 *
	 * @param rowdatas
	 * @param logger
	 * @param mainEntityType
	 * @param ctx
	 */
	public static void checkAndModify(List<ImportBillData> rowdatas, ImportLogger logger, MainEntityType mainEntityType,
			ImportContext ctx) {
		// With FIRST_ROW_IDX at 0 this returns only for an empty list, so the get below is always
		// in range.
		if (rowdatas.size() <= FIRST_ROW_IDX) {
			return;
		}

		// 页面选择的单据头字段
		ImportBillData importBillData = rowdatas.get(FIRST_ROW_IDX);
		ImportEntityMapping entityMapping = importBillData.getEntityMapping();
		// Columns are taken from the first row's mapping only, so all rows are treated as having
		// the same selected header fields.
		Set<String> billHeaderSelectedFields = entityMapping.getCols().keySet();

		//判断实体中是否有姓名控件属性

		// 姓名控件-属性信息
		Map<String, List<IDataEntityProperty>> map = new HashMap<>();
		// Builds a map from name field key to segment properties, keeping only selected properties
		// of the three name-segment types, so a group holds only the segments chosen on the page.
		mainEntityType.getAllFields().values().forEach(dataEntityProperty -> {
			// 只关注页面选择的单据头字段
			if (!billHeaderSelectedFields.contains(dataEntityProperty.getName())) {
				return;
			}
			if (dataEntityProperty instanceof NameSegBasedataProp) {
				List<IDataEntityProperty> objects = new ArrayList<>();
				objects.add(dataEntityProperty);
				// For a new key, merge stores the one-element list; for an existing key, it
				// appends to the stored list and drops the new one. For example, two text segments
				// with the same key end up in one list of two.
				map.merge(((NameSegBasedataProp)dataEntityProperty).getI18nNameKey(), objects, (oldV, newV) -> {
					oldV.add(dataEntityProperty);
					return oldV;
				});
			}
			if (dataEntityProperty instanceof NameSegComboProp) {
				List<IDataEntityProperty> objects = new ArrayList<>();
				objects.add(dataEntityProperty);
				map.merge(((NameSegComboProp)dataEntityProperty).getI18nNameKey(), objects, (oldV, newV) -> {
					oldV.add(dataEntityProperty);
					return oldV;
				});
			}
			if (dataEntityProperty instanceof NameSegTextProp) {
				List<IDataEntityProperty> objects = new ArrayList<>();
				objects.add(dataEntityProperty);
				map.merge(((NameSegTextProp)dataEntityProperty).getI18nNameKey(), objects, (oldV, newV) -> {
					oldV.add(dataEntityProperty);
					return oldV;
				});
			}
		});

		//	逐行处理每个姓名控件：
		//	如果姓名风格为空，国家有值 根据国家拿到默认姓名风格，塞进数据源里面
		//	检验姓名风格和国家属性是否契合
		//	根据姓名风格判断必填的结构项属性是否都有输入，如果没有也算不通过
		//	都成功就计算姓名控件展示的值，写入姓名字段
		Boolean isAllowedNull = (Boolean)ctx.getOption().getOrDefault("isNSCountryAllowedNull", false);

		// A ListIterator is used so failing rows can be removed in place; the caller sees the
		// shortened list.
		ListIterator<ImportBillData> iterator = rowdatas.listIterator();

		while (iterator.hasNext()) {
			ImportBillData importData = iterator.next();
			JSONObject currentRecord = importData.getData();
			try {

				StringBuilder sb = new StringBuilder();
				// Each entry is one name control; failure messages from all controls are joined in
				// sb so a row reports them together.
				for (Map.Entry<String, List<IDataEntityProperty>> entry : map.entrySet()) {
					//这是一个姓名控件的所有属性
					List<IDataEntityProperty> properties = entry.getValue();
					// 调用接口
					Map<String, Object> commitResult = invokeInsertApi(currentRecord, properties, isAllowedNull);
					// 校验失败
					if (!(Boolean)commitResult.get("success")) {
						//摘要转错误日志
						sb.append((String)commitResult.get("msg"));
						continue;
					}
					String i18nName = (String)commitResult.get("i18nName");
					// The key is the name field itself; when it is multilingual the same rendered
					// name is stored for every enabled language, so two enabled languages give a
					// map with two equal values.
					IDataEntityProperty property = mainEntityType.getAllFields().get(entry.getKey());
					if (property instanceof MuliLangTextProp) {
						HashMap<String, String> hashMap = new HashMap<>();
						List<EnabledLang> multiLangList = InteServiceHelper.getMultiLangEnabledLang();
						for (EnabledLang enabledLang : multiLangList) {
							hashMap.put(enabledLang.getNumber(), i18nName);
						}
						currentRecord.put(entry.getKey(), hashMap);
						continue;
					}
					currentRecord.put(entry.getKey(), i18nName);
				}

				if (StringUtils.isNotBlank(sb.toString())) {
					// Thrown inside the try so the catch below logs the joined messages and drops
					// the row, together with any names already written for other controls of that
					// row.
					throw new RuntimeException(sb.toString());
				}
				// 更新引用
				iterator.set(importData);
			} catch (Exception e) {
				log.error("姓名控件导入失败：", e);
				// Any exception, including a failed lookup or cast, fails the whole row, and its
				// removal keeps it out of the save.
				logger.fail().log(importData.getStartIndex(), e.getMessage());
				iterator.remove();
			}
		}
	}

	/**
	 * Returns the checkNameStyle map (success, msg), plus i18nName on success. valueMap and keyMap
	 * are keyed by the decoded segment key and hold the value and field name. nameMap holds the
	 * default-language display name, and nameFormatMap maps the preset name key to the text used
	 * for rendering.
	 */
	private static Map<String, Object> invokeInsertApi(JSONObject currentRecord,
			List<IDataEntityProperty> properties, boolean isAllowedNull) {
		Map<String, Object> valueMap = new HashMap<>(16);

		Map<String, String> keyMap = new HashMap<>(16);
		// 国际化展示
		Map<String, String> nameMap = new HashMap<>(16);

		// 姓名控件本地化格式
		Map<String, String> nameFormatMap = new HashMap<>(16);

		properties.forEach(prop -> {
			// 导入数据中的属性值
			Object value = currentRecord.get(prop.getName());
			// 默认语言名称
			String propName = prop.getDisplayName().get(InteServiceHelper.getDefaultLangNumber());
			// 分别判断姓名控件的类型，赋值
			if (prop instanceof NameSegBasedataProp) {
				// Only the first decoded segment id is used; an empty result makes get() throw,
				// which fails the row.
				String segKey =
						Arrays.stream(NameSegEnum.decodeNameSegId(((NameSegBasedataProp)prop).getI18nNameFieldId())).findFirst().get();

				// 基础资料本身会返回一个key:null的返回值，如果默认为null，则取默认值
				if (value == null) {
					// A missing basedata value falls back to the default's function parameter,
					// parsed into a JSONObject so later casts can read its number and name.
					FieldDefValue defValue2 = ((NameSegBasedataProp)prop).getDefValue2();
					if (defValue2 != null && StringUtils.isNotBlank(defValue2.getFuncParameter())) {
						value = JSONObject.parseObject(defValue2.getFuncParameter());
					}
				}
				// segKey,segValue
				valueMap.put(segKey, value);
				keyMap.put(segKey, prop.getName());
				nameMap.put(segKey, propName);
			}
			if (prop instanceof NameSegComboProp) {
				String segKey =
						Arrays.stream(NameSegEnum.decodeNameSegId(((NameSegComboProp)prop).getI18nNameFieldId())).findFirst().get();

				// A blank combo value is replaced by the property default before checking and
				// rendering.
				if (value == null || StringUtils.isBlank(value.toString())) {
					value = ((NameSegComboProp)prop).getDefValue();
				}
				valueMap.put(segKey, value);

				keyMap.put(segKey, prop.getName());
				nameMap.put(segKey, propName);

				// null is stored when there is still no value, so getFormatName treats that
				// segment as empty and skips it.
				nameFormatMap.put(NameSegEnum.getPresetNameKeyByKey(segKey), value != null ? value.toString() : null);
			}
			if (prop instanceof NameSegTextProp) {
				String segKey =
						Arrays.stream(NameSegEnum.decodeNameSegId(((NameSegTextProp)prop).getI18nNameFieldId())).findFirst().get();

				// A blank text value is replaced by the property default, the same as for combos.
				if (value == null || StringUtils.isBlank(value.toString())) {
					value = ((NameSegTextProp)prop).getDefValue();
				}
				valueMap.put(segKey, value);

				keyMap.put(segKey, prop.getName());
				nameMap.put(segKey, propName);

				nameFormatMap.put(NameSegEnum.getPresetNameKeyByKey(segKey), value != null ? value.toString() : null);
			}
		});

		Object styleValue = valueMap.get(NameSegEnum.NS_NAME_STYLE.getKey());
		String key = keyMap.get(NameSegEnum.NS_NAME_STYLE.getKey());
		Object countryValue = valueMap.get(NameSegEnum.NS_COUNTRY.getKey());

		// Success in checkNameStyle requires a style number or name, so the lookup below replaces
		// this 0 whenever a name is rendered.
		Long configFormatId = 0L;

		//如果姓名格式为空，国家不为空，拿国家默认的姓名格式
		if (styleValue == null && countryValue != null) {
			// The country is read as a JSONObject with number and name; any other type throws and
			// fails the row.
			String number = (String)((JSONObject)countryValue).get("number");
			String name = (String)((JSONObject)countryValue).get("name");
			DynamicObject nameStyle = getCountryDefaultNameStyleId(number, name);
			if (nameStyle != null) {
				configFormatId = nameStyle.getLong("id");
				Map<String, Object> nameStyleMap = new HashMap<>(16);
				nameStyleMap.put("importprop", "number");
				nameStyleMap.put("number", nameStyle.getString("number"));
				nameStyleMap.put("name", nameStyle.getString("name"));

				// The derived style is stored, with importprop set to number, both in the row data
				// under the style field and in valueMap so the check below sees it.
				styleValue = new JSONObject(nameStyleMap);
				currentRecord.put(key, styleValue);
				valueMap.put(NameSegEnum.NS_NAME_STYLE.getKey(), styleValue);

			}
		}

		// 校验国家和姓名格式之间的关系，以及必录姓名格式校验
		Map<String, Object> map = checkNameStyle(valueMap, keyMap, nameMap, isAllowedNull);

		if ((Boolean)map.get("success")) {
			if (styleValue != null) {
				// The format id is resolved by number first and by name only when the number is
				// blank, each limited to enabled formats.
				String number = ((JSONObject)styleValue).getString("number");
				String name = ((JSONObject)styleValue).getString("name");
				if (StringUtils.isNotBlank(number)) {
					QFilter qFilter = new QFilter("number", "=", number).and("enable", "=", "1");
					DynamicObject dynamicObject =
							BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, qFilter.toArray());
					configFormatId = dynamicObject.getLong("id");
				}
				if (StringUtils.isBlank(number) && StringUtils.isNotBlank(name)) {
					QFilter qFilter = new QFilter("name", "=", name).and("enable", "=", "1");
					DynamicObject dynamicObject =
							BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, qFilter.toArray());
					configFormatId = dynamicObject.getLong("id");
				}

			}
			//拿到国际化名称

			String nameFormatStr = getNameFormatStr(configFormatId, nameFormatMap);

			map.put("i18nName", nameFormatStr);
		}
		return map;
	}

	/**
	 * 校验姓名国家，姓名格式之间的关系，以及姓名格式中必填项的校验
	 *
	 * @param valueMap
	 * @param keyMap
	 * @param nameMap
	 * @param isAllowedNull
	 * @return
	 */
	public static Map<String, Object> checkNameStyle(Map<String, Object> valueMap, Map<String, String> keyMap, Map<String, String> nameMap, boolean isAllowedNull) {
		// Checks run in order and stop at the first failure: style present, country present unless
		// isAllowedNull, style exists, country exists, style assigned to country, required
		// segments filled. success is true exactly when no message was added.
		Map<String, Object> params = new HashMap<>(16);
		StringBuilder sb = new StringBuilder();
		Boolean result = false;
		//国家
		JSONObject country = (JSONObject)valueMap.get(NameSegEnum.NS_COUNTRY.getKey());
		//姓名格式
		JSONObject style = (JSONObject)valueMap.get(NameSegEnum.NS_NAME_STYLE.getKey());

		/*先判断一下姓名格式是否为空*/
		boolean isNsValueBlank = style == null || (StringUtils.isBlank((String)style.get("number")) && StringUtils.isBlank((String)style.get("name")));
		if (isNsValueBlank) {
			String msg = ResManager.loadResFormat("姓名格式不能为空。", "BatchImportNameExtPlugin_0", "bos-address-formplugin");
			sb.append(msg);
		}else {
			// With isAllowedNull true, a blank country skips the country checks, so only style
			// existence and required segments are checked.
			boolean isCountryValueBlank = country == null || (StringUtils.isBlank((String)country.get("number")) && StringUtils.isBlank((String)country.get("name")));

			if (isCountryValueBlank && !isAllowedNull) {
				String msg = ResManager.loadResFormat("国家/地区不能为空。", "BatchImportNameExtPlugin_3", "bos-address-formplugin");
				sb.append(msg);
			}else {
				//校验姓名控件 姓名格式是否存在
				if (style == null || StringUtils.isNotBlank((String)style.get("number")) || StringUtils.isNotBlank((String)style.get("name"))) {
					boolean exist = checkStyleAndCountry(CTS_NAME_CONFIG_FORMAT, (String)style.get("number"), (String)style.get("name"));
					if (!exist) {
						//'未找到指定的姓名格式，请修改。'
						String msg = ResManager.loadKDString("未找到指定的姓名格式，请修改。", "BatchImportNameExtPlugin_4", "bos-address-formplugin");

						sb.append(msg);
					} else {
						//姓名国家是否存在
						boolean isCountryFilled = country != null && (StringUtils.isNotBlank((String)country.get("number")) || StringUtils.isNotBlank((String)country.get("name")));
						if (isCountryFilled && !checkStyleAndCountry("bd_country", (String)country.get("number"), (String)country.get("name"))) {
							//'未找到指定的国家/地区，请修改。'
							String msg = ResManager.loadKDString("未找到指定的国家/地区，请修改。", "BatchImportNameExtPlugin_5", "bos-address-formplugin");

							sb.append(msg);
						} else {
							// Numbers are resolved from names here so the assignment check can
							// compare numbers, while countryStr and styleStr keep readable text
							// for messages.
							String countryNumber = country == null ? "" : (String)country.get("number");
							String countryStr = countryNumber;
							String styleNumber = (String)style.get("number");
							String styleStr = styleNumber;

							if (country != null && StringUtils.isBlank(countryNumber)) {
								countryStr = (String)country.get("name");
								QFilter filter = new QFilter("name", "=", countryStr).and("enable", "=", "1");
								DynamicObject dynamicObject =
										BusinessDataServiceHelper.loadSingleFromCache("bd_country", "id,number", filter.toArray());
								if (dynamicObject != null) {
									countryNumber = dynamicObject.getString("number");
								}
							}else if (country != null && country.get("name") != null) {
								// For example, number CN with name China is shown as CN-China;
								// with only a name, the name alone is shown.
								countryStr = countryNumber + "-" + country.getString("name");
							}

							if (StringUtils.isBlank(styleNumber)) {
								styleStr = (String)style.get("name");
								QFilter filter = new QFilter("name", "=", styleStr).and("enable", "=", "1");
								DynamicObject dynamicObject =
										BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, "id,number",
												filter.toArray());
								if (dynamicObject != null) {
									styleNumber = dynamicObject.getString("number");
								}
							}

							// 校验国家和姓名格式的关系
							boolean isStyleUnassigned = StringUtils.isNotBlank(countryNumber) && StringUtils.isNotBlank(styleNumber)
									&& checkCountryNameStyle(countryNumber, styleNumber);
							if (isStyleUnassigned) {
								String msg =
										String.format(ResManager.loadKDString("姓名格式%1$s未分配给国家或地区：%2$s，请修改数据或姓名格式配置。",
												"BatchImportNameExtPlugin_1", "bos-address-formplugin"), styleStr, countryStr);
								sb.append(msg);
							} else if (StringUtils.isNotBlank(styleNumber)) {
								//校验结构项必填
								List<String> number = getStructNameMustInputField(styleNumber);
								// Maps the required preset numbers of the format's structure to
								// segment keys, which are the keys used in valueMap.
								List<String> keys =
										Arrays.stream(NameSegEnum.values()).filter(segment -> number.contains(segment.getPresetNameKey())).map(NameSegEnum::getKey)
												.collect(Collectors.toList());

								// 必填校验
								Set<String> set = new HashSet<>(16);
								// Each required segment that is missing or blank is reported by
								// display name, else field name, else segment key; the set removes
								// duplicates. For example, a format requiring surname and given
								// name with only the surname filled reports the given name's
								// label.
								for (String key : keys) {
									Object value = valueMap.get(key);
									if (value == null || StringUtils.isBlank(value.toString())) {
										set.add(nameMap.getOrDefault(key, keyMap.getOrDefault(key, key)));
									}
								}
								if (!set.isEmpty()) {
									String msg = String.format(ResManager.loadKDString("姓名格式%1$s要求%2$s必填。", "BatchImportNameExtPlugin_2",
											"bos-address-formplugin"), styleStr, String.join("、", set));
									sb.append(msg);
								}
							}
						}
					}
				}
			}
		}
		if (StringUtils.isBlank(sb.toString())) {
			result = true;
		}

		params.put("success", result);
		params.put("msg", sb.toString());
		return params;
	}

	/**
	 * 校验指定实体中是否存在编码或名称匹配的已启用数据
	 * @param entityName
	 * @param number
	 * @param name
	 * @return
	 */
	public static boolean checkStyleAndCountry(String entityName, String number, String name) {
		// Number takes precedence over name; with both blank the record counts as not found.
		if (StringUtils.isNotBlank(number)) {
			QFilter qFilter = new QFilter("number", "=", number).and("enable", "=", "1");
			return BusinessDataServiceHelper.loadSingleFromCache(entityName, qFilter.toArray()) != null;
		}
		if (StringUtils.isNotBlank(name)) {
			QFilter qFilter = new QFilter("name", "=", name).and("enable", "=", "1");
			return BusinessDataServiceHelper.loadSingleFromCache(entityName, qFilter.toArray()) != null;
		}
		return false;

	}

	/**
	 * 获取国家的默认姓名格式，没有时取全局默认的姓名格式
	 * @param countryNumber
	 * @param countryName
	 * @return
	 */
	public static DynamicObject getCountryDefaultNameStyleId(String countryNumber, String countryName) {
		// When both number and name are given, both filters apply and must match the same enabled
		// country; with both empty no country is named, so there is no default.
		if (kd.bos.util.StringUtils.isEmpty(countryNumber) && kd.bos.util.StringUtils.isEmpty(countryName)) {
			return null;
		}
		QFilter filter = new QFilter("enable", "=", "1");
		if (kd.bos.util.StringUtils.isNotEmpty(countryNumber)) {
			filter.and("number", "=", countryNumber);
		}
		if (kd.bos.util.StringUtils.isNotEmpty(countryName)) {
			filter.and("name", "=", countryName);
		}
		DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingleFromCache("bd_country", "id", filter.toArray());
		if (dynamicObject != null) {
			QFilter enableFilter = new QFilter("enable", "=", "1");
			// A format is the country's default when an entryentity1 row names this country and is
			// flagged default. Otherwise the enabled global default is used, and null is returned
			// if neither exists.
			QFilter defaultFilter =
					new QFilter("entryentity1.isdefault", "=", "1").and("entryentity1.country", "=", dynamicObject.getPkValue());
			QFilter qFilter = defaultFilter.and(enableFilter);
			DynamicObject object = BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, "id,number,name",
					qFilter.toArray());
			if (object == null) {
				QFilter isGlobalDefaultFilter = new QFilter("isglobaldefault", "=", "1").and(enableFilter);
				object = BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, "id,number,name",
						isGlobalDefaultFilter.toArray());
			}
			return object;
		}
		return null;
	}

	/**
	 * 根据姓名格式id获取格式内容
	 *
	 * @param configFormatId 姓名格式id
	 * @param dataEntity     字段值
	 * @return
	 */
	public static String getFormatName(Long configFormatId, Object dataEntity) {
		// 获取姓名控件配置格式信息，构建格式
		// 获取格式，然后按content依次填充进去
		DynamicObject configFormat = BusinessDataServiceHelper.loadSingle(configFormatId, CTS_NAME_CONFIG_FORMAT);
		// A missing format throws, which fails the row in checkAndModify.
		if (configFormat == null) {
			throw new RuntimeException("this name config format is not exist");
		}
		StringBuilder sb = new StringBuilder();
		DynamicObjectCollection formatColl = (DynamicObjectCollection)configFormat.get("entryentity");

		// Segments are appended in entryentity order; each included, non-empty one adds prefix,
		// content, suffix and an optional space. For example, Li with suffix ',' and space split,
		// then Lei, gives 'Li, Lei'.
		for (DynamicObject formatItem : formatColl) {
			DynamicObject namePreField = (DynamicObject)formatItem.get("preconfigid");

			String content = null;
			if (dataEntity instanceof DynamicObject) {
				// The content is looked up by the segment's preset number, whether the source is a
				// DynamicObject property or a map key.
				content = ((DynamicObject)dataEntity).getString(namePreField.getString("number"));
			} else if (dataEntity instanceof Map) {
				content = ((Map<String, String>)dataEntity).get(namePreField.getString("number"));
			}

			boolean isInclude = formatItem.getBoolean("isinclude");
			// 根据是否内容，拼接前后缀，空格
			if (isInclude && kd.bos.util.StringUtils.isNotEmpty(content)) {
				String prefix = formatItem.getString("prefix");
				String suffix = formatItem.getString("suffix");
				boolean isSpaceSplit = formatItem.getBoolean("isspacesplit");

				sb.append(kd.bos.util.StringUtils.isNotEmpty(prefix) ? prefix : "");

				sb.append(content);

				sb.append(kd.bos.util.StringUtils.isNotEmpty(suffix) ? suffix : "");

				sb.append(isSpaceSplit ? " " : "");
			}
		}
		String formatStr = sb.toString();
		// An all-empty result becomes a single space, so the returned name is never empty; a
		// trailing space from the last segment is kept.
		if (kd.bos.util.StringUtils.isEmpty(formatStr)) {
			formatStr = " ";
		}
		return formatStr;
	}

	/**
	 * 从格式配置中，获取姓名格式内容
	 *
	 * @param configFormatId
	 * @param dataEntity
	 * @return
	 */
	public static String getNameFormatStr(Long configFormatId, Map<String, String> dataEntity) {
		// 获取国际化名称
		return getFormatName(configFormatId, dataEntity);
	}

	/**
	 * 判断姓名格式是否未分配给国家，未分配时返回true
	 *
	 * @param countryNumber
	 * @param styleNumber
	 */
	public static boolean checkCountryNameStyle(String countryNumber, String styleNumber) {
		DynamicObject object = null;
		// object stays null, meaning unassigned, also when either number is empty or no enabled
		// country matches.
		if (kd.bos.util.StringUtils.isNotEmpty(countryNumber) && kd.bos.util.StringUtils.isNotEmpty(styleNumber)) {
			QFilter filter = new QFilter("number", "=", countryNumber).and("enable", "=", "1");
			DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingleFromCache("bd_country", "id", filter.toArray());
			if (dynamicObject != null) {
				QFilter enableFilter = new QFilter("enable", "=", "1").and("number", "=", styleNumber);

				QFilter defaultFilter =
						new QFilter("entryentity1.country", "=", dynamicObject.getPkValue());
				QFilter isGlobalDefaultFilter = new QFilter("isglobaldefault", "=", "1");
				// 分配给该国家 或 全局默认
				QFilter qFilter = enableFilter.and(defaultFilter.or(isGlobalDefaultFilter));
				object = BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, "id,number,name",
						qFilter.toArray());
			}
		}
		return object == null;
	}

	/**
	 * 获取姓名格式中必填结构项的预置编码
	 *
	 * @param number
	 * @return
	 */
	public static List<String> getStructNameMustInputField(String number) {
		List<String> list = new ArrayList<>();

		// The format is found by number without an enable filter; its nameconfig structure marks
		// which preset segments are required.
		QFilter filter = new QFilter("number", "=", number);
		DynamicObject configFormat =
				BusinessDataServiceHelper.loadSingleFromCache(CTS_NAME_CONFIG_FORMAT, "nameconfig", filter.toArray());
		Long nameConfigStructId = (Long)((DynamicObject)configFormat.get("nameconfig")).getPkValue();
		DynamicObject configStruct = BusinessDataServiceHelper.loadSingleFromCache(nameConfigStructId, "cts_nameconfigstruct",
				"entryentity.ismustinput,entryentity.preconfigid");
		DynamicObjectCollection structColl = (DynamicObjectCollection)configStruct.get("entryentity");

		for (DynamicObject structItem : structColl) {
			// Collects preset numbers, which checkNameStyle matches against NameSegEnum preset
			// keys.
			if (structItem.getBoolean("ismustinput")) {
				String key = ((DynamicObject)structItem.get("preconfigid")).getString("number");
				list.add(key);
			}
		}

		return list;
	}

}
