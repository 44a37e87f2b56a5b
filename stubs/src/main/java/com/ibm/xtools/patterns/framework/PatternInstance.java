// Stand-in for the maker's pattern framework (com.ibm.xtools.patterns.framework), the maker's library:
// an applied pattern, holding the values bound to each of its parameters (by parameter id).
package com.ibm.xtools.patterns.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class PatternInstance {
	private final AbstractPatternDefinition definition;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public PatternInstance(AbstractPatternDefinition definition) {
		this.definition = definition;
	}

	public AbstractPatternDefinition getDefinition() {
		return definition;
	}

	/** The value bound to the parameter of that id, or null. */
	public Object getValue(String parameterId) {
		return values.get(parameterId);
	}

	public void setValue(String parameterId, Object value) {
		if (value == null)
			values.remove(parameterId);
		else
			values.put(parameterId, value);
	}
}
