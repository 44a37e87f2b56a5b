/*
 * Base wizard page where the user picks a project from a read-only combo, a dotted schema name (or
 * the default) and a file name, and which then creates an empty file in the folder those choices
 * resolve to. createControl builds the widgets and pre-fills them from the Navigator selection
 * through getSelectedProject, getProjectForSelection and getSchemaNameForSelection. Each text
 * change runs modifyText, which checks project, schema and name in that order, and the
 * setErrorMessage override turns the outcome into page completion. createNewFile resolves the
 * target with getSelectedContainer, creates missing folders and the file inside a workspace
 * operation, and caches the handle in fNewFile. Subclasses supply the extension, the name label
 * and the help context.
 */
package com.ibm.etools.mft.flow.wizards;

import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewMessageBrokerProjectWizard;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Standard main page for a wizard that creates a resource that could be created
 * under a project, folder, or message set in the Navigator view.
 */
public abstract class MFTFileCreationWizardPage extends WizardPage implements
        SelectionListener, ModifyListener {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    /**
     * Selection given to the constructor; getSelectedProject and getSchemaNameForSelection read
     * its first element from this field, using their parameter only for the null and empty checks.
     */
    protected IStructuredSelection fSelection;

    // widgets
    protected IFile fNewFile = null;
    /**
     * Read-only combo of project names; its text is the project name that validateProject and
     * getSelectedContainer work from.
     */
    protected Combo fProjText;
    protected Button fProjButton;
    /**
     * Editable combo holding a dotted schema name; while useDefault is true it is disabled and
     * shows the default schema label instead.
     */
    protected Combo fSchemaText;
    /**
     * Keeps what the user typed in the schema combo while the default box is checked, so it can be
     * put back when the box is unchecked.
     */
    protected String customSchemaTextValue;
    protected Text fNameText;
    /**
     * The three modified flags mean a field has been touched; modifyText shows an error only for a
     * touched field and otherwise hides the message but keeps the page incomplete.
     */
    protected boolean fProjModified = false;
    protected boolean fSchemaModified = false;
    protected boolean fNameModified = false;
    /**
     * Mirrors the default checkbox; when true, validateSchema accepts any text and
     * getSelectedContainer targets the project root.
     */
    protected boolean useDefault;
    protected Button useDefaultsButton;
    protected Label schemaLabel;
    /**
     * The first modify event on the project combo only bumps this counter, and fProjModified is
     * set only from the second event on, so the pre-fill from the selection in createControl does
     * not count as a user edit.
     */
    protected int fProjModifiedCount;

    /**
     * Toggle control whose state decides whether the project combo lists all projects or only
     * those of the active working set.
     */
    protected WorkingSetFilterToggleControl fWSFilter = null;
    /**
     * Listener on the project combo that reports the chosen project to the working set filter
     * control.
     */
    protected WorkingSetFilterToggleSelectionListener fProjTextListener = null;
  
	/**
	 * The page starts incomplete; only a null error message through setErrorMessage marks it
	 * complete later.
	 */
	protected MFTFileCreationWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName);
        setPageComplete(false);
        fSelection = selection;
        customSchemaTextValue = "";
        fProjModifiedCount = 0;
	}

	/*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
	public void createControl(Composite parent) {
        // The help context ID comes from the subclass through getContextID.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // File group
        Composite projectcomposite = new Composite(composite, SWT.NONE);
        // Three columns: label, input and button; the name row has no button, so an empty label
        // fills its third cell.
        projectcomposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout projectLayout = new GridLayout();
        projectLayout.numColumns = 3;
        projectLayout.marginHeight = 0;
        projectLayout.marginWidth = 0;
        projectcomposite.setLayout(projectLayout);
        
        // --- project
        Label projLabel = new Label(projectcomposite, SWT.NONE);
        projLabel.setText(MsgFlowStrings.MFTFileCreationWizardPage_projectLabel);

        // project text field
        fProjText = new Combo(projectcomposite, SWT.BORDER | SWT.READ_ONLY);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // Fixed width hint so the combo does not shrink to its longest project name.
        data.widthHint = 200;
        fProjText.setLayoutData(data);

        // Must run before getButtonWidthHint, because convertHorizontalDLUsToPixels needs the font
        // metrics this call sets up.
        initializeDialogUnits(projectcomposite);

        // project button
        fProjButton = new Button(projectcomposite, SWT.PUSH);
        fProjButton.setText(MsgFlowStrings.MFTFileCreationWizardPage_projectButton);
        // The page itself handles the button; widgetSelected opens a new-project wizard.
        fProjButton.addSelectionListener(this);
        data = new GridData();
        data.widthHint = getButtonWidthHint(fProjButton);
        fProjButton.setLayoutData(data);

        // --- name (file, etc)
        Label nameLabel = new Label(projectcomposite, SWT.NONE);
        nameLabel.setText(getNameLabel());

        // name text field
        fNameText = new Text(projectcomposite, SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        fNameText.setLayoutData(gd);

        // Filler for the third column of the name row, so the grid stays aligned.
        new Label(projectcomposite, SWT.NONE).setLayoutData(new GridData());

        // the grouping box
        Font font = composite.getFont();
        Group group = new Group(composite, SWT.NONE);
        GridData groupdata = new GridData(GridData.FILL_HORIZONTAL);
        groupdata.horizontalSpan = 3;
        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 3;
        group.setLayout(layout2);
        group.setLayoutData(groupdata);
        group.setFont(font);
        group.setText(MsgFlowStrings.MFTFileCreationWizardPage_schemaGroupLabel);

        // use default checkbox
        useDefaultsButton =
                new Button(group, SWT.CHECK | SWT.RIGHT);
        useDefaultsButton.setText(MsgFlowStrings.MFTFileCreationWizardPage_useDefaultLabel);
        // Checked by default, which is why the schema label and combo below start disabled.
        useDefaultsButton.setSelection(true);
        useDefaultsButton.setFont(font);
        GridData usedefaultsdata = new GridData();
        usedefaultsdata.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(usedefaultsdata);

        //Schema Label
        schemaLabel = new Label(group, SWT.NONE);
        schemaLabel.setText(MsgFlowStrings.MFTFileCreationWizardPage_schemaLabel);
        schemaLabel.setEnabled(false);

        Composite comp = new Composite(group, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        comp.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        comp.setLayout(gridLayout);

        // schema combo
        fSchemaText = new Combo(comp, SWT.BORDER);
        fSchemaText.setFont(font);
        // Shows the default schema label until a project or a selection supplies a real schema.
        fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
        fSchemaText.setEnabled(false);
        GridData textdata = new GridData(GridData.FILL_HORIZONTAL);
        fSchemaText.setLayoutData(textdata);

        // The checkbox listener is created here but attached only after the initial setup below.
        SelectionAdapter listener = new SelectionAdapter()
        {
        	public void widgetSelected(SelectionEvent e) {
        		handleUseDefaultButtonSelected();
        	}
        };
        
        // Syncs the flag with the checkbox before any validation can read it.
        useDefault = useDefaultsButton.getSelection();
        
        // Fills the combo with the valid projects of the active working set; this happens before
        // the modify listeners are attached.
        refreshProjects(false);

        // Listeners are attached after the initial fill, so the setText calls below already go
        // through modifyText.
        fNameText.addModifyListener(this);
        fSchemaText.addModifyListener(this);
        useDefaultsButton.addSelectionListener(listener);
        fProjText.addModifyListener(this);

        // update Navigator
        NewWizardUtils.updateProjectTextBasedOnNavigatorMode(projLabel, (Combo) null);

        // Pre-fill from the Navigator selection; if no project can be found, every field keeps its
        // initial value.
        IProject project = getSelectedProject(fSelection);
        if (project != null) {
            initSchemaCombo(project);
            IPath path = getProjectForSelection(fSelection);
            String schema = getSchemaNameForSelection(path, fSelection);
            String fullPath = path.makeRelative().toString();
            // This is the first project modify event, so it only bumps fProjModifiedCount; its
            // handler also resets the schema to the default.
            fProjText.setText(NewWizardUtils.getLogicalContainer(fullPath).getName());
            // The schema from the selection is applied after setting the project text, because
            // that setText's handler forces the default schema and would otherwise overwrite it.
            if (schema != null)
            {
            	useDefaultsButton.setSelection(false);
                fSchemaText.setEnabled(true);
            	schemaLabel.setEnabled(true);
            	fSchemaText.setText(schema);
            	useDefault = false;
            }
            fNameText.setFocus();
        }

     // Initialize working set filter
        fWSFilter = new WorkingSetFilterToggleControl();
        // When the filter is toggled, the combo is refilled with the matching project set and the
        // previous project text is set again.
        fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {
            public void workingSetFilterEnabled() {
                String oldValue = fProjText.getText();
                refreshProjects( false );
                fProjText.setText( oldValue );
            }
            public void workingSetFilterDisabled() {
                String oldValue = fProjText.getText();
                refreshProjects( true );
                fProjText.setText( oldValue );
            }
        });
        
        // Initializes project text selection listener
        fProjTextListener = new WorkingSetFilterToggleSelectionListener( fWSFilter ) {
            // Only acts when working sets are on but filtering is off; the combo text is turned
            // into a workspace project handle and passed to checkIResource.
            public void widgetSelected(SelectionEvent e) {
                if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()
                        && !fWSFilter.isFilteringEnabled()) {
                    Combo combo = (Combo) e.getSource();
                    String valueText = combo.getText();
                    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
                    IProject projectMatches = workspaceRoot.getProject( valueText );
                    checkIResource( projectMatches );
                }
            }
        };
        
        // Adds project text selection listener
        fProjText.addSelectionListener( fProjTextListener );
        
        // Renders the filter button
        Composite filterComposite = fWSFilter.create(group);
        // create may return null, in which case no filter row is laid out.
        if (filterComposite != null) {
            GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
            gd2.horizontalSpan = 3;
            filterComposite.setLayoutData(gd2);
        }
        
        setControl(composite);

	}

    /**
     * Swaps the schema combo between the default label and the user's own value. Example: the user
     * types "a.b" and checks the box, so "a.b" is saved and the default label shown; unchecking
     * shows "a.b" again. Each setText here re-enters modifyText as a schema change.
     */
    protected void handleUseDefaultButtonSelected() {
        useDefault = useDefaultsButton.getSelection();
        fSchemaText.setEnabled(!useDefault);
        schemaLabel.setEnabled(!useDefault);
        if (useDefault) {
            customSchemaTextValue = fSchemaText.getText();
            fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
        }
        else {
            fSchemaText.setText(customSchemaTextValue);
        }
    }

    /**
     * Rebuilds the project combo from scratch: the full project list when refreshWithAll is true,
     * otherwise the active working set, keeping only projects that pass isValidProject.
     */
    protected void refreshProjects( boolean refreshWithAll ) {
        if( fProjText.getItemCount() > 0 ) {
            fProjText.removeAll();
        }
        
        // Gets the projects to add based on the toggle button
        List projectList;
        if( refreshWithAll ) {
            projectList = WorkingSetHelper.getInstance().getAllProjects();
        } else {
            projectList = WorkingSetHelper.getInstance().getProjectsInActiveWorkingSet();
        }
        IProject[] projects = ( IProject[] )projectList.toArray( new IProject[] { } );
                
        for( int i = 0; i < projects.length; i++ ) {
            // Adds the project if valid
            if( isValidProject( projects[ i ] ) ) {
                fProjText.add( projects[ i ].getName() );
            }
        }
    }//End refreshProjects()

    /**
     * Reacts only to the project button. The value of NewWizardUtils.isCreatingApp picks one of
     * three project wizards, and any other value returns without opening a dialog. Each anonymous
     * subclass overrides selectAndReveal so the new project is pushed into the combo before the
     * normal reveal of getNewProject runs.
     */
    public void widgetSelected(SelectionEvent e) {
    	if (e.getSource().equals(fProjButton)) {
    		
    		IWizard projectWizard = null;
    		switch(NewWizardUtils.isCreatingApp()) {
    			case 0:
    				projectWizard = new NewApplicationProjectWizard() {
    					protected void selectAndReveal(Object o) {
    						updateProjectCombo(o);
    						super.selectAndReveal(this.getNewProject());
    					}
    				};
    				break;
    			case 1:
    				projectWizard = new NewLibraryProjectWizard() {
    					protected void selectAndReveal(Object o) {
    						updateProjectCombo(o);
    						super.selectAndReveal(this.getNewProject());
    					}
    				};
    				break;
    			case 2:
    				projectWizard = new NewMessageBrokerProjectWizard() {
    					protected void selectAndReveal(Object o) {
    						updateProjectCombo(o);
    						super.selectAndReveal(this.getNewProject());
    					}
    				};
    				break;
			default:
				return;
    		}
    		
    		((INewWizard)projectWizard).init(PlatformUI.getWorkbench(), null);
    		
    		// The dialog blocks until the project wizard closes, so the combo update through
    		// selectAndReveal has already happened when open returns.
    		WizardDialog wizardDialog = new WizardDialog(this.getShell(), projectWizard);
    		wizardDialog.create();
    		wizardDialog.setBlockOnOpen(true);
    		wizardDialog.open();
    		if (wizardDialog.getReturnCode() == Dialog.CANCEL)	return;
    	}

    }


    /**
     * Refills the project list to match the filter checkbox (unchecked means all projects, and
     * with no filter composite only the working set is used), then selects the new project.
     * newObject must be an IProject. Setting the text fires modifyText, which counts as a user
     * edit once the counter is past its first event.
     */
    protected void updateProjectCombo(Object newObject) {
        // Refreshes the project list combo based on the toggle button state
        boolean refreshProjectWithAll = false;
        if( fWSFilter.getComposite() != null ) {
            refreshProjectWithAll = !fWSFilter.getCheckbox().getSelection();
        }
        refreshProjects( refreshProjectWithAll );
            
        IProject newProject = (IProject)newObject;
        fProjText.setText(newProject.getName());

        // Updates the project list selection
        if( fProjTextListener != null )  {
            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
            IProject selectedProject = workspaceRoot.getProject( fProjText.getText() );
            fProjTextListener.checkIResource( selectedProject );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        // no op
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // Project changes repopulate the schema list for the new project and force the default
        // schema.
        if (e.getSource().equals(fProjText)) {
            if (fProjModifiedCount > 0) {
                fProjModified = true;
            } else {
            	fProjModifiedCount++;
            }
            
            // Only a non-empty project name is looked up, so clearing the combo leaves the old
            // schema items in place.
            if (fProjText != null && fProjText.getText() != null && fProjText.getText().length() > 0) {
                initSchemaCombo(ResourcesPlugin.getWorkspace().getRoot().getProject(fProjText.getText()));
            }
            // handleUseDefaultButtonSelected sets the schema text, which re-enters modifyText and
            // marks the schema as modified; the next line clears that flag afterwards.
            useDefaultsButton.setSelection(true);
            handleUseDefaultButtonSelected();
            fSchemaModified = false; //allow the schema error pane to stay away
            
        } else if (e.getSource().equals(fSchemaText)) {
            fSchemaModified = true;
        } else {
            fNameModified = true;
        }

        // check project first
        String projMsg = validateProject(fProjText.getText());
        if (projMsg != null) {
            if (fProjModified) {
                setErrorMessage(projMsg);
            } else {
                // The setErrorMessage override marks the page complete on null, so the
                // setPageComplete(false) that follows must come after it.
                setErrorMessage(null);
                // hide error pane but keep next button disabled
                setPageComplete(false);
            }
            return;
        }

        // check schema
        String schemaMsg = validateSchema(fSchemaText.getText());
        if (schemaMsg != null) {
            if (fSchemaModified) {
                setErrorMessage(schemaMsg);
            } else {
                setErrorMessage(null);
                // hide error pane but keep next button disabled
                setPageComplete(false);
            }
            return;
        }

        // check the file name
        final String newName = fNameText.getText();
        if (newName == null || newName.equals("")) { //$NON-NLS-1$
            if (fNameModified) {
                setErrorMessage(MsgFlowStrings.MFTFileCreationWizardPage_error_emptyName);
            } else {
                setErrorMessage(null);
                // hide error pane but keep next button disabled
                setPageComplete(false);
            }
            return;
        }
       
        String nameMsg = validateName(newName);
        if (nameMsg != null) {
            if (fNameModified) {
                setErrorMessage(nameMsg);
            } else {
                setErrorMessage(null);
                // hide error pane but keep next button disabled
                setPageComplete(false);
            }
            return;
        }
        // Every check passed; through the override this also marks the page complete.
        setErrorMessage(null);
    }

     // validates the project
    protected String validateProject(String projName) {
        // Returns null for a valid, existing project, otherwise a message. A name of "/Proj/" is
        // trimmed to "Proj" before the workspace name rules and the exists check run.
        if (projName == null || projName.equals("") || projName.equals("/")) { //$NON-NLS-1$ //$NON-NLS-2$
            return MsgFlowStrings.MFTFileCreationWizardPage_error_invalidProjectPath;
        }

        if (projName.startsWith("/")) { //$NON-NLS-1$
            projName = projName.substring(1, projName.length());
        }
        if (projName.endsWith("/")) { //$NON-NLS-1$
            projName = projName.substring(0, projName.length() - 1);
        }

        // Workspace naming rules for a project segment; their own message is returned as is.
        IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT);
        if (!nameStatus.isOK()) {
            return nameStatus.getMessage();
        }

        IProject project =
            ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
        if (project != null && project.exists()) {
            return null;
        }
        return MsgFlowStrings.MFTFileCreationWizardPage_error_invalidProjectPath;
    }

    // validates the schema
    protected String validateSchema(String schemaName) {
        // If useDefault is set, any text is accepted. Otherwise an empty name gives the
        // empty-schema message, and anything else goes to NavigatorFlowUtils.validateSchemaName.
        if ("".equals(schemaName) || useDefault) {
            if (!"".equals(schemaName) || useDefault) { //$NON-NLS-1$
                return null;
            }
            return MsgFlowStrings.MFTFileCreationWizardPage_error_emptySchema;
        }

        String namespaceMsg = NavigatorFlowUtils.validateSchemaName(schemaName);
        if (namespaceMsg != null) {
            return namespaceMsg;
        }

        return null;
    }

    // validate the resource name
    protected String validateName(String resName) {
        // Checks the name against the extension and the chosen container; modifyText reaches this
        // only after project and schema passed, so the container can be resolved here.
        return MFTUtils.validateResourceName(resName, getExtension(), getSelectedContainer());
    }

    
    /**
     * Creates the file once and returns the cached handle on later calls. The extension is
     * appended when missing: "flow1" with extension ".x" becomes "flow1.x", while "flow1.x" stays
     * as it is. The file path is the container's full path plus that name, e.g. "/P/a/b/flow1.x".
     */
    public IFile createNewFile() {
        if (fNewFile != null) {
            return fNewFile;
        }

        final String ext = getExtension();
        String name = fNameText.getText();
        if (!name.endsWith(ext)) {
            name += ext;
        }
        IPath containerPath = getSelectedContainer().getFullPath();
        
        final IPath newFilePath = containerPath.append(name);
        final IFile newFileHandle =
            ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
        // Splits 2000 progress units evenly: 1000 for creating any missing folders on the
        // container path, 1000 for creating the file.
        final WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor)
                throws CoreException, InterruptedException
            {
                try {
                    monitor.beginTask(MsgFlowStrings.MFTFileCreationWizardPage_progress, 2000);
                    ContainerGenerator generator = new ContainerGenerator(containerPath);
                    generator.generateContainer(new SubProgressMonitor(monitor, 1000));
                    createFile(newFileHandle, new SubProgressMonitor(monitor, 1000));
                }
                finally {
                    // done runs even when folder or file creation throws, so the progress monitor
                    // is always closed.
                    monitor.done();
                }
            }
        };

        try {
            // Runs forked and cancelable in the wizard container. An interrupt returns null with
            // no error posted.
            getContainer().run(true, true, op);
        } catch (InterruptedException e) {
            return null;
        } catch (InvocationTargetException e) {

            // Creation failures are posted to the user with the file name; status code 272 uses
            // message 813 with only the status text, while other CoreException codes use 814 and
            // also include the exception class name.
            if (e.getTargetException() instanceof CoreException) {
                IStatus status = ((CoreException) e.getTargetException()).getStatus();
                if (status.getCode() == 272) {
                    Object[] firstArg = { newFileHandle.getName() };
                    Object[] secondArg = { status.getMessage() };
                    UtilityPlugin.getInstance().postError(813, MsgFlowStrings.MFTFileCreationWizardPage_exception_creating, firstArg, secondArg, e, status);

                } else {
                    Object[] firstArg = { newFileHandle.getName() };
                    Object[] secondArg = { e.getTargetException().getClass().getName(),status.getMessage()};
                    UtilityPlugin.getInstance().postError(814, MsgFlowStrings.MFTFileCreationWizardPage_exception_creating, firstArg, secondArg, e, status);
                }
            } else {
                // Any other exception type is reported by its class name and message under error
                // 800.
                Object[] firstArg = { e.getTargetException().getClass().getName() };
                Object[] secondArg = { e.getTargetException().getClass().getName(), e.getTargetException().getMessage() };
                UtilityPlugin.getInstance().postError(800, MsgFlowStrings.MFTFileCreationWizardPage_exception_creating, firstArg, secondArg, e);
            }
            // On any failure fNewFile stays null, so a later call tries the creation again.
            return null;
        }

        // Cached only on success, so repeated calls do not create the file a second time.
        fNewFile = newFileHandle;
        return fNewFile;
    }

    /**
     * Creates the file with empty content and force set to false. The code handled in the catch
     * leads to a local refresh instead of a failure; any other CoreException propagates to the
     * operation.
     */
    protected void createFile(IFile newFileHandle, IProgressMonitor monitor) throws CoreException {
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(new byte[0]);
            newFileHandle.create(stream, false, monitor);
        } catch (CoreException e) {
            if (e.getStatus().getCode() == 374) {
                // file already exists
                newFileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
            } else {
                throw e;
            }
        }
        // Cancellation is checked only after the create call, and is signalled as
        // OperationCanceledException.
        if (monitor.isCanceled()) {
            throw new OperationCanceledException();
        }
    }

    protected abstract String getContextID();
    
    /**
     * Maps the selected project to its physical container and returns its full path, e.g. "/P", or
     * null when there is no such project.
     */
    protected IPath getProjectForSelection(IStructuredSelection selection) {
        IProject project = NewWizardUtils.getPhysicalContainer(getSelectedProject(selection), false);
        if (project == null) {
            return null;
        }
        else {
            return project.getFullPath();
        }
    }

    /**
     * Returns the selected project in the Navigator. The selection could be of
     * a file, a folder, or project.
     * 
     * @param selection
     * @return The selected project for a given selection in the Navigator.
     */
    protected IProject getSelectedProject(IStructuredSelection selection) {
        // Resolution of the first selected element: a flow namespace resolves to its parent
        // project, or to the parent of a virtual folder parent; a virtual folder climbs its
        // parents; an ESQL module resolves through its ESQL file; any other adaptable resolves
        // through its adapted resource. Anything else gives null.
        if (selection == null || selection.size() <= 0) {
            return null;
        }

        IProject targetProject = null;
        Object target = fSelection.getFirstElement();
        // A flow namespace selection resolves to its project.
        if (target instanceof FlowNamespace) {
        	Object possibleProject = ((FlowNamespace)target).getParent();
        	if (possibleProject instanceof IProject) {
        		targetProject = (IProject)possibleProject;
        	} else if (possibleProject instanceof AbstractVirtualFolder) {
        		targetProject = (IProject) ((AbstractVirtualFolder)possibleProject).getParent();
        	}
        } else if (target instanceof AbstractVirtualFolder) {
        	targetProject = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)target);
        } else if (target instanceof ESQLModule) {
            Object parent = ((ESQLModule)target).getParent();
            if (parent instanceof ESQLFile) {
                IResource file = NavigatorUtils.getAdaptedResource(parent);
                targetProject = file.getProject();               
            }
        } else if (target instanceof IAdaptable) {
            IResource resource = NavigatorUtils.getAdaptedResource(target);
            if (resource != null) {
                targetProject = resource.getProject();
            }
        }

        return targetProject;
    }
    
    /**
     * Used to get the project for the selected AbstractVirtualFolder
     */
    protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder folder) {
    	Object parent = folder.getParent();
    	
    	if (parent instanceof AbstractVirtualFolder) {
    		return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
    	} else if (parent instanceof MessageSetFolder) {
    		return (IProject) ((MessageSetFolder) parent).getParent();
    	} else if (parent instanceof IProject) {
    		return (IProject) parent;
    	}
    	
    	return null;
    }

    /**
     * Returns the schema name for a given selection, if it can be determined;
     * otherwise, null is returned.
     *
     * @param projectPath
     * @param selection
     * @return The schema name for a given selection, if it can be determined;
     *         otherwise, null is returned.
     */
    protected String getSchemaNameForSelection(IPath projectPath, IStructuredSelection selection) {
        // Derives a dotted schema from the selected resource's path relative to the project. A
        // default namespace gives null, and an ESQL module is replaced by its ESQL file first.
        if (selection == null || selection.size() <= 0 || projectPath == null) {
            return null;
        }

        Object target = fSelection.getFirstElement();
        if (target instanceof DefaultFlowNamespace) {
            //  Don't use the default namespace...
        	return null;
        } else if (target instanceof ESQLModule) {
            Object parent = ((ESQLModule)target).getParent();
            if (parent instanceof ESQLFile) {
                target = parent;
            }
        }
      
        if (target instanceof IAdaptable) {
            Object resource;
            
            // When categories are shown, a flow namespace supplies its own adapted resource rather
            // than the generic Navigator adapter.
            if (!VirtualFolderUtils.isHideCategories() && target instanceof FlowNamespace) {
            	resource = ((FlowNamespace)target).getAdaptedResource();
            }
            else {
            	resource = NavigatorUtils.getAdaptedResource(target);
            }
            
            if (resource instanceof IFile) {
                IFile file = (IFile)resource;
                // Example with project "/P": the file "/P/a/b/f.x" shares one leading segment,
                // leaving "a/b/f.x"; dropping the file name gives "a/b", which becomes "a.b" if
                // isValidSchema accepts it. A file directly in the project leaves an empty path
                // and no schema.
                int segments = projectPath.matchingFirstSegments(file.getFullPath());
                IPath path = file.getFullPath().removeFirstSegments(segments).removeLastSegments(1);
                if (!path.isEmpty()) {
                    String namespaceName = path.toString().replace('/', '.');
                    if (NavigatorFlowUtils.isValidSchema(namespaceName)) {
                        return namespaceName;
                    }
                }
                
            } else if (resource instanceof IFolder) {
                IFolder folder = (IFolder)resource;
                int segments = projectPath.matchingFirstSegments(((IResource) resource).getFullPath());
                // For a folder the last segment is kept: "/P/a/b" gives "a.b".
                IPath path = folder.getFullPath().removeFirstSegments(segments);
                if (!path.isEmpty()) {
                    String namespaceName = path.toString().replace('/', '.');
                    if (NavigatorFlowUtils.isValidSchema(namespaceName)) {
                        return namespaceName;
                    }
                }
            }
        }
        return null;
    }

    protected abstract String getExtension();

    protected abstract String getNameLabel();
    
    /**
     * Keeps page completion tied to the message: null marks the page complete, any text marks it
     * incomplete. Callers that want neither a message nor completion must call
     * setPageComplete(false) after this.
     */
    public void setErrorMessage(String errorMessage) {
        super.setErrorMessage(errorMessage);
        if (errorMessage == null) {
            setPageComplete(true);
        }
        else {
            setPageComplete(false);
        }
    }
    
    /**
     * Returns the container for the selected project and schema, or null if
     * either of them is invalid.
     */
    protected IContainer getSelectedContainer() {

        IPath pathMessageSet = null;
        IContainer project2Based = null;

        String projectName = fProjText.getText();

        if (validateProject(projectName) != null)
            return null;

        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        // get new physical project based on selection
        IProject prj2 = root.getProject(projectName);
        IProject newProj = NewWizardUtils.getPhysicalContainer(prj2, false);
        String newProjName = newProj.getName();

        String schemaName = fSchemaText.getText();

        if (validateSchema(schemaName) != null)
            return null;

        try {

            if (useDefault) {
            	// With the default box checked, the combo holds the default label, which must not
            	// become a folder path.
            	schemaName = "";
            }

            if (newProjName != null) {
                pathMessageSet = new Path(newProjName);
                pathMessageSet = pathMessageSet.append(schemaName.replace('.', '/'));
               
                if ( pathMessageSet.segmentCount() > 1)
                    project2Based = root.getFolder(pathMessageSet);
                else
                    project2Based = root.getProject(pathMessageSet.segments()[0]);
            }
        } catch (Exception e) {
            // Any exception while building the path, such as a null project name reaching the Path
            // constructor, yields null rather than a partial container.
            return null;
        }
       
        return project2Based;
    }
    
    // width of a push button: the standard button width or the computed size, whichever is larger
    private int getButtonWidthHint(Button button) {
        // The standard button width in dialog units, or the button's own preferred width if
        // larger, so long labels are not clipped.
        int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
        return Math.max(widthHint, button.computeSize(-1, -1, true).x);
    }
    
    // Validate the selected project's nature or whether it is a message broker project
    protected boolean isValidProject(IProject project) {
    	// A project qualifies when it has the message flow nature or WorkspaceHelper accepts it as
    	// a message broker project. hasNature throws CoreException for a project that is missing
    	// or closed, which leaves the result false.
    	boolean isValidProject = false;
    	
    	if (project != null) {
            try {
            	isValidProject = project.hasNature("com.ibm.etools.mft.flow.messageflownature") || WorkspaceHelper.isMessageBrokerProject(project);
			} catch (CoreException ce) {
			}
        }
    	
    	return isValidProject;
	}
    
    // Fill the schema combo with the namespaces of the selected project
    private void initSchemaCombo(IProject project) {
        // Replaces the schema items with the namespace paths of the project's physical container,
        // or with an empty list when that container is not valid. The text is then reset to the
        // default label, which fires modifyText as a schema change.
        IProject physicalContainer = NewWizardUtils.getPhysicalContainer(project, false);

        List schemaList = new ArrayList();

        if (isValidProject(physicalContainer)) {
            Object[] schemas = VirtualFolderUtils.getNamespacePathsForFlowProjMinusUnwanted(physicalContainer);

            for (int i = 0; i < schemas.length; i++) {
                schemaList.add(schemas[i]);
            }
        }

        String schemaArray[] = new String[schemaList.size()];
        schemaList.toArray(schemaArray);

        fSchemaText.setItems(schemaArray);
        fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
    }
}
