package com.ibm.etools.webedit.utils;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Written for the build (in no part): the display strings of JSP 1.1 attribute values that the insert
 * dialogs show in their combo boxes (the scopes of jsp:useBean), keyed as callers ask for them; the
 * texts are the UI_UTILS_JSP11AttrValueMap messages.
 */
public class JSP11AttrValueMap {
	private static Map map;

	private JSP11AttrValueMap() {
	}

	/** The display string of the value key; a key that is not mapped is shown as it is. */
	public static synchronized String getDisplayString(String key) {
		if (map == null) {
			Map m = new HashMap();
			m.put("page", ResourceHandler.UI_UTILS_JSP11AttrValueMap_Page_1); //$NON-NLS-1$
			m.put("session", ResourceHandler.UI_UTILS_JSP11AttrValueMap_Session_2); //$NON-NLS-1$
			m.put("request", ResourceHandler.UI_UTILS_JSP11AttrValueMap_Request_3); //$NON-NLS-1$
			m.put("application", ResourceHandler.UI_UTILS_JSP11AttrValueMap_Application_4); //$NON-NLS-1$
			m.put("scope.notspecified", ResourceHandler.UI_UTILS_JSP11AttrValueMap_Scope_NotSpecified__Default_); //$NON-NLS-1$
			map = m;
		}
		String s = (String) map.get(key);
		return s != null ? s : key;
	}
}
