/*
 * Orders project navigator nodes alphabetically by their text, but only when the first node's
 * parent is a category or form bean node. Any other pair, or any argument that is not a navigator
 * node, compares as equal (0).
 */
package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavCategoryNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;

import java.util.Comparator;

/** Sorts the children of category and form bean nodes alphabetically by their text */
public class StrutsProjNavComparator implements Comparator{
	public int compare(Object arg1, Object arg2){
		if (!(arg1 instanceof StrutsProjNavNode))
			return 0;
		if (!(arg2 instanceof StrutsProjNavNode))
			return 0;
		Object parent = ((StrutsProjNavNode)arg1).getParent();
		if (parent instanceof StrutsProjNavCategoryNode || parent instanceof StrutsProjNavFormBeanNode) {
			String s1 = ((StrutsProjNavNode)arg1).getText();
			String s2 = ((StrutsProjNavNode)arg2).getText();
			// A null text sorts as the empty string, so it comes before any non-empty text.
			if (s1 == null)
				s1 = "";//$NON-NLS-1$
			if (s2 == null)
				s2 = "";//$NON-NLS-1$
			return s1.compareTo(s2);
		} else
			return 0;
	}
}
