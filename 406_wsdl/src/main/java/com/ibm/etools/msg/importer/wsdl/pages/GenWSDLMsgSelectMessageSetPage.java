/*
 * Wizard page for choosing the message set folder that content generated from a WSDL source file
 * goes into. createControl builds the selection viewer, an info label and a hidden text field.
 * validatePage then reads the viewer selection and checks whether the selected message set is
 * usable, through checkForWireFormat. If it is, validatePage stores the set and its target paths
 * in the import options, which it shares with the inherited fields fMSetViewer,
 * fSelectedMessageSet, fInfoMsgText and fMSDFile. Each target path starts at the message set's
 * full path, adds an optional folder derived from the WSDL target namespace, and ends with a file
 * path derived from the source file's location.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This page provides the capabilities of selecting a Message Set that the WSDL should be generated into.
 */
public class GenWSDLMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Sizing constants
	private static final int SIZING_SELECTION_PANE_WIDTH = 320;
	private static final int SIZING_SELECTION_PANE_HEIGHT = 200;

	/**
	 * Constructor for GenWSDLMsgSelectMessageSetPage.
	 * 
	 * @param pageName java.lang.String
	 * @param selection org.eclipse.jface.viewers.IStructuredSelection
	 */
	public GenWSDLMsgSelectMessageSetPage(String pageName, IStructuredSelection selection, WSDLImportOptions options) {
		super(pageName, selection, options);
	}

	/**
	 * Creates the top level control for this dialog page under the given parent composite.
	 * 
	 * @param parent The parent component.
	 */
	public void createControl(Composite parent) {

		Composite container = getWidgetFactory().createComposite(parent, 1);

		createViewer(container);
		createInfoLabel(container);
		
		setControl(container);

		// The page starts out incomplete, before anything is selected.
		setPageComplete(false);

		// validatePage reads this hidden field's text for the artifact name check, so it has to be
		// created before validation runs.
		fMSDFile = new Text(container,SWT.NULL);
		fMSDFile.setVisible(false);
	}

	/**
	 * Method validatePage.
	 * @return boolean
	 */
	public boolean validatePage() {
		boolean valid = true;
		String errorMessage = null;

		// gather up our defaulting information for later use.
		Object modelOrPackage = WorkbenchUtil.getSelection(fMSetViewer.getSelection());

		// The instanceof test already rejects null, and only a folder selection counts; any other
		// selection gets the prompt message and returns false.
		if (modelOrPackage != null && modelOrPackage instanceof IFolder ) {
			// If a folder is selected but no message set is known, valid stays true and the import
			// options are left untouched.
			if (fSelectedMessageSet != null) {

				MRMessageSetHelper helper = new MRMessageSetHelper(fSelectedMessageSet);
				// Any warning from an earlier selection is hidden first, and checkForWireFormat
				// shows it again only if it still applies.
				if (fInfoMsgText != null) {
					fInfoMsgText.setVisible(false);
				}
				// Returning here skips every options update, so a rejected set leaves the
				// previously stored paths in place.
				if (checkForWireFormat(helper, fInfoMsgText)) {
					return false;
				}
				
				String namespaceAsString = getTargetNameSpaceURI (fImportOptions.getSourceFile()); 
				fImportOptions.setSelectedMessageSet(fSelectedMessageSet);

				// Example: for set path /P/S, namespace folder a/b and target path T, the paths
				// are /P/S/a/b/T, or /P/S/T when the WSDL has no target namespace.
				if (namespaceAsString == null) {
					fImportOptions.setMsdFile(fSelectedMessageSet.getFullPath().append(this.getTargetFilePath()));
					fImportOptions.setXsdFile(fSelectedMessageSet.getFullPath().append(this.getTargetFilePath()));
				} else {
					IPath namespacePath = this.getPathFromNamespaceURI(namespaceAsString);
					fImportOptions.setMsdFile(fSelectedMessageSet.getFullPath().append(namespacePath).append(this.getTargetFilePath())); 
					fImportOptions.setXsdFile(fSelectedMessageSet.getFullPath().append(namespacePath).append(this.getTargetFilePath())); 
				}
				// This variant always leaves out the namespace folder.
				fImportOptions.setMsdFileNONS(fSelectedMessageSet.getFullPath().append(this.getTargetFilePath()));

				// if the model name is invalid
				errorMessage = validateMessageArtifactName(fMSDFile.getText());
				if (errorMessage != null) {
					valid = false;
					setErrorMessage(errorMessage);
				}
			}
		} else {
			valid = false;
			setMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Select.Mset.From.List")); //$NON-NLS-1$
		}
		return valid;
	}

	/**
	 * Returns true, which blocks the selection, whenever namespace support is off, whether or not
	 * XML wire formats exist. Having no XML wire formats on its own only shows a warning and
	 * returns false. infoMsgText must be non-null whenever any case matches.
	 */
	public boolean checkForWireFormat(MRMessageSetHelper helper, Text infoMsgText) {
		boolean hasNoWireFormats = false;
		MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(helper);
		boolean isEmpty = msgHelper.getMRXMLMessageSetRep().isEmpty();
		boolean isNoNamespace = !msgHelper.isNamespaceEnabled(); 
		if (isEmpty && isNoNamespace) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(WsdlPlugin.getInstance().getString("GenWsdlDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support")); //$NON-NLS-1$ 
			hasNoWireFormats = true;
		}
		else if (isEmpty) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(WsdlPlugin.getInstance().getString("GenWsdlDefinition.WizardPage.Mset.HasNo.XMLWire.Formats"));  //$NON-NLS-1$
		}
		else if (isNoNamespace) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(WsdlPlugin.getInstance().getString("GenWsdlDefinition.WizardPage.Mset.HasNo.Namespace.Support"));  //$NON-NLS-1$
			hasNoWireFormats = true;
		}

		return hasNoWireFormats;
	}
	
	/**
	 * Extract the target namespace URI from the wsdl
	 */
	public String getTargetNameSpaceURI(IFile xmlFile) {
		return  WSDLHelper.getInstance().getTargetNameSpaceURI(xmlFile);
	}

	/**
	 * Returns the target file path derived from the location of the source file.
	 */
	protected IPath getTargetFilePath() {
		// This uses the source file's file system location, so the import options must already
		// hold a source file.
		IPath path = fImportOptions.getSourceFile().getLocation();
		return WSDLHelper.getInstance().getTargetFilePath(path, false);
	}

}
