/*
 * Definition selection page of the COBOL import wizard, built on the twin selection base page. Its
 * validation is the base page's, and it adds a helper that returns the wizard's import options as
 * CobolImportOptions.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseTwinSelectionPage;

import org.eclipse.jface.viewers.IStructuredSelection;

public class GenCobolMsgSelectionPage extends GenMsgBaseTwinSelectionPage {
	
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public GenCobolMsgSelectionPage(String pageID, IStructuredSelection selection, CobolImportOptions importOptions) {
		super(pageID, selection, importOptions);
    }
	
	public boolean validatePage() {
	    return super.validatePage();		
	}
	
	/**
	 * Returns the ImportOptions cast to COBOLImportOptions
	 */
	private CobolImportOptions getCobolImportOptions(){
		// The cast holds when getImportOptions returns the options given to the constructor, which
		// are typed CobolImportOptions.
		return (CobolImportOptions) getImportOptions();
	}	
}
