/*
 * Error page of the COBOL import wizard that shows the base page's error messages and then
 * replaces the info text with a COBOL import error string taken from the plugin's resources.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.msg.importer.cobol.CobolPlugin;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgErrorPage;

import org.eclipse.jface.viewers.IStructuredSelection;

public class GenCobolMsgErrorPage extends GenMsgErrorPage{

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	/**
	 * Constructor GenCobolMsgErrorPage
	 * @param pageID
	 * @param selection
	 * @param importOptions
	 */
	public GenCobolMsgErrorPage(String pageID,IStructuredSelection selection, CobolImportOptions importOptions) {
		super(pageID, selection, importOptions);		
	}

	
	public void showErrorMessages(){
	    
		// The base call runs first, so the COBOL text set after it is what stays visible.
		super.showErrorMessages();
	    setInfoMsgText(CobolPlugin.getMSGString("GenMsgDefinition.WizardPage.Cobol.ErrorMessage.ImportError")); //$NON-NLS-1$	    
	    
	}
	
}
