package com.ibm.etools.weblogic.common.descriptor;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Orders sibling elements using a map from a parent element's name to the list of its child names,
 * in the required order.
 */
public class XMLElementComparator implements Comparator {

	private Map elementMap;
	
	public XMLElementComparator(Map elementMap) {
		this.elementMap = elementMap;
	}
	
	/*
	 * Orders sibling elements by the position of their names in the list
	 * mapped to the parent element's name.
	 */
	public int compare(Object o1, Object o2) {
		Element element1 = (Element)o1;
		Element element2 = (Element)o2;
		// Both elements are assumed to share this parent, because they are siblings being sorted.
		Element parent = element1.getParentElement();
		List orderedList = (List)elementMap.get(parent.getName());
		if (orderedList != null) {
			int index1 = orderedList.indexOf(element1.getName());
			int index2 = orderedList.indexOf(element2.getName());
			// A name not in the list gets index -1 and so sorts before every listed name. Example:
			// list [a,b], names x and b give -1 - 1 = -2.
			return index1 - index2;
		} else {
			// Children of an unmapped parent compare equal, and Arrays.sort is stable, so their
			// order is kept.
			return 0;
		}
	}

}
