/*
 * Provides the Behavior page for the extended inputMiniCalendar tag on top of SelectBehaviorPage.
 * It supplies the help id, the prefixed tag name, and how the selected node is mapped to the
 * calendar element.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.SelectBehaviorPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

public class InputMiniCalendarBehaviorPage  extends SelectBehaviorPage{
	
	public String getHelpId() {
		return "inputMiniCalendar"; //$NON-NLS-1$
	}
	protected String getTagName(){
		return EXTENDED_PREFIX+"inputMiniCalendar"; //$NON-NLS-1$
	}
	/**
	 * Returns the inputMiniCalendar element at or above the selection, or whatever findAncestor
	 * yields when there is none.
	 */
	protected Node getRealSelectNode(Node selectedNode){
		return FindNodeUtil.findAncestor(selectedNode,new String[]{"inputMiniCalendar"},new String[]{"scriptCollector","view","subview","viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}	
}
