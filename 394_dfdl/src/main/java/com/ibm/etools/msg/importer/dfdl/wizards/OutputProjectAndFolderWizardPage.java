/*
 * Builds and validates a wizard page on which the user picks an existing, open project from a
 * read-only combo, an optional existing folder inside it, and a new XML schema file name. The
 * folder and file text fields show grey placeholder text that is cleared on focus and restored
 * when left empty. Every edit reaches modifyText, which first normalises the schema name by
 * appending .xsd and then runs validateFields. validateFields checks the project, then the folder,
 * then the name, stops at the first error, and sets the page's error message and completeness.
 * validateFolder stores the resolved folder in a shared field that getSelectedContainer later uses
 * for the duplicate-file check. createControl must run before the folder and file getters, since
 * they read its widgets.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.mft.util.ResourceUtils;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseNewWizardInMBProjectPage;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.framework.UIMnemonics;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OutputProjectAndFolderWizardPage extends BaseNewWizardInMBProjectPage implements ModifyListener {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Set by validateFolder before the path is checked, so it holds the last folder tried even
	 * when that check failed. It keeps that value when the folder text is later cleared, and
	 * getSelectedContainer prefers it over the project.
	 */
	protected IFolder folder = null;
	protected Text fFolderText;
	protected Button fFolderButton;
	/**
	 * Created in contributeToMessageBrokerProjectComposite, so that call must come before anything
	 * in createControl touches this field.
	 */
	protected Text fXSDFile;
	/**
	 * Captured from the schema text's default colour before it is greyed, and reused for both
	 * fields when their placeholder is cleared.
	 */
	protected Color originalForeground;
	
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	/**
	 * Widget data key whose Boolean value massageXSDFileName reads unboxed, so the schema text
	 * must have it set before its first modify event.
	 */
	protected static final String IS_DIRTY = "isDirty"; //$NON-NLS-1$
	private static final String XSD_EXTENSION = ".xsd"; //$NON-NLS-1$
	/**
	 * True once massageXSDFileName has added .xsd itself, so that later edits to a name that
	 * already contains a dot are not given a second extension.
	 */
	protected boolean extensionAppended = false;
	private boolean projectHasError = false;
	private boolean nameHasError = false;
	private boolean folderHasError = false;
	boolean copySOAPFile = false;
	/**
	 * Display.getCurrent() returns null off the SWT UI thread, so the page must be constructed on
	 * that thread.
	 */
	final Color gray = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);

	/**
	 * Constructor for OutputProjectAndFolderWizardPage.
	 */
	public OutputProjectAndFolderWizardPage(String pageName, IStructuredSelection selection,
			boolean copySOAP) {
		super(pageName, selection);
		// Decides whether createControl adds the note about copying the SOAP schema.
		copySOAPFile = copySOAP;
		setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_XSD_title);
		setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_XSD_desc);
	}

	public OutputProjectAndFolderWizardPage(String pageName) {
		// Leaves copySOAPFile false and sets no title or description.
		super(pageName);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Create a top level composite for the wizard page
		Composite composite = new Composite(parent, SWT.NONE);

		// Set the layout attributes.
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		Label label = null;

		Composite container2 = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		// Three columns give each row a label, a field and a button.
		layout.numColumns = 3;
		container2.setLayout(layout);
		container2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(container2, SWT.NONE);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		label.setText(MFTUtilUIMessages.applicationOrLibrary);

		fMessageBrokerProject = new Combo(container2, SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fMessageBrokerProject.setLayoutData(gd);

		fProjButton = new Button(container2, SWT.PUSH);
		fProjButton.setText(GenMsgModelMessages.GenMsgModel_New_Button_Label);
		fProjButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleNewProjectButton();
			}
		});
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(gd);
		// Fills the combo before the listeners below are attached, so this initial fill does not
		// trigger validation.
		populateMessageBrokerProjects();

		// Controls for Folder

		label = new Label(container2, SWT.NONE);
		label.setText(GenMsgModelMessages.GenMsgModel_Folder_Label );

		fFolderText = new Text(container2, SWT.BORDER);
		fFolderText.setText(GenMsgModelMessages.GenMsgModel_Folder_InFieldText);
		// The folder field starts with its placeholder in grey. getFolder and validateFields treat
		// that exact text as "no folder".
		fFolderText.setForeground(gray);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		fFolderText.setLayoutData(gd);
		fFolderText.addModifyListener(this);

		fFolderButton = new Button(container2, SWT.PUSH);
		fFolderButton.setText(GenMsgModelMessages.GenMsgModel_Browse_Button_Label);
		fFolderButton.addSelectionListener(this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = getButtonWidthHint(fFolderButton);
		fFolderButton.setLayoutData(gd);

		contributeToMessageBrokerProjectComposite(container2);

		fFolderText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent event) {
				// Clears the placeholder only, so a folder the user has typed is kept when the
				// field regains focus.
				if (fFolderText.getText().equals(
						GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
					fFolderText.setText(EMPTY_STRING);
					fFolderText.setForeground(originalForeground);
				}
			}

			public void focusLost(FocusEvent event) {
				// Restores the placeholder when the user leaves the field empty.
				if (fFolderText.getText().equals(EMPTY_STRING)) {
					fFolderText.setForeground(gray);

					fFolderText.setText(GenMsgModelMessages.GenMsgModel_Folder_InFieldText);
					fFolderText.setData(IS_DIRTY, false); 
				}
			}
		});

		fMessageBrokerProject.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// getProject returns null and sets an error message when the combo text does not
				// name an existing project. The browse dialog then gets a null root.
				physicalProject = getProject();
			}
		});

		// listeners
		fFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleFolderBrowseButtonPressed();
			}
		});

		setButtonSizesTheSame();

		// Listen for modify events on the following UI components
		fMessageBrokerProject.addModifyListener(this);
		fFolderText.addModifyListener(this);
		fXSDFile.addModifyListener(this);

		if(copySOAPFile) {
			Label copyingLabel = new Label(composite, SWT.WRAP);
			// The file name bound into the message is literal text.
			copyingLabel.setText(NLS.bind(GenMsgModelMessages.GenMsgModel_copyingSOAPXSD , "soap.xsd")); //$NON-NLS-1$
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 200;
			gd.verticalIndent = 20;
			copyingLabel.setLayoutData(gd);
		}
		// Declare that the page control is composite.
		setControl(composite);

		// Initialize the error message to null.
		setErrorMessage(null);

		// The page only becomes complete once all fields have been validated.
		setPageComplete(false);

		// Assign mnemonics to the page's controls
		UIMnemonics.setWizardPageMnemonics(composite, true);
	}

	/**
	 * Grey marks placeholder text and the captured default colour marks real input.
	 */
	private void handleColorOfFolderText() {
		if (!fFolderText.getText().equals(GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
			fFolderText.setForeground(originalForeground);
		} else {
			fFolderText.setForeground(gray);
		}
	}

	/**
	 * Lets the user pick a folder under the current physicalProject and writes its
	 * project-relative path into the folder field. That write fires modifyText and so revalidates
	 * the page.
	 */
	private void handleFolderBrowseButtonPressed() {

		// 2 selects folders in the resource tree dialog
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(getShell(),
				2, physicalProject,
				new ResourceTreeSelectionDialog.DefaultResourceFilter() {
					protected boolean filterProject(Viewer viewer, Object parent, IProject project) {
						// Closed or null projects are hidden from the tree.
						if ((project == null) || !project.isOpen()) {
							return false;
						}
						return true;
					}

					@Override
					protected boolean filterFolder(Viewer viewer, Object parent, IFolder folder) {
						// Hides folders that ResourceUtils.isFolderTheIBMDefinedFolder accepts, so
						// they cannot be picked here.
						if (ResourceUtils.isFolderTheIBMDefinedFolder(folder)) {
							return false;
						}
						return true;
					}

					protected boolean filterFile(Viewer viewer, Object parent, IFile file) {
						return true;
					}
				});
		dialog.setBlockOnOpen(true);
		if (dialog.open() == ResourceTreeSelectionDialog.OK) {
			// Only a folder result is used. If a project or file is chosen, the field is left
			// unchanged.
			if (dialog.getFirstResult() instanceof IFolder) {
				IFolder selection = (IFolder) dialog.getFirstResult();
				// For example, folder /P/a/b yields "a/b", which is the relative form
				// validateFolder expects.
				fFolderText.setText(selection.getProjectRelativePath().toPortableString());
				handleColorOfFolderText();
				// The text is no longer the placeholder at this point, so the focus listener
				// leaves it alone.
				fFolderText.setFocus();
			}
		}
	}

	private int getButtonWidthHint(Button button) {
		int widthHint = 0;

		// The hint is at least the standard dialog button width, or wider if the label needs it.
		widthHint = Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH),
				button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);

		return widthHint;
	}

	/**
	 * Sets the width hints of the New and Browse buttons to the same value.
	 */
	private void setButtonSizesTheSame() {
		int widthHint, widthHint2;
		widthHint = ((GridData) fProjButton.getLayoutData()).widthHint;
		widthHint2 = ((GridData) fFolderButton.getLayoutData()).widthHint;
		// Both buttons get the larger of the two hints, so they line up in the grid column.
		int maxWidthHint = Math.max(widthHint, widthHint2);
		((GridData) fProjButton.getLayoutData()).widthHint = maxWidthHint;
		((GridData) fFolderButton.getLayoutData()).widthHint = maxWidthHint;
	}

	/**
	 * Returns the Project.
	 */
	public IProject getMessageBrokerProject() {
		String s = getProjectText();
		IProject proj = null;
		// Empty project text gives null. Otherwise a workspace handle is returned even when no
		// such project exists.
		if (s.length() > 0) {
			proj = ResourcesPlugin.getWorkspace().getRoot().getProject(s);
		}
		return proj;
	}

	/**
	 * Returns the Folder.
	 */
	public String getFolder() {

		String f = fFolderText.getText().trim();
		String folderText = EMPTY_STRING;

		// Blank text and the placeholder both map to the empty string, never null.
		if (f.length() > 0) {
			if (f.equals(GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
				folderText = EMPTY_STRING; 
			} else
				folderText = f;
		}
		return folderText;
	}

	/**
	 * Returns the XSD File.
	 */
	public String getXSDFile() {
		String s = fXSDFile.getText().trim();

		// Returns null for blank text. The placeholder text is not filtered here.
		if (s.length() > 0) {

			return s;
		}
		return null;
	}

	protected void contributeToMessageBrokerProjectComposite(Composite container) {
		String xsdLabel = GenMsgModelMessages.GenMsgModel_XMLSchemaFile_label;
		Label label = new Label(container, SWT.NONE);
		label.setText(xsdLabel);

		fXSDFile = new Text(container, SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END);
		fXSDFile.setLayoutData(gd);
		// Read before the field is greyed, so this holds the platform default colour.
		originalForeground = fXSDFile.getForeground();

		fXSDFile.setText(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText);
		fXSDFile.setForeground(gray);
		// Set before any listener can fire, so the unboxing cast in massageXSDFileName never sees
		// null.
		fXSDFile.setData(IS_DIRTY, false);
		fXSDFile.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent event) {
				if (fXSDFile.getText().equals(
						GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText)) {
					fXSDFile.setText(EMPTY_STRING);
					fXSDFile.setForeground(originalForeground);
				}
			}

			public void focusLost(FocusEvent event) {
				if (fXSDFile.getText().equals(EMPTY_STRING)) {
					fXSDFile.setForeground(gray);

					fXSDFile.setText(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText);
					fXSDFile.setData(IS_DIRTY, false); 
				}
			}
		});
	}

	/**
	 * Appends .xsd as the user types a schema name and keeps the caret before the extension.
	 */
	private void massageXSDFileName() {
		String xsdFile = fXSDFile.getText();

		if (xsdFile != null) {
			// Placeholder text, or the first edit while focused (the clear done by focusGained),
			// only marks the field dirty and changes nothing.
			if (xsdFile.equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText)
					|| (fXSDFile.isFocusControl() && !(Boolean) fXSDFile.getData(IS_DIRTY))) {

				fXSDFile.setData(IS_DIRTY, true); 
			} else if (xsdFile.equals(XSD_EXTENSION)) {
				fXSDFile.setText(EMPTY_STRING);
				extensionAppended = false;
			} else if (!"".equals(xsdFile) && !xsdFile.endsWith(XSD_EXTENSION)) { //$NON-NLS-1$
				// Appends on the first name typed, or again when the text has no dot at all. For
				// example, after "a.xsd" the user replaces everything with "c", which gives
				// "c.xsd". Text such as "ab.xs" already has a dot and is left as is.
				if (!extensionAppended || 
						(xsdFile.indexOf(".") == -1 && !xsdFile.endsWith(XSD_EXTENSION))) { //$NON-NLS-1$
					extensionAppended = true;
					// This setText fires a nested modifyText, which takes no branch here because
					// the text now ends in .xsd.
					fXSDFile.setText(xsdFile + XSD_EXTENSION); 
				}
				int extensionIndex = fXSDFile.getText().lastIndexOf(XSD_EXTENSION); 
				if (extensionIndex != -1 && fXSDFile.getText().endsWith(XSD_EXTENSION)) {
					// Places the caret before the extension. For "a.xsd" that is index 1, so
					// further typing goes into the name.
					fXSDFile.setSelection(extensionIndex);
				}
			} else if ("".equals(xsdFile)) { //$NON-NLS-1$
				extensionAppended = false;
			}
		}
	}

	public boolean validatePage() {

		return true;
	}

	/**
	 * Validates the project information.
	 * @return boolean validation status
	 */
	protected boolean validateProject(String projectName) {
		// Null, empty or "/" fails with the "project does not exist" message.
		if (projectName != null && (!projectName.equals("")) && !projectName.equals("/") //$NON-NLS-1$ //$NON-NLS-2$
			) {

			// Strip a leading '/' from the project name
			if (projectName.startsWith("/")) { //$NON-NLS-1$
				// Remove it
				projectName = projectName.substring(1, projectName.length());
			}

			// Strip a trailing '/' from the project name
			if (projectName.endsWith("/")) { //$NON-NLS-1$
				// Remove it
				projectName = projectName.substring(0, projectName.length() - 1);
			}

			IStatus st = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
			if (!st.isOK()) {
				String msg = st.getMessage();
				// An invalid name whose status has no message falls through to the existence
				// check.
				if (msg != null && !msg.isEmpty()) {
					setErrorMessage(msg);
					return false;
				}

			}
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			// The project must already exist in the workspace. This page never creates one.
			if (proj != null && proj.exists()) {
				return true;
			} else {

				setErrorMessage(GenMsgModelMessages.GenMsgModel_Project_Doesnt_Exist);
				return false;
			}
		} else {
			setErrorMessage(GenMsgModelMessages.GenMsgModel_Project_Doesnt_Exist);
			return false;
		}
	}

	/**
	 * Convert a Java Package name to a path (or vice versa)
	 * @param name String
	 * @param javapackage boolean true to convert to a Java package name, false to convert to a path name
	 * @return String converted name
	 */
	protected String convertPackageString(String name, boolean javapackage) {
		// For example, with javapackage false, "com.x\y" becomes "com/x/y". Any folder name
		// containing dots therefore becomes nested folders.
		String res = null;
		if (javapackage) {
			String tmp = name.replace('/', '.');
			res = tmp.replace('\\', '.');
		} else {
			String tmp = name.replace('.', '/');
			res = tmp.replace('\\', '/');
		}
		return res;
	}

	/**
	 * Get the project. 
	 */
	private IProject getProject() {
		// Relies on validateProject having set the error message on failure, so callers only see
		// null.
		String projectName = getProjectText();
		if (!validateProject(projectName)) {
			// already handled
			return null;
		}
		IProject newProject = null;
		try {

			IPath projectPath = new Path(projectName);
			// Only the first path segment names the project. For example, "P" gives project P.
			String firstSegment = projectPath.segments()[0];
			newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(firstSegment);
		} catch (Exception e) {
			// do nothing, because 'validateProject' already took care of this
		}
		return newProject;
	}

	/**
	 * Validates the folder information.
	 * @return boolean validation status
	 */
	private boolean validateFolder(String folderName) {

		// The reserved-folder check comes before the project lookup, so it applies even when the
		// project is invalid.
		if (containsIBMDefinedAsFolder(folderName)) {
			setErrorMessage(GenMsgModelMessages.GenMsgModel_WizardPage_IBMDefinedReservedError);
			return false;
		}

		IProject parentProject = getProject();
		if (parentProject == null) {
			// Project problems are reported by validateFields, so the folder is not blamed for
			// them.
			return true;
		}

		// Convert the folder name from a package syntax string (delimited with '.')
		// to a file path syntax string, if necessary
		String fullFolderName = convertPackageString(folderName, false);

		if (!fullFolderName.startsWith(String.valueOf(IPath.SEPARATOR))) {
			// Makes the path project-absolute. For example, "a/b" becomes "/a/b", giving the
			// folder P/a/b with full path "/P/a/b".
			fullFolderName = IPath.SEPARATOR + fullFolderName;
		}

		folder = parentProject.getFolder(new Path(fullFolderName));
		String newFolderPathStr = folder.getFullPath().toPortableString();

		IStatus status = ResourcesPlugin.getWorkspace().validatePath(newFolderPathStr,
				IResource.FOLDER);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		} else {
			// Does path already exist in this project
			IPath folderPath = folder.getLocation();
			// Existence is tested on the local file system, not in the workspace tree. A null
			// location is treated as a missing folder.
			if (folderPath != null) {
				if (folderPath.toFile().exists()) {
					return true;
				} else {

					// Folder does not exist
					setErrorMessage(NLS.bind(GenMsgModelMessages.GenMsgModel_WizardPage_FolderDoesNotExistError, folder.getName(), parentProject.getName()));
					return false;
				}
			} else {

				// Folder does not exist
				setErrorMessage(NLS.bind(GenMsgModelMessages.GenMsgModel_WizardPage_FolderDoesNotExistError, folder.getName(), parentProject.getName()));
				return false;
			}
		}

	}

	/**
	 * Validate that the file does not already exist in the parent container.
	 * @param name String file name, with or without the extension
	 * @param extension String extension to append if name is without extension
	 * @param parent IContainer to check for an existing file of the same name
	 * @return the validation status message
	 */
	private String validateResourceName(String name, String extension, IContainer parent) {
		// Strip the extension if present
		if (name.endsWith(extension)) {
			// Uses the first occurrence, so "a.xsd.xsd" is cut to "a", and "b.xsd" to "b".
			name = name.substring(0, name.indexOf(extension));
		}
		char[] query = name.toCharArray();

		for (int i = 0; i < query.length; ++i) {
			// A '#' anywhere in the base name is rejected before the platform name check runs.
			if (query[i] == '#') {
				return GenMsgModelMessages.GenMsgModel_InvalidFileName;
			}
		}

		StringBuilder nameWithExtension = new StringBuilder();
		nameWithExtension.append(name).append(extension);
		IStatus status = ResourcesPlugin.getWorkspace().validateName(nameWithExtension.toString(),
				IResource.FILE);
		if (status.isOK()) {
			// A null or missing parent, or one whose members cannot be read, gives no error, so
			// only a readable, existing container is searched for duplicates.
			if (parent == null) {
				return null;
			}

			if (!parent.exists()) {
				return null;
			}

			IResource[] resources = null;
			try {
				resources = parent.members();
			} catch (Exception e) {
				// Return okay
				return null;
			}

			for (int i = 0; i < resources.length; ++i) {
				if (resources[i] instanceof IFile) {
					// All file names are checked because even though we don't show
					// files with other extensions, it could still be a problem for duplicates
					if (resources[i].getName().compareTo(nameWithExtension.toString()) == 0) {
						return NLS.bind(GenMsgModelMessages.GenMsgModel_Resource_Exists, nameWithExtension.toString(), parent.getFullPath().toPortableString());
					}
				}
			}
			return null;
		} else {
			return status.getMessage();
		}
	}


	/**
	 * Runs on every modify event and stops at the first failing check. Each failing check leaves
	 * its own error message and marks the page incomplete.
	 */
	private void validateFields() {

		projectHasError = false;
		projectHasError = !validateProject(this.getProjectText());

		if (projectHasError) {
			setPageComplete(false);
			return;
		} else if (!this.getProject().isOpen()) {
			projectHasError = true;
			setErrorMessage(NLS.bind(GenMsgModelMessages.GenMsgModel_ProjectIsClosed, this.getProject().getName()));
			setPageComplete(false);
			return;
		}

		String fileString = fFolderText.getText().trim();

		// A blank or placeholder folder skips folder validation, but the folder field keeps its
		// earlier value.
		if (!fileString.isEmpty() && !fileString.equals(
				GenMsgModelMessages.GenMsgModel_Folder_InFieldText)) {
			folderHasError = !validateFolder(fileString);
			if (folderHasError) {
				setPageComplete(false);
				return;
			}
		}


		fileString = fXSDFile.getText().trim();


		if (!fileString.equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText)) {
			nameHasError = !validateName(fileString);
			if (nameHasError) {
				setPageComplete(false);
				return;
			}
		}

		// An untouched schema name is not an error, but the page cannot finish until a real name
		// is entered.
		if (this.fXSDFile.getText().trim().equals(GenMsgModelMessages.GenMsgModel_XMLSchemaFile_InFieldText)){
			setErrorMessage(null);
			setPageComplete(false);
			return;
		}

		setErrorMessage(null);
		setPageComplete(true);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {

		// The name is normalised before validation, so validateFields sees the text after .xsd has
		// been appended.
		if (event.getSource() == fXSDFile) {
			massageXSDFileName();

		} else if (event.getSource() == folder) {

		}
		validateFields();
	}


	/*
	 * Validates the file name input. 
	 * 	
	 * @return boolean validation status
	 *@param name
	 */
	protected boolean validateName(String name) {

		// Clears happen during typing (for example when ".xsd" alone is emptied), so an empty name
		// reports an error immediately.
		if (name.isEmpty()) {
			nameHasError = true;
			setErrorMessage(GenMsgModelMessages.GenMsgModel_FileCannotBeEmpty);
			return false;
		}

		// Duplicate check inside the last validated folder, or the project if no folder has been
		// set.
		String errorMessage = validateResourceName(name, XSD_EXTENSION, getSelectedContainer());

		if (errorMessage != null && !errorMessage.isEmpty()) {
			setErrorMessage(errorMessage);
			return false;
		}

		IProject proj = getMessageBrokerProject();
		if (proj != null) {
			String folderText = getFolder().trim();
			IPath projPath = new Path(proj.getFullPath().toPortableString());
			projPath = projPath.addTrailingSeparator();

			IPath fullFilePath = null;
			if (folderText.equals("")) {
				// The folder text is used without package conversion. For example, project P,
				// folder "a/b" and name "x.xsd" give /P/a/b/x.xsd.
				fullFilePath = projPath.append(name);
			} else {
				fullFilePath = projPath.append(folderText).addTrailingSeparator().append(name);
			}

			// A second check against the workspace tree, which can catch a file the container
			// listing missed.
			if (ResourcesPlugin.getWorkspace().getRoot().getFile(fullFilePath).exists()) {
				setErrorMessage(GenMsgModelMessages.GenMsgModel_WizardPage_ArtifactAlreadyExistsError);
				return false;
			}
		}

		return true;
	}

	/**
	 * Get the selected container: the last validated folder, or else the project.
	 * Returns null if the project text cannot be resolved.
	 * @return IContainer
	 */
	private IContainer getSelectedContainer() {
		IProject newProject = null;
		IWorkspaceRoot workspaceRoot = null;

		String projectName = getProjectText();
		try {
			IPath projectPath = new Path(projectName);
			// Empty project text has no segments, so this throws and the catch returns null.
			String firstSegment = projectPath.segments()[0];
			workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// The folder is not checked against the current project text, so a folder from an
			// earlier project stays in use until validateFolder runs again.
			if (folder == null) {
				newProject = workspaceRoot.getProject(firstSegment);
				return newProject;
			}
			return folder;
		} catch (Exception e) {
			// do nothing, because 'validateProject' already took care of this
		}

		return null;
	}
}
