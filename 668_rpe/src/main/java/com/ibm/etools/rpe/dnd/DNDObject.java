package com.ibm.etools.rpe.dnd;

import java.util.HashMap;
import java.util.Map;

/**
 * Written (in no part): what a drag and drop contributor recognized in a dragged object, a type code
 * chosen by the contributor plus named properties (e.g. "property_path" for a file's workspace path).
 */
public class DNDObject {
	private final int type;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public DNDObject(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}
}
