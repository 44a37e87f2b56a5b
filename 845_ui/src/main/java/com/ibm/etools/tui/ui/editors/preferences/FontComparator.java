package com.ibm.etools.tui.ui.editors.preferences;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders font names for the TUI editors' font preference lists: alphabetically, ignoring case, so
 * a name that the system reports in two spellings ("Courier New", "courier new") is listed once.
 */
public class FontComparator implements Comparator<String>, Serializable {

	private static final long serialVersionUID = 1L;

	public int compare(String name1, String name2) {
		return name1.compareToIgnoreCase(name2);
	}
}
