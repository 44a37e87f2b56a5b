// Stand-in for the integration broker's pattern API (com.ibm.broker.config.appdev.patterns): the rows
// of a table parameter.
package com.ibm.broker.config.appdev.patterns;

import java.util.ArrayList;
import java.util.List;

public class PatternParameterTable {

	private final List<PatternParameterRow> rows = new ArrayList<PatternParameterRow>();

	public int getRowCount() {
		return rows.size();
	}

	public PatternParameterRow getRow(int index) {
		return rows.get(index);
	}

	public PatternParameterRow addRow() {
		PatternParameterRow row = new PatternParameterRow();
		rows.add(row);
		return row;
	}
}
