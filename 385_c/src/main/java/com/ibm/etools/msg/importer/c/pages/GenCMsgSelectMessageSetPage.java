/*
 * Provides a wizard page, driven by the C import options, for choosing the message set that
 * imported definitions go into. createControl builds the viewer, file name, overwrite,
 * preserve-case and namespace widgets and leaves the page incomplete. Selecting a message set
 * turns the namespace option on or off according to whether that set enables namespaces.
 * validatePage rejects a malformed namespace URI before the superclass checks run, and
 * getTargetNameSpaceURI returns that URI, or null when the namespace option is off.
 */
package com.ibm.etools.msg.importer.c.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GenCMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage  {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	public GenCMsgSelectMessageSetPage(String pageName, IStructuredSelection selection, CImportOptions options) {
		super(pageName, selection, options);
	}
	
	public void createControl(Composite parent) {
		// create the composite to hold the widgets
		Composite composite = getWidgetFactory().createComposite(parent,1);
		
		// create the viewer 
		createViewer(composite);		
		// The widgets are created in this order so they stack in the single-column composite.
		createFileNameTextField(composite);		
		createOverwriteFileCheckbox(composite);
		createPreserveCaseInVariableNames(composite);
		createImportIntoNamespaceURI(composite);
		createNamespaceURITextField(composite);
		// The case check box is forced visible and checked, so by default the case of variable
		// names is preserved.
		fPreserveCase.setVisible(true);
		fPreserveCase.setSelection(true);
		createInfoLabel(composite);
	    
		// set the composite as the control for this page
		setControl(composite);
		
		// The page starts incomplete and becomes complete only once validation passes.
		setPageComplete(false);
	}
	
	/**
	 * Namespace import is offered only for message sets that have namespaces enabled.
	 */
	protected void enableDisableControlsForMessageSetSelection(IFolder selectedMessageSet) {
		MRMessageSetHelper ms = new MRMessageSetHelper(selectedMessageSet);
		if(ms.isNamespaceEnabled()){
		    enableImportIntoNamespaceURI(true);
		}
		else{
		    enableImportIntoNamespaceURI(false);
		}
	}
	/**
	 * When the set has no CWF wire formats, the info label is shown with that message.
	 */
	public boolean checkForWireFormat(MRMessageSetHelper messageSet, Text outMsgText ){
		MSGMessageSetHelper mset = new MSGMessageSetHelper(messageSet);
		List fmts = mset.getMRCWFMessageSetRep();
        if(fmts.isEmpty()){
        	fInfoMsgText.setVisible(true);
			fInfoMsgText.setText(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_CWFWIRE_FORMATS);
          return false;
        }
        return false;
	}
	/**
	 * The file argument is ignored; every file gets the same namespace.
	 */
	public String getTargetNameSpaceURI(IFile file){
		return getNameSpaceURI();
	}	
	private String getNameSpaceURI() {
		String ns = null;
		// Null, meaning no namespace, whenever the namespace option is off, whatever the text
		// field holds.
		if (isImportIntoNamespaceURI())
		 ns = 
			fNamespaceURI.getText();
		return ns;
	}
	
	public boolean validatePage() {
		String namespaceURI = getNameSpaceURI();
		// A null URI skips the format check; a malformed one sets the message and stops before the
		// superclass validation.
		if ((namespaceURI != null) && !URIToPackageGeneratorHelper.isValidURI(namespaceURI)) {
			setMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_INVALID_NAMESPACE_URI);
			return false;
		}
		return super.validatePage();
	}
}
