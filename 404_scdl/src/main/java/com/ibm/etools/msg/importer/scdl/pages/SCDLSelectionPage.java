package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.scdl.ISCDLImporterConstants;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.operation.ValidateSCDLForImport;
import com.ibm.etools.msg.importer.wsdl.operation.ValidateWSDLAndGetNamespacesOperation;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMSetAndWSDLSelectionPage;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLResolutionHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * This is the main wizard page that allows a user to provide an SCDL and an
 * Xsd/WSDL model to match it to
 * 
 */
public class SCDLSelectionPage extends GenWSDLMSetAndWSDLSelectionPage
		implements ISCDLImporterConstants {

	protected Set fLastDefinitionsValidated;

	protected IPath fLastValidatedPath = null;

	protected String fLastErrorMsg = null;

	protected String fLastWarningMsg = null;

	public SCDLSelectionPage(String pageName,
			IStructuredSelection selectedResources, SCDLImportOptions importOptions) {
		super(pageName, selectedResources, importOptions);
	}

	/**
	 * Creates the layout of the wizard page
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		fAddHelpfulDomains.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_Select_Add_Domain);
		fCreatePhysicalFormat
				.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_Select_Add_XWF);
		fCreatePhysicalFormat.setSelection(true);
		// Change the placement of the button
		if (fWSFilter.getComposite() != null) {
			fAddHelpfulDomains.moveAbove(fWSFilter.getComposite());
		}

		fWorkspaceTargetButton
				.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspaceForSCDL);
		fExternalTargetButton
				.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystemForSCDL);
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				synchronizeMXSDTextAndSelection();
			}
		};

		fWorkspaceTargetButton.addSelectionListener(selectionAdapter);
		fExternalTargetButton.addSelectionListener(selectionAdapter);
	}

	/**
	 * @return is the option selected to enable Physical Format XML Wire Format
	 *         During this import
	 */
	public boolean isAddXWF() {
		// XWF is offered only when the option is ticked and the message set supports the MRM or
		// IDOC domain.
		MRMessageSetHelper msetHelper = new MRMessageSetHelper(getSelectedMessageSet());
		//no XWF for BLOB;
		if (fCreatePhysicalFormat.getSelection()
				&& (msetHelper.getSupportedMessageDomains().contains(
						"MRM") || msetHelper.getSupportedMessageDomains().contains(
										"IDOC") ) ) { 
			return true;
		}
		return false;

	}

	protected void saveMessages() {
		// Stores the current messages so a later validation of the same path can show them again
		// without reloading the SCDL.
		fLastErrorMsg = getErrorMessage() != null ? getErrorMessage() : null;
		fLastWarningMsg = getMessageType() == WARNING ? getMessage() : null;
	}

	protected void synchronizeMXSDTextAndSelection() {
		super.synchronizeMXSDTextAndSelection();
		String mxsdName = null;
		// Only archives are inspected. The .mxsd name is defaulted only when the archive holds
		// exactly one SCA component, for example "Comp.export" gives "Comp.mxsd".
		if (isAnArchive(getSelectedAbsolutePath())) {
			// if there is only one component folder in the SCDL, we'll make its name
			// the default .mxsd name:
			ZipFile archive = null;
			List components = null;
			try {
				archive = SCDLHelper.getArchiveHandle(getSelectedAbsolutePath());
			}
			catch (IOException e) {
				// archive stays null
			}
			if (archive != null) {
				components = SCDLHelper.getAllSCAComponentsInArchive(archive);
				// getAllSCAComponentsInArchive must return a non-null list here, since size() is
				// called on it unchecked.
				if (components.size() == 1) {
					mxsdName = new Path(((ZipEntry) components.get(0)).getName()).removeFileExtension().lastSegment();
				}
				try {
					archive.close();
				}
				catch (IOException e) {
					// ignore
				}
			}
		}
		if (mxsdName != null) {
			this.fMSDFile.setForeground(this.originalForeground);
			this.fMSDFile.setText(mxsdName + ".mxsd");
			// Marks the field dirty and its extension appended, so the defaulted name is treated
			// like user input.
			this.fMSDFile.setData("isDirty", Boolean.valueOf(true));
			this.extensionAppended = true;
		}
	}

	/**
	 * The check goes by file extension only; the file contents are not opened.
	 */
	protected boolean isAnArchive(IPath path) {
		boolean isArchive = false;
		if (path != null && path.getFileExtension() != null
				&& (path.getFileExtension().equals("zip") || path.getFileExtension().equals("ear")
						|| path.getFileExtension().equals("outsca") || path.getFileExtension().equals("insca"))){
			isArchive = true;
		}
		return isArchive;
	}

	/**
	 * Validates the selections and text field on the page
	 * 
	 * @return boolean
	 */
	public boolean validatePage() {

		setErrorMessage(null);
		setMessage(null);

		if (!validateExternalFile()) {
			return false;
		}

		fImportOptions.setSelectedMessageSet(getSelectedMessageSet());

		if (fWorkspaceTargetButton.getSelection())
			fImportOptions.setSourceFile(getSelectedWorkspaceFile());
		else
			fImportOptions.setExternalResourcePath(getSelectedExternalPath());

		((SCDLImportOptions) fImportOptions).setSelectedFileFullPath(getSelectedWorkspaceFile() != null ? getSelectedWorkspaceFile().getLocation()
				: getSelectedExternalPath());
		
		IPath selectedPath = ((SCDLImportOptions) fImportOptions).getSelectedFileFullPath();

		if (getSelectedMessageSet() == null) {
			if (selectedPath != null) {
				setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MSET_SELECTION_DESC);
				return false;
			}
		}
		if (fSaveBackupCopy != null) {
			fImportOptions.setToImportResource(fSaveBackupCopy.getSelection());
		}

		if (getSelectedWorkspaceFile() != null && getSelectedWorkspaceFile().getProject().equals(this.getSelectedMessageSet().getProject())) {
			// Selecting a file under the message set project's own SCA folder is rejected, so the
			// import cannot read its own output.
			if (getSelectedWorkspaceFile().getFullPath().matchingFirstSegments(this.getSelectedMessageSet().getProject().getFullPath().append(
																					"SCA")) > 1){ //$NON-NLS-1$
				//SCA folder would be project rooted name + SCA
				setErrorMessage(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_SameInput);
				return false;
			}
		}		
	//No wire format and selecting a non-BLOB model is not advisable...
		if (!fImportOptions.isToCreateDefaultWireFormat() && getSelectedMessageSet() != null) {
			MRMessageSetHelper helper = new MRMessageSetHelper(getSelectedMessageSet());
			String message = checkWireFormat(helper);
			if (message != null){
				if (!helper.isNamespaceEnabled()){
				 setErrorMessage(message);
				  return false;
				 } else {
				 	setMessage(message, WARNING);
				 }
			} else if ( getMessage() != null && getMessage().equals(message)){
				//there was an exisitng information message - but the wire format has since been added...
				setMessage(getDescription());
			}
		}

    // Revalidating the same path reuses the saved messages instead of parsing and validating the
    // SCDL again.
    if (fLastValidatedPath != null && fLastValidatedPath.equals(selectedPath)) {
    	if (fLastErrorMsg != null)	{
    		setErrorMessage(fLastErrorMsg);
   	  	return false;
    	}
    	
    	if (fLastWarningMsg != null) {
    		setMessage(fLastWarningMsg, WARNING);
    	}
    } else {
    	// A new path clears the namespace and component found for the previous one before
    	// validating again.
    	fLastValidatedPath = selectedPath;
    	((SCDLImportOptions)fImportOptions).setInterfaceNamespace(null);
    	((SCDLImportOptions)fImportOptions).setSCDLComponent(null);
    	
			ValidateSCDLForImport validateSCDL = new ValidateSCDLForImport((SCDLImportOptions) fImportOptions, this);	
			// A direction restriction of 0 means none is applied.
			if (((SCDLImportOptions)fImportOptions).getDirectionRestriction() != 0){
				validateSCDL.setDirectionRestriction(((SCDLImportOptions)fImportOptions).getDirectionRestriction());
			}

			if (this.isAnArchive(selectedPath)) {
				ZipFile archive = null;
				try {
					archive = SCDLHelper.getArchiveHandle(selectedPath);
				}
				catch (IOException e) {
					// catch and ignore
				}
				if (archive == null) {
					setErrorMessage(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NotAZip);
					saveMessages();
					return false;
				}			
				List components = SCDLHelper.getAllSCAComponentsInArchive(archive);
				// With zero or several components nothing is validated here, and the page can
				// still pass; the component stays null.
				if (components.size() != 1) {
					// either zero or more than one component: nothing is validated here
					
				}else {
					ZipEntry entry = (ZipEntry)components.get(0);
					Resource scdlRes = null;
					scdlRes = SCDLModelHelper.loadSCDLFromZip(((SCDLImportOptions) fImportOptions).getSelectedFileFullPath(), entry);
					if (scdlRes == null) {
						setErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_ErrorReadingSCDL, selectedPath.append(entry.getName()).toString()));
						try {
							archive.close();
						}
						catch (IOException e) {
							// we close ok
						}
						saveMessages();
						return false;
					}
					
					// The archive locator must exist while validateSCDL resolves references inside
					// the zip, and is disposed right after.
					SCDLResolutionHelper.setupArchiveLocatorFor(selectedPath);
					((SCDLImportOptions) fImportOptions).setSCDLComponent(SCDLHelper.getZipEntryPath(selectedPath, entry));
	
					boolean isValid = validateSCDL.validateSCDL(scdlRes);
					SCDLResolutionHelper.disposeArchiveLocatorFor(selectedPath);
				  // Each early return closes the archive and saves messages, so the next pass over
				  // the same path can fail fast.
				  if (!isValid) {
						try {
							archive.close();
						}
						catch (IOException e) {
							// we close ok
						}
						saveMessages();
						return false;
					}
				}
				try {
					archive.close();
				}catch (IOException e) {
					//move on
				}
			} else { //we aren't an archive
				Resource res = null;
				// A non-archive is loaded only from a workspace selection; an external non-archive
				// file leaves res null and fails the page.
				if (fWorkspaceTargetButton.getSelection() && getSelectedWorkspaceFile() != null ){
					res = SCDLModelHelper.loadFileSystemSCDL(getSelectedWorkspaceFile().getLocation());
				}
				if (res != null){
					if (!validateSCDL.validateSCDL(res)) {
						// These failures return before saveMessages, so the same path is not
						// rechecked against stale messages.
						return false;
					}
				} else {
					return false;
				}
			  ((SCDLImportOptions) fImportOptions).setSCDLComponent(getSelectedWorkspaceFile().getLocation());
		 
			}
			saveMessages();
		}
		
		String fileNameErrorMessage= validateMessageArtifactName(fMSDFile.getText());
		if (fileNameErrorMessage != null){
			setErrorMessage(fileNameErrorMessage);
			return false;
		}
		((SCDLImportOptions) fImportOptions).setMsdFileName(fMSDFile.getText());

		//the message set is only validated once an interface namespace is known
		if ( ((SCDLImportOptions)fImportOptions).getInterfaceNamespace() != null && !validateMessageSet()) {
			return false;
		}
		return true;
	}

	//We need to validate the WSDLs for possible standalone imports as well...
	protected void invokeValidateWsdlAndGetNamespacesOperation(){
		// Each referenced WSDL is validated in turn through the wizard container as a cancellable,
		// forked operation; failures are only printed.
		if (((SCDLImportOptions)fImportOptions).getReferencedWSDLs().size() == 0){
			return;
		}
		Iterator allWSDL = ((SCDLImportOptions)fImportOptions).getReferencedWSDLs().iterator();
		while (allWSDL.hasNext()) {
			IPath wsdl = (IPath) allWSDL.next();
			ValidateWSDLAndGetNamespacesOperation wsdlImportValidation = new ValidateWSDLAndGetNamespacesOperation(wsdl, (SCDLImportOptions)fImportOptions);
			try {
				this.getContainer().run(true, true, wsdlImportValidation);
			}
			catch (Exception e1) {
			  e1.printStackTrace();
			}
		}
	}
	
	protected String getNSUriForMSetValidation() {
		return ((SCDLImportOptions)fImportOptions).getInterfaceNamespace();
	}

	protected IPath getTargetFilePathForMSetValidation() {
		return ((SCDLImportOptions)fImportOptions).getSelectedFileFullPath();
	}

	/**
	 * If the user has indicated the type of external path (file or folder) then itis
	 * an error for there to be no file there..unless they are saying that they didn't expect to select
	 * the file. This also sets the fSelectedWorkspaceFile to null if this path does not point to an existing
	 * file.
	 * 
	 */
	protected boolean validateExternalFile(){
		if (isExternalSelection()) {
			this.fImportOptions.setToUseExternalResource(true);
			// A null external path passes; only a path that is not an existing file fails, and it
			// also clears the workspace file.
			if (fSelectedExternalPath != null && !fSelectedExternalPath.toFile().isFile()){
				setErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_ExternalFile_DNE, null));
				fSelectedWorkspaceFile = null;
				return false;
			}
		} 
		return true;
	}

	protected String[] getFileDialogFileFilters() {
		//SCDLs with their WSDLs come zipped
		return new String[] { "*" + SCDLHelper.getExtensionWithPeriod("zip")};
	}
	
	protected String[] getFilterExtensions (){
	  // The export and import extensions are offered only when the shell is shared with WID.
	  if (SCDLHelper.isShellSharedWithWID()) {
			return new String[] { "zip", "export", "import", "insca", "outsca"};
		}
		return new String[] { "zip",  "insca", "outsca"}; 
	}
}
