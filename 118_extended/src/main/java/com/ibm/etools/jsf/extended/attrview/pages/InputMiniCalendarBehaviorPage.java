/*
 * Reuses the select behavior page for the inputMiniCalendar tag, supplying its tag name, help id
 * and node lookup.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.SelectBehaviorPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

/**
 * Page for HTML Behavior attribute.
 */
public class InputMiniCalendarBehaviorPage extends SelectBehaviorPage {

	public String getHelpId() {
    	return "inputMiniCalendar"; //$NON-NLS-1$
	}


	protected String getTagName() {
		return EXTENDED_PREFIX + "inputMiniCalendar"; //$NON-NLS-1$
	}

	/**
	 * Resolves the selection to its inputMiniCalendar ancestor with the same bounded lookup the
	 * Basics page uses.
	 */
	protected Node getRealSelectNode(Node selectedNode) {
		return FindNodeUtil.findAncestor(selectedNode, new String[] {"inputMiniCalendar"}, new String[] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

}
