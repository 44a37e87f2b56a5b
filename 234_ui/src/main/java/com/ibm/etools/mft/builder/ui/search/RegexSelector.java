package com.ibm.etools.mft.builder.ui.search;

import java.util.regex.Matcher;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;

/**
 * Selects the rows of the builder's symbol table (column PUBLIC_SYMBOL) or reference table (column
 * REFERENCED_SYMBOL) whose symbol the search pattern's matcher finds a match in.
 */
public class RegexSelector implements ISelectOperation {

	private static final String[] SYMBOL_COLUMNS = { "PUBLIC_SYMBOL", "REFERENCED_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final Matcher fMatcher;

	public RegexSelector(Matcher matcher) {
		fMatcher = matcher;
	}

	public boolean select(IRow row) {
		IColumn[] columns = row.getTable().getColumns();
		for (int i = 0; i < columns.length; i++) {
			for (int j = 0; j < SYMBOL_COLUMNS.length; j++) {
				if (SYMBOL_COLUMNS[j].equals(columns[i].getName())) {
					Object value = row.getColumnValue(columns[i]);
					return value instanceof String && fMatcher.reset((String) value).find();
				}
			}
		}
		return false;
	}
}
