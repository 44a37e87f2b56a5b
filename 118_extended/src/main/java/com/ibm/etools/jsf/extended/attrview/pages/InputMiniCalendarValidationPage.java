/*
 * Reuses the input text validation page for the inputMiniCalendar tag. It fixes the page type to 2
 * when the page is created and whenever a type update is requested, and it finds its target as the
 * enclosing calendar node.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

/**
 * Page for inputMiniCalendar Validation attribute.
 */
public class InputMiniCalendarValidationPage extends InputTextValidationPage {

	public InputMiniCalendarValidationPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "inputMiniCalendar"; //$NON-NLS-1$
	}

	protected void create() {
		super.create();				
		setPageType(2);
		updateUI();
	}



	/**
	 * The target node is ignored, so the page type stays 2 whatever node is passed.
	 */
	protected void updatePageType(Node targetNode) {
		setPageType(2);
		updateUI();
	}


	/**
	 * The selection is mapped to its inputMiniCalendar ancestor, which can be null if none is
	 * found.
	 */
	protected Node findInputTextNode() {
		Node node = getSelectedNode();
		return FindNodeUtil.findAncestor(node, new String[] {"inputMiniCalendar"}, new String[] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}


	public String getHelpId() {				
    	return "inputMiniCalendar"; //$NON-NLS-1$
	}


}
