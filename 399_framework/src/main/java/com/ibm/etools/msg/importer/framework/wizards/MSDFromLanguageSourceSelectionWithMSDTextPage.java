package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Base wizard page, this class provides the widgets and most functionality for
 * wizard pages that import message definitions.
 * 
 */
public abstract class MSDFromLanguageSourceSelectionWithMSDTextPage extends MSDFromLanguageSourceSelectionPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +//$NON-NLS-1$
			"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " +//$NON-NLS-1$
			"US Government Users Restricted Rights - Use," +//$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

	// The msd file name for the message definition
	protected Text fMSDFile;
	// Check to see if mxsd has been appended
	boolean extensionAppended = false;

	// Keep track of the previous project name field entry.
	protected String previousProjectNameFieldValue;

	/**
	 * Passing true as useExternalResource here is overridden by the constructor below, which
	 * always switches the page to workspace selection.
	 */
	public MSDFromLanguageSourceSelectionWithMSDTextPage(String pageName, IStructuredSelection selection, ImportOptions importOptions) {
		this(pageName, selection, importOptions, true);
	}

	public MSDFromLanguageSourceSelectionWithMSDTextPage(String pageName, IStructuredSelection selection, ImportOptions importOptions, boolean useExternalResource) {
		super(pageName, selection, importOptions, useExternalResource);
		// The page starts on workspace selection whatever the caller passed as
		// useExternalResource.
		setUseExternal(false);
		// Starts empty rather than null so the equals call in synchronizeMXSDTextAndSelection
		// never throws before a file is chosen.
		previousProjectNameFieldValue = ""; //$NON-NLS-1$
	}

	/** Create a field to enter the message definition extension name **/
	protected void contributeToMessageSetComposite(Composite messageArtifactsComposite) {

		String msg = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MsdFileName.Label"); //$NON-NLS-1$
		Label projectNameLabel = new Label(messageArtifactsComposite, SWT.NONE);
		projectNameLabel.setText(msg);
		fMSDFile = new Text(messageArtifactsComposite, SWT.BORDER);
		fMSDFile.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));
		fMSDFile.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Holds the text as it was before any setText below; setText fires this listener
				// again, so each branch must leave a state that the nested call sees as already
				// handled.
				String projectName = fMSDFile.getText();

				if (projectName != null) {
					// Allow extension to be deleted but if user modifies the
					// rest of the text restore it.
					if (".mxsd".equals(projectName)) { //$NON-NLS-1$
						extensionAppended = false;
						fMSDFile.setText("");
					} else if (!"".equals(projectName)) {
						// The suffix is added once per non-empty entry, e.g. typing "a" gives
						// "a.mxsd"; the nested call then sees extensionAppended true and does not
						// append again.
						if (extensionAppended == false) {
							extensionAppended = true;
							fMSDFile.setText(projectName + ".mxsd"); //$NON-NLS-1$
						}
						// Force the cursor in front of the suffix.
						int index = projectName.lastIndexOf(".mxsd"); //$NON-NLS-1$
						// Bounds the caret index by the current text, which can differ from
						// projectName after the setText above.
						if (index >= 0 && index < fMSDFile.getText().length()) {
							fMSDFile.setSelection(index);
						}
					} else if ("".equals(projectName)) {
						extensionAppended = false;
					}
				}

				// Runs on every keystroke, including the nested calls made by setText above.
				setPageComplete(validatePage());
			}
		});

	}

	/**
	 * Code to manage coupling of MSD file text and selection.
	 */
	protected void handleSourceFileViewerSelectionChanged() {
		// The superclass handles the selection first so getSelectedAbsolutePath reflects the new
		// choice before the name is synchronized.
		super.handleSourceFileViewerSelectionChanged();
		synchronizeMXSDTextAndSelection();
	}

	/**
	 * Code to manage coupling of MSD file text and selection.
	 */
	protected void handleDirectoryTextModified() {
		super.handleDirectoryTextModified();
		synchronizeMXSDTextAndSelection();
	}

	/**
	 * This method updates the MSG File text field with a default value based on
	 * the soure file that is selected. The user is still allowed to override
	 * the file with some other text.
	 */
	private void synchronizeMXSDTextAndSelection() {

		String currentMrmxContent = fMSDFile.getText();
		IPath sourcePath = getSelectedAbsolutePath();

		if (sourcePath != null) {
			String extensions[] = getFilterExtensions();
			boolean matched = false;
			// Only sources whose extension is in the filter list may drive the default name.
			for (int i = 0; i < extensions.length; ++i) {
				if (extensions[i].equals(sourcePath.getFileExtension())) {
					matched = true;
					break;
				}
			}
			if (sourcePath.toFile().isFile() && matched) {
				// Compares only the part before ".mxsd"; with no suffix the whole text is used.
				int index = currentMrmxContent.lastIndexOf(".mxsd"); //$NON-NLS-1$
				if (index == -1) {
					index = currentMrmxContent.length();
				}
				// The field is overwritten only if it is empty or still holds the previous
				// default, so a name the user typed survives a new selection.
				if (previousProjectNameFieldValue.equals(currentMrmxContent.substring(0, index)) || "".equals(currentMrmxContent)) { //$NON-NLS-1$
					if (getSelectedAbsolutePath() != null) {
						// For a source of "C:/src/order.cbl" this gives "order"; the listener then
						// appends ".mxsd".
						String defaultMSDName = getSelectedAbsolutePath().removeFileExtension().lastSegment().trim();
						// Cleared before setText so the modify listener appends the suffix to the
						// new name.
						extensionAppended = false;
						fMSDFile.setText(defaultMSDName);
					}
				}
				// Keep track of the previous value in the field.
				if (getSelectedAbsolutePath() != null) {
					// Recorded even when the field was not overwritten, so the next selection
					// compares against this default.
					previousProjectNameFieldValue = getSelectedAbsolutePath().removeFileExtension().lastSegment().trim();
				}

			}
		}
	}

	/**
	 * In addtion to the work done to validate a generic MSD file, we need to
	 * check the user values on this wizard page and set state information in
	 * the import options based on that results of that algorithm.
	 * 
	 * @return true if valid.
	 */
	public boolean validatePage() {
		boolean retVal = false;
		this.setErrorMessage(null);
		this.setMessage(null);
		// Workspace and external selections are validated separately; each records its choice in
		// the import options.
		if (!isExternalSelection()) {
			// Reset the use external selection value to false if workspace
			// resource selected.
			fImportOptions.setToUseExternalResource(false);

			ISelection selection = fSourceFileViewer.getSelection();
			Object selectedElement = WorkbenchUtil.getSelection(selection);
			if (selectedElement != null) {
				IResource retval = null;
				if (selectedElement instanceof IResource) {
					retval = (IResource) selectedElement;
				} else if (selectedElement instanceof IAdaptable) {
					// Adapters may return null or an unrelated object, so only an IResource result
					// is accepted.
					if (((IAdaptable) selectedElement).getAdapter(IResource.class) instanceof IResource) {
						retval = (IResource) ((IAdaptable) selectedElement).getAdapter(IResource.class);
					}
				}

				// Folders and projects leave retVal false, so the page stays incomplete.
				if (retval instanceof IFile) {
					fSelectedWorkspaceFile = (IFile) retval;
					String errorMessage = MSGFilenameValidator.validateImportFile(fSelectedWorkspaceFile);
					if (errorMessage != null) {
						fSelectedWorkspaceFile = null;
						this.setErrorMessage(errorMessage);
						retVal = false;
					} else {
						fImportOptions.setSourceFile(fSelectedWorkspaceFile);
						retVal = true;
					}
				}
			}
		} else {
			// Set User selection past the external boundry into options.
			fImportOptions.setToUseExternalResource(true);
			if (fSelectedExternalPath != null) {
				// Check wither selected external is valid.
				boolean matched = false;
				String extensions[] = this.getFilterExtensions();
				for (int i = 0; i < extensions.length; ++i) {
					if (extensions[i].equals(fSelectedExternalPath.getFileExtension())) {
						matched = true;
						break;
					}
				}

				// An external path must exist as a regular file and carry one of the filter
				// extensions.
				if (fSelectedExternalPath.toFile().isFile() && matched) {
					retVal = true;
					fImportOptions.setExternalResourcePath(fSelectedExternalPath);
					setErrorMessage(null);
				} else {
					retVal = false;
					setErrorMessage(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.external.resource.does.not.exist")); //$NON-NLS-1$
					fSelectedWorkspaceFile = null;
				}
			}
		}
		// The .mxsd checks run on both branches and can only turn a valid result invalid, never
		// the reverse.
		if (validateMXSD() == false) {
			retVal = false;
		}
		return retVal;
	}

	/**
	 * This method does specific validation on the .mxsd and puts computed
	 * information into the importOptions
	 * 
	 * @return true if it is valid
	 */
	public boolean validateMXSD() {

		boolean result = false;

		IFolder selectedMessageSet = getSelectedMessageSet();
		if (selectedMessageSet != null) {
			MRMessageSetHelper importMessageSetHelper = new MRMessageSetHelper(selectedMessageSet);

			// A true result means the message set is unsuitable and stops validation without
			// setting any error message here.
			if (checkForWireFormat(importMessageSetHelper)) {
				return false;
			}
			IFile importSourceFile = fImportOptions.getSourceFile();
			String targetNameSpaceURI = null;

			// The namespace is taken from whichever source kind is active.
			if (fImportOptions.isToUseExternalResource()) {
				targetNameSpaceURI = getTargetNameSpaceURI(fImportOptions.getExternalResourcePath());
			} else {
				targetNameSpaceURI = getTargetNameSpaceURI(importSourceFile);
			}

			fImportOptions.setSelectedMessageSet(selectedMessageSet);
			fImportOptions.setNamespaceURI(targetNameSpaceURI);

			// Without a namespace all three targets are the same path in the message set root;
			// with one the MSD and XSD go under the namespace package folder while the
			// no-namespace path stays in the root.
			if (targetNameSpaceURI == null) {
				fImportOptions.setMsdFile(selectedMessageSet.getFullPath().append(getTargetFilePath()));
				fImportOptions.setXsdFile(selectedMessageSet.getFullPath().append(getTargetFilePath()));
				fImportOptions.setMsdFileNONS(selectedMessageSet.getFullPath().append(getTargetFilePath()));
			} else {
				IPath targetPackage = getPathFromNamespaceURI(targetNameSpaceURI);
				fImportOptions.setMsdFile(selectedMessageSet.getFullPath().append(targetPackage).append(getTargetFilePath()));
				fImportOptions.setXsdFile(selectedMessageSet.getFullPath().append(targetPackage).append(getTargetFilePath()));
				fImportOptions.setMsdFileNONS(selectedMessageSet.getFullPath().append(getTargetFilePath()));
			}

			// Name errors are checked only after the import options have been filled in, so those
			// options are updated even when the page is invalid.
			String error = validateMessageArtifactName(fMSDFile.getText());
			if (error != null) {
				this.setErrorMessage(error);
				return false;
			} else if (!fMSDFile.getText().endsWith(".mxsd")) { //$NON-NLS-1$
				setErrorMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MsdFile.ends.with.mxsd.extension")); //$NON-NLS-1$
				return false;
			} else {
				result = true;
			}

			boolean fileExits = false;

			// The on-disk check follows the message set setting: namespace-enabled sets look in
			// the package folder, others in the root.
			if (importMessageSetHelper.isNamespaceEnabled()) {
				IPath namespacePackage = getPathFromNamespaceURI(targetNameSpaceURI);
				IPath newPath = selectedMessageSet.getWorkspace().getRoot().getLocation().append(selectedMessageSet.getFullPath()).append(namespacePackage);
				java.io.File newFile = new java.io.File(newPath.toOSString(), fImportOptions.getMsdFile().lastSegment());
				fileExits = newFile.exists();
			} else {
				IPath newPath = selectedMessageSet.getWorkspace().getRoot().getLocation().append(fImportOptions.getMsdFileNONS().removeLastSegments(1).makeAbsolute());
				java.io.File newFile = new java.io.File(newPath.toOSString(), fImportOptions.getMsdFileNONS().lastSegment());
				fileExits = newFile.exists();
			}

			if (fileExits) {
				// An existing file only raises a warning; result stays true, so the page can
				// complete and the file may be overwritten.
				setMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MsdFile.AlreadyExist.Msg"), WizardPage.WARNING);//$NON-NLS-1$
			}
		}
		return result;

	}

	/**
	 * This method checks to see if name of the current supplied artifact won't
	 * create any problems when placed in a file system.
	 * 
	 * @param artifactName the name of the message artifact being created.
	 * @return error message if unsuccessful or null if successful.
	 */
	public String validateMessageArtifactName(final String artifactName) {
		// for all other known invalid characters, let the workspace check
		// it
		IStatus status = ResourcesPlugin.getWorkspace().validateName(artifactName, IResource.FILE);
		// Workspace rules are checked first, so their message wins over the space and '#' check
		// below.
		if (!status.isOK()) {
			return status.getMessage();
		}

		String importName = artifactName;

		// Only the characters before the last instance of . are checked
		int ind = artifactName.lastIndexOf('.');
		// Only the part before the last '.' is scanned, so "a b.mxsd" fails but "ab.x y" passes
		// this loop.
		if (ind != -1) {
			importName = artifactName.substring(0, ind);
		}

		char[] chars = importName.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			// The first space or '#' found is reported by itself in the message.
			if (c == ' ' || c == '#') {
				String value = MessageFormat.format(GenMsgDefinitionPlugin.getStringNoFormat("ImporterFramework.msgInvalidPart"), //$NON-NLS-1$
						new Object[] { String.valueOf(c) });

				return value;
			}
		}

		return null;
	}

	abstract public boolean checkForWireFormat(MRMessageSetHelper importMessageSetHelper);

	/**
	 * Gets the target for the MXSD based on the supplied soruce file.
	 */
	public String getTargetNameSpaceURI(IFile sourceFile) {
		// Returning null places the output files in the message set root; subclasses override to
		// supply a namespace.
		return null;
	}

	/**
	 * Gets the target for the MXSD based on the supplied soruce file.
	 */
	public String getTargetNameSpaceURI(IPath sourceFile) {
		return null;
	}

	protected IPath getTargetFilePath() {
		IPath insertPath = new Path(fMSDFile.getText());
		String fileExtension = insertPath.getFileExtension();
		// The extension is appended only when missing, so "order.mxsd" is not doubled when the
		// preference extension matches.
		if (fileExtension != null && fileExtension.equals(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension())) {
			return insertPath;
		}
		return insertPath.addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
	}

	protected IPath getPathFromNamespaceURI(String targetNameSpaceURI) {
		return URIToPackageGeneratorHelper.getPathFromNamespaceURI(targetNameSpaceURI);
	}

}
