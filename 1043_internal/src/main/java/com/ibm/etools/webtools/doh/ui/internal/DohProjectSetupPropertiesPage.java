/*
 * Builds a project property page where the user sets the DOH tests root folder, picks a folder to
 * receive the DOH runner, and edits a table of Dojo module-to-path mappings. createContents lays
 * out the three sections in order on a three-column grid; the first section calls getProject(),
 * which caches the project field that the mappings table and performOk later read directly. Each
 * browse button opens a folder picker limited to the project's web root. performOk writes the root
 * folder and mappings through DohSettings and, the first time a runner folder is chosen, unzips
 * the bundled runner into the project and records its path.
 */
package com.ibm.etools.webtools.doh.ui.internal;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.DohSettings;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;
import com.ibm.etools.webtools.doh.ui.internal.util.DohUIUtil;
import com.ibm.etools.webtools.dojo.core.distributions.internal.model.ZipImportUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.PropertyPage;

public class DohProjectSetupPropertiesPage extends PropertyPage implements Listener  {

	private static final String BLANK = ""; //$NON-NLS-1$
	private static final String DOH_RUNNER_FOLDER = "doh"; //$NON-NLS-1$
	private static final String DOH_RUNNER_FILE_PATH = "/doh/runner.html";
	
	/**
	 * Resolved lazily by getProject(); several methods read this field directly and so depend on
	 * getProject() having run first.
	 */
	private IProject project = null;
	private Text targetFolderText, dohRunnerFolderText;
	private Button browseTargetButton;
	private Button browseDohRunnerButton;
	private Table mappingsTable;
	/**
	 * Used by the mapping dialog rather than the page: each ModulePathMappingDialog reassigns
	 * these when its area is built, and its okPressed reads them back.
	 */
	private Text pathText, moduleText;

	/**
	 * True once a runner path is known, either from DohModelUtil when the page is built or after
	 * performOk copies the runner; it keeps the runner from being copied twice.
	 */
	private boolean isDOHRunnerAlreadySelected;

	protected Control createContents(Composite parent) {
		Composite summaryComposite = new Composite(parent, SWT.NONE);
		GridLayout summaryLayout = new GridLayout();
		// Three columns give each row a label, a field and a button; the mappings group spans all
		// three.
		summaryLayout.numColumns = 3;
		summaryComposite.setLayout(summaryLayout);
		GridData summaryData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		summaryComposite.setLayoutData(summaryData);
		
		// Must run before the mappings table is built, since its getProject() call caches the
		// project field that createTableComposite reads.
		createDohRootFolderControls(summaryComposite);

		createDohRunnerFolderControls(summaryComposite);
		
		createDojoModulePathMappingsControls(summaryComposite);

		return summaryComposite;
	}
	protected void createDojoModulePathMappingsControls(
			Composite baseComposite) {
		GridData advData = new GridData(SWT.FILL, SWT.FILL, true, false);
		// Spans all three columns of the parent grid; inside, two columns hold the table and the
		// button column.
		advData.horizontalSpan = 3;
		Group group = new Group(baseComposite, SWT.NONE);
		group.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_label);
		group.setLayoutData(advData);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 6;
		layout.numColumns = 2;
		group.setLayout(layout);
		
		createTableComposite(group);
	}
	
	private void createTableComposite (Composite parent) {
		mappingsTable = new Table(parent, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		mappingsTable.setHeaderVisible(true);
		mappingsTable.setLinesVisible(true);
		TableLayout tableLayout = new TableLayout();
		// Two equal-weight columns, so module and path split the table width evenly.
		tableLayout.addColumnData(new ColumnWeightData(1, true));
		tableLayout.addColumnData(new ColumnWeightData(1, true));
		mappingsTable.setLayout(tableLayout);
		GridData tableData = new GridData(GridData.FILL, GridData.FILL, true, true);
		tableData.heightHint = 100;
		mappingsTable.setLayoutData(tableData);
		TableColumn headingColumn = new TableColumn(mappingsTable, SWT.NONE);
		headingColumn.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_module_label);
		TableColumn propertyColumn = new TableColumn(mappingsTable, SWT.NONE);
		propertyColumn.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_path_label);
		
		// Fills the table from the saved mappings, one row per key, with the module in column 0
		// and the path in column 1, the same order performOk reads back. Properties has no fixed
		// order, so rows can appear in a different order than they were saved.
		Properties mappings = DohSettings.getDohTestModulePathMappings(project);
		for (Object key : mappings.keySet()) {
			TableItem item = new TableItem(mappingsTable, SWT.NONE);
			item.setText(new String[] {(String)key, (String)mappings.get(key)});
		}
		
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonComposite.setLayout(buttonLayout);
		
		Button addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_button_add);
		setButtonLayoutData(addButton);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A new mapping starts with an empty module and the project's web root as its
				// path.
				ModulePathMappingDialog dialog = new ModulePathMappingDialog(getShell(), BLANK, Activator.getWebRoot(project));
				if (dialog.open() == IDialogConstants.OK_ID) {
					// Only the table changes here; nothing is saved until performOk.
					TableItem item = new TableItem(mappingsTable, SWT.NONE);
					item.setText(new String[] {dialog.getModule(), dialog.getPath()});
				}
			}
		});
		
		Button updateButton = new Button(buttonComposite, SWT.PUSH);
		updateButton.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_button_update);
		setButtonLayoutData(updateButton);
		updateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Edits only the first selected row; with no selection the button does nothing.
				TableItem ti = (mappingsTable.getSelection().length != 0) ?
						mappingsTable.getSelection()[0] : null;
				if (ti != null) {
					ModulePathMappingDialog dialog = new ModulePathMappingDialog(getShell(), ti.getText(0), ti.getText(1));
					if (dialog.open() == IDialogConstants.OK_ID) {
						ti.setText(new String[] {dialog.getModule(), dialog.getPath()});
					}
				}
			}
		});
		
		Button removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_button_remove);
		setButtonLayoutData(removeButton);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removes every selected row at once; with nothing selected the index array is
				// empty and no row is removed.
				mappingsTable.remove(mappingsTable.getSelectionIndices());
			}
		});
	}
	
	/**
	 * Modal editor for one module/path pair; it fills the page's pathText and moduleText fields
	 * and copies their text into module and path only when OK is pressed, so after a cancel
	 * getModule and getPath still return the initial values.
	 */
	private class ModulePathMappingDialog extends Dialog {
		private String module = null;
		private String path = null;
		protected ModulePathMappingDialog(Shell parentShell) {
			super(parentShell);
		}
		protected ModulePathMappingDialog(Shell parentShell, String initialModule, String initialPath) {
			super(parentShell);
			this.module = initialModule;
			this.path = initialPath;
		}
		public void create() {
			super.create();
			getShell().setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_title);
		}
		protected Control createDialogArea(Composite parent) {	
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout summaryLayout = new GridLayout();
			summaryLayout.numColumns = 3;
			composite.setLayout(summaryLayout);
			GridData gData = new GridData(GridData.FILL_BOTH);
			gData.widthHint = 400;
			composite.setLayoutData(gData);
			
			Label pathLabel = new Label(composite, SWT.NONE);
			pathLabel.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_label);
			pathText = new Text(composite, SWT.BORDER);
			pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Prefilled with the initial path; the browse picker below starts from this text.
			pathText.setText(path);

			Button browsePathButton = new Button(composite, SWT.PUSH);
			browsePathButton.setText(Messages.NewDohTestFileWizardPageOne_browse); 
			setButtonLayoutData(browsePathButton);
			browsePathButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Limits the tree to folders under the project's web root, e.g. with root
					// /proj/WebContent, /proj/WebContent/js is shown and /proj/src is not.
					ViewerFilter [] filters = new ViewerFilter[] {new IncludedInPathViewerFilter(new Path(Activator.getWebRoot(getProject()))), new FolderViewerFilter()};
					ElementTreeSelectionDialog dialog = DohUIUtil.browseRootButtonPressed(getShell(), Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_title, Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_path_dialog_desc, DohModelUtil.getWebRootContainerFolder(getProject()), pathText.getText(), true, filters);
					if (dialog.open() == Dialog.OK) {
						Object element = dialog.getFirstResult();
						try {
							if (element instanceof IContainer) {							
								IContainer container = (IContainer)element;	
								// Stores the full workspace path including the project, e.g.
								// /proj/WebContent/dojo; a result that is not a container leaves
								// the field unchanged.
								pathText.setText(container.getFullPath().toString());
							}							
						} catch (Exception ex) {
							// just leave the field empty so that the user fix it
						}
					}
				}
			});
			
			Label moduleLabel = new Label(composite, SWT.NONE);
			moduleLabel.setText(Messages.DohProjectSetupPropertiesPage_dojo_module_path_mappings_dialog_module_label);
			moduleText = new Text(composite, SWT.BORDER);
			moduleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			moduleText.setText(this.module);
			
			return parent;
		}		
		
		protected void okPressed() {
			// Copied before super.okPressed() closes the dialog and disposes the text widgets,
			// after which their text can no longer be read.
			this.module = moduleText.getText();
			this.path = pathText.getText();
			super.okPressed();
		}
		
		public String getModule() {
			return this.module;
		}
		public String getPath() {
			return this.path;
		}
	}

	protected void createDohRunnerFolderControls(Composite baseComposite) {
		Label dohRunnerFolderLabel = new Label(baseComposite, SWT.NONE);
		dohRunnerFolderLabel.setText(Messages.DohProjectSetupPropertiesPage_doh_runner_folder_label);
		dohRunnerFolderText = new Text(baseComposite, SWT.BORDER);
		dohRunnerFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		// Read-only, so the runner location can only be set through the browse button, which adds
		// the /doh/runner.html suffix.
		dohRunnerFolderText.setEditable(false);		
		
		browseDohRunnerButton = new Button(baseComposite, SWT.PUSH);
		browseDohRunnerButton.setText(Messages.DohProjectSetupPropertiesPage_doh_runner_folder_button_getRunner); 
		setButtonLayoutData(browseDohRunnerButton);
		browseDohRunnerButton.addSelectionListener(new SelectionAdapter() {		
			public void widgetSelected(SelectionEvent e) {
				ViewerFilter [] filters = new ViewerFilter[] {new IncludedInPathViewerFilter(new Path(Activator.getWebRoot(getProject()))), new FolderViewerFilter()};
				ElementTreeSelectionDialog dialog = DohUIUtil.browseRootButtonPressed(getShell(), Messages.DohProjectSetupPropertiesPage_doh_runner_folder_dialog_title, Messages.DohProjectSetupPropertiesPage_doh_runner_folder_dialog_desc, DohModelUtil.getWebRootContainerFolder(getProject()), dohRunnerFolderText.getText(), true, filters);
				if (dialog.open() == Dialog.OK) {
					Object element = dialog.getFirstResult();
					try {
						if (element instanceof IContainer) {							
							IContainer container = (IContainer)element;	
							// Stores the chosen folder plus /doh/runner.html, e.g.
							// /proj/WebContent becomes /proj/WebContent/doh/runner.html;
							// copyDOHRunnerInProject strips that suffix again to find the unzip
							// target.
							dohRunnerFolderText.setText(container.getFullPath().toString()+DOH_RUNNER_FILE_PATH);
						}							
					} catch (Exception ex) {
						// just leave the field empty so that the user fix it
					}
				}
			}			
		});
		// A saved runner path is shown in the field and marks the runner as already set up.
		IPath pathToDohRunner = DohModelUtil.getPathToDohRunner(getProject());
		isDOHRunnerAlreadySelected = (pathToDohRunner != null);
		if (isDOHRunnerAlreadySelected) {			
			dohRunnerFolderText.setText(pathToDohRunner.toString());
		}
		
		try {
			// The get-runner button is hidden when a runner path is already known or
			// DohModelUtil.isDohRunnerUsingNewFormat returns true; if that check throws, the error
			// is logged and the button stays visible.
			if (isDOHRunnerAlreadySelected || DohModelUtil.isDohRunnerUsingNewFormat(getProject())) {				
				browseDohRunnerButton.setVisible(false);
			}
		} catch (CoreException e) {
			DohActivator.logException(e);
		}
	}

	protected void createDohRootFolderControls(Composite baseComposite) {
		Label targetFolderLabel = new Label(baseComposite, SWT.NONE);
		targetFolderLabel.setText(Messages.DohProjectSetupPropertiesPage_doh_tests_root_folder);
		targetFolderText = new Text(baseComposite, SWT.BORDER);
		targetFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));	
		// Prefilled with the configured tests root folder; this is the first getProject() call
		// made by createContents.
		targetFolderText.setText(DohModelUtil.getDohTestsRootFolder(getProject()));
		
		browseTargetButton = new Button(baseComposite, SWT.PUSH);
		browseTargetButton.setText(Messages.NewDohTestFileWizardPageOne_browse); 
		setButtonLayoutData(browseTargetButton);
		browseTargetButton.addSelectionListener(new SelectionAdapter() {		
			public void widgetSelected(SelectionEvent e) {
				ViewerFilter [] filters = new ViewerFilter[] {new IncludedInPathViewerFilter(new Path(Activator.getWebRoot(getProject()))), new FolderViewerFilter()};
				// Uses the same web-root and folder filters as the other browse buttons and starts
				// from the current field text.
				ElementTreeSelectionDialog dialog = DohUIUtil.browseRootButtonPressed(getShell(), Messages.NewDohTestFileWizardPageOne_select_target_folder_title, Messages.NewDohTestFileWizardPageOne_select_target_folder_desc, DohModelUtil.getWebRootContainerFolder(getProject()), targetFolderText.getText(), true, filters);
				if (dialog.open() == Dialog.OK) {
					Object element = dialog.getFirstResult();
					try {
						if (element instanceof IContainer) {							
							IContainer container = (IContainer)element;	
							targetFolderText.setText(container.getFullPath().toString());
						}							
					} catch (Exception ex) {
						// just leave the field empty so that the user fix it
					}
				}
			}			
		});
	}

	public boolean performOk() {
		// The root folder is saved as the field shows it, whether it came from the picker or was
		// typed by hand.
		DohSettings.persistDohTestRoot(getProject(), targetFolderText.getText());
		Properties mappings = new Properties();
		// Rebuilds the mappings from the table rows; rows with the same module collapse into one
		// entry, and the last such row's path wins.
		for (int i=0; i<mappingsTable.getItems().length; i++) {
			TableItem ti = mappingsTable.getItems()[i];
			mappings.put(ti.getText(0), ti.getText(1));
		}
		DohSettings.persistDohTestModulePathMappings(project, mappings);
		
		
		// Actions to perform if the DOH Runner is not already selected
		if (!isDOHRunnerAlreadySelected && dohRunnerFolderText.getText() != null
				&& dohRunnerFolderText.getText().length() > 0) {
			// Copy the DOH Runner files into the project
			copyDOHRunnerInProject();
			// Persist the DOH Runner path
			DohSettings.persistDohRunnerPath(project, dohRunnerFolderText.getText());
			// Disable the get a Runner button
			browseDohRunnerButton.setEnabled(false);
			// Now the DOH Runner is selected
			isDOHRunnerAlreadySelected = true;
		}
		
		// Always returns true, so OK goes ahead even if the runner import failed; later OK or
		// Apply presses skip the runner copy because the flag is now set.
		return true;
	}
	
	private void copyDOHRunnerInProject () {				
		// Removes the /doh/runner.html suffix to get the folder to unzip into, e.g.
		// /proj/WebContent/doh/runner.html gives /proj/WebContent.
		IPath path = new Path(dohRunnerFolderText.getText().replace(DOH_RUNNER_FILE_PATH, ""));
		IPath sourceZipPath = new Path(DOH_RUNNER_FOLDER+"/doh_runner.zip");
		// Looks up doh/doh_runner.zip inside this plug-in's own bundle.
		URL sourceZipUrl = FileLocator.find(Platform.getBundle(DohActivator.PLUGIN_ID), sourceZipPath, null );
		try {
			ZipImportUtil.importZip(sourceZipUrl, path, new NullProgressMonitor());
		} catch (IOException e) {
			// Import failures are only printed; performOk still saves the runner path and marks
			// the runner as set up.
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the page element to a project once and caches it, taking a direct IProject or any
	 * adaptable that yields one; otherwise it returns null and tries again on the next call.
	 */
	private IProject getProject() {
		if (project == null) {
			Object element = getElement();
			if (element == null) return null;
			if (element instanceof IProject) {
				project = (IProject) element;
				return project;
			} else if (element instanceof IAdaptable) {
				Object p = ((IAdaptable)element).getAdapter(IProject.class);
				if (p != null) {
					project = (IProject) p;
					return project;
				}
			}
			return null;
		} else {
			return project;
		}
	}
	public void handleEvent(Event event) {
	}
}
