package com.ibm.etools.webedit.utils;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Written for the build (in no part): the display strings the insert dialogs' table editors show,
 * keyed as they ask for them ("param.header.name", "select.option.header.selected", ...); the texts
 * are the property pages' Parameter/Option editor and useBean JSP tags messages.
 */
public class UIStrings {
	private static Map map;

	private UIStrings() {
	}

	/** The display string of the key; a key that is not mapped is shown as it is. */
	public static synchronized String getDisplayString(String key) {
		if (map == null) {
			Map m = new HashMap();
			m.put("param.header.name", ResourceHandler.UI_PROPPAGE_Parameter_Editor_Name_2); //$NON-NLS-1$
			m.put("param.header.value", ResourceHandler.UI_PROPPAGE_Parameter_Editor_Value_3); //$NON-NLS-1$
			m.put("select.option.header.name", ResourceHandler.UI_PROPPAGE_Option_Editor_Name_2); //$NON-NLS-1$
			m.put("select.option.header.value", ResourceHandler.UI_PROPPAGE_Option_Editor_Value_3); //$NON-NLS-1$
			m.put("select.option.header.selected", ResourceHandler.UI_PROPPAGE_Option_Editor_Selected_4); //$NON-NLS-1$
			m.put("usebean.tagspage.header.tagtype", ResourceHandler.UI_PROPPAGE_JSP_Usebean_JSP_Tags_Tag_type_2); //$NON-NLS-1$
			m.put("usebean.tagspage.header.source", ResourceHandler.UI_PROPPAGE_JSP_Usebean_JSP_Tags_Source_3); //$NON-NLS-1$
			m.put("usebean.tagspage.tagtype.jsp.include", ResourceHandler.UI_PROPPAGE_JSP_Usebean_JSP_Tags_JSP_Include_5); //$NON-NLS-1$
			m.put("usebean.tagspage.tagtype.jsp.directive.include", ResourceHandler.UI_PROPPAGE_JSP_Usebean_JSP_Tags_JSP_Directive___include_6); //$NON-NLS-1$
			map = m;
		}
		String s = (String) map.get(key);
		return s != null ? s : key;
	}
}
