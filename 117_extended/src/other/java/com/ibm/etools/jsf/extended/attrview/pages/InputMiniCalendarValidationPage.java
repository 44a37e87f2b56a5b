/*
 * Provides the Validation page for the extended inputMiniCalendar tag by reusing
 * InputTextValidationPage. The page type is fixed at 2 after creation and on every update, and the
 * calendar element is located above the selection.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

public class InputMiniCalendarValidationPage extends InputTextValidationPage{
	
	public InputMiniCalendarValidationPage(){		
		super();
		tagName = EXTENDED_PREFIX + "inputMiniCalendar"; //$NON-NLS-1$
	}	
	protected void create()
	{
		super.create();
		this.setPageType(2);
		updateUI();
	}
	protected void updatePageType(Node targetNode){ 
		// Ignores targetNode and always sets page type 2, then refreshes the UI.
		setPageType(2);
		updateUI();
	}	
	protected Node findInputTextNode(){
		Node node = getSelectedNode();
		return FindNodeUtil.findAncestor(node,new String[]{"inputMiniCalendar"},new String[]{"scriptCollector","view","subview","viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	public String getHelpId() {
		return "inputMiniCalendar"; //$NON-NLS-1$
	}
	/**
	 * Lets additional validators attach to the calendar tag or a core validator tag.
	 */
	public String [] getTagNamesForAdditionalValidators() {
		return new String[]{tagName, CORE_PREFIX+"validator"}; //$NON-NLS-1$
	}
}
