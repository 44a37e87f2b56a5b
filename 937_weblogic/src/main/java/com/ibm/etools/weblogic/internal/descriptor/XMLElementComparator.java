package com.ibm.etools.weblogic.internal.descriptor;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Orders sibling JDOM elements by where their names appear in a per-parent name list held in
 * elementMap, keyed by the parent element's name.
 */
public class XMLElementComparator implements Comparator {
	private Map elementMap;

	public XMLElementComparator(Map elementMap) {
		this.elementMap = elementMap;
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object arg0, Object arg1) {
		Element reference0 = (Element) arg0;
		Element reference1 = (Element) arg1;
		// Only the first element's parent is looked up, so both arguments are assumed to share it.
		Element parent = (Element) reference0.getParent();
		// Siblings are ordered by the position of their names in the list registered for the parent
		List list = (List) elementMap.get(parent.getName());
		// With no list for the parent, every pair compares equal, leaving order to the sort's
		// stability.
		if (list != null)
			return list.indexOf(reference0.getName())
				- list.indexOf(reference1.getName());
		return 0;
	}
}
