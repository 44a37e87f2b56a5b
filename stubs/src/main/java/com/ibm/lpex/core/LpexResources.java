// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The editor's texts by key (the ones the project shows); a key without a text answers itself.
 */
public final class LpexResources {

	private static final Map<String, String> texts = new HashMap<String, String>();

	static {
		texts.put("fileDialog.compare", "Compare"); //$NON-NLS-1$ //$NON-NLS-2$
		texts.put("fileDialog.saveAs", "Save As"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private LpexResources() {
	}

	public static String message(String key) {
		String text = texts.get(key);
		if (text != null)
			return text;
		return key;
	}
}
