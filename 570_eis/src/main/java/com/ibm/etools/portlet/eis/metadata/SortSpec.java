package com.ibm.etools.portlet.eis.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of SortSpecEntry objects. Its string form is the entries separated by ", ", each
 * a field name optionally followed by "(ASCENDING)" or "(DESCENDING)", as in
 * "Name, Date (DESCENDING)".
 */
public class SortSpec {

	static final String ASCENDING = "ASCENDING"; //$NON-NLS-1$

	static final String DESCENDING = "DESCENDING"; //$NON-NLS-1$

	private List sortSpecEntries = new ArrayList();

	public SortSpec() {
	}

	/**
	 * Builds the entries from the string form; a field without a direction sorts ascending.
	 */
	public SortSpec(String spec) {
		if (spec == null)
			return;
		String[] parts = spec.split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			boolean ascending = true;
			int paren = part.indexOf('(');
			if (paren >= 0) {
				String dir = part.substring(paren + 1).replace(')', ' ').trim();
				ascending = !dir.equalsIgnoreCase(DESCENDING);
				part = part.substring(0, paren).trim();
			}
			if (part.length() > 0)
				sortSpecEntries.add(new SortSpecEntry(part, ascending));
		}
	}

	/**
	 * The live list of SortSpecEntry objects; callers add, remove and reorder entries in it.
	 */
	public List getSortSpecEntries() {
		return sortSpecEntries;
	}

	public String getAsString() {
		StringBuffer buf = new StringBuffer();
		for (Iterator it = sortSpecEntries.iterator(); it.hasNext();) {
			buf.append(it.next().toString());
			if (it.hasNext())
				buf.append(", "); //$NON-NLS-1$
		}
		return buf.toString();
	}

	public String toString() {
		return getAsString();
	}
}
