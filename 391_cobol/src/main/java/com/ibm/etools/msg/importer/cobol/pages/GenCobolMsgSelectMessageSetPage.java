/*
 * Message set selection page of the COBOL import wizard that builds its controls and validates the
 * namespace URI the user may enter. createControl adds the viewer, file name, overwrite, preserve
 * case and namespace controls. It starts with preserve case checked and the page marked
 * incomplete. Choosing a message set turns the namespace option on or off according to whether
 * that set has namespaces enabled. validatePage rejects an invalid namespace URI before deferring
 * to the base checks.
 */
package com.ibm.etools.msg.importer.cobol.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GenCobolMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage{
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	
	
	public GenCobolMsgSelectMessageSetPage(String pageID,IStructuredSelection selection, CobolImportOptions importOptions) {
		super(pageID, selection, importOptions); 
	}
		
	/**
	 * Initialize the GUI elements
	 */
	
	public void createControl(Composite parent) {
	    	    
		Composite composite = getWidgetFactory().createComposite(parent, 1);
	    	    	    	    
	    createViewer(composite);	    
	    
	    createFileNameTextField(composite);
	    
	    createOverwriteFileCheckbox(composite);
	    
	    
	    createPreserveCaseInVariableNames(composite);
	    
	    createImportIntoNamespaceURI(composite);
	    createNamespaceURITextField(composite);
	    
	      
	    // fPreserveCase exists only after createPreserveCaseInVariableNames has run, so these
	    // calls must stay below it.
	    fPreserveCase.setVisible(true);
	    
	    
	    
	    // set the preserved case option as the default option
	    fPreserveCase.setSelection(true);
	    
	    
	    createInfoLabel(composite);
	    	    
	    setControl(composite);
	    
	    // The page starts incomplete, so the wizard cannot move on until later validation marks it
	    // complete.
	    setPageComplete(false);
	    
	}
	

	protected void enableDisableControlsForMessageSetSelection(IFolder selectedMessageSet) {
		// Namespace import is offered only when the chosen message set has namespaces enabled.
		MRMessageSetHelper msetHelper = new MRMessageSetHelper(selectedMessageSet);	
		this.enableImportIntoNamespaceURI(msetHelper.isNamespaceEnabled());		
	}
	
	public boolean checkForWireFormat(MRMessageSetHelper messagesetHelper, Text infoMsgText){		
		
	    MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(messagesetHelper);	
		List cwfMsgSetRep = msetHelper.getMRCWFMessageSetRep();
		
		
	    // When the set has no CWF representation, the info text is made visible with a message
	    // saying so; the method returns false in both cases.
	    if( cwfMsgSetRep.isEmpty()){
	        	            
	        fInfoMsgText.setVisible(true);
        	fInfoMsgText.setText( 
	           GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Mset.HasNo.CWFWire.Formats")); //$NON-NLS-1$	        
		        	        
	    }    
	    return false; 
	    
	}
	

	
	/**
	 * Returns the namespace URI entered by the user, or null when importing
	 * into a namespace URI is not enabled.
	 */
	public String getTargetNameSpaceURI(IFile sourceFile) {	
	    // Gives the same result for every source file, because only the page's namespace setting
	    // is consulted.
	    return getNameSpaceURI();
	}

	private String getNameSpaceURI(){
	    
	    // A null result means namespace import is off, which validatePage treats as nothing to
	    // check.
	    if(isImportIntoNamespaceURI())
	        return fNamespaceURI.getText();
	    else
	        return null;
	     
	}
	
	
	public boolean validatePage() {
	    
	    String nsURI = getNameSpaceURI();
	    
	    // A URI is checked only when namespace import is on; a failing URI sets the page message
	    // and skips the base validation.
	    if(nsURI!=null && !URIToPackageGeneratorHelper.isValidURI(nsURI)){
	        
	        setMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Mset.Invalid.NamespaceURI")); //$NON-NLS-1$	    	                 		         
	        return false;
	    }
	    
	    return super.validatePage();
	}			
		
}
