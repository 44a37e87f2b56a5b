/*
 * Collects the target message flow project, a new connection name and an optional schema for a
 * relational database import. createControl builds the widgets, fills the project combo with
 * workspace projects that have the message flow nature, and pre-fills project and schema from the
 * first selected navigator element. ValidationModifyListener re-runs validatePage after each edit
 * to the project, connection or schema field. BrowseSelectionListener runs the new-project wizard
 * and the schema container dialog. The useDefault flag is shared by the checkbox listener, the
 * browse listener, validateSchema and getSelectedSchema, and it decides whether the schema field
 * holds the bundle's placeholder or a user value. getNextPage passes the connection name to the
 * wizard.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.newproject.NewMessageFlowProjectWizard;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rsc.core.ui.wizards.RDBWizardPage;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

public class ImportRDBDefinitionsWizardPage1 extends RDBWizardPage {

	final ResourceBundle fBundle;

	// widget handlers
	protected Combo fProjCombo;
	protected Button fNewProjButton;
	protected Text fConnText;
	protected Text fSchemaText;
	protected Label fDefaultLabel;
	protected Button fSchemaButton;
	/**
	 * Mirrors the "use default" checkbox. When true, the schema field shows the placeholder text
	 * and validateSchema accepts it without checks.
	 */
	boolean useDefault;
	Button useDefaultsButton;
	Label schemaLabel;
	/**
	 * Keeps the user's typed schema while default mode is on, so that unticking the checkbox puts
	 * the typed value back.
	 */
	String customSchemaTextValue="";

	protected IStructuredSelection fSelection;
	
	private static final String PROPERTY_QUALIFIER = "RDBImportWizard."; //$NON-NLS-1$
	
	private ImportRDBDefinitionsWizard fWizard;

	/**
	 * Constructor for ImportRDBDefinitionWizardPage1
	 * <p>
	 * Sets the title, the description and the selection
	 * </p>
	 */
	 protected ImportRDBDefinitionsWizardPage1(
		String pageName,
		IStructuredSelection selection) {

		super(pageName);

		fBundle	= RdbPlugin.getInstance().getResourceBundle();

		// Until the page is complete set false
		setPageComplete(false);
		setTitle(fBundle.getString(PROPERTY_QUALIFIER + "header"));
		setDescription(fBundle.getString(PROPERTY_QUALIFIER + "description"));
		customSchemaTextValue="";
		fSelection = selection;
	}


	/**
	 * Create the fields needed for this page.
	 */

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		// Set the main pointer
		fWizard = (ImportRDBDefinitionsWizard) getWizard();
		
		// Create the main area
		Composite topLeftLayout = new Composite(parent, SWT.NONE);
		topLeftLayout.setLayout(new GridLayout(1, false));
		GridData TabFolderData = new GridData(GridData.FILL_HORIZONTAL);
		topLeftLayout.setLayoutData(TabFolderData);

		// One instance of each listener is shared by all the widgets it serves.
		// BrowseSelectionListener tells its buttons apart by the event source.
		ValidationModifyListener listener = new ValidationModifyListener();
		BrowseSelectionListener browseListener = new BrowseSelectionListener(this);

		// project area
		Composite layout = new Composite(topLeftLayout, SWT.NULL);
		layout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout innerLayout = new GridLayout();
		innerLayout.numColumns = 3;
		innerLayout.marginHeight = 0;
		innerLayout.marginWidth = 0;
		layout.setLayout(innerLayout);

		new Label(layout, SWT.NONE).setText(fBundle.getString(PROPERTY_QUALIFIER + "project")); //$NON-NLS-1$

		fProjCombo = new Combo(layout, SWT.BORDER | SWT.READ_ONLY);
		fProjCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Initialize the combo with all current Message Flow
		// projects

		IProject[] ps = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// hasNature throws CoreException for projects that are closed or do not exist, so such
		// projects are skipped rather than stopping the scan.
		for (int i = 0; i < ps.length;i++) {
			try {
				if (ps[i].hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
					fProjCombo.add(ps[i].getName());
				}
			} catch (CoreException e) {
				continue;
			}
		}

		// setup the new Project button to the right of the Project
		// Combo box
		fNewProjButton = new Button(layout, SWT.PUSH);
		fNewProjButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "projectButton"));
		fNewProjButton.addSelectionListener(browseListener);
		GridData gd = new GridData();
		// Buttons are 14 vertical dialog units high. getButtonWidthHint makes them at least the
		// standard dialog button width.
		gd.heightHint = convertVerticalDLUsToPixels(14);
		gd.widthHint = getButtonWidthHint(fNewProjButton);
		fNewProjButton.setLayoutData(gd);
		
		// Connection name
		Label label = new Label(layout, SWT.NONE);
		label.setText(fBundle.getString(PROPERTY_QUALIFIER + "connection"));
		fConnText = new Text(layout, SWT.BORDER);
		fConnText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// An empty label fills the third grid column on the connection row, opposite the project
		// row's button.
		label = new Label(layout, SWT.NONE);
		label.setLayoutData(new GridData());

		Font parentFont = topLeftLayout.getFont();
		
	    // Schema
		Group contextGroup = new Group(topLeftLayout, SWT.NONE);
        GridData contextGroupData = new GridData(GridData.FILL_HORIZONTAL);
        contextGroupData.horizontalSpan = 2;
        GridLayout contextGroupLayout = new GridLayout();
        contextGroupLayout.numColumns = 3;
        contextGroup.setLayout(contextGroupLayout);
        contextGroup.setLayoutData(contextGroupData);
        contextGroup.setFont(parentFont);        
        contextGroup.setText(fBundle.getString(PROPERTY_QUALIFIER + "schemaGroupLabel"));

        // The checkbox starts ticked, which is why the schema label, text field and Browse button
        // below are all created disabled.
        useDefaultsButton = new Button(contextGroup, SWT.CHECK | SWT.RIGHT);
        useDefaultsButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "useDefaultLabel"));
        useDefaultsButton.setSelection(true);
        useDefaultsButton.setFont(parentFont);
        GridData dataData = new GridData();
        dataData.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(dataData);
        
        
		// schema name
		schemaLabel = new Label(contextGroup, SWT.NONE);
        schemaLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "schema")); //$NON-NLS-1$
        schemaLabel.setEnabled(false);

		
		Composite contextLayout = new Composite(contextGroup, SWT.NULL);
		contextLayout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		innerLayout = new GridLayout();
		innerLayout.numColumns = 2;
		innerLayout.marginHeight = 0;
		innerLayout.marginWidth = 0;
		contextLayout.setLayout(innerLayout);

        fSchemaText = new Text(contextLayout, SWT.BORDER);
        fSchemaText.setFont(parentFont);
        fSchemaText.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
        fSchemaText.setEnabled(false);
        fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
		// Browse button
        fSchemaButton = new Button(contextGroup, SWT.PUSH);
        fSchemaButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "browse"));
        fSchemaButton.addSelectionListener(browseListener);
        fSchemaButton.setEnabled(false);
        gd = new GridData();
		gd.heightHint = convertVerticalDLUsToPixels(14);
		gd.widthHint = getButtonWidthHint(fSchemaButton);
		fSchemaButton.setLayoutData(gd);

		// When the box is ticked, the current text is saved and the placeholder is shown. When it
		// is unticked, the saved text is restored. For example, typing "A.B" and then ticking
		// saves "A.B" and shows the placeholder; unticking shows "A.B" again.
		SelectionAdapter listener2= new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent e) {
        		useDefault = useDefaultsButton.getSelection();
    			fSchemaButton.setEnabled(!useDefault);
        		fSchemaText.setEnabled(!useDefault);
                schemaLabel.setEnabled(!useDefault);
                if (useDefault) {
                	customSchemaTextValue = fSchemaText.getText();
                    fSchemaText.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema"));
                }
                else 
                	fSchemaText.setText(customSchemaTextValue);
        	}
        };

		// The flag is read before the listener is attached, so it matches the checkbox's initial
		// ticked state.
		useDefault = useDefaultsButton.getSelection();
        useDefaultsButton.addSelectionListener(listener2);
		
		// default the combos and input fields based upon the
		// selection in the resources

		IPath selectedProject = getProjectForSelection(fSelection);
		if (selectedProject != null) {			
			// proj
			fProjCombo.setText(selectedProject.makeRelative().toString());
			// schema name
	     String schemaName = getSchemaNameForSelection(selectedProject, fSelection);
			// A schema derived from the selection switches off default mode and enables the schema
			// widgets, doing the same as unticking the checkbox.
			if (schemaName != null) {
				useDefaultsButton.setSelection(false);
				fSchemaText.setEnabled(true);
				schemaLabel.setEnabled(true);
				fSchemaText.setText(schemaName);
				useDefault=false;
				fSchemaButton.setEnabled(true);
			} else
				fSchemaButton.setEnabled(false);
		}
		
		// The modify listeners are attached only after the initial values are set, so the setText
		// calls above do not run validatePage.
		fProjCombo.addModifyListener(listener);
		fConnText.addModifyListener(listener);
		fSchemaText.addModifyListener(listener);
		setControl(topLeftLayout);
	}

	/**
	 * Checks whether the named project exists
	 */
	protected boolean isExistingProject(String containerTextName) {
		IResource container = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		container = root.getProject(containerTextName);
		// The workspace root returns a project handle even for names with no project, so only
		// exists() decides the result.
		if ((container != null) && (container.exists())) {
			return true;
		}
		return false;
	}

	/**
	 * Validates the project name entered/selected in the wizard
	 */
	protected String validateProject(String projName) {
		// A leading slash is removed so that a path form such as "/P" is checked as the name "P".
		if ((projName != null) && projName.startsWith("/")) { //$NON-NLS-1$
			projName = projName.substring(1, projName.length());
		}
		
		// Only the syntax of the name is checked here, not whether the project exists. The status
		// message is returned on failure and null when the name is valid.
		IStatus validProjectName = ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT);
		if (!(validProjectName.isOK()) ) {
			return validProjectName.getMessage();
		} 
		return null;
	}
	
	protected boolean validateConnectionName() {
		// Unlike the other validators, this sets the page error itself. Names are compared with
		// every existing connection ignoring case, so "Conn1" clashes with an existing "CONN1".
		if (fConnText.getText().length() <= 0) {
			setErrorMessage(fBundle.getString(PROPERTY_QUALIFIER + "error.emptyConnectionName")); //$NON-NLS-1$
			return false;
		}
		for (int i=0; i<RDBConnectionAPI.getInstance().getConnections().length; ++i){
				if(RDBConnectionAPI.getInstance().getConnections()[i].getName().equalsIgnoreCase(fConnText.getText().toString()))	{
					setErrorMessage(fBundle.getString(PROPERTY_QUALIFIER + "error.connectionNameExists")); //$NON-NLS-1$
					return false;
				}
		}
		return true;
	}
	
	protected String validateSchema(String schemaName) {
		// In default mode null is always returned. Otherwise an empty name gives the emptySchema
		// error, and a non-empty name gives NavigatorFlowUtils' message or null.
		if ("".equals(schemaName) == false && !useDefault) { //$NON-NLS-1$
			String error = NavigatorFlowUtils.validateSchemaName(schemaName);
			if (error != null)
				return error;
		} else if ("".equals(schemaName)==true && !useDefault)  { //$NON-NLS-1$
			return fBundle.getString(PROPERTY_QUALIFIER + "error.emptySchema"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * All three checks always run, and each failure overwrites the previous error. The one shown
	 * is the last failure in the order project, schema, connection. For example, a bad project
	 * name together with an empty connection shows the connection error.
	 */
	public boolean validatePage() {
		setMessage(null);
		setErrorMessage(null);

		boolean isCompleted = true;
		String error = null;

		// validate the project name
		error = validateProject(fProjCombo.getText());
		
		if (error != null) {
			setErrorMessage(error);
			isCompleted = false;
		}

		// validate the schema name
		error = validateSchema(fSchemaText.getText());
		if (error != null) {
			setErrorMessage(error);
			isCompleted = false;
		}
		
		if (!validateConnectionName())
			isCompleted = false;
		
		return isCompleted;
	}

	/**
	 * Returns the chosen project
	 * @return String
	 */
	public String getSelectedProject() {
		return fProjCombo.getText();
	}

	/**
	 * Returns the chosen schema
	 * @return String
	 */
	public String getSelectedSchema() {
		// An empty string, meaning the default schema, is returned only when default mode is on
		// and the field still holds the placeholder. With the box unticked, even the placeholder
		// text is returned as a real schema name.
		if (fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema").equals(fSchemaText.getText()) && useDefault) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		return fSchemaText.getText();
	}


	/**
	 * Returns the width in pixels of the given button when
	 * using the current button font.
	 */
	private int getButtonWidthHint(Button button) {
		// The result is the larger of the standard button width converted from dialog units and
		// the button's preferred width for its label.
		return Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH), button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	/**
	 * Returns the first selected project in the given 
	 * structured selection  
	 */
	protected IPath getProjectForSelection(IStructuredSelection selection) {
		if (selection == null || selection.size() <=0) 
			return null;
			
		// Only the first element is used. A namespace or virtual folder resolves to its parent
		// project, an ESQL module resolves through its parent ESQL file's resource, and any other
		// adaptable element resolves to its adapted resource's project.
		Object first = fSelection.getFirstElement(); //TODO fix multiple selection
		IProject project = null;
		if (first instanceof FlowNamespace) {
			first = ((FlowNamespace) first).getParent();
			if (first instanceof IProject) {
				project = (IProject)first;
			} else if (first instanceof AbstractVirtualFolder) {
				project = (IProject)((AbstractVirtualFolder)first).getParent();
			}
		} else if (first instanceof AbstractVirtualFolder){
			project = (IProject)((AbstractVirtualFolder) first).getParent();
		} else if (first instanceof ESQLModule) {
			first = ((ESQLModule) first).getParent();
			if (first instanceof ESQLFile) {
				project = NavigatorUtils.getAdaptedResource(first).getProject();
			}
		} else if (first instanceof IAdaptable) {
			IResource adapted = NavigatorUtils.getAdaptedResource(first);
			if (adapted != null)
				project = adapted.getProject();
		} 
		
		// A full workspace path such as "/P" is returned, or null when no project could be
		// resolved.
		return project != null ? project.getFullPath() : null;
	}
	
	/**
	 * Returns the schema name, in the form "Name[.Name]", derived
	 * from the path of the first selected object within the given project
	 */
	protected String getSchemaNameForSelection(IPath project, IStructuredSelection selection) {
		if (selection == null || selection.size() <=0 || project == null) 
			return null;
				
		Object first = fSelection.getFirstElement(); //TODO fix multiple selection
		// A selected default flow namespace yields no schema, so the page stays in default mode.
		if (first instanceof DefaultFlowNamespace)
			return null;
		if (first instanceof ESQLModule) {
			Object adapted = ((ESQLModule) first).getParent();
			if (adapted instanceof ESQLFile) {
				first = adapted;
			}
		}
		if (first instanceof IAdaptable) {
			//map this element to it's corresponding resource
			//this needs to take into account FlowOutlineView
			//vs. the rest of the workbench. Flow outline hides
			//some elements that other views do not and should be
			//represented in the same manner
			Object adapted;
			// When categories are shown, a flow namespace uses its own adapted resource instead of
			// the general navigator mapping.
			if (!VirtualFolderUtils.isHideCategories() && first instanceof FlowNamespace) {
				FlowNamespace fn = (FlowNamespace) first;
				adapted = fn.getAdaptedResource();
			} else {
				adapted = NavigatorUtils.getAdaptedResource(first);
			}
			
			if (adapted instanceof IFile) {
				IFile resource = (IFile) adapted;
				// The project's segments are removed and then the file name. For project "/P" and
				// file "/P/a/b/f.esql", 1 segment matches, leaving "a/b", which gives schema
				// "a.b". A file directly under the project leaves an empty path and yields null.
				int matching = project.matchingFirstSegments(resource.getFullPath());
				//create namespace out of full path
				IPath subPath = resource.getFullPath().removeFirstSegments(matching).removeLastSegments(1);
				if (!subPath.isEmpty()) {
					String schemaName = subPath.toString().replace('/', '.');
					if (NavigatorFlowUtils.isValidSchema(schemaName))
						return schemaName;
				}
			} else if (adapted instanceof IFolder) {
				IFolder folder = (IFolder) adapted;
				// For folders, no last segment is removed, so folder "/P/a/b" in project "/P"
				// gives "a.b". The project folder itself gives an empty path and null.
				int matching = project.matchingFirstSegments(((IResource)adapted).getFullPath());
				//create namespace out of full path
				IPath subPath = folder.getFullPath().removeFirstSegments(matching);
				if (!subPath.isEmpty()) {
					String schemaName = subPath.toString().replace('/', '.');
					// The derived name is returned only when NavigatorFlowUtils accepts it.
					// Otherwise the method falls through to null.
					if (NavigatorFlowUtils.isValidSchema(schemaName))
						return schemaName;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Dispatches button clicks for the page it is given by comparing the event source with the
	 * page's widgets.
	 */
	static class BrowseSelectionListener extends SelectionAdapter {
		final ImportRDBDefinitionsWizardPage1 page;

		BrowseSelectionListener(ImportRDBDefinitionsWizardPage1 page) {
			this.page = page;
		}

		public void widgetSelected(SelectionEvent event) {
			// The new project button opens the new message flow project
			// wizard; the schema Browse button opens the
			// ResourceContainerSelectionDialog
			Object source = event.getSource();
			if (source.equals(page.fNewProjButton)) {
				// Create the wizard page and dialog
				NewMessageFlowProjectWizard wizard= new NewMessageFlowProjectWizard() {
					// After the new project is created, the workspace is scanned again, each
					// message flow project name is added to the combo, and the new project is
					// selected by name before the normal reveal runs.
					protected void selectAndReveal(Object newProject) {
						IProject ps[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
						for (int i = 0; i < ps.length; i++) {
							try {
								if (ps[i].hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
									page.fProjCombo.add(ps[i].getName());
								}
							} catch (CoreException e) {
								continue;
							}
						}
						// select the new project
						page.fProjCombo.setText(getNewProject().getName());
						super.selectAndReveal(getNewProject());
					}
				};
				if (wizard == null)
					return;
				((INewWizard) wizard).init(PlatformUI.getWorkbench(), null);
				WizardDialog dialog = new WizardDialog(page.getShell(), wizard);
				dialog.create();
				dialog.setBlockOnOpen(true);
				dialog.open();
				if (dialog.getReturnCode() == Window.CANCEL) {
					return;
				}
			} else if (source.equals(page.fSchemaButton)) {
				// Let the user choose a container in the selected project
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// The combo holds a bare project name such as "P", which findMember resolves
				// against the workspace root as the dialog's starting point.
				IPath containerPath = new Path(page.fProjCombo.getText());					
				IResource initialSelection = root.findMember(containerPath);
				
				ResourceContainerSelectionDialog resourceContainerSelectionDialog =
					new ResourceContainerSelectionDialog(
						page.getShell(),
						(Object) initialSelection, //input
						IResource.FILE,
						null, //validator
						page.fBundle.getString("SchemaSelection.title"), //$NON-NLS-1$
						MsgFlowToolingPlugin.getString("SchemaSelection.label")); //$NON-NLS-1$
				
				resourceContainerSelectionDialog.open();
				if (resourceContainerSelectionDialog.getReturnCode() == Window.CANCEL) {
					return;
				}
				Object[] result = resourceContainerSelectionDialog.getResult();
				if (result == null || result.length <= 0) {
					return;
				}
				// The project segments are removed from the chosen container and the slashes
				// become dots. With project "P" and container "/P/a/b", 1 segment matches, which
				// gives "a.b".
				IPath resultPath = ((IContainer) result[0]).getFullPath();
				int matching = containerPath.matchingFirstSegments(resultPath);
				String schemaIncludesSource = 
					resultPath.removeFirstSegments(matching).toString().replace('/','.');
				page.fSchemaText.setText(schemaIncludesSource);
				// An empty result means the project itself was chosen, so the page returns to
				// default mode with the placeholder text and disabled schema widgets.
				if (page.fSchemaText.getText().equals("")) { //$NON-NLS-1$
					page.useDefaultsButton.setSelection(true);
					page.useDefault = page.useDefaultsButton.getSelection();
	    			page.fSchemaButton.setEnabled(!page.useDefault);
	        		page.fSchemaText.setText(page.fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
	        		page.fSchemaText.setEnabled(!page.useDefault);
	                page.schemaLabel.setEnabled(!page.useDefault);
				}
			} else if (source.equals(page.fProjCombo)) {
				page.fProjCombo.setText(page.fProjCombo.getSelection().toString());
			} 
		}
	}

	/**
	 * Revalidates the page whenever one of its fields is modified
	 */
	private class ValidationModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			// Each text change in a watched field re-validates the whole page and updates the Next
			// button's state.
			setPageComplete(validatePage());
		}
	}

	public IWizardPage getNextPage() {

		// The connection name is handed to the wizard before advancing, so the next page can use
		// it.
		fWizard.setConnectionName(fConnText.getText());
		fWizard.setWindowTitle(fBundle.getString("RDBImportWizard.WindowTitle"));
		return super.getNextPage();
	}
	public boolean determinePageCompletion() {

		// This runs the same checks as the modify listener and clears any error message when the
		// page is complete.
		boolean complete = validatePage();
		if (complete) {
			setErrorMessage(null);
		}
		return complete;
	}


}
