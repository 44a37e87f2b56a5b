package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.util.constants.BasicTags;

import org.w3c.dom.NodeList;

/**
 * Attribute folder for select components. Regular pages get the enclosing select tags; the
 * all-attributes page gets the selectAll nodes.
 */
public class SelectFolder extends AttributesFolder {

	private int numDescendants = 0; // number of selectAll descendants
	private boolean initialUpdate = true; // true until the first update has run

	public void update(JsfNodeSource nodes) {
		// Only the first node of the source is used; the search stops at the view tag.
		NodeList nodeList = FindNodeUtil.findAncestors(nodes.getNodes().item(0), BasicTags.SELECT_TAGS, new String[] { "view" }); //$NON-NLS-1$
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AllAttributesPage) {
				// 	Handled below
				continue;
			}
			pages[i].update(nodeList);
		}
		getPageManager().addSubjects(nodeList);
		
		// check number of selectAll descendants
		NodeList selectAllList = FindNodeUtil.findAncestors(nodes.getNodes().item(0), BasicTags.SELECTALL_COMPONENTS, new String[] { "view" }); //$NON-NLS-1$
		int length = selectAllList.getLength();
		boolean forceUpdate = false;
		// A change in the count of selectAll nodes forces the all-attributes page to rebuild. For
		// example, a count going from 2 to 3 sets forceUpdate.
		if (length != numDescendants) {
			// number of descendant selectAll has changed
			numDescendants = length;
			forceUpdate = true; // for AllAttributesPage.firstTimeUpdate
		}
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AllAttributesPage) {
				// On the first update the page keeps its own first-time state, because the flag
				// would otherwise be set to false whenever the count is still 0.
				if (!initialUpdate) {
					// don't call this the first time
					((AllAttributesPage)pages[i]).setFirstTimeUpdate(forceUpdate);
				}
				pages[i].update(selectAllList);
				// Only the first all-attributes page is updated; any later one is skipped.
				break; // only 1
			}
		}
		initialUpdate = false;
	}
}
