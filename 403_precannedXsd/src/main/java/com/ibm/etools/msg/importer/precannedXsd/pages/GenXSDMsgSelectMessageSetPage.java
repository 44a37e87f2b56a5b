/*
 * Lets the user pick a message set folder from a workspace tree and name a target file, then
 * checks that choice for one plug-in-supplied XSD. Selecting a folder copies the plug-in's source
 * file into an ImportedFromPluginSpace folder of that project (or reuses an existing copy) and
 * sets it as the import source. validatePage loads that schema, reads its target namespace, and
 * writes the destination paths into the shared import options. It then rejects name errors and
 * existing files, including files whose names differ only in case. The page state comes from the
 * base page (the viewer, file-name text, selected folder and import options) plus a cached schema,
 * and validatePage reads the file-name text, so that field must exist before validation runs.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchViewerSorter;
import org.eclipse.xsd.XSDSchema;

/**
 * Import page for the precanned XSD wizard; overrides the base page's viewer, file-name field and
 * validation.
 */
public class GenXSDMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Cached results of getTargetNameSpaceURI, kept per source file so the schema is loaded again
	 * only when the source file changes.
	 */
	private String nsURI = null;
	private IFile tempXSDFile = null;
	private XSDSchema xsdSourceSchema = null;

	private static final int SIZING_SELECTION_PANE_WIDTH = 320;

	private static final int SIZING_SELECTION_PANE_HEIGHT = 200;

	/**
	 * The constructor
	 */

	public GenXSDMsgSelectMessageSetPage(String aPageName, IStructuredSelection aSelection, PrecannedXSDImportOptions options) {
		super(aPageName, aSelection, options);
	}

	/**
	 * method to check if we are allowed to go to the next page
	 */
	public boolean canFlipToNextPage() {
		// Calls the base class's validatePage rather than this override, and also requires a
		// message set without namespace support before Next is allowed.
		if (super.validatePage()) {
			if (!showXSD21ImportOptions())
				return false;
			else
				return true;
		} else
			return false;
	}

	/**
	 * Returns true when the selected message set is not namespace enabled.
	 */
	public boolean showXSD21ImportOptions() {
		// getSelectedMessageSet comes from the base page; the helper is asked only for the
		// namespace flag.
		MSGMessageSetHelper mSet = new MSGMessageSetHelper(getSelectedMessageSet());
		return !mSet.isNamespaceEnabled();
	}

	/**
	 * Validates the selections made on this page.
	 */
	public boolean validatePage() {
		// Clears old messages and re-enables the overwrite box, which an earlier case-conflict
		// result may have disabled.
		setErrorMessage(null);
		setMessage(null);
		if (fOverwriteFile != null)
			fOverwriteFile.setEnabled(true);
		Object container = WorkbenchUtil.getSelection((fMSetViewer.getSelection()));
		// An empty selection or a non-folder node, such as a project, only shows a prompt, not an
		// error.
		if (container == null || !(container instanceof IFolder)) {
			setMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Select.Mset.From.List"));
			return false;
		}
		// Check to avoid NPE -- If any
		// of the checks below, fails, then show an error
		// dialog with the failing piece of relevant information
		// (...and stop any further
		// processing)
		if (fSelectedMessageSet != null) {
			MRMessageSetHelper mrMessageSetHelper = new MRMessageSetHelper(fSelectedMessageSet);

			// Clear the info message last set from the base wizard page class
			if (fInfoMsgText != null)
				fInfoMsgText.setVisible(false);

			// checkForWireFormat returns false on every path, so this only refreshes the info text
			// and validation goes on.
			if (checkForWireFormat(mrMessageSetHelper, fInfoMsgText))
				return false;

			// May load the schema here if the source file changed since the last call;
			// xsdSourceSchema is checked at the end.
			String targetNS = getTargetNameSpaceURI(fImportOptions.getSourceFile());

			// - Determine the -selected- message set first
			// - If it has no namespace support enabled,
			// the .MSD file must be stored alongwith the .MXSD file, directly
			// in the folder selected
			fImportOptions.setSelectedMessageSet(fSelectedMessageSet);
			// With no target namespace, the MSD, XSD and no-namespace paths all become the folder
			// path plus the target file path, for example /P/MS plus T gives /P/MS/T for each.
			if (targetNS == null) {
				IPath msdFilePath = fSelectedMessageSet.getFullPath().append(getTargetFilePath());
				fImportOptions.setMsdFile(msdFilePath);
				IPath msdFilePath2 = fSelectedMessageSet.getFullPath().append(getTargetFilePath());
				fImportOptions.setXsdFile(msdFilePath2);
				// The NS-disabled file is stored in the message set folder directly
				IPath noNSFilePath = fSelectedMessageSet.getFullPath().append(getTargetFilePath());
				fImportOptions.setMsdFileNONS(noNSFilePath);
			} else {
				// With a namespace, the MSD and XSD files go under the namespace-derived subpath,
				// while the no-namespace file still sits directly in the message set folder.
				IPath xsdPathFromNsURI = getPathFromNamespaceURI(targetNS);
				IPath msdFilePath = fSelectedMessageSet.getFullPath().append(xsdPathFromNsURI).append(this.getTargetFilePath());
				fImportOptions.setMsdFile(msdFilePath);
				IPath msdFilePath2 = fSelectedMessageSet.getFullPath().append(xsdPathFromNsURI).append(this.getTargetFilePath());
				fImportOptions.setXsdFile(msdFilePath2);
				// The NS-disabled file is stored in the message set folder directly
				IPath noNSFilePath = fSelectedMessageSet.getFullPath().append(this.getTargetFilePath());
				fImportOptions.setMsdFileNONS(noNSFilePath);
			}
			// A non-null result is the error text for an invalid file name.
			String message = validateMessageArtifactName(fMSDFile.getText());

			if (message != null) {
				setErrorMessage(message);
				return false;
			}

			// Check if file already exists.
			boolean conflictFound = false;
			boolean conflictFoundInDifferentCase = false;
			String fileName = null;
			// The namespace flag used here comes from the message set itself, not from the schema,
			// so it picks which of the paths set above is checked.
			if (mrMessageSetHelper.isNamespaceEnabled()) {
				IPath msdXsdFilePath = getPathFromNamespaceURI(targetNS);
				IPath fullMsdXsdFilePath = fSelectedMessageSet.getWorkspace().getRoot().getLocation().append(fSelectedMessageSet.getFullPath())
					.append(msdXsdFilePath);
				// The workspace lookup matches the exact path; the java.io.File check below goes
				// through the operating system, so on a file system that ignores case it finds a
				// file that differs only in case.
				conflictFound = fSelectedMessageSet.getWorkspace().getRoot().exists(fImportOptions.getMsdFile());
				conflictFoundInDifferentCase = !conflictFound
					&& (new java.io.File(fullMsdXsdFilePath.toOSString(), fImportOptions.getMsdFile().lastSegment())).exists();
				if (conflictFound) {
					fileName = fImportOptions.getMsdFile().toString();
				} else if (conflictFoundInDifferentCase) {
					// Overwriting cannot resolve a case-only clash, so the option is disabled and
					// the page fails.
					fOverwriteFile.setEnabled(false);
					setErrorMessage(GenMsgDefinitionPlugin.getPlugin().getString(
						"GenMsgDefinition.WizardPage.Mset.File.Exist.In.Different.Case"));
					return false;
				}
			} else {
				// Workspace location plus the no-namespace file's parent folder, made absolute,
				// gives the on-disk folder for the case check.
				IPath fullMsdXsdFilePath = fSelectedMessageSet.getWorkspace().getRoot().getLocation().append(
					fImportOptions.getMsdFileNONS().removeLastSegments(1).makeAbsolute());
				conflictFound = (fSelectedMessageSet.getWorkspace().getRoot().exists(fImportOptions.getMsdFileNONS()));
				conflictFoundInDifferentCase = !conflictFound
					&& (new java.io.File(fullMsdXsdFilePath.toOSString(), fImportOptions.getMsdFileNONS().lastSegment())).exists();
				if (conflictFound) {
					fileName = fImportOptions.getMsdFileNONS().toString();					
				} else if (conflictFoundInDifferentCase) {
					setErrorMessage(GenMsgDefinitionPlugin.getPlugin().getString(
						"GenMsgDefinition.WizardPage.Mset.File.Exist.In.Different.Case"));
					fOverwriteFile.setEnabled(false);
					return false;
					}
			}
			// An exact-name clash passes only when overwrite is ticked; otherwise it warns and
			// shows the clashing path in the info text.
			if (conflictFound) {
				if (fOverwriteFile.getSelection())
					return true;
				else {
					setMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MsdFile.AlreadyExist.Msg"),
						IMessageProvider.WARNING);
					fInfoMsgText.setVisible(true);
					fInfoMsgText.setText(fileName);
					return false;
				}
			}
		}
		// Reached also when no message set was selected; a schema that failed to load fails the
		// page, with the source file path in the message.
		if (xsdSourceSchema == null) {
			setErrorMessage(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.Error.Loading.Schema.File")+ " : " //$NON-NLS-1$
				+ tempXSDFile.getFullPath().toOSString());
			return false;
		}
		return true;
	}

	/**
	 * Chooses one info message from whether the set has XML wire formats and whether it supports
	 * namespaces; it never blocks the page.
	 */
	public boolean checkForWireFormat(MRMessageSetHelper mrMessageSetHelper, Text infoMsgText) {
		MSGMessageSetHelper msgMessageSetHelper = new MSGMessageSetHelper(mrMessageSetHelper);
		// No XML wire formats means the set's XML representation list is empty.
		boolean noWireFormats = msgMessageSetHelper.getMRXMLMessageSetRep().isEmpty();
		boolean notNSEnabled = !(msgMessageSetHelper.isNamespaceEnabled());

		// Special XSD-message set case only !
		// Check if XML wire formats exist
		if (noWireFormats && notNSEnabled && (this instanceof GenXSDMsgSelectMessageSetPage)) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(PrecannedXsdPlugin.getPlugin().getString(
				"GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support"));
		} else if (noWireFormats) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(PrecannedXsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats"));
		} else if (notNSEnabled && (this instanceof GenXSDMsgSelectMessageSetPage)) {
			infoMsgText.setVisible(true);
			infoMsgText.setText(PrecannedXsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.Namespace.Support"));
		}

		return false;
	}

	public String getTargetNameSpaceURI(IFile xsdFile) {
		if (this.tempXSDFile == null || !this.tempXSDFile.equals(xsdFile)) {
			try {
				// tempXSDFile is set before loading, so if loading throws, a later call with the
				// same file does not retry, and the previous schema and namespace stay.
				this.tempXSDFile = xsdFile;
				this.xsdSourceSchema = MSGResourceSetHelperFactory.getResourceSetHelper(tempXSDFile).loadXSDFile(tempXSDFile);
				// A null namespace here leads validatePage into its no-namespace path layout.
				nsURI = MSDFromPrecannedXSDOperation.getTargetNameSpaceURI(xsdSourceSchema);
			} catch (Exception e) {
				// Keep the previously resolved values.
			}
		}
		return nsURI;
	}

	/**
	 * Builds the message set tree; its selection listener is what sets fSelectedMessageSet and the
	 * import source file.
	 */
	protected void createViewer(Composite container) {
		String mSetLabel =	GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MSet.Label");
		Label label = new Label(container, SWT.NONE);
		label.setText(mSetLabel);

		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		int style = SWT.SINGLE | SWT.BORDER;
		Tree tree = new Tree(container, style);
		fMSetViewer = new TreeViewer(tree);

		fMSetViewer.setContentProvider(new PrecannedMessageSetContentProvider(true, true));
		fMSetViewer.setLabelProvider(new MessageSetLabelProvider());
		fMSetViewer.setSorter(new WorkbenchViewerSorter());

		// Add selection listener so that we can maintain pointer to
		// selected message set.
		fMSetViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent aEvent) {
				// Only folder selections change state; any other selection just revalidates.
				Object oselected = WorkbenchUtil.getSelection(aEvent.getSelection());
				if (oselected instanceof IFolder) {
					// The name is read before the source is changed, so a name the user typed is
					// kept.
					IPath path = new Path(fMSDFile.getText());
					String msdFileName = path.lastSegment();
					fSelectedMessageSet = (IFolder) oselected;
					if (fSelectedMessageSet == null)
						return;
					if (fImportOptions instanceof PrecannedXSDImportOptions) {
						PrecannedXSDImportOptions xsdImportOptions = (PrecannedXSDImportOptions) fImportOptions;
						File pluginSrcFile = xsdImportOptions.getPluginSrcFile();
						IProject project = fSelectedMessageSet.getProject();
						IPath path1 = project.getFullPath();
						String srcFileName = pluginSrcFile.getName();
						String msdFile = fMSDFile.getText();
						// Appends .xsd unless the text ends with xsd: "orders" becomes
						// "orders.xsd", while "ordersxsd" stays unchanged.
						if (msdFile != null && !msdFile.equals("") && !msdFile.endsWith("xsd"))//$NON-NLS-1$
							msdFile = msdFile + "." + "xsd";//$NON-NLS-1$ //$NON-NLS-2$
						// A typed name replaces the plug-in file's own name as the copy's name.
						if (msdFile != null && !msdFile.equals(""))
							srcFileName = msdFile;
						path1 = path1.append("ImportedFromPluginSpace"); //$NON-NLS-1$
						IFolder folder1 = ResourcesPlugin.getWorkspace().getRoot().getFolder(path1);
						// If the folder cannot be created, the listener returns before
						// revalidating, so page completeness is left as it was.
						if (!folder1.exists()) {
							try {
								CoreModelResourceHelper.createEmptyNewFolder(new NullProgressMonitor(), folder1);
							} catch (CoreException e) {
								return;
							}
						}

						path1 = path1.append(srcFileName);
						IFile msdfile = ResourcesPlugin.getWorkspace().getRoot().getFile(path1);
						// An existing copy is reused rather than copied again from the plug-in.
						if (msdfile.exists())
							xsdImportOptions.setSourceFile(msdfile);
						else
							xsdImportOptions.setSourceFile(PrecannedXsdPlugin.copyJavaFileIntoIFile(pluginSrcFile, path1));
					}

					IPath destPath = null;
					// With no name typed, the default is the source name with its extension
					// swapped for the preferred message collection extension, for example
					// orders.xsd becomes orders plus that extension.
					if (msdFileName == null || msdFileName.equals(""))//$NON-NLS-1$
						destPath = new Path(fImportOptions.getSourceFile().getName()).removeFileExtension().addFileExtension(
							CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
					else
						destPath = (new Path(fSelectedMessageSet.getFullPath().toOSString()).append(msdFileName));
					// Only the file name is shown; the folder comes from the selection.
					fMSDFile.setText(destPath.lastSegment());
					
				}
				// Runs on every selection change, so the Finish state follows the new folder.
				setPageComplete(validatePage());
			}
		});

		fMSetViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		// Expanded fully so message set folders inside projects are visible without clicking.
		fMSetViewer.expandAll();
		Control viewerControl = fMSetViewer.getTree();
		GridData viewerData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		// Size hints of 320 by 200 give the tree a minimum pane size within the grid.
		viewerData.widthHint = SIZING_SELECTION_PANE_WIDTH;
		viewerData.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		viewerControl.setLayoutData(viewerData);
	}

	/**
	 * Create Text field to contain the target file name.
	 *
	 */
	protected void createFileNameTextField(Composite container) {
		// Created hidden.
		Label infoLabel = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL);
		infoLabel.setLayoutData(data);
		infoLabel.setVisible(false);

		String msdFileString = GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.MsdFileName.Label");
		Label nameLabel = new Label(container, SWT.NONE);
		nameLabel.setText(msdFileString);
		fMSDFile = new Text(container, SWT.BORDER);
		data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL);
		fMSDFile.setLayoutData(data);

		fMSDFile.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				String msdFile = fMSDFile.getText();
				IPath path = new Path(msdFile);
				String msdFileName;
				msdFileName = path.lastSegment();
				// An empty field has no last segment, so validation is skipped until a name
				// exists.
				if (msdFileName == null)
					return;
				// Without a chosen message set there is nothing to validate against.
				if (fSelectedMessageSet == null)
					return;
				setPageComplete(validatePage());
			}

			// Left empty; validation runs only from keyPressed.
			public void keyReleased(KeyEvent e) {

			}
		});
	}

}
