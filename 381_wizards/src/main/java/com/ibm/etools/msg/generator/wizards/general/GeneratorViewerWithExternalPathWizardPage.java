/*
 * Wizard page that lets the user send output either to a folder chosen in a workspace tree or to
 * an external file-system directory, with two radio buttons switching between them. createControl
 * builds on the parent page's composite and tree viewer, then adds a create-folder button and an
 * indented directory row. Tree selection sets fDestContainer. Edits to the directory text rebuild
 * fexternalTargetPath. Each of these changes, and each radio switch, re-runs validatePage to set
 * page completion. The create-folder button opens a validated name dialog and creates the folder
 * under fDestContainer. Callers read the result through isToExportFile, getExternalTargetPath and
 * getDestinationContainer.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;

public abstract class GeneratorViewerWithExternalPathWizardPage extends GeneratorViewerWizardPage {

	/**
	 * The selected folder to import to.
	 */
	protected IContainer fDestContainer;

	/**
	 * Also receives workspace resource-change events forwarded during folder creation, so the tree
	 * shows the new folder.
	 */
	protected WorkbenchContentProvider fWorkbenchContentProvider;

	/**
	 * Button from the Folder Selection Group used to create a new folder in the selected parent.
	 */
	protected Button fCreateFolderButton;
	/**
	 * The current state of this radio decides whether the tree and create button or the directory
	 * row is enabled.
	 */
	protected Button fWorkspaceTargetButton;
	protected Button fExternalTargetButton;
	protected Text fDirectoryText;
	protected Button fBrowseDirectoryButton;
	/**
	 * Rebuilt from the trimmed directory text on every edit; null until that text is first
	 * modified.
	 */
	protected Path fexternalTargetPath;
	// the directory last chosen with the browse button
	protected String customLocationFieldValue;
	
	/**
	 * True while the external-directory radio is chosen; starts false to match the default
	 * workspace radio.
	 */
	protected boolean toExportFile;

	/**
	 * Folder-name dialog that swaps the stock error text for a wrapping, read-only, multi-line one
	 * and keeps only the entry field in the tab order.
	 */
	private class InputDialogWithTabsReordered extends InputDialog {

		protected Composite fComposite;
		protected Text fMultiLineError = null;

		InputDialogWithTabsReordered(Shell shell, String string, String string2, String string3, IInputValidator inputValidator) {
			super(shell, string, string2, string3, inputValidator);

		}

		public Composite createContents(Composite parent) {

			Composite c = (Composite) super.createContents(parent);
			// Limits tab traversal in the input area to the entry field, so focus never lands on
			// the error text.
			getText().getParent().setTabList(new Control[] { getText() });
			fComposite = getText().getParent();

			// dispose of the error message label created in super class, and construct multi-line label with desired tab ordering
			Control[] controls = fComposite.getChildren();
			// Only the first Text other than the entry field is disposed; the loop stops right
			// after it.
			for (int i = 0; i < controls.length; i++) {
				if (controls[i] instanceof Text) {
					if (!controls[i].equals(getText())) {
						((Text) controls[i]).dispose();
						break;
					}
				}
			}

			// Created after the disposal, so it takes the old error field's place at the end of
			// the composite.
			fMultiLineError = new Text(fComposite, SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
			GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.heightHint = 30;
			gd.widthHint = fMultiLineError.getBounds().y;
			fMultiLineError.setLayoutData(gd);
			fMultiLineError.setBackground(fMultiLineError.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			fComposite.layout();
			return c;
		}

		/*
		 * @see Dialog#setErrorMessage(String)
		 */
		public void setErrorMessage(String newErrorMessage) {
			// The field may not exist yet or may already be disposed when this runs, hence the
			// guard below.
			super.setErrorMessage(newErrorMessage);
			if (fMultiLineError != null && !fMultiLineError.isDisposed()) {
				fMultiLineError.setText(newErrorMessage == null ? "" : newErrorMessage); //$NON-NLS-1$
				fComposite.layout();
				Control okControl = getButton(IDialogConstants.OK_ID);

				// OK is enabled exactly when there is no error; empty input yields null from the
				// validator, so OK is enabled.
				if (okControl != null)
					okControl.setEnabled(newErrorMessage == null);
			}

		}

	}

	public GeneratorViewerWithExternalPathWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Widgets are added in display order: workspace radio, tree, create button, external radio,
	 * then the directory row. The page starts incomplete.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		fComposite.setLayout(new GridLayout());
		fComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH));

		fWorkbenchContentProvider = new MessageSetContentProvider(false, false);
		Font dialogFont = fComposite.getFont();
		// create target Container and specification section
		fWorkspaceTargetButton = new Button(fComposite, SWT.RADIO);
		fWorkspaceTargetButton.setText(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_IN_WORKSPACE, null));
		fWorkspaceTargetButton.setSelection(true);
		fWorkspaceTargetButton.setFont(dialogFont);
		toExportFile = false;

		createTreeViewer(fComposite, fWorkbenchContentProvider, new MessageSetLabelProvider());
		createNewFolderButton(fComposite);

		fExternalTargetButton = new Button(fComposite, SWT.RADIO);
		fExternalTargetButton.setText(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER, null));
		fExternalTargetButton.setSelection(false);
		fExternalTargetButton.setFont(dialogFont);

		// Indented by 15 with three columns: label, text field and browse button.
		Composite dirComposite = new Composite(fComposite, SWT.NONE);
		GridData dirGridData = new GridData(GridData.FILL_HORIZONTAL);
		dirGridData.horizontalIndent = 15;
		GridLayout dirLayout = new GridLayout();
		dirLayout.numColumns = 3;
		dirComposite.setLayout(dirLayout);
		dirComposite.setLayoutData(dirGridData);

		final Label dirLabel = new Label(dirComposite, SWT.NONE);
		dirLabel.setText(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_DIR_LABEL, null));
		// The whole directory row starts disabled because the workspace radio is selected by
		// default.
		dirLabel.setEnabled(false);
		dirLabel.setFont(dialogFont);

		fDirectoryText = new Text(dirComposite, SWT.BORDER);
		fDirectoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDirectoryText.setEnabled(false);
		fDirectoryText.setFont(dialogFont);

		fBrowseDirectoryButton = new Button(dirComposite, SWT.PUSH);
		fBrowseDirectoryButton.setText(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_BROWSE_BUTTON_LABEL, null));
		fBrowseDirectoryButton.setFont(dialogFont);
		fBrowseDirectoryButton.setEnabled(false);
 
		// wire listeners
		SelectionAdapter selectionListener = new SelectionAdapter() {
			// In SWT, choosing either radio also fires an event on the workspace radio as it
			// changes state, so this branch, reading its current selection, handles both switches.
			// Events from the external radio itself fall through.
			public void widgetSelected(SelectionEvent e) {
				Object src = e.getSource();
				if (src.equals(fWorkspaceTargetButton)) {
					fViewer.getTree().setEnabled(fWorkspaceTargetButton.getSelection()); 
					fCreateFolderButton.setEnabled(fWorkspaceTargetButton.getSelection());
					dirLabel.setEnabled(!fWorkspaceTargetButton.getSelection());
					fDirectoryText.setEnabled(!fWorkspaceTargetButton.getSelection());
					fBrowseDirectoryButton.setEnabled(!fWorkspaceTargetButton.getSelection());
					// Example: choosing external disables the tree and create button, enables the
					// directory row and sets toExportFile to true.
					toExportFile = !fWorkspaceTargetButton.getSelection();
					setPageComplete(validatePage());
				} else {
					if (src.equals(fBrowseDirectoryButton)) {
						handleLocationBrowseButtonPressed();
					}
				}
			}
		};

		fWorkspaceTargetButton.addSelectionListener(selectionListener);
		fExternalTargetButton.addSelectionListener(selectionListener);
		fBrowseDirectoryButton.addSelectionListener(selectionListener);
		
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Empty text gives an empty Path, not null.
				fexternalTargetPath = new Path(fDirectoryText.getText().trim());
				setPageComplete(validatePage());
			}

		};

		fDirectoryText.addModifyListener(listener);

		setControl(fComposite);
		// Stays incomplete until a tree selection or directory edit passes validatePage.
		setPageComplete(false);

	}

	protected ISelectionChangedListener getSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// The element is cast to IResource, so the tree's content must be resources; the
				// create button is enabled once any container has been chosen.
				Object selectedElement = WorkbenchUtil.getSelection(fViewer.getSelection());
				if (selectedElement != null) {

					IResource resource = (IResource) selectedElement;
					if (resource instanceof IContainer) {
						fDestContainer = (IContainer) resource;
					}

					fCreateFolderButton.setEnabled(fDestContainer != null);
					setPageComplete(validatePage());
				}
			}
		};
	}

	/**
	 * Create the button that creates a new folder resource in this page from the Folder Selection Group.
	 */
	private void createNewFolderButton(Composite parent) {
		// Starts disabled until a container is selected in the tree.
		fCreateFolderButton = getWidgetFactory().createPushButton(parent, NLS.bind(_UI_WIZARD_PAGE_CREATE_FOLDER_BUTTON_LABEL, null));
		fCreateFolderButton.setEnabled(false);

		final IInputValidator validator = new IInputValidator() {
			// Returns null for valid input, otherwise a message. Names with a separator get MSG2.
			// Otherwise MSG1 is returned when no folder handle could be built or the folder
			// already exists. Examples: "a/b" gives MSG2; an existing "src" gives MSG1; ".." under
			// a folder gets no handle and so gives MSG1.
			public String isValid(String input) {
				String error = null;
				IFolder newFolder = null;

				// This can occur when the dialog was just opened,
				// so no user action has yet occurred.
				if (input == null || input.equals("")) //$NON-NLS-1$
					return null;

				if (fDestContainer != null) {

					// Create a folder handle, rather than a project or folder	
					if (fDestContainer instanceof IProject) {
						// For a project P and input "out" this yields the handle for /P/out.
						IPath folderPath = ((IProject) fDestContainer).getFullPath().append(input);
						newFolder = WorkbenchUtil.getFolder(folderPath);
					} else if (!"..".equals(input)) { //$NON-NLS-1$
						newFolder = fDestContainer.getFolder(new Path(input));
					}
				}

				// The separator check comes first, so "a/b" reports MSG2 even when no handle was
				// built.
				if (input.indexOf('/') != -1 || input.indexOf('\\') != -1)
					error = NLS.bind(_UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG2, new String[] { input });
				else if (newFolder == null || newFolder.exists()) {
					error = NLS.bind(_UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG1, new String[] { input });
				}

				return error;
			}
		};

		SelectionAdapter folderSelectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The dialog opens only once a destination container exists.
				if (fDestContainer != null) {
					String title = NLS.bind(_UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_TITLE, null);
					String dialogMsg = NLS.bind(_UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_MSG, null);
					InputDialog dialog = new InputDialogWithTabsReordered(WorkbenchUtil.getActiveWorkbenchShell(), title, dialogMsg, null, validator);
					if (dialog.open() == Window.OK) {
						String value = dialog.getValue();
						IFolder resource = null;
						if (fDestContainer != null) {
							// Resolved relative to fDestContainer, the same way the validator
							// built its handle.
							resource = fDestContainer.getFolder(new Path(value));
						}

						IResourceChangeListener resListener = new IResourceChangeListener() {
							public void resourceChanged(IResourceChangeEvent event) {
								fWorkbenchContentProvider.resourceChanged(event);
							}
						};

						{
							// Registered before create, so the creation event reaches the content
							// provider and the tree can show the folder before it is selected.
							WorkbenchUtil.getWorkspace().addResourceChangeListener(resListener);

							try {
								resource.create(true, true, null);
								// Selecting the new folder also fires the tree listener;
								// fDestContainer is then set directly as well.
								fViewer.setSelection(new StructuredSelection(resource), true);
								fDestContainer = resource;
								setPageComplete(validatePage());

							} catch (CoreException e1) {
								// ignore
							}
						}
					}
				}
			}
		};
		fCreateFolderButton.addSelectionListener(folderSelectionListener);
		fCreateFolderButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
	}

	/**
	 * Seeds the dialog with the current text when it names an existing path. A chosen directory is
	 * written into the text field, which fires the modify listener to update fexternalTargetPath
	 * and validation. Cancel returns null and changes nothing.
	 */
	private void handleLocationBrowseButtonPressed() {
		DirectoryDialog dialog = new DirectoryDialog(fDirectoryText.getShell());
		dialog.setMessage(NLS.bind(MSGEditorPluginMessages.WizardNewProjectCreationPage_directoryLabel, null));

		String dirName = getProjectLocationFieldValue();
		// Empty or nonexistent text leaves the dialog at its default starting directory.
		if (!dirName.equals("") && new File(dirName).exists()) { //$NON-NLS-1$
			dialog.setFilterPath(new Path(dirName).toOSString());
		}

		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			customLocationFieldValue = selectedDirectory;
			fDirectoryText.setText(customLocationFieldValue);
		}
	}
	
	/**
	 * Returns "" when the text field has not been created yet; otherwise the trimmed text.
	 */
	private String getProjectLocationFieldValue() {
		if (fDirectoryText == null)
			return ""; //$NON-NLS-1$

		return fDirectoryText.getText().trim();
	}
	public boolean isToExportFile() {
		return toExportFile;
	}

	/**
	 * Null if the directory text was never edited; meaningful only when isToExportFile is true.
	 */
	public Path getExternalTargetPath() {
		return fexternalTargetPath;
	}

	/**
	 * Null until a container is selected or created.
	 */
	public IContainer getDestinationContainer() {
		return fDestContainer;
	}
	
	/**
	 * Refreshes the tree each time the page is shown, so workspace changes made since are
	 * reflected.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		fViewer.refresh();
	}

}
