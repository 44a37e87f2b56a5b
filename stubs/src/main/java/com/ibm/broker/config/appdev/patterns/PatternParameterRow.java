// Stand-in for the integration broker's pattern API (com.ibm.broker.config.appdev.patterns): one row
// of a table parameter, its values by column.
package com.ibm.broker.config.appdev.patterns;

import java.util.LinkedHashMap;
import java.util.Map;

public class PatternParameterRow {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** The columns, in the order their values were set. */
	public String[] getColumns() {
		return values.keySet().toArray(new String[values.size()]);
	}

	public String getValue(String column) {
		return values.get(column);
	}

	public void setValue(String column, String value) {
		values.put(column, value);
	}
}
