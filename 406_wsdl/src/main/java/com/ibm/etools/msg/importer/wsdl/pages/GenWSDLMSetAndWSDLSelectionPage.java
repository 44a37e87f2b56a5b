package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.mft.navigator.resource.element.WSDLFile;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.RemoteResource;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;
import com.ibm.etools.msg.importer.wsdl.WsdlProvider;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * This class will facilitate the selection of wsdl files. It will also
 * load and validate a selected WSDL file.
 */
public class GenWSDLMSetAndWSDLSelectionPage extends FileSystemImporterPage {
	/**
	 * Instance variable representing the contents of the loaded wsdl .
	 */
	private Definition fWsdlDefinition;

	/**
	 * Cache of the WSDL definitions already loaded, keyed by file name or URL.
	 */
	private Hashtable validFiles = new Hashtable();

	private WSDLHelper wsdlHelper = WSDLHelper.getInstance();

	protected Button fSaveBackupCopy;

	protected Button fAddHelpfulDomains;

	private boolean fInitialViewOfPage = true;
	
	private URL fSelectedRemoteUrl;
	
	private boolean fUseRemote;
	
	private Hashtable<String, RemoteResource> downloadedResources = new Hashtable<String, RemoteResource>();

	/**
	 * Pass in a structured selection to the super class that
	 * will be used to calculate the MessageSet/MSGCollection name/type that can be
	 * used for uniqueness testing purposes.
	 *
	 * @param structuredSelection
	 */
	public GenWSDLMSetAndWSDLSelectionPage(String pageName, IStructuredSelection structuredSelection,
			WSDLImportOptions importOptions) {
		super(pageName, structuredSelection, importOptions, false, true);
	}

	@Override
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		fExternalTargetButton.setText(NLS.bind(
				WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDLSourceSelection_locateInFileSystemOrURL, null));

		fSaveBackupCopy = new Button(fWorkspaceTargetButton.getParent(), SWT.CHECK);
		fSaveBackupCopy.setText(NLS.bind(
				GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_import, null));
		fSaveBackupCopy.setSelection(false);

		fAddHelpfulDomains = new Button(fWorkspaceTargetButton.getParent(), SWT.CHECK);
		fAddHelpfulDomains.setText(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_ADD_DOMAINS, null));
		fAddHelpfulDomains.setSelection(true);
		
		// The new checkboxes are placed before the workspace filter only when that filter exists.
		if (fWSFilter.getComposite() != null)
		{
			fSaveBackupCopy.moveAbove(fWSFilter.getComposite());
			fAddHelpfulDomains.moveAbove(fWSFilter.getComposite());
		}

		// Adjust the view and selection of fSourceFileViewer based on the selection
		if (fSelection != null && !fSelection.isEmpty())
		{
			Object selectedObject = fSelection.getFirstElement();

			if (selectedObject instanceof WSDLFile)
			{
				fSourceFileViewer.setSelection(new StructuredSelection((WSDLFile) selectedObject), true);
			}

			else if (selectedObject instanceof IFile && "wsdl".equals(((IFile) selectedObject).getFileExtension()))
			{
				IFile wsdlFile = (IFile) selectedObject;

				// The WSDL counts as inside the selected message set only when its path shares
				// more than the project segment with the set's path. Otherwise the plain file is
				// selected.
				if (getSelectedMessageSet() != null
						&& wsdlFile.getFullPath().matchingFirstSegments(getSelectedMessageSet().getFullPath()) > 1)
				{
					// wsdl file exists in the selected message set, so set the selection
					// accordingly
					fSourceFileViewer.setSelection(new StructuredSelection(new WSDLFile(wsdlFile, wsdlFile.getParent())),
							true);
				}
				else
				{
					fSourceFileViewer.setSelection(new StructuredSelection((IFile) selectedObject), true);
				}
			}
		}
	}

	/**
	 * Allows a client control whether they would like to add the helpful domains to
	 * the resulting MSG file.
	 *
	 * @return True if the user indicated with checkbox the creation of helpful
	 *         domains.
	 */
	public boolean isAddingHelpfulDomains()
	{
		// A disposed checkbox reads as unchecked instead of throwing an exception.
		if (!fAddHelpfulDomains.isDisposed() && fAddHelpfulDomains.getSelection()) {
			return true;
		}
		
		return false;
	}

	/**
	 * Return whether the checkbox was selected indicating that the user wants the
	 * wsdl copied into the mset.
	 *
	 * @return True if the user wants the WSDL imported into the mset.
	 */
	public boolean isBackingUpWSDL()
	{
		return fSaveBackupCopy.getSelection();
	}

	/**
	 * Looks for namespace support and XML wire formats in the specified
	 * MessageSet's MRXMLMessageSetRep object.
	 *
	 * @return Returns an error message that should be displayed to the user if the
	 *         validation rules above are violated. If the validation
	 *         passes, null is returned.
	 */
	public String checkWireFormat(MRMessageSetHelper helperMsgSet)
	{
		String errorMsg = null;

		IFolder selectedMSet = null;

		MSGMessageSetHelper msgMsgSetHelper = new MSGMessageSetHelper(helperMsgSet);

		List mrXMLMsgSetRep = msgMsgSetHelper.getMRXMLMessageSetRep();

		// See if the MessageSet is MRM or IDOC
		boolean isMessageSetTypeMRMorIDOC = false;

		List msgDomains = msgMsgSetHelper.getSupportedMessageDomains();

		// Only the MRM and IDOC domains require an XML wire format. Sets supporting other domains
		// get at most the namespace error.
		if (msgDomains != null && msgDomains.size() > 0)
		{
			if (msgDomains.contains("MRM") || msgDomains.contains("IDOC"))
			{
				isMessageSetTypeMRMorIDOC = true;
			}
		}

		// See if the MessageSet has namespace enabled
		boolean isNamespaceEnabled = msgMsgSetHelper.isNamespaceEnabled();
		// Throws NullPointerException if the helper returns null for the rep list. An empty list
		// means the set has no XML wire format.
		boolean isWireFormatListEmpty = mrXMLMsgSetRep.isEmpty();

		if (!isNamespaceEnabled)
		{
			if (isWireFormatListEmpty)
			{
				if (isMessageSetTypeMRMorIDOC)
				{
					// No wire format AND namespace.
					errorMsg = WsdlImporterDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT;
				}
				else
				{
					// No namespace support.
					errorMsg = WsdlImporterDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT;
				}
			}
			else
			{
				// no namespace support.
				errorMsg = WsdlImporterDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT;
			}
		}
		else
		{
			// if the message set is namespace enabled, then we only care about wire
			// formats.
			if (isWireFormatListEmpty)
			{
				if (isMessageSetTypeMRMorIDOC)
				{
					errorMsg = WsdlImporterDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS;
				}
				else
				{
					// do nothing
				}
			}
			else
			{
				// do nothing
			}
		}

		return errorMsg;
	}

	@Override
	public void setImportOptions(ImportOptions options)
	{
		// This page reads its options as WSDLImportOptions throughout, so any other type is
		// rejected at once.
		Assert.isTrue(options instanceof WSDLImportOptions);
		super.setImportOptions(options);
	}

	@Override
	protected boolean validateExternalFile()
	{
		// For an external selection, check the remote URL or the local file
		if (isExternalSelection())
		{
			fImportOptions.setToUseExternalResource(true);
			
			if (isRemoteUrl())
			{
				if (!hasMatchedExtension())
				{
					setErrorMessage(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_Invalid_URL_MSG);
					return false;	
				}
				if (!downloadRemoteResource())
				{
					return false;
				}
			}
			else
			{
				if (fSelectedExternalPath != null)
				{
					String pathStringVal = fSelectedExternalPath.toString();
					
					// The user is trying to select a WSDL from the network,
					// which is invalid.  Error message to reflect such.
					if ( pathStringVal.startsWith("//") || pathStringVal.startsWith("\\\\") )
					{
						setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
						return false;
					}
						
					if (!fSelectedExternalPath.toFile().isFile())
					{
						setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_ExternalFile_DNE, null));
						// Clears the workspace selection, so later validation does not fall back
						// to a stale workspace file.
						fSelectedWorkspaceFile=null;
						return false;
					}
				}
			}
		}
		return true;
	}

	// these filter to .wsdl to make sure that the user selects a WSDL
	@Override
	protected String[] getFileDialogFileFilters()
	{
		return new String[] { "*.wsdl" };
	}

	protected String[] getFilterExtensions()
	{
		return new String[] { "wsdl" };
	}

	@Override
	public String validateMessageArtifactName(String msgArtifactName)
	{
		// validate the message file's name from the msdFileName text widget.
		String errorMsg = null;

		// The default placeholder name is accepted without further checks.
		if (msgArtifactName.equals(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME))
		{
			errorMsg = null;
		}
		else
		{
			IStatus status = ResourcesPlugin.getWorkspace().validateName(msgArtifactName, IResource.FILE);

			if (!status.isOK())
			{
				errorMsg = status.getMessage();
			}
			else
			{
				if (!msgArtifactName.endsWith(".mxsd"))
				{
					errorMsg = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT;
				}
				else
				{
					String str = msgArtifactName;
					// Only the text before the last dot is scanned, so a '#' in the extension is
					// not reported. The name always contains a dot here because it ends with
					// ".mxsd".
					if (msgArtifactName.lastIndexOf('.') != -1)
					{
						str = msgArtifactName.substring(0, msgArtifactName.lastIndexOf('.'));
					}

					char str_array[] = str.toCharArray();

					for (int i = 0; i < str_array.length; i++)
					{
						char c = str_array[i];

						if (c == '#')
						{
							Object args[] = { String.valueOf(c) };
							errorMsg = NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, args);
							break;
						}
					}
				}
			}
		}

		return errorMsg;
	}

	/**
	 * Utility method that should be used to get the NS URI for the WSDL file that
	 * will be used to validate the contents of the message set to make sure they do
	 * not conflict.
	 *
	 * @return The target namespace URI of the selected WSDL, or null.
	 */
	@Override
	protected String getNSUriForMSetValidation()
	{
		if (isRemoteUrl())
		{
			fWsdlDefinition = getWsdlDefinitionFromRemoteResource();
			if (fWsdlDefinition != null)
			{
				return WSDLHelper.getInstance().getTargetNameSpaceURI(fWsdlDefinition);
			}
		}
		else
		{
			IPath path = getTargetFilePathForMSetValidation();
			if (path != null)
			{
				return WSDLHelper.getInstance().getTargetNameSpaceURI(path);
			}
		}
		return null;
	}

	/**
	 * Returns the path of the selected WSDL file.
	 *
	 * @return The downloaded, workspace or external file path
	 */
	@Override
	protected IPath getTargetFilePathForMSetValidation()
	{
		IPath path;
		if (isRemoteUrl())
		{
			// Assumes downloadRemoteResource() already cached this exact URL. Otherwise get()
			// returns null and getPath() throws NullPointerException. validateExternalFile() runs
			// before validateMessageSet() in validatePage(), which keeps that order.
			path = downloadedResources.get(fSelectedRemoteUrl.toString()).getPath();
		}
		else
		{
			path = (getSelectedWorkspaceFile() != null) ? getSelectedWorkspaceFile().getLocation()
														: getSelectedExternalPath();
		}
		return path;
	}

	@Override
	public boolean validateMessageSet()
	{
		boolean isValid = true;

		IFolder selectedMSet = getSelectedMessageSet();

		if (selectedMSet == null)
		{
			setMessage(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_SELECT_MSET_FROM_LIST, null));
			isValid = false;
		}
		else
		{
			MRMessageSetHelper helperMsgSet = new MRMessageSetHelper(selectedMSet);
			// We generally want to check for presence of XML wire format, unless the
			// user opted to create default XML wire format if not already existing
			if (!fImportOptions.isToCreateDefaultWireFormat())
			{
				String errorMsg = checkWireFormat(helperMsgSet);

				if (errorMsg != null)
				{
					// if namespace is not supported then we cannot continue. If
					// XML wire format is required
					if (!helperMsgSet.isNamespaceEnabled())
					{
						setErrorMessage(errorMsg);
						isValid = false;
						return isValid;
					}
					setMessage(errorMsg, IMessageProvider.WARNING);
				}
				else
				{
					// clear the warning message, if it is not this one
					if (getMessage() != null && getMessage().equals(errorMsg))
					{
						setMessage(getDescription());
					}
				}
			}

			String theNSURIForMSetValidation = getNSUriForMSetValidation();
			IPath targetFilePathForMSetValidation = getTargetFilePathForMSetValidation();
			WSDLImportOptions wsdlOptions = (WSDLImportOptions) getImportOptions();

			// Use the user's file name in place of the WSDL file's name
			if (wsdlOptions.getMsdFileName() != null)
			{
				if (targetFilePathForMSetValidation != null)
				{
					IPath newPath = ((targetFilePathForMSetValidation.removeLastSegments(1))).append(wsdlOptions
							.getMsdFileName());
					targetFilePathForMSetValidation = newPath;
				}
			}

			if (targetFilePathForMSetValidation != null)
			{
				IPath baseFilePath = WSDLHelper.getInstance().getTargetFilePath(targetFilePathForMSetValidation, false);

				//
				// Set the message sets that the WSDL Importer needs
				//
				wsdlOptions.setSelectedMessageSet(selectedMSet);
				wsdlOptions.setNamespaceURI(theNSURIForMSetValidation);

				// With no target namespace, all three files go directly in the message set folder.
				// Otherwise the MSD and XSD files go under the folder derived from the namespace,
				// while the no-namespace variant stays at the set root.
				if (theNSURIForMSetValidation == null)
				{
					wsdlOptions.setMsdFile(selectedMSet.getFullPath().append(baseFilePath));
					wsdlOptions.setXsdFile(selectedMSet.getFullPath().append(baseFilePath));
					wsdlOptions.setMsdFileNONS(selectedMSet.getFullPath().append(baseFilePath));
				}
				else
				{
					IPath packageName = com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper
							.getPathFromNamespaceURI(theNSURIForMSetValidation);

					wsdlOptions.setMsdFile(selectedMSet.getFullPath().append(packageName).append(baseFilePath));
					wsdlOptions.setXsdFile(selectedMSet.getFullPath().append(packageName).append(baseFilePath));
					wsdlOptions.setMsdFileNONS(selectedMSet.getFullPath().append(baseFilePath));
				}

				// The name is re-validated with the collection extension from preferences. This
				// means validateMessageArtifactName() rejects it unless that extension is "mxsd".
				String msdFileNameError = validateMessageArtifactName(new Path(baseFilePath.lastSegment())
						.removeFileExtension().addFileExtension(CoreModelPreferenceHelper.getInstance()
																		 .getMRMsgCollectionExtension()).lastSegment());

				if (msdFileNameError != null)
				{
					setErrorMessage(msdFileNameError);
					isValid = false;
					return isValid;
				}

				boolean doesTheMSDFileExist = false;
				boolean msdFileLowerFound = false;
				boolean msdFileMixedFound = false;

				// The namespace folder is only used if the mset is namespace enabled
				if (helperMsgSet.isNamespaceEnabled())
				{
					IPath packagePath = URIToPackageGeneratorHelper
							.getPathFromNamespaceURI(theNSURIForMSetValidation);

					IPath physicalLocationToWSDLFolder = selectedMSet.getWorkspace().getRoot().getLocation().append(
							selectedMSet.getFullPath()).append(packagePath);

					// Two checks are made here. The workspace check finds an exact match, which
					// only produces a warning. The java.io.File check can also match a file whose
					// name differs only in case, on file systems that ignore case, and that is
					// rejected.
					boolean msdFileFound = selectedMSet.getWorkspace().getRoot().exists(
							getImportOptions().getMsdFile());

					// check to see if the new msdFile already exists in the file
					// system
					File msdFile = new File(physicalLocationToWSDLFolder.toOSString(), getImportOptions().getMsdFile()
							.lastSegment());

					msdFileMixedFound = msdFile.exists();

					if (msdFileFound)
					{
						doesTheMSDFileExist = msdFileFound;

						IPath theExistingMSDWorkspaceRelativePath = getImportOptions().getMsdFile();
					}
					else if (msdFileMixedFound)
					{
						// We now disallow overwriting files with different
						// case.
						// (If there is a file with the path foo/THEFILE, we now
						// disallow
						// placing a new file with the path foo/thefile on case
						// sensitive platforms (mac, unix, etc..).
						setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST);
						isValid = false;
						return isValid;
					}
				}
				else
				{
					// There is no namespace folder to go to, so just
					// check the mset folder
					IPath physicalLocationToWSDLFolder = selectedMSet.getWorkspace().getRoot().getLocation()
							.append(getImportOptions().getMsdFileNONS().removeLastSegments(1).makeAbsolute());

					boolean msdFileFound = selectedMSet.getWorkspace().getRoot().exists(
							getImportOptions().getMsdFileNONS());

					// check to see if the new msdFile already exists in the file
					// system
					File msdFile = new File(physicalLocationToWSDLFolder.toOSString(), getImportOptions()
							.getMsdFileNONS().lastSegment());
					msdFileMixedFound = msdFile.exists();

					if (msdFileFound)
					{
						doesTheMSDFileExist = msdFileFound;

						IPath theExistingMSDWorkspaceRelativePath = getImportOptions().getMsdFileNONS();
					}
					else if (msdFileMixedFound)
					{
						// We now disallow overwriting files with different
						// case.
						// (If there is a file with the path foo/THEFILE, we now
						// disallow
						// placing a new file with the path foo/thefile on case
						// sensitive platforms (mac, unix, etc..).
						setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST);
						isValid = false;
						return isValid;
					}
				}

				// If the message definition file already exists, warn only
				if (doesTheMSDFileExist)
				{
					setMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG,
							   IMessageProvider.WARNING);
				}
			}
		}

		return isValid;
	}

	/**
	 * Overridden to set the fWSDLDefinition
	 */
	@Override
	public boolean validatePage()
	{
		// Clear any previous page messages.
		setErrorMessage(null);
		setMessage(null);

		WSDLImportOptions wsdlOptions = (WSDLImportOptions) getImportOptions();

		// Store the user's "baseName" value for later use.
		wsdlOptions.setMsdFileName(fMSDFile.getText());

		// The order matters and evaluation short-circuits. validateExternalFile() sets the
		// use-external flag and downloads any remote WSDL, which validateMessageSet() and
		// validateWSDL() then read. The first failure leaves its error message in place, and later
		// checks do not run.
		boolean sampleFileisValid = validateExternalFile() && validateMessageSet() && validateWSDL() && super.validatePage(false);

		if (sampleFileisValid && fDirectoryText != null && !fDirectoryText.isDisposed())
		{
			String moreLikelyRecent = fDirectoryText.getText();
			if (fDirectoryText.indexOf(moreLikelyRecent) < 0)
			{
				// add it to the recently used entries of the combo
				fDirectoryText.add(moreLikelyRecent);
			}
		}

		return sampleFileisValid;
	}

	/**
	 * Loads and validates the contents of the selected WSDL file, and stores
	 * the results in the import options.
	 *
	 * @return True if the WSDL file is valid.
	 */
	public boolean validateWSDL()
	{
		try
		{
			WSDLImportOptions wsdlOptions = (WSDLImportOptions) getImportOptions();
			String fileName = null;

			if (getSelectedWorkspaceFile() != null)
			{
				fileName = getSelectedWorkspaceFile().getLocation().toString();
			}
			else if (wsdlOptions.isToUseRemoteResource() && fSelectedRemoteUrl != null)
			{
				fileName = fSelectedRemoteUrl.toString();
			}
			else if (fSelectedExternalPath != null)
			{
				fileName = getSelectedExternalPath().toString();
			}

			// Before the user has touched the source viewer, an empty selection is not reported as
			// an error. This avoids showing an error when the page first opens.
			if ((fileName == null || "".equals(fileName)) && !fInitialViewOfPage)
			{
				setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_InternalFile_NoSelection, null));
				return false;
			}

			// A cache hit skips the WSDL 2.0 and re-import checks and the import-option updates
			// below. Those checks only ran the first time this file name was loaded successfully.
			if (fileName != null && validFiles.containsKey(fileName))
			{
				fWsdlDefinition = (Definition) validFiles.get(fileName);
				// Reuse the already loaded definition
				wsdlOptions.setWSDLDefinition(fWsdlDefinition);
				wsdlOptions.setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(fWsdlDefinition));
				return true;
			}
			else if (fileName == null)
			{
				return true;
			}

			if (isRemoteUrl())
			{
				fWsdlDefinition = getWsdlDefinitionFromRemoteResource();
				if (fWsdlDefinition == null)
				{
					return false;
				}
			}
			else
			{
				// Update the WSDLImportOptions with the WSDL file's contents
				fWsdlDefinition = DeployableWSDLHelper.loadWSDL(new Path(fileName));
			}
			// If fWsdlDefinition is null here, the helper decides what happens. Any exception ends
			// in the generic load error in the catch block.
			if (wsdlHelper.hasWSDL20Namespace(fWsdlDefinition))
			{
				setErrorMessage(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_WSDL20_ERROR, null));
				return false;
			}

			// The cast assumes loadWSDL and the remote resource both produce the WST model
			// implementation of Definition. Any other implementation throws ClassCastException,
			// which the catch below reports as a load error.
			if (DeployableWSDLHelper.isImportedWSDL((org.eclipse.wst.wsdl.Definition) fWsdlDefinition))
			{
				// A WSDL that was produced by an earlier import may not be imported again from the
				// same project as the target message set. From another project, or from outside
				// the workspace, it is allowed.
				if (getSelectedWorkspaceFile() != null && getSelectedWorkspaceFile().getProject() == getSelectedMessageSet().getProject())
				{
					setErrorMessage(WsdlPluginMessages.GenMsgDefinition_Error_Loading_reimport_WSDL);
					return false;
				}
			}

			wsdlOptions.setWSDLDefinition(fWsdlDefinition);

			// Determine which bindings are available and set these in the WSDLImportOptions
			Vector availableBindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(fWsdlDefinition);

			// Store the availableBindings in WSDLImportOptions
			wsdlOptions.setAvailableBindings(availableBindings);

			// Store the workspace file and "use external resource" setting in
			// WSDLImportOptions
			wsdlOptions.setSourceFile(getSelectedWorkspaceFile());
			wsdlOptions.setExternalResourcePath(getSelectedExternalPath());
			wsdlOptions.setRemoteResouceURL(fSelectedRemoteUrl);
			wsdlOptions.setToUseExternalResource(isExternalSelection());
			wsdlOptions.setToUseRemoteResource(fUseRemote);
			
			// The options above were already overwritten with the null definition and the current
			// source settings before this check, so a failed load still leaves them updated.
			if (fWsdlDefinition == null)
			{
				// The WSDL file did not contain a valid WSDL definition...
				setErrorMessage(WsdlImporterDefinitionConstants._UI_ERROR_LOADING_WSDL_FILE);
				return false;
			}
			else
			{
				if (availableBindings.isEmpty())
				{
					setErrorMessage(WsdlImporterDefinitionConstants._UI_ERROR_LOADING_WSDL_FILE);
					return false;
				}
			}

			// Only definitions with at least one binding are cached, so invalid files are reloaded
			// on every validation.
			validFiles.put(fileName, fWsdlDefinition);
			wsdlOptions.updateResourceCopyMap();

			if (!fImportOptions.getExistingImportResources().isEmpty())
			{
				// The overwrite warning is suppressed when the wizard was started from a quick
				// fix.
				if (!((WsdlProvider) ((GenMsgDefinitionWizard) getWizard()).getProvider("com.ibm.etools.msg.importer.wsdl.WsdlProvider")).fFromQuickFix)
				{
					Object[] messageParameters = {};
					setMessage(NLS.bind(
										WsdlPluginMessages.GenWsdlDefinition_WizardPage_Mset_Overwrite_CopiedResources,
										messageParameters), IMessageProvider.WARNING);

				}
			}

			return true;
		}
		catch (Exception e)
		{
			setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_Loading_WSDL_File, null));
			return false;
		}
	}

	@Override
	public boolean validateWireFormat(MRMessageSetHelper selectedMessageSet)
	{
		// Returns true when the base check fails but checkWireFormat() finds a namespace or XML
		// wire format problem. It returns false only when the base check fails and
		// checkWireFormat() finds nothing to report.
		if (!super.validateWireFormat(selectedMessageSet))
		{
			// Message sets that only lack namespace or XML wire format support are
			// still accepted; validateMessageSet() reports these cases.
			if (checkWireFormat(selectedMessageSet) != null)
			{
				return true;
			}
			return false;
		}

		// Thus, since there is a default wire format, or user wants us to create one,
		// the validation should pass
		return true;
	}

	@Override
	protected void handleSourceFileViewerSelectionChanged()
	{
		super.handleSourceFileViewerSelectionChanged();
		fInitialViewOfPage = false;
	}

	private boolean isRemoteUrl() 
	{
		// When the combo is missing, disposed or disabled, the selection is never treated as
		// remote and fUseRemote keeps its previous value.
		if(fDirectoryText!=null && !fDirectoryText.isDisposed() && fDirectoryText.isEnabled())
		{
    		// determine best guess
    		String txt = fDirectoryText.getText().trim();
    		// trim() never returns null, so this branch cannot be taken. An empty string falls
    		// through to the prefix test and yields false.
    		if (txt == null)
    		{
    			fUseRemote = false;
    		}
    		else
    		{
    			String lowerTxt = txt.toLowerCase();
    			// Only http, https and ftp schemes count as remote, compared case-insensitively.
    			// This also updates fUseRemote and the import options, so every call has side
    			// effects as well as a result.
    			fUseRemote = lowerTxt.startsWith("http:") || lowerTxt.startsWith("https:") || lowerTxt.startsWith("ftp:"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		}
    		((WSDLImportOptions)fImportOptions).setToUseRemoteResource(fUseRemote);   		
    		return fUseRemote;
		}
		
		return false;
	}
	
	protected void handleDirectoryTextModified() 
	{
		String directoryText = fDirectoryText.getText();
		
		// Save the current MXSD text
		String currentMXSDText = fMSDFile.getText();

		if (isRemoteUrl())
		{
			try
			{
				// If the URL is malformed, both fSelectedRemoteUrl and fSelectedExternalPath may
				// end up null. In that case validateExternalFile() skips the download and later
				// validation finds no file.
				fSelectedRemoteUrl = new URL(directoryText);
				fSelectedExternalPath = null;
			}
			catch (MalformedURLException e)
			{
				fSelectedRemoteUrl = null;
			}
		}
		else
		{
    		fSelectedExternalPath = new Path(directoryText);
    		fSelectedRemoteUrl = null;
		}
		
		// Synchronize MXSD text and the selection
		synchronizeMXSDTextAndSelection();

		// Validate the page only if the MXSD field's contents did not change
		if (currentMXSDText.equals(fMSDFile.getText())) {
			setPageComplete(validatePage());
		}
		
		// De-select File Name text since the change may have been selection of new item from combo-box drop-down, 
		// or a copy to the clip board.
		fDirectoryText.clearSelection();
	}

	// Updates the MXSD file name from the current selection
	@Override
	protected void synchronizeMXSDTextAndSelection() {

		if (fUseRemote)
		{
			// Update the MXSD file's name with the name derived from the remote URL
			// if the URL refers to a WSDL
			if (fSelectedRemoteUrl != null && hasMatchedExtension())
			{
				updateMSDFileNameFromRemoteURL();
			}
		}
		else
		{
			super.synchronizeMXSDTextAndSelection();
		}
		
	}
	
	private boolean hasMatchedExtension()
	{
		// First check query string (getFileExtension() does not check the query string)
		String fileExt = fSelectedRemoteUrl.getQuery();
		if (fileExt == null)
		{
			fileExt = new Path(fSelectedRemoteUrl.getFile()).getFileExtension();
		}
		if (fileExt == null)
		{
			return false;
		}
				
		boolean matchedExt = false;
		String[] fileExt_compatible = getFilterExtensions();
		for (int i = 0; i < fileExt_compatible.length; i++)
		{		
			// This is a prefix match, not an exact match, so a query such as "wsdl=1" or an
			// extension like "wsdlx" is also accepted.
			if (fileExt.toLowerCase().startsWith(fileExt_compatible[i].toLowerCase()))
			{
				matchedExt = true;
				break;
			}
		}
		return matchedExt;
	}
	
	private void updateMSDFileNameFromRemoteURL()
	{
		String wsdlNameToUse = WorkbenchUtil.getWSDLNameFromRemoteURL(fSelectedRemoteUrl);
		// For a name like "svc.wsdl" the result is "svc.mxsd". The text is only reset, and marked
		// dirty, when it differs from the current text.
		String normalizedXSDNameToUse = new Path(wsdlNameToUse).removeFileExtension().lastSegment().trim();
		fMSDFile.setForeground(originalForeground);
		
		String mxsdFileName = normalizedXSDNameToUse + ".mxsd";
			
		if ( !(mxsdFileName).equals(fMSDFile.getText()) )
		{
			fMSDFile.setText(mxsdFileName);
			fMSDFile.setData("isDirty", true);
		}

		extensionAppended = true;
	}	
	
	private Definition getWsdlDefinitionFromRemoteResource()
	{
		RemoteResource rsc = ((WSDLImportOptions)fImportOptions).getRemoteResoure();
		if (rsc == null)
		{
			return null;
		}
		Resource resource = rsc.getResource();
		if (resource == null)
		{
			return null;
		}
		// The cast assumes the remote resource was loaded as a WST WSDL resource.
		return ((WSDLResourceImpl) resource).getDefinition();
	}
	
	public boolean downloadRemoteResource()
	{
		if (fSelectedRemoteUrl == null)
		{
			return false;
		}
		// Cached by URL text, so a URL is downloaded at most once per page instance. A cached
		// entry returns true even if its earlier download reported an error, and the import
		// options keep whatever remote resource was set last.
		if (downloadedResources.containsKey(fSelectedRemoteUrl.toString()))
		{
			return true;
		}
		RemoteResource rsc = new RemoteResource(fSelectedRemoteUrl);
		rsc.loadRemoteResource();
		// The resource is cached before its error message is checked. A later call for the same
		// URL therefore skips both the download and the error report.
		downloadedResources.put(fSelectedRemoteUrl.toString(), rsc);
		((WSDLImportOptions)fImportOptions).setRemoteResource(rsc);
		
		String errorText = rsc.getErrorMessage();
		if (errorText != null)
		{
			setMessage(errorText, IMessageProvider.ERROR);	
			return false;
		}
		return true;
	}
}
