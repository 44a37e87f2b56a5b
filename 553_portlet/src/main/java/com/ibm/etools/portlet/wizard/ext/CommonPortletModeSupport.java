package com.ibm.etools.portlet.wizard.ext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The portlet modes a new portlet supports, per markup (MIME) type, in the order they were added.
 */
public class CommonPortletModeSupport {

	private final Map<String, List<String>> modes = new LinkedHashMap<String, List<String>>();

	public void addSupportedMode(String markup, String mode) {
		List<String> list = modes.get(markup);
		if (list == null) {
			list = new ArrayList<String>();
			modes.put(markup, list);
		}
		if (mode != null && !list.contains(mode)) {
			list.add(mode);
		}
	}

	public void removeSupportedMode(String markup, String mode) {
		List<String> list = modes.get(markup);
		if (list != null) {
			list.remove(mode);
		}
	}

	public void removeSupportedMarkup(String markup) {
		modes.remove(markup);
	}

	public boolean isSupportedMode(String markup, String mode) {
		List<String> list = modes.get(markup);
		return list != null && list.contains(mode);
	}

	public String[] getSupportedMarkupTypes() {
		return modes.keySet().toArray(new String[modes.size()]);
	}

	/** The modes of the markup; empty when the markup is not supported. */
	public String[] getSupportedModes(String markup) {
		List<String> list = modes.get(markup);
		return list == null ? new String[0] : list.toArray(new String[list.size()]);
	}

	/** Every mode supported for some markup, each once. */
	public String[] getAllSupportedModes() {
		List<String> all = new ArrayList<String>();
		for (Iterator<List<String>> it = modes.values().iterator(); it.hasNext();) {
			for (String mode : it.next()) {
				if (!all.contains(mode)) {
					all.add(mode);
				}
			}
		}
		return all.toArray(new String[all.size()]);
	}
}
