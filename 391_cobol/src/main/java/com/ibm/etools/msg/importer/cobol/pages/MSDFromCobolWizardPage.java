/*
 * Limits the base language selection page's browser to files with the ccp, cbl, cob or cpy
 * extensions, and checks the chosen file with the message model's import file validator.
 * getFilterExtensions supplies the list that getResourceFilter wraps in a resource filter, and
 * getCobolFile returns whatever file the base page has selected.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.msg.editor.util.ResourceFilter;
import com.ibm.etools.msg.importer.framework.wizards.MSDFromLanguageSelectionWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;

/*******************************************************************************
 * Class MSDFromCobolWizardPage
 * Purpose: File selection page of the COBOL import wizard
 ******************************************************************************/
public class MSDFromCobolWizardPage extends MSDFromLanguageSelectionWizardPage {
	
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$		

    protected IFile fMSDFile;
	
    protected IFile fXSDFile;
	/**
	 * Keeps the same options passed to the base page, but with their COBOL type.
	 */
	private CobolImportOptions fCobolImportOptions = null;
			

	public MSDFromCobolWizardPage(String pageID, IStructuredSelection selection, CobolImportOptions importOptions) {
		super(pageID, selection, importOptions);
		fCobolImportOptions = importOptions;
    }

    protected List getFilterExtensions() {
		
    	// Extensions have no leading dot; a new list is built on each call, so callers may change
    	// it.
    	List filter = new ArrayList();

    	filter.add("ccp"); //$NON-NLS-1$
    	filter.add("cbl"); //$NON-NLS-1$
    	filter.add("cob"); //$NON-NLS-1$
    	filter.add("cpy"); //$NON-NLS-1$
    	return filter;
	}		
	
	public IFile getCobolFile() {
		return getSelectedFile();
	}
	
	protected ViewerFilter getResourceFilter(){
	    // The extension list comes from getFilterExtensions, so adding an extension there also
	    // widens what the viewer shows.
	    return new ResourceFilter(getFilterExtensions(),true,false);
	}
	
	
    /**
     * Validates the selected import file using the MSGFilenameValidator
     * @param selectedFile
     * @return
     */
    protected  String validateIFile(IFile selectedFile){	  
       // The validator's message string is returned unchanged, so the base page sees exactly what
       // it reports for the file.
       return MSGFilenameValidator.validateImportFile(selectedFile);	 
    }

	
}
