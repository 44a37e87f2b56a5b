package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8;
import com.ibm.etools.msg.importer.scdl.ISCDLImporterConstants;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.operation.ValidateSCDLForImport;
import com.ibm.etools.msg.importer.wsdl.operation.ValidateWSDLAndGetNamespacesOperation;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLResolutionHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard Page that overrides the parent class to alter the UI to reflect SCDL input.
 */
@SuppressWarnings("nls")
public class SCDLSelectionPageV8 extends FileSystemImporterPageV8 implements ISCDLImporterConstants {

	// The last validated path and the messages saved from validating it,
	// so the same selection is not validated again.
	protected Set fLastDefinitionsValidated;
	/**
	 * Null until the first validation, so the first call to validatePage always runs a full
	 * validation.
	 */
	protected IPath fLastValidatedPath = null;
	protected String fLastErrorMsg = null;
	protected String fLastWarningMsg = null;


	public SCDLSelectionPageV8(String pageName, IStructuredSelection selection,
			SCDLImportOptions importOptions) {
		super(pageName, selection, importOptions);
	}

	/**
	 * Builds the parent's controls first and then strips the folder and XSD widgets, which this
	 * import does not use.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		
		// Step 1: REMOVE SOME COMPONENTS THAT AREN'T NEED FOR SCDL
		fImportExternalButton.dispose();
		fFolderLabel.dispose();
		fFolderText.dispose();
		fFolderButton.dispose();
		fXSDFileLabel.dispose();
		fXSDFile.dispose();
		
		// Step 2: CHANGE THE TEXT IN SOME OF THE COMPONENTS
		fWorkspaceTargetButton.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspaceForSCDL);
		fExternalTargetButton.setText(SCDLPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystemForSCDL);
		
		// Both location buttons share this one listener, so switching between workspace and file
		// system keeps the XSD text in step with the selection.
		SelectionAdapter listener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event) 
			{ 
				synchronizeXSDTextAndSelection(); 
			}
		};
		fWorkspaceTargetButton.addSelectionListener(listener);
		fExternalTargetButton.addSelectionListener(listener);

		// Laying out again is needed after disposing widgets, or the parent keeps the gaps they
		// left.
		parent.layout();
	}

	/** 
	 * Save both the error message and the warning message of the last validation;
	 * each is set to null when no such message is shown.
	 */
	protected void saveMessages() {
		// Records the messages the validation left on the page, so a later call for the same path
		// can show them again without validating.
		fLastErrorMsg = getErrorMessage() != null ? getErrorMessage() : null;
		// A warning is kept only when the current message type is WARNING; informational messages
		// are not stored.
		fLastWarningMsg = getMessageType() == WARNING ? getMessage() : null;
	}

	
	/*
	 * Procedure for determining if the selection is actually an archive
	 */
	protected boolean isAnArchive(IPath path)
	{
		//Simple check to see if file extension in list
		if (path != null &&
				path.getFileExtension() != null &&
		(path.getFileExtension().equals("zip") ||
				path.getFileExtension().equals("ear") ||
				path.getFileExtension().equals("outsca") ||
				path.getFileExtension().equals("insca")))
			return true;
		else
			return false;
	}

	
	/**
	 * Validate the selected SCDL file or archive and store the selections in the import options.
	 */
	public boolean validatePage() {
		// Messages from an earlier call are cleared so that only this validation's messages remain
		// on the page.
		setErrorMessage(null);
		setMessage(null);

		// The target project must be set before anything else is checked.
		IProject targetProject = getSelectedBrokerProject();
		// With no target project there is nothing to check against, so the page stays incomplete
		// without an error message.
		if (targetProject ==   null) {
			return false;
		}

		((SCDLImportOptions)fImportOptions).setSelectedProject(targetProject);

		// An external path that is not an existing file stops validation here, before any option
		// is saved.
		if (!validateExternalFile()) {
			return false;
		}
		
		// Save the selected source location
		if ( fWorkspaceTargetButton.getSelection() )
			fImportOptions.setSourceFile(getSelectedWorkspaceFile());
		else
			fImportOptions.setExternalResourcePath(getSelectedExternalPath());
		
		//Get a path to handle either workspace file or FS file
		IPath path = getSelectedWorkspaceFile() != null ? getSelectedWorkspaceFile().getLocation() : this.getSelectedExternalPath();
		
		// Save the full path of the chosen file
		((SCDLImportOptions)fImportOptions).setSelectedFileFullPath(path);

		// Check to see if the selected file is within the 'SCA' folder of the target project
		//(files in, say, web project wouldn't be in 'SCA' folder)
		if (getSelectedWorkspaceFile() != null && getSelectedWorkspaceFile().getProject().equals(targetProject)&&
				getSelectedWorkspaceFile().getFullPath().matchingFirstSegments(targetProject.getFullPath().append("SCA"))>1) {
			// A workspace file below the target project's SCA folder shares more than one leading
			// segment with it and is rejected; only the project segment would match for other
			// folders.
			setErrorMessage(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_SameInput);
			return false;
		}
		// If the path of the selected file is the one last validated, reuse the
		// saved messages instead of validating it again.
		if (fLastValidatedPath != null && 
			fLastValidatedPath.equals(path))
		{
			// For the cached path a saved error is shown again and the page fails without
			// validating.
			if (fLastErrorMsg != null) {
				setErrorMessage(fLastErrorMsg);
				return false;
			}
			else if (fLastWarningMsg != null) {
				setMessage(fLastWarningMsg, WARNING);
			}
		}
		else {
			// The path is stored before validating, so a failed validation is also cached,
			// together with the messages stored by saveMessages.
			fLastValidatedPath = path;		// Keep this here so we don't do this again for this file

			// Clear out these values since any created binary namespace will become invalid
			((SCDLImportOptions)fImportOptions).setInterfaceNamespace(null);
			((SCDLImportOptions)fImportOptions).setSCDLComponent(null);
			
			//Validate the SCDL input
			ValidateSCDLForImport vscdlfi = new ValidateSCDLForImport((SCDLImportOptions)fImportOptions, this);		
			// Check for a direction restriction and pass it down
			if (((SCDLImportOptions)fImportOptions).getDirectionRestriction() != 0) {
				// A zero direction restriction means no restriction, and the validator keeps its
				// default.
				vscdlfi.setDirectionRestriction(((SCDLImportOptions)fImportOptions).getDirectionRestriction());
			}

			//If the file has an archive extension the input is an archive
			//and not a vanilla SCDL
			if (isAnArchive(path))
			{
				ZipFile handle = null;
				try {
					// A failed open is handled like a null handle and is reported as not a zip.
					handle = SCDLHelper.getArchiveHandle(path);
				}
				catch (IOException e) {

				}
				if (handle == null)
				{
					setErrorMessage(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NotAZip);
					this.saveMessages();
					return false;
				}
				
				//Get the list of scdl components within the zip
				List scaComponents = 
					SCDLHelper.getAllSCAComponentsInArchive(handle);
				//if there is only one scdl within the zip
				//pre-select this scdl as default input
				//Otherwise take no action
				if (scaComponents.size() == 1)
				{
					// Only an archive holding exactly one SCA component is loaded and validated
					// here; with zero or several the archive is only opened and closed.
					ZipEntry scacomp = (ZipEntry)scaComponents.get(0);
					Object myobj = null;
					// We can load up the SCDL from the zip
					Resource sca = SCDLModelHelper.loadSCDLFromZip(
							((SCDLImportOptions)fImportOptions).getSelectedFileFullPath(), scacomp);
					// The handle is closed on every exit from this branch: here, after a failed
					// validation, and after the block.
					if (sca == null) {
						// Compose the error message, format the selected SCDL name in
						setErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_ErrorReadingSCDL, new Object[] { path.append(scacomp.getName()).toString() }));
						try {
						handle.close();
						} catch (IOException e) {
	
						}
						saveMessages();
						return false;			
					}

					//Set up the archive locator so references inside the
					//archive can be resolved during validation
					SCDLResolutionHelper.setupArchiveLocatorFor(path);
					// Save the name of the SCDL to be used; this will be the path into the zip
					((SCDLImportOptions)fImportOptions).setSCDLComponent(SCDLHelper.getZipEntryPath(path, scacomp));
					
					// The archive locator must be in place for the whole validation and is
					// disposed straight after, whatever the result.
					boolean result = vscdlfi.validateSCDL(sca);
					//Release the archive locator now that validation is done
					SCDLResolutionHelper.disposeArchiveLocatorFor(path);
					// Check the result of the validation - if not kosher just exit while holding the error message set by the
					// validation call.
					if ( !result ) {
						try {
							handle.close();
						}
						catch (IOException e)
						{

						}
						saveMessages();
						return false;
					}
				}
				try {
					handle.close();
				}
				catch (IOException e)
				{

				}
			}
			else
			{
				// Nothing is loaded for a file-system selection that is not an archive, so it
				// fails with no error message and no saved messages.
				Resource sca = null;
				if (fWorkspaceTargetButton.getSelection() && getSelectedWorkspaceFile() != null)
					sca = SCDLModelHelper.loadFileSystemSCDL(getSelectedWorkspaceFile().getLocation());
				if (sca == null)
					return false;
				// Check the result of the validation - if not kosher just exit while holding the error message set by the
				// validation call.
				if ( !vscdlfi.validateSCDL(sca) ) {
					saveMessages();
					return false;
				}
				else {
					// Save the name of the SCDL to be used, this should be the complete path
					((SCDLImportOptions)fImportOptions).setSCDLComponent(getSelectedWorkspaceFile().getLocation());
				}
			}

			// Saves any warning that a successful validation left on the page.
			saveMessages();
		}

		// Set the target file paths in the import options
		IPath t = targetProject.getFullPath().append(getTargetFilePath());
		fImportOptions.setMsdFile(t);
		fImportOptions.setXsdFile(t);
		fImportOptions.setMsdFileNONS(t);
		return true;
	}
	
	/**
	 * Run the WSDL validation operation for each referenced WSDL.
	 * If there are no WSDL's to deal with, just get out.
	 */
	protected void invokeValidateWsdlAndGetNamespacesOperation() {

		// Returns early when no WSDL is referenced.
		if (((SCDLImportOptions)fImportOptions).getReferencedWSDLs().size() == 0) {
			return;
		}
		
		for (Iterator iter = ((SCDLImportOptions)fImportOptions).getReferencedWSDLs().iterator();
		     iter.hasNext();) {
			ValidateWSDLAndGetNamespacesOperation operation = 
				new ValidateWSDLAndGetNamespacesOperation((IPath)iter.next(), (SCDLImportOptions)fImportOptions);
			try {
				// Each WSDL runs as a separate forked, cancellable operation; a failure is printed
				// and the next WSDL is still processed.
				getContainer().run(true, true, operation);
			}
			catch (Exception exc) {
			exc.printStackTrace();
			}
		}
	}
	
	/** 
	 * Return the interface namespace held in the import options.
	 */
	protected String getNSUriForMSetValidation() {
		return ((SCDLImportOptions)fImportOptions).getInterfaceNamespace();
	}


	/** 
	 * Return the full path of the selected file held in the import options.
	 */
	protected IPath getTargetFilePathForMSetValidation() {
		return	((SCDLImportOptions)fImportOptions).getSelectedFileFullPath();
	}

	/** 
	 * For an external selection, fail if a path has been selected that is not an existing file.
	 */
	protected boolean validateExternalFile() {
		if (isExternalSelection()) {
			// The external resource flag is set on every external selection, even when no path has
			// been chosen yet.
			fImportOptions.setToUseExternalResource(true);
			// If the path was null then we just didn't make a selection so take no action
			if (fSelectedExternalPath != null) {		
				// So now we have a slected file to check, lets go
				if ( !fSelectedExternalPath.toFile().isFile() ) {
					setErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_ExternalFile_DNE, null));
					// Clears the workspace file so that the rejected external path is not confused
					// with a workspace selection.
					fSelectedWorkspaceFile = null;
					return false;
				}				
			}
		}
		
		return true;
	}
	
	/**
	 * File dialogs must handle only zip extensions
	 */
	protected String[] getFileDialogFileFilters() {
		return new String[] { "*" + SCDLHelper.getExtensionWithPeriod("zip") };
	}

	/**
	 * Override parent. Returns the file extensions used to filter the selectable workspace files.
	 */
	protected String[] getFilterExtensions() {
		if (SCDLHelper.isShellSharedWithWID()) {
			// The extra "export" and "import" extensions are offered only when the shell is shared
			// with WID.
			return new String[] { "zip", "export", "import", "insca", "outsca" };	
		}
		else {
			return new String[] { "zip", "insca", "outsca" };				
		}
	}

	/**
	 * Override parent
	 */
	public boolean isBackingUpWSDL()
	{
		// The button is disposed in createControl, so the answer depends on how the disposed
		// widget responds.
		return this.fImportExternalButton.getSelection();
	}
}
