/*
 * Backs a wizard page where the user picks a WSDL source and a target application or library, and
 * records the validated choice in WSDLImportOptions. The source can be a workspace file, a local
 * file path, or an http, https or ftp URL typed into the directory field. validatePage drives
 * validation: it stores the xsd file name and creates a RemoteFiles folder for remote sources. It
 * then chains validateExternalFile, validateLocation, validateWSDL and the superclass check, and
 * stops at the first failure. Loaded definitions are cached in validFiles and downloaded resources
 * in downloadedResources, so repeated validation reuses them. Editing the directory field runs
 * handleDirectoryTextModified, which decides remote or local, updates the selected URL or path and
 * the suggested xsd name, then revalidates.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.element.WSDLFile;
import com.ibm.etools.mft.navigator.resource.factory.ResourceMessageBrokerProjectFactory;
import com.ibm.etools.mft.util.ResourceUtils;
import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.RemoteResource;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.UIMnemonics;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;
import com.ibm.etools.msg.importer.wsdl.WsdlProvider;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class GenWSDLMSetAndWSDLSelectionPageV8 extends FileSystemImporterPageV8 {

	/**
	 * Definition most recently loaded or taken from the cache by validateWSDL or
	 * getNSUriForMSetValidation; each validation pass overwrites it.
	 */
	private Definition fWsdlDefinition;

	/**
	 * Definitions that passed validateWSDL, keyed by workspace file location, external path or
	 * remote URL string; a hit skips reloading and only refreshes the options.
	 */
	private Hashtable<String, Definition> validFiles = new Hashtable<String, Definition>();

	private WSDLHelper wsdlHelper = WSDLHelper.getInstance();

	/**
	 * Neither checkbox is assigned in this class; the two getters below treat null as unchecked.
	 */
	protected Button fSaveBackupCopy;

	protected Button fAddHelpfulDomains;

	/**
	 * Stays true until the user first changes the source viewer selection; while true,
	 * validateWSDL does not report a missing selection.
	 */
	private boolean fInitialViewOfPage = true;

	/**
	 * Set by handleDirectoryTextModified when the field text looks remote and parses as a URL;
	 * otherwise null.
	 */
	protected URL fSelectedRemoteUrl;

	/**
	 * Result of the last isRemoteUrl evaluation of the field text, also pushed into the import
	 * options.
	 */
	protected boolean fUseRemote;

	/**
	 * One RemoteResource per URL string, so each URL is downloaded once per page;
	 * getTargetFilePathForMSetValidation reads the downloaded path from here.
	 */
	private Hashtable<String, RemoteResource> downloadedResources = new Hashtable<String, RemoteResource>();

	/**
	 * The options must be WSDLImportOptions, because most methods here cast getImportOptions or
	 * fImportOptions to that type.
	 */
	public GenWSDLMSetAndWSDLSelectionPageV8(String pageTitle_, IStructuredSelection selection_, WSDLImportOptions importOptions_) {
		super(pageTitle_, selection_, importOptions_, false);
	}

	public void createControl(Composite parent) {

		super.createControl(parent);

		// Once the superclass has built the controls, relabel the external button, preselect a
		// WSDL from the workbench selection, and filter the source viewer.
		fExternalTargetButton.setText(NLS.bind(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDLSourceSelection_locateInFileSystem, null));

		// A navigator WSDLFile is selected as is; a plain IFile is wrapped in a WSDLFile only when
		// its extension is exactly "wsdl", case-sensitively, unlike the filter below.
		if ((fSelection != null) && (!(fSelection.isEmpty()))) {
			Object selectedObject = fSelection.getFirstElement();
			if (selectedObject instanceof WSDLFile) {
				fSourceFileViewer.setSelection(new StructuredSelection((WSDLFile) selectedObject), true);
			} else if (selectedObject instanceof IFile) {
				IFile file = (IFile) selectedObject;
				if (file.getFileExtension().equals("wsdl")) {//$NON-NLS-1$
					fSourceFileViewer.setSelection(new StructuredSelection(new WSDLFile(file, new ResourceMessageBrokerProjectFactory().getResourceParent(file))), true);
				}
			}
		}

		// Keeps files with a wsdl extension, compared case-insensitively, plus any container or
		// tree element that has such a file somewhere below it, so branches without WSDLs are
		// hidden.
		fSourceFileViewer.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				String fileExtension_ = "wsdl";//$NON-NLS-1$
				IFile selectedFile_ = null;
				boolean rtn_ = false;

				// Navigator elements are often not IFile themselves, so anything adaptable to
				// IFile is treated as that file.
				if (element instanceof IFile)
					selectedFile_ = (IFile) element;
				else if ((element instanceof IAdaptable) && (((IAdaptable) element).getAdapter(IFile.class) instanceof IFile))
					selectedFile_ = (IFile) ((IAdaptable) element).getAdapter(IFile.class);

				if (selectedFile_ != null) {
					rtn_ = fileExtension_.equalsIgnoreCase(selectedFile_.getFileExtension());
				} else {
					// Anything that is not a file is shown only when containsWSDL finds a WSDL
					// among its descendants.
					rtn_ = containsWSDL(element);
				}
				return rtn_;
			}

			// Depth-first search that stops at the first match; for example project, then folder,
			// then a.wsdl returns true after descending two levels.
			private boolean containsWSDL(Object element) {
				boolean rtn_ = false;

				if (element instanceof IFile) {
					IFile file_ = (IFile) element;
					rtn_ = "wsdl".equalsIgnoreCase(file_.getFileExtension());
				} else if ((element instanceof IAdaptable) && (((IAdaptable) element).getAdapter(IFile.class) instanceof IFile)) {
					IFile file_ = (IFile) ((IAdaptable) element).getAdapter(IFile.class);
					rtn_ = "wsdl".equalsIgnoreCase(file_.getFileExtension());
				} else if (element instanceof IContainer) {
					// If members() throws, the stack trace is printed and the container counts as
					// holding no WSDL.
					try {
						IResource[] members_ = ((IContainer) element).members();
						for (int i = 0; i < members_.length; i++) {
							rtn_ = containsWSDL(members_[i]);
							if (rtn_)
								break;
						}
					} catch (CoreException ce_) {
						ce_.printStackTrace();
					}
				} else if (element instanceof AbstractTreeElement) {
					// Navigator tree nodes are searched through their logical children rather than
					// workspace members.
					Object[] members_ = ((AbstractTreeElement) element).getChildren();
					for (int i = 0; i < members_.length; i++) {
						rtn_ = containsWSDL(members_[i]);
						if (rtn_)
							break;
					}
				}

				return rtn_;
			}
		});

		// Set the mnemonics after all controls have been created
		if (getControl() instanceof Composite) {
			UIMnemonics.setWizardPageMnemonics((Composite) getControl());
		}
	}

	public boolean isAddingHelpfulDomains() {

		if (fAddHelpfulDomains == null) {
			return false;
		} else {
			return fAddHelpfulDomains.getSelection();
		}
	}

	public boolean isBackingUpWSDL() {

		if (fSaveBackupCopy == null) {
			return false;
		} else {
			return fSaveBackupCopy.getSelection();
		}
	}

	public void setImportOptions(ImportOptions importOptions_) {
		// Assert fails for any options type other than WSDLImportOptions, the type the rest of the
		// page casts to.
		Assert.isTrue(importOptions_ instanceof WSDLImportOptions);
		super.setImportOptions(importOptions_);
	}

	protected boolean validateExternalFile() {

		// Only external sources are checked here; a workspace selection passes straight through,
		// and validateWSDL checks it later.
		if (isExternalSelection()) {
			// The flag is set before any check, so the options say external even when validation
			// fails below.
			fImportOptions.setToUseExternalResource(true);
			if (isRemoteUrl()) { // Is a remote resource
				// For a remote URL, the query or file extension must match "wsdl" before any
				// download is attempted.
				if (hasMatchedExtension() == false) {
					setErrorMessage(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDL_Invalid_URL_MSG);
					return false;
				}

				if (downloadRemoteResource() == false) {
					return false;
				}
			} else {
				// A disabled field or an empty path falls through to true; validateWSDL reports a
				// missing selection later.
				if (fDirectoryText.isEnabled()) { // Field is enabled, but is it
					// empty
					if ((fSelectedExternalPath != null) && (!(fSelectedExternalPath.toString()).isEmpty())) {
						// A network path is rejected as not local
						String externalPath = fSelectedExternalPath.toString();
						if ((externalPath.startsWith("//")) || (externalPath.startsWith("\\\\"))) {
							setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
							return false;
						} else if (!(fSelectedExternalPath.toFile().isFile())) {
							setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_ExternalFile_DNE, null));
							// The workspace selection is cleared along with the error for a
							// missing external file.
							fSelectedWorkspaceFile = null;
							return false;
						} else {
							return true;
						}
					}
				}
			}

		}
		return true;
	}

	protected String[] getFileDialogFileFilters() {
		// A file-dialog pattern, whereas getFilterExtensions returns the bare extension that
		// hasMatchedExtension and getDefaultMSDFile compare against.
		return new String[] { "*.wsdl" }; //$NON-NLS-1$
	}

	protected String[] getFilterExtensions() {
		return new String[] { "wsdl" }; //$NON-NLS-1$
	}

	/**
	 * Returns null when the name is acceptable, otherwise the message to show. The placeholder
	 * text is accepted unchecked; otherwise the name must pass workspace file-name rules, end in
	 * ".xsd" (case-sensitive) and contain no '#'.
	 */
	public String validateMessageArtifactName(String theMessageArtifactName) {

		// Checks if the message artifact name is valid ..
		if (theMessageArtifactName.equals(GenMsgDefinitionPluginMessages.GenMsgModel_XMLSchemaFile_InFieldText)) {
			return null;
		}

		IStatus status = ResourcesPlugin.getWorkspace().validateName(theMessageArtifactName, IResource.FILE);
		if (!status.isOK()) {
			return status.getMessage();
		}

		if (!theMessageArtifactName.endsWith(".xsd")) { //$NON-NLS-1$
			return GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_MsgModel_ends_with_xsd_extension;
		}

		String mSetArtifactNameNoExt = theMessageArtifactName;
		// The stem is everything before the last dot, so "a.b.xsd" is checked as "a.b".
		if (theMessageArtifactName.lastIndexOf('.') != -1) {
			mSetArtifactNameNoExt = theMessageArtifactName.substring(0, theMessageArtifactName.lastIndexOf('.'));
		}

		// checks invalid characters '#'
		char[] msgArtifactNameChars = mSetArtifactNameNoExt.toCharArray();
		for (int i = 0; i < msgArtifactNameChars.length; i++) {
			char msgArtifactNameChar = msgArtifactNameChars[i];
			// For example "orders#1.xsd" returns the invalid-part message bound with "#".
			if (msgArtifactNameChar == '#') {
				String invalid_char_message = NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, new Object[] { String.valueOf(msgArtifactNameChar) });
				return invalid_char_message;
			}
		}
		return null;
	}

	/**
	 * Remote sources take the namespace from the downloaded resource's definition, which is also
	 * cached in fWsdlDefinition; local sources read it from the file path. Returns null when
	 * neither gives a result.
	 */
	protected String getNSUriForMSetValidation() {

		// Get the definition

		if (isRemoteUrl()) {
			fWsdlDefinition = getWsdlDefinitionFromRemoteResource();
			if (null != fWsdlDefinition) {
				return WSDLHelper.getInstance().getTargetNameSpaceURI(fWsdlDefinition);
			}
		}

		else {
			IPath targetPath_ = getTargetFilePathForMSetValidation();
			if (targetPath_ != null) {
				return WSDLHelper.getInstance().getTargetNameSpaceURI(targetPath_);
			}
		}

		return null;
	}

	protected IPath getTargetFilePathForMSetValidation() {
		IPath targetPath_ = null;
		// Expects the current URL to already be in downloadedResources, which validateExternalFile
		// ensures before validatePage calls validateLocation.
		if (isRemoteUrl()) {
			targetPath_ = downloadedResources.get(fSelectedRemoteUrl.toString()).getPath();
		} else {
			// A workspace file's disk location takes precedence over a typed external path.
			targetPath_ = (getSelectedWorkspaceFile() != null) ? getSelectedWorkspaceFile().getLocation() : getSelectedExternalPath();

		}
		return targetPath_;
	}

	public boolean validateLocation() {
		// Validation needs a selected application or library project; without one the page shows
		// guidance and fails.
		IProject msgContainer = getSelectedBrokerProject();

		if (msgContainer == null) {
			setMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_Select_AppOrLib_From_List);
			return false;
		}

		// Extract the namespace from the definition to use to determine if
		// there is already an mset with the same namespace which the new
		// xsds will be added to

		String targetNSpace_ = getNSUriForMSetValidation();
		IPath targetPath_ = getTargetFilePathForMSetValidation();
		WSDLImportOptions options = (WSDLImportOptions) getImportOptions();

		// If a mset name has been specified in the ui input field, Adds the
		// specified mset name to the path since the path wouldn't be
		// fully defined until this time.
		if ((options.getMsdFileName() != null) && (targetPath_ != null)) {
			String msdFileName_ = options.getMsdFileName();
			// For example /data/orders.wsdl with an entered name Orders.xsd becomes
			// /data/Orders.xsd.
			targetPath_ = targetPath_.removeLastSegments(1).append(msdFileName_);
		}

		if ((targetPath_ != null) && (targetPath_.toString() != "")) {
			// The helper-adjusted path is then appended to the project path and used as the msd,
			// xsd and no-namespace file alike.
			targetPath_ = WSDLHelper.getInstance().getTargetFilePath(targetPath_, true);

			options.setSelectedProject(msgContainer);

			// Set the namespace URI option
			options.setNamespaceURI(targetNSpace_);

			// Makes the import option a pointer to the appropriate mset and
			// .wsdl file that will be used ..
			options.setMsdFile(msgContainer.getFullPath().append(targetPath_));
			options.setXsdFile(msgContainer.getFullPath().append(targetPath_));
			options.setMsdFileNONS(msgContainer.getFullPath().append(targetPath_));

			// A non-empty folder field becomes a folder of the selected project in the options.
			if ((getFolder() != null) && (!getFolder().equals(""))) {
				options.setSelectedFolder(options.getSelectedProject().getFolder(getFolder()));
			}

			// After the replacement above, the last segment is the user's xsd name, so that is
			// what gets checked.
			String validateFileName_ = validateMessageArtifactName(targetPath_.lastSegment());

			if (validateFileName_ != null) {
				setErrorMessage(validateFileName_);
				return false;
			}

			boolean overwriteXsd_ = false;
			boolean cantOverwriteXsd_ = false;
			boolean alreadyExists_ = false;
			// Works out the local path of the mset file that the xsd files will
			// be added to.
			IWorkspace workspace = msgContainer.getWorkspace();
			// Builds the disk directory for the msd file from the workspace root location plus the
			// file's parent path.
			IPath containerPath = workspace.getRoot().getLocation();
			containerPath = containerPath.append(getImportOptions().getMsdFile().removeLastSegments(1).makeAbsolute());

			IWorkspaceRoot root = workspace.getRoot();
			alreadyExists_ = root.exists(getImportOptions().getMsdFile());
			// Checks the same name directly on disk through java.io.File, independent of the
			// workspace tree.
			boolean canReplace_ = new File(containerPath.toOSString(), getImportOptions().getMsdFile().lastSegment()).exists();

			// If the mset exists then adds warning to this effect and that
			// these new xsd files will be added to the mset
			// Thus, can overwrite existing schemas
			if (alreadyExists_) {
				overwriteXsd_ = true;
				String msgFilePath_ = getImportOptions().getMsdFile().toString();

			} else {
				// Not in the workspace, but the file exists on disk with a
				// name differing only in case
				if (canReplace_) {
					cantOverwriteXsd_ = true;
				}
			}

			// A case-only clash blocks the page, while an existing file in the workspace only
			// warns that it will be reused.
			if (cantOverwriteXsd_) {
				setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST);
				return false;
			}

			if (overwriteXsd_) {
				setMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG, IMessageProvider.WARNING);
			}
		}

		return true;
	}

	public boolean validatePage() {
		boolean isValid_ = true;
		String msdFile_ = null;

		// resets the error message flag at start of wizard validation
		setErrorMessage(null);

		// clears messages at start of wizard validation
		setMessage(null);

		// The xsd name comes from the field while it exists; once disposed, it is derived from the
		// selected source.
		if ((fXSDFile != null) && (!fXSDFile.isDisposed())) {
			msdFile_ = fXSDFile.getText();
		}
		// If the field is disposed, derive the default MSD name
		if (fXSDFile.isDisposed()) {
			msdFile_ = getDefaultMSDFile();
		}
		((WSDLImportOptions) getImportOptions()).setMsdFileName(msdFile_);

		// Tell the superclass whether the source is a remote URL
		boolean isRemoteUrl_ = isRemoteUrl();
		// The superclass is told whether the source is remote before the chained checks below run.
		super.setRemoteURL(isRemoteUrl_);

		// If remote create the folder in Application for remote files
		if (isRemoteUrl_) {
			if (getSelectedBrokerProject() != null) {
				// The folder is created in the selected project up front; a creation failure is
				// reported in a dialog, and validation continues regardless.
				IFolder remoteFolder = getSelectedBrokerProject().getFolder("RemoteFiles"); //$NON-NLS-1$
				if (!remoteFolder.exists()) {
					try {
						remoteFolder.create(true, true, new NullProgressMonitor());
					} catch (CoreException e) {
						String msg = MessageFormat.format("Error creating folder: {0}", ((CoreException) e).getMessage()); //$NON-NLS-1$
						MessageDialog.openError(getShell(), getTitle(), msg);
					}
				}
			}

		}

		// The && short-circuit matters: validateExternalFile downloads the remote resource that
		// validateLocation and validateWSDL read, and the first failure leaves its message in
		// place.
		isValid_ = validateExternalFile() && validateLocation() && validateWSDL() && super.validatePage(false);

		if (isValid_) {
			// A successful entry is added to the directory combo history once; indexOf prevents
			// duplicates.
			if ((fDirectoryText != null) && (!fDirectoryText.isDisposed())) {
				String current_ = fDirectoryText.getText();
				if (fDirectoryText.indexOf(current_) < 0) {
					fDirectoryText.add(current_);
				}
			}
		}

		// If Remote and not in the folder named RemoteFiles then
		// prompt too
		if (isRemoteUrl_) {
			// Make sure the WSDLs folder starts with "RemoteFiles"
			if ((fFolderText != null) && (!fFolderText.isDisposed())) {
				// This folder check runs even after a failed validation. Remote imports default an
				// empty folder to RemoteFiles, and any other top-level folder fails the page.
				String folder = getFolder();
				String message = getTargetFilePath().segment(0);
				if (folder.equals("")) { //$NON-NLS-1$
					fFolderText.setText("RemoteFiles"); //$NON-NLS-1$
					handleColorOfFolderText();

				}

				else if (!message.equals("RemoteFiles")) //$NON-NLS-1$
				{
					setMessage(WsdlPluginMessages.GenMsgDefinition_Error_RemoteFolder, IMessageProvider.ERROR);
					isValid_ = false;
				}
			}
		} else {
			if ((fFolderText != null) && (!fFolderText.isDisposed())) {
				String folder = getFolder();
				// For local sources, a target under RemoteFiles is reset to the no-folder
				// placeholder.
				if ((getTargetFilePath().segment(0)).equals("RemoteFiles")) { //$NON-NLS-1$
					fFolderText.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_FOLDER_SPECIFIED);
					handleColorOfFolderText();
				}
			}
		}

		return isValid_;
	}

	public boolean validateWSDL() {
		try {

			WSDLImportOptions imoptions = (WSDLImportOptions) getImportOptions();

			String filePath_ = null;

			// Source priority is the workspace file, then the remote URL, then the external path.
			if (getSelectedWorkspaceFile() != null)
				filePath_ = getSelectedWorkspaceFile().getLocation().toString();
			else if (imoptions.isToUseRemoteResource() && fSelectedRemoteUrl != null) {
				filePath_ = fSelectedRemoteUrl.toString();
			} else if (imoptions.isToUseExternalResource() && fSelectedExternalPath != null) {
				filePath_ = getSelectedExternalPath().toString();
			}

			// A missing source is an error only after the user has touched the viewer; on first
			// display it passes through the null branch.
			if ((filePath_ == null || "".equals(filePath_)) && !fInitialViewOfPage) {
				setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_InternalFile_NoSelection, null));
				return false;
			} else if ((filePath_ != null && (validFiles.containsKey(filePath_)))) {

				// A cache hit refreshes the definition and bindings in the options and skips the
				// remaining checks, which the definition passed when it was first loaded.
				fWsdlDefinition = validFiles.get(filePath_);
				imoptions.setWSDLDefinition(fWsdlDefinition);
				imoptions.setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(fWsdlDefinition));
				return true;
			} else if (filePath_ == null) {
				return true;
			} else {
				// A remote definition comes from the already downloaded resource and fails
				// silently when absent; a local one is loaded from disk.
				if (isRemoteUrl()) {
					fWsdlDefinition = getWsdlDefinitionFromRemoteResource();
					if (null == fWsdlDefinition) {
						return false;
					}
				}

				else {
					fWsdlDefinition = DeployableWSDLHelper.loadWSDL(new Path(filePath_));
				}

				if (wsdlHelper.hasWSDL20Namespace(fWsdlDefinition)) {
					setErrorMessage(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_WSDL20_ERROR, null));
					return false;
				}

				else if (DeployableWSDLHelper.isImportedWSDL((org.eclipse.wst.wsdl.Definition) fWsdlDefinition) && getSelectedWorkspaceFile() != null
						&& WorkspaceHelper.isMessageSetProject(getSelectedWorkspaceFile().getProject()) && getSelectedWorkspaceFile().getFullPath().segmentCount() > 2) {
					IFolder checkedVal = getSelectedWorkspaceFile().getProject().getFolder(getSelectedWorkspaceFile().getFullPath().segment(1));
					if (checkedVal.equals(MessageSetUtils.getMessageSetFolder(checkedVal))) {
						setErrorMessage(getErrorLoadingDeployableWSDLMessage());
						return false;
					}
				}

				// The options are updated before the null and no-binding check, so a failed load
				// still leaves them pointing at this source.
				imoptions.setWSDLDefinition(fWsdlDefinition);

				Vector bindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(fWsdlDefinition);
				imoptions.setAvailableBindings(bindings);

				imoptions.setSourceFile(getSelectedWorkspaceFile());
				imoptions.setExternalResourcePath(getSelectedExternalPath());
				imoptions.setRemoteResouceURL(fSelectedRemoteUrl);
				imoptions.setToUseExternalResource(isExternalSelection());
				imoptions.setToUseRemoteResource(fUseRemote);
				// A WSDL with no bindings is refused with the same error as one that failed to
				// load.
				if ((fWsdlDefinition == null) || (bindings.isEmpty())) {
					setErrorMessage(WsdlImporterDefinitionConstants._UI_ERROR_LOADING_WSDL_FILE);
					return false;
				}

				// Only fully validated definitions are cached, then the options rebuild their copy
				// map for the new source.
				validFiles.put(filePath_, fWsdlDefinition);
				imoptions.updateResourceCopyMap();

				// The overwrite warning is shown when copied resources already exist, unless the
				// WSDL provider, looked up by its id string, was started from a quick fix.
				if (!fImportOptions.getExistingImportResources().isEmpty() && !((WsdlProvider) ((GenMsgDefinitionWizard) getWizard()).getProvider("com.ibm.etools.msg.importer.wsdl.WsdlProvider")).fFromQuickFix) //$NON-NLS-1$
				{
					setMessage(NLS.bind(WsdlPluginMessages.GenWsdlDefinition_WizardPage_Mset_Overwrite_CopiedResources, null), IMessageProvider.WARNING);
				}

				return true;
			}
		} catch (Exception e) {
			// Any exception during loading or checking, including a failed cast, becomes the
			// generic load error.
			setErrorMessage(NLS.bind(WsdlPluginMessages.GenMsgDefinition_Error_Loading_WSDL_File, null));
			return false;
		}
	}

	protected void setRemoteWSDLDefinitionDocumentURI(IPath targetFilePath, Definition wsdlDefinition) {
		// Just empty which can be overridden
	}

	protected void handleSourceFileViewerSelectionChanged() {
		super.handleSourceFileViewerSelectionChanged();
		// The first user selection ends the initial view, so from now on an empty source is
		// reported.
		fInitialViewOfPage = false;
	}

	public boolean isRemoteUrl() {
		// A missing, disposed or disabled field returns false without updating fUseRemote or the
		// options.
		if ((fDirectoryText == null) || (fDirectoryText.isDisposed()) || (fDirectoryText.isEnabled() == false)) {
			return false;
		}
		String url = fDirectoryText.getText().trim();
		boolean isDirext = false;
		if (url == null) {
			fUseRemote = false;
		} else {
			url = url.toLowerCase();
			isDirext = url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			fUseRemote = isDirext;
		}

		((WSDLImportOptions) fImportOptions).setToUseRemoteResource(fUseRemote);
		return isDirext;
	}

	protected void handleDirectoryTextModified() {
		String text = fDirectoryText.getText();
		String currentXSDtext = fXSDFile.getText();
		if (isRemoteUrl()) {
			try {
				// A malformed URL leaves fSelectedRemoteUrl null, which downloadRemoteResource
				// then rejects.
				fSelectedRemoteUrl = new URL(text);
				fSelectedExternalPath = null;
			} catch (MalformedURLException e) {
				fSelectedRemoteUrl = null;

			}
		} else {
			fSelectedExternalPath = new Path(text);
			fSelectedRemoteUrl = null;
		}
		synchronizeMXSDTextAndSelection();

		// check this so that we don't execute validatePage twice
		if (!((fXSDFile.isDisposed()) || (!currentXSDtext.equals(fXSDFile.getText())))) {
			// Validates here only when the xsd field is alive and its text was not changed by the
			// synchronisation above.
			setPageComplete(validatePage());
		}
		fDirectoryText.clearSelection();
	}

	protected void synchronizeMXSDTextAndSelection() {
		if (fUseRemote) {
			// Remote sources rename the xsd only when the URL parsed and matches the wsdl
			// extension; local sources use the superclass logic.
			if ((fSelectedRemoteUrl != null) && hasMatchedExtension()) {
				updateMSDFileNameFromRemoteURL();
			}
		} else {
			super.synchronizeXSDTextAndSelection();
		}
	}

	private boolean hasMatchedExtension() {
		String query = fSelectedRemoteUrl.getQuery();
		if (query == null) {
			query = (new Path(fSelectedRemoteUrl.getFile())).getFileExtension();
		}
		if (query == null) {
			return false;
		}
		String[] filters = getFilterExtensions();
		boolean hasMatch = false;

		for (int i = 0; i < filters.length; ++i) {
			// The text passes if it starts or ends with "wsdl", ignoring case.
			if (query.toLowerCase().startsWith(filters[i].toLowerCase()) || query.toLowerCase().endsWith(filters[i].toLowerCase())) {
				hasMatch = true;
				break;
			}
		}
		return hasMatch;

	}

	private void updateMSDFileNameFromRemoteURL() {
		// For example a remote name "orders.wsdl" becomes "orders.xsd". The field is marked dirty
		// only when its text actually changes.
		String name = WorkbenchUtil.getWSDLNameFromRemoteURL(fSelectedRemoteUrl);
		IPath nameAsPath = new Path(name);
		nameAsPath = nameAsPath.removeFileExtension();
		name = nameAsPath.lastSegment().trim();
		name = name + ".xsd"; //$NON-NLS-1$
		if (fXSDFile != null && !fXSDFile.isDisposed()) {
			fXSDFile.setForeground(originalForeground);
			if (!name.equals(fXSDFile.getText())) {
				fXSDFile.setText(name);
				fXSDFile.setData("isDirty", true); //$NON-NLS-1$
			}
		}
		extensionAppended = true;
	}

	private Definition getWsdlDefinitionFromRemoteResource() {
		// Returns null when no resource was downloaded or it holds no loaded EMF resource; the
		// cast assumes a WSDL resource.
		RemoteResource resc = ((WSDLImportOptions) fImportOptions).getRemoteResoure();
		if (resc == null) {
			return null;
		}
		Resource wsdlxsdOrig = resc.getResource();
		if (wsdlxsdOrig == null) {
			return null;
		}
		return ((WSDLResourceImpl) wsdlxsdOrig).getDefinition();

	}

	public boolean downloadRemoteResource() {
		if (fSelectedRemoteUrl == null) {
			return false;
		}

		// Each URL is downloaded at most once per page, keyed by its string form.
		if (downloadedResources.containsKey(fSelectedRemoteUrl.toString())) {
			return true; // Return true if already downloaded
		}

		// The resource is cached and stored in the options before its error is examined, so
		// getWsdlDefinitionFromRemoteResource can read it.
		RemoteResource remoteResource = new RemoteResource(fSelectedRemoteUrl);
		remoteResource.loadRemoteResource();
		// Add to downloaded resource cache
		downloadedResources.put(fSelectedRemoteUrl.toString(), remoteResource);
		((WSDLImportOptions) fImportOptions).setRemoteResource(remoteResource);

		String errorMessage = remoteResource.getErrorMessage();
		// A load error is shown as an error message and makes validateExternalFile fail.
		if (errorMessage != null) {
			setMessage(errorMessage, IMessageProvider.ERROR);
			return false;
		}

		return true;
	}

	public String getErrorLoadingDeployableWSDLMessage() {

		return WsdlPluginMessages.GenMsgDefinition_Error_Loading_DeployableWSDL_Into_AppLib;
	}

	private String getDefaultMSDFile() {

		String msdFileName = null;

		// Remote sources derive the name the same way as updateMSDFileNameFromRemoteURL. Local
		// sources need an existing non-network file with a wsdl extension, for example
		// C:/data/orders.wsdl gives "orders.xsd"; anything else returns null.
		if (fUseRemote) {
			if ((fSelectedRemoteUrl != null) && hasMatchedExtension()) {
				String wsdlName = WorkbenchUtil.getWSDLNameFromRemoteURL(fSelectedRemoteUrl);
				IPath wsdlNamePath = new Path(wsdlName);
				wsdlNamePath = wsdlNamePath.removeFileExtension();
				wsdlName = wsdlNamePath.lastSegment().trim() + ".xsd"; //$NON-NLS-1$
				msdFileName = wsdlName;
			}
		} else {

			IPath selectedPath_ = getSelectedAbsolutePath();
			if (selectedPath_ != null) {
				String[] fileExts_ = getFilterExtensions();
				boolean isValidFileExt_ = false;
				for (int i = 0; i < fileExts_.length; i++) {
					if (fileExts_[i].equalsIgnoreCase(selectedPath_.getFileExtension())) {
						isValidFileExt_ = true;
						break;
					}
				}

				String selectedPathStr = selectedPath_.toString();

				// If the selected path is a network path
				if (selectedPathStr.startsWith("\\\\") || selectedPathStr.startsWith("//")) { //$NON-NLS-1$ //$NON-NLS-2$
					msdFileName = null;

				} // Else the selected path is a physical local path
				else if ((selectedPath_.toFile().isFile()) && (isValidFileExt_)) {

					selectedPath_ = getSelectedAbsolutePath();
					selectedPath_ = selectedPath_.removeFileExtension();

					String message = selectedPath_.lastSegment().trim();

					message += ".xsd"; //$NON-NLS-1$

					msdFileName = message;
				}
			}
		}
		return msdFileName;
	}

	protected void handleFolderBrowseButtonPressed() {

		IProject project = getSelectedBrokerProject();
		// Shows only open projects and hides folders flagged by the ResourceUtils check. Top-level
		// folders are limited to RemoteFiles for remote sources and exclude it for local ones,
		// while deeper folders all show.
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(getShell(), IResource.FOLDER, project, new ResourceTreeSelectionDialog.DefaultResourceFilter() {
			protected boolean filterProject(Viewer viewer, Object parentElement, IProject project) {
				return ((project != null) && (project.isOpen()));
			}

			protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
				if (ResourceUtils.isFolderTheIBMDefinedFolder(folder)) {
					return false;
				}
				if (isRemoteUrl()) {
					if (parentElement instanceof IProject) {
						return folder.getName().equals("RemoteFiles"); //$NON-NLS-1$
					}
					return true;
				}
				if (parentElement instanceof IProject) {
					return !(folder.getName().equals("RemoteFiles")); //$NON-NLS-1$ 
				}
				return true;
			}

			protected boolean filterFile(Viewer viewer, Object parentElement, IFile file) {
				return true;
			}
		});
		dialog.setBlockOnOpen(true);
		// Only an OK result whose first item is a folder updates the field, as a project-relative
		// portable path.
		if ((dialog.open() == IStatus.OK) && (dialog.getFirstResult() instanceof IFolder)) {
			IFolder selected = (IFolder) dialog.getFirstResult();
			fFolderText.setText(selected.getProjectRelativePath().toPortableString());
			handleColorOfFolderText();
			fFolderText.setFocus();
		}

	}

}
