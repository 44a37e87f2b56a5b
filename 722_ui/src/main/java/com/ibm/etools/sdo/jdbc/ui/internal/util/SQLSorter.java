package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.util.Sorter;

import org.eclipse.datatools.modelbase.sql.schema.SQLObject;

/**
 * Sorts database objects (schemas, tables, columns) by name, ignoring case; other elements by
 * their text.
 */
public class SQLSorter extends Sorter {

	protected int compare(Object o1, Object o2) {
		return name(o1).compareToIgnoreCase(name(o2));
	}

	private static String name(Object o) {
		String name = null;
		if (o instanceof SQLObject) {
			name = ((SQLObject) o).getName();
		} else if (o != null) {
			name = o.toString();
		}
		return name != null ? name : ""; //$NON-NLS-1$
	}
}
