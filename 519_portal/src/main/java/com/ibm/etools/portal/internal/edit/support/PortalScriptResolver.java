package com.ibm.etools.portal.internal.edit.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Values of the portal script variables set while a theme/skin of one web component is visualized.
 * A resolver created by an open designer is "managed".
 */
public class PortalScriptResolver {

	private final Map<String, String> values = new HashMap<String, String>();

	private boolean managed;

	public String getValue(String var) {
		synchronized (values) {
			return values.get(var);
		}
	}

	public void setValue(String var, String value) {
		synchronized (values) {
			values.put(var, value);
		}
	}

	public void reset() {
		synchronized (values) {
			values.clear();
		}
	}

	public boolean isManaged() {
		return managed;
	}

	void setManaged(boolean managed) {
		this.managed = managed;
	}
}
