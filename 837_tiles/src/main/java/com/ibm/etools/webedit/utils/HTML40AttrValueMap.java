package com.ibm.etools.webedit.utils;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Written for the build (in no part): the display strings of HTML 4.0 attribute values that attribute
 * pages and dialogs show in their combo boxes, keyed as callers ask for them ("target.blank", "left",
 * "align.notspecified", ...); the texts are the UI_UTILS_HTML40AttrValueMap messages.
 */
public class HTML40AttrValueMap {
	private static Map map;

	private HTML40AttrValueMap() {
	}

	/** The display string of the value key; a key that is not mapped is shown as it is. */
	public static synchronized String getDisplayString(String key) {
		if (map == null) {
			Map m = new HashMap();
			m.put("target.blank", ResourceHandler.UI_UTILS_HTML40AttrValueMap_New_Window_23); //$NON-NLS-1$
			m.put("target.self", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Same_Frame_24); //$NON-NLS-1$
			m.put("target.parent", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Parent_Frame_25); //$NON-NLS-1$
			m.put("target.top", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Full_Screen_26); //$NON-NLS-1$
			m.put("top", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Top_1); //$NON-NLS-1$
			m.put("middle", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Middle_2); //$NON-NLS-1$
			m.put("bottom", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Bottom_3); //$NON-NLS-1$
			m.put("left", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Left_4); //$NON-NLS-1$
			m.put("center", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Center_5); //$NON-NLS-1$
			m.put("right", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Right_6); //$NON-NLS-1$
			m.put("align.notspecified", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Align_NotSpecified__Auto_); //$NON-NLS-1$
			m.put("textflow.left", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Textflow_Left); //$NON-NLS-1$
			m.put("textflow.right", ResourceHandler.UI_UTILS_HTML40AttrValueMap_Textflow_Right); //$NON-NLS-1$
			map = m;
		}
		String s = (String) map.get(key);
		return s != null ? s : key;
	}
}
