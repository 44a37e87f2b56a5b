package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.ri.attrview.pages.SelectValidationPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;

/**
 * 
 * Validation property page for the select one color element
 */
public class SelectOneColorValidationPage extends SelectValidationPage {
	
	public String getHelpId()
	{
		return "selectOneColor"; //$NON-NLS-1$
	}
	protected String getTagName() {
		return EXTENDED_PREFIX + "selectOneColor"; //$NON-NLS-1$
	}  
	/**
	 * Validation targets the nearest selectOneColor ancestor of the selection, not stopping past
	 * scriptCollector, view, subview or viewFragment; the result is null if none is found.
	 */
	protected Node getRealSelectNode(Node selectedNode){
		return FindNodeUtil.findAncestor(selectedNode, new String[] {"selectOneColor"}, new String[] {"scriptCollector","view","subview","viewFragment"});  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
