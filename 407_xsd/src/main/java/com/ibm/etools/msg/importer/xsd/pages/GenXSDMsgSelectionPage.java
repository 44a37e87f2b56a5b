/*
 * Wizard page that turns the checked global elements into message-creation requests on the import
 * options, replacing any earlier selection, and never blocks the wizard on validation.
 */
package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectionPage;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This is the page for selecting messages to import.
 */
public class GenXSDMsgSelectionPage extends GenMsgBaseSelectionPage {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$
	
	public static final String PLUGIN_ID = "com.ibm.etools.msg.importer";	 //$NON-NLS-1$
	
	public GenXSDMsgSelectionPage(String pageName, IStructuredSelection aSelection, XSDImportOptions aOptions) {
		super(pageName,aSelection, aOptions);
	}
	
	/**
	 * This page is always valid.
	 */
	public boolean validatePage() {
		return true;
	}

	
	public void updateSelectionList() {
		
		// Both selection sets are cleared first so that elements unchecked since the last call are
		// dropped rather than kept.
		getImportOptions().clearAllSelections();
		getImportOptions().clearAllMessageSelections();
		Object[] checkedElements = fGlobalElements.getCheckedContents();
		for (int i = 0; i < checkedElements.length; i++) {
			// Every checked entry must be an ImportDefinitionAndMessageName, or the cast throws
			// ClassCastException; only its definition name is passed on.
			ImportOptions.ImportDefinitionAndMessageName item = ((ImportOptions.ImportDefinitionAndMessageName)checkedElements[i]);
			getImportOptions().setCreateMessageForDefinition(item.getDefinitionName());
		}
	}
	
}
