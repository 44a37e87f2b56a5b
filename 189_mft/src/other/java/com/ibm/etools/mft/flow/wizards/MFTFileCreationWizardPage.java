/*
 * Abstract wizard page that collects a project, an optional schema and a file name, checks them as
 * the user edits, and creates an empty file in the folder they resolve to. createControl builds
 * the widgets, fills the project combo with workspace projects that have the message flow nature,
 * and preselects a project and schema from the selection given to the constructor. Every text
 * change goes through modifyText, which checks project, then schema, then name, and shows an error
 * only for a field the user has touched; setErrorMessage ties page completion to whether an error
 * is shown. createNewFile resolves the target through getSelectedContainer, creates any missing
 * folders and then the file in one workspace operation, and caches the new file. Subclasses supply
 * the extension, the help context ID and the name label.
 */
package com.ibm.etools.mft.flow.wizards;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.newproject.NewMessageFlowProjectWizard;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Abstract wizard page class for the creation of new Message Flow Tooling ESQL
 * files. Provides all of the common functionality as well as a small select of
 * abstract methods for customizing the specific pages
 * 
 */
public abstract class MFTFileCreationWizardPage extends WizardPage
    implements
        SelectionListener,
        ModifyListener
{

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, "
        + "5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government"
        + " Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Acme Corp."; //$NON-NLS-1$
    /**
     * Selection passed to the constructor; getSelectedProject and getSchemaNameForSelection test
     * their parameter for size but read the first element from this field.
     */
    protected IStructuredSelection fSelection;
    /**
     * Set only after a successful creation; while non-null, createNewFile returns it at once
     * without touching the workspace again.
     */
    protected IFile fNewFile = null; // Holds newly created file for finish()
    protected Combo fProjText; // Project text field
    protected Button fProjButton; // Project button bringing up new proj wiz
    protected Combo fSchemaText; // Schema text field
    /**
     * Schema text saved when the default checkbox is ticked and restored when it is unticked; it
     * starts empty, so unticking before typing leaves an empty combo that validateSchema reports
     * as an empty schema.
     */
    protected String customSchemaTextValue; // Custom schema text field value
    protected Text fNameText; // Name field
    /**
     * Each of these three flags becomes true on the first modify event from its widget and is
     * never reset; modifyText uses them to decide between showing an error and just keeping the
     * page incomplete.
     */
    protected boolean fProjModified = false; // Project field modified?
    protected boolean fSchemaModified = false; // Schema field modified?
    protected boolean fNameModified = false; // Name field modified?
    /**
     * While true, validateSchema accepts any schema text and getSelectedContainer ignores it and
     * targets the project itself.
     */
    protected boolean useDefault; // Schema field is disabled?
    protected Button useDefaultsButton; // Schema enable check box
    protected Label schemaLabel; // Schema label

    /**
     * Prefix for every resource key looked up through MsgFlowToolingPlugin.getString on this page.
     */
    private static final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage."; //$NON-NLS-1$

    /**
     * Constructor for MFTFileCreationWizardPage.
     * 
     * @param pageName
     *            name of the page
     * @param selection
     *            the current selection
     */
    protected MFTFileCreationWizardPage(String pageName,
        IStructuredSelection selection)
    {
        super(pageName);
        // The page stays incomplete until modifyText finds no error in any field.
        setPageComplete(false);
        fSelection = selection;
        customSchemaTextValue = ""; //$NON-NLS-1$
    }

    /**
     * Method creating the contents of the page
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl(final Composite parent)
    {
        // The help context comes from the subclass, so each file type can have its own help.
        WorkbenchHelp.setHelp(parent, getContextID());

        Composite mainComposite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        mainComposite.setLayout(layout);
        mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Three-column grid: a label, an input field, then the project button or a filler label.
        Composite topComposite = new Composite(mainComposite, SWT.NULL);
        topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        topComposite.setLayout(layout);

        // Project Name
        Label label = new Label(topComposite, SWT.NULL);
        label.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "projectLabel")); //$NON-NLS-1$
        fProjText = new Combo(topComposite, SWT.BORDER | SWT.READ_ONLY);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 200;
        fProjText.setLayoutData(gd);
        // Dialog-unit conversion needs the font metrics set up here before the button height and
        // width hints below are computed.
        initializeDialogUnits(topComposite);

        // Project Button
        fProjButton = new Button(topComposite, SWT.PUSH);
        fProjButton.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "projectButton")); //$NON-NLS-1$
        fProjButton.addSelectionListener(this);
        gd = new GridData();
        gd.heightHint = convertVerticalDLUsToPixels(14);
        gd.widthHint = getButtonWidthHint(fProjButton);
        fProjButton.setLayoutData(gd);

        // File Name
        label = new Label(topComposite, SWT.NULL);
        label.setText(getNameLabel());

        fNameText = new Text(topComposite, SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        fNameText.setLayoutData(gd);

        // Put in a dummy label to fill third column
        label = new Label(topComposite, SWT.NULL);
        // Gives the filler the same 14-DLU height hint as the project button, so the name row is
        // sized like the project row.
        gd = new GridData();
        gd.heightHint = convertVerticalDLUsToPixels(14);
        label.setLayoutData(gd);

        Font font = mainComposite.getFont();

        Group schemaGroup = new Group(mainComposite, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        GridLayout schemaLayout = new GridLayout();
        schemaLayout.numColumns = 3;
        schemaGroup.setLayout(schemaLayout);
        schemaGroup.setLayoutData(gd);
        schemaGroup.setFont(font);
        schemaGroup.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "schemaGroupLabel")); //$NON-NLS-1$

        useDefaultsButton = new Button(schemaGroup, SWT.CHECK | SWT.RIGHT);
        useDefaultsButton.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "useDefaultLabel")); //$NON-NLS-1$
        // The checkbox starts ticked, so the schema label and combo start disabled and the combo
        // shows the default schema text.
        useDefaultsButton.setSelection(true);
        useDefaultsButton.setFont(font);

        gd = new GridData();
        gd.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(gd);

        schemaLabel = new Label(schemaGroup, SWT.NONE);
        schemaLabel.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "schemaLabel")); //$NON-NLS-1$
        schemaLabel.setEnabled(false);

        Composite composite = new Composite(schemaGroup, SWT.NULL);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);

        // Unlike the read-only project combo, this combo is editable, so a new schema name can be
        // typed as well as picked from the items filled in by initSchemaCombo.
        fSchemaText = new Combo(composite, SWT.BORDER);
        fSchemaText.setFont(font);
        fSchemaText.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
        fSchemaText.setEnabled(false);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        fSchemaText.setLayoutData(gd);

        // Create the schema combo check button listener
        SelectionAdapter selectionAdapter = new SelectionAdapter() {

            // Ticking saves the current schema text and shows the default; unticking brings the
            // saved text back. Each setText fires modifyText, so the fields are validated again
            // after every toggle.
            public void widgetSelected(SelectionEvent event)
            {
                useDefault = useDefaultsButton.getSelection();
                fSchemaText.setEnabled(!useDefault);
                schemaLabel.setEnabled(!useDefault);
                if (useDefault)
                {
                    customSchemaTextValue = fSchemaText.getText();
                    fSchemaText
                        .setText(MsgFlowToolingPlugin
                            .getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
                }
                else
                    fSchemaText.setText(customSchemaTextValue);
            }
        };
        // Syncs the flag with the initial ticked state, because the adapter only runs on user
        // clicks.
        useDefault = useDefaultsButton.getSelection();

        // Populate the project combo
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot workspaceRoot = workspace.getRoot();
        IProject[] projects = workspaceRoot.getProjects();
        for (int i = 0; i < projects.length; i++)
        {
            // Make sure it is an open message flow project
            try
            {
                // hasNature throws CoreException for a project that is closed or does not exist,
                // so such projects are skipped and never listed.
                if (projects[i].hasNature("com.ibm.etools.mft.flow.messageflownature")) //$NON-NLS-1$
                    fProjText.add(projects[i].getName());
            }
            catch (CoreException e)
            {
                // Can't query Project properties --> skip
            }
        }

        // Add listeners
        fNameText.addModifyListener(this);
        // These listeners are attached after the default schema text was set, so that first
        // setText does not count as a user edit; the setText calls made below do fire modifyText.
        fSchemaText.addModifyListener(this);
        useDefaultsButton.addSelectionListener(selectionAdapter);
        fProjText.addModifyListener(this);

        // Set default values
        IProject project = getSelectedProject(fSelection);
        if (project != null)
        {
            // Fills the schema list only when the selection leads to a project; otherwise the
            // combo keeps just the default text and no items.
            initSchemaCombo(project);
            IPath preSelectedProj = getProjectForSelection(fSelection);
            String preSelectedSch = getSchemaNameForSelection(preSelectedProj,
                fSelection);
            // makeRelative drops the leading slash of the full path, e.g. "/Flows" becomes
            // "Flows", matching the names added to the combo. This setText fires modifyText and
            // marks the project field as modified.
            fProjText.setText(preSelectedProj.makeRelative().toString());

            if (preSelectedSch != null)
            {
                // setSelection in code does not fire the selection adapter, so its work (enabling
                // widgets and clearing useDefault) is repeated here by hand.
                useDefaultsButton.setSelection(false);
                fSchemaText.setEnabled(true);
                schemaLabel.setEnabled(true);
                fSchemaText.setText(preSelectedSch);
                useDefault = false;
            }
            // With project and schema preset, the user starts in the name field.
            fNameText.setFocus();
        }

        setControl(mainComposite);
    }

    /**
     * SelectionListener methods (for project button)
     * 
     * @see SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        // Only the project button is handled; the page registers no other widget with this
        // selection listener.
        if (e.getSource().equals(fProjButton))
        {
            // Project New Wizard
            IWizard newWizard = new NewMessageFlowProjectWizard()
            {

                // Eh, override this only to repopulate the project combo
                // with the properly referenced project
                protected void selectAndReveal(Object object)
                {
                    // Reupdate the project list
                    IWorkspace workspace = ResourcesPlugin.getWorkspace();
                    IWorkspaceRoot workspaceRoot = workspace.getRoot();
                    IProject[] projects = workspaceRoot.getProjects();
                    for (int i = 0; i < projects.length; i++)
                    {
                        try
                        {
                            if (projects[i]
                                .hasNature("com.ibm.etools.mft.flow.messageflownature")) //$NON-NLS-1$
                                fProjText.add(projects[i].getName());
                        }
                        catch (CoreException ce)
                        {
                            // Can't query Project properties --> skip
                        }
                    }

                    // Then proceed as normally...
                    fProjText.setText(getNewProject().getName());
                    super.selectAndReveal(getNewProject());

                }
            };
            if (newWizard == null)
                return;
            ((INewWizard) newWizard).init(PlatformUI.getWorkbench(), null);

            WizardDialog newProjDialog = new WizardDialog(getShell(), newWizard);
            newProjDialog.create();
            // Blocking makes open() return only after the new project dialog has closed.
            newProjDialog.setBlockOnOpen(true);
            newProjDialog.open();
            if (newProjDialog.getReturnCode() == WizardDialog.CANCEL)
            {
                return;
            }
        }

    }

    /**
     * SelectionListener methods (not implemented)
     * 
     * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /**
     * ModifyListener styff...
     * 
     * @see ModifyListener#modifyText(ModifyEvent)
     */
    public void modifyText(ModifyEvent e)
    {
        // Any source other than the project or schema combo is taken to be the name field, the
        // only other widget registered with this listener.
        if (e.getSource().equals(fProjText))
        {
            fProjModified = true;
        }
        else if (e.getSource().equals(fSchemaText))
        {
            fSchemaModified = true;
        }
        else
        {
            fNameModified = true;
        }

        String errorMessage;

        // Project Field
        errorMessage = validateProject(fProjText.getText());
        // Fields are checked in order project, schema, name, and the first failure ends the check.
        // For a field not yet touched, the message is cleared but the page is forced incomplete;
        // setPageComplete(false) must come after setErrorMessage(null), which would otherwise mark
        // the page complete.
        if (errorMessage != null)
        {
            if (fProjModified)
            {
                setErrorMessage(errorMessage);
            }
            else
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // Schema Field
        errorMessage = validateSchema(fSchemaText.getText());
        if (errorMessage != null)
        {
            if (fSchemaModified)
            {
                setErrorMessage(errorMessage);
            }
            else
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // Name Field
        String name = fNameText.getText();
        // Needed because validateName accepts an empty name: its character loop does not run and
        // only the bare extension is checked as a file name.
        if (name == null || name.equals("")) //$NON-NLS-1$
        {
            if (fNameModified)
            {
                setErrorMessage(MsgFlowToolingPlugin
                    .getString(PROPERTY_QUALIFIER + "error.emptyName")); //$NON-NLS-1$
            }
            else
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }
        errorMessage = validateName(name);
        if (errorMessage != null)
        {
            if (fNameModified)
            {
                setErrorMessage(errorMessage);
            }
            else
            {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // Every field passed, so clearing the message also marks the page complete.
        setErrorMessage(null);
    }

    /**
     * Validates the Project combo region of Dialog
     */
    protected String validateProject(String projName)
    {
        String ret = null;
        // Null, empty and a lone "/" are rejected before any workspace lookup.
        if (projName == null || projName.equals("") || projName.equals("/")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            ret = MsgFlowToolingPlugin
                .getString(PROPERTY_QUALIFIER + "error.invalidProjectPath"); //$NON-NLS-1$
        }
        else
        {
            // At most one leading and one trailing slash are removed, e.g. "/Flows/" becomes
            // "Flows".
            if (projName.startsWith("/")) //$NON-NLS-1$
                projName = projName.substring(1, projName.length());
            if (projName.endsWith("/")) //$NON-NLS-1$
                projName = projName.substring(0, projName.length() - 1);

            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            // Applies the workspace naming rules for projects and returns their message on
            // failure.
            IStatus projectStatus = workspace
                .validateName(
                    projName,
                    IResource.PROJECT);
            if (!projectStatus.isOK())
            {
                ret = projectStatus.getMessage();
            }
            else
            {
                IWorkspaceRoot workspaceRoot = workspace.getRoot();
                // getProject returns a handle even for a missing project, so exists() decides
                // whether the name is accepted.
                IProject project = workspaceRoot.getProject(projName);
                if (project == null || !project.exists())
                {
                    ret = MsgFlowToolingPlugin
                        .getString(PROPERTY_QUALIFIER
                            + "error.invalidProjectPath"); //$NON-NLS-1$
                }
            }
        }

        return ret;
    }

    /**
     * Validates the Schema combo region of Dialog
     */
    protected String validateSchema(String schemaName)
    {
        String ret = null;

        // Ticked: always valid. Unticked and empty: empty-schema error. Unticked and not empty:
        // the result of NavigatorFlowUtils.validateSchemaName, null when valid.
        if ("".equals(schemaName) || useDefault) //$NON-NLS-1$
        {
            if ("".equals(schemaName) && !useDefault) //$NON-NLS-1$
            {
                ret = MsgFlowToolingPlugin
                    .getString(PROPERTY_QUALIFIER + "error.emptySchema"); //$NON-NLS-1$
            }
            else
            {
                ret = null;
            }
        }
        else
        {
            ret = NavigatorFlowUtils.validateSchemaName(schemaName);
        }

        return ret;
    }

    /**
     * Validates the Name region of Dialog, subclasses can overide to provide
     * more specialized behavior
     */
    protected String validateName(String name)
    {
        String ret = null;

        String extension = getExtension();
        // Strips the extension at its first occurrence, e.g. "Main.esql" with ".esql" gives
        // "Main", and "a.esql.esql" gives "a".
        if (name.endsWith(extension))
        {
            name = name.substring(0, name.indexOf(extension));
        }

        // Validate name as a java identifier
        for (int i = 0; i < name.length(); i++)
        {
            // The base name must be a Java identifier: "1flow" fails at the first character and
            // "my-flow" fails at the hyphen.
            if (i == 0)
            {
                if (!Character.isJavaIdentifierStart(name.charAt(i)))
                {
                    ret = MsgFlowToolingPlugin
                        .getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
                    break;
                }
            }
            else
            {
                if (!Character.isJavaIdentifierPart(name.charAt(i)))
                {
                    ret = MsgFlowToolingPlugin
                        .getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
                    break;
                }
            }
        }

        if (ret == null)
        {
            // Get file name aas would be filesystem name...
            String fileName = new StringBuffer().append(name).append(extension)
                .toString();

            // Use Eclipse Helper to check
            IStatus status = ResourcesPlugin.getWorkspace().validateName(
                fileName, IResource.FILE);
            // The rebuilt file name must also pass the workspace file naming rules.
            if (!status.isOK())
            {
                ret = status.getMessage();
            }
            else
            {
                IContainer folder = getSelectedContainer();

                // A folder that does not exist yet cannot hold a duplicate; createNewFile creates
                // it later.
                if (!folder.exists()) // Always OK unless a duplicate file found
                {
                    ret = null;
                }
                else
                {
                    IResource[] members = null;
                    if (folder != null)
                    {
                        try
                        {
                            // Any failure while listing members ends validation and accepts the
                            // name.
                            members = folder.members();

                        }
                        catch (Exception e)
                        {
                            // OK to return null. Anything screws up here, just pass back valid char
                            return null;
                        }
                        for (int i = 0; i < members.length; i++)
                        {
                            // Only files count as duplicates, and compareTo is an exact,
                            // case-sensitive match, so a folder of the same name or "main.esql"
                            // next to "Main.esql" does not clash.
                            if (members[i] instanceof IFile)
                            {
                                if (members[i].getName()
                                    .compareTo(fileName) == 0)
                                {
                                    // The duplicate message is formatted with the full file name,
                                    // extension included.
                                    ret = MsgFlowToolingPlugin
                                        .getString(
                                            PROPERTY_QUALIFIER
                                                + "error.duplicateName",
                                            new Object[]{fileName});
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Makes in memory call back to this wizard page to persist pending UI
     * changed by the user and add the new file to the workspace
     */
    public IFile createNewFile()
    {
        // Repeated calls return the file already created instead of creating another.
        if (fNewFile != null)
            return fNewFile;

        // Append the proper extension if necessary
        String extension = getExtension();
        String fileName = fNameText.getText();
        // "Main" becomes "Main.esql" with extension ".esql"; "Main.esql" is left as it is.
        if (!fileName.endsWith(extension))
            fileName = new StringBuffer().append(fileName).append(extension)
                .toString();

        // For project "P" with schema "a.b" the container path is /P/a/b, giving /P/a/b/Main.esql.
        final IPath fullPath = getSelectedContainer().getFullPath();
        IPath newFilePath = fullPath.append(fileName);

        // Only a handle is made here; the file is created inside the operation below.
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
            newFilePath);
        WorkspaceModifyOperation op = new WorkspaceModifyOperation()
        {

            protected void execute(IProgressMonitor monitor)
                throws CoreException, InterruptedException
            {
                try
                {
                    // 2000 units of work split evenly: 1000 for creating missing folders and 1000
                    // for the file.
                    monitor.beginTask(MsgFlowToolingPlugin
                        .getString(PROPERTY_QUALIFIER + "progress"), 2000); //$NON-NLS-1$
                    ContainerGenerator generator = new ContainerGenerator(
                        fullPath);
                    // ContainerGenerator creates every missing folder along the path, so the
                    // schema folders need not exist beforehand.
                    generator.generateContainer(new SubProgressMonitor(monitor,
                        1000));
                    createFile(file, new SubProgressMonitor(monitor, 1000));
                }
                finally
                {
                    monitor.done();
                }
            }
        };

        try
        {
            // Runs the operation forked and cancelable in the wizard container;
            // WorkspaceModifyOperation groups all its changes into one workspace operation.
            getContainer().run(true, true, op);
        }
        catch (InterruptedException e)
        {
            // On cancel, fNewFile stays null, so a later call tries again.
            return null;
        }
        catch (InvocationTargetException e)
        {
            // Failures are reported through UtilityPlugin.postError with a different numeric ID
            // for a CoreException whose status code is 272, for any other CoreException, and for
            // any other cause; each branch passes the file name or exception class and the message
            // as insert arguments.
            if (e.getTargetException() instanceof CoreException)
            {
                IStatus status = ((CoreException) e.getTargetException())
                    .getStatus();
                if (status.getCode() == 272)
                {
                    Object[] objArr1 = new Object[]
                    {
                            file.getName()};
                    Object[] objArr2 = new Object[]
                    {
                        status.getMessage()};
                    UtilityPlugin
                        .getInstance().postError(
                            813,
                            MsgFlowToolingPlugin
                                .getString(PROPERTY_QUALIFIER
                                    + "exception.creating"),//$NON-NLS-1$
                            objArr1,
                            objArr2,
                            e,
                            status);
                }
                else
                {
                    Object[] objArr1 = new Object[]
                    {
                            file.getName()};
                    Object[] objArr2 = new Object[]
                    {
                            e.getTargetException().getClass().getName(),
                            status.getMessage()};
                    UtilityPlugin
                        .getInstance().postError(
                            814,
                            MsgFlowToolingPlugin
                                .getString(PROPERTY_QUALIFIER
                                    + "exception.creating"),//$NON-NLS-1$
                            objArr1,
                            objArr2,
                            e,
                            status);

                }
            }
            else
            {
                Object[] objArr1 = new Object[]
                {
                    e.getTargetException().getClass().getName()};
                Object[] objArr2 = new Object[]
                {
                        e.getTargetException().getClass().getName(),
                        e.getTargetException().getMessage()};
                UtilityPlugin
                    .getInstance().postError(
                        800,
                        MsgFlowToolingPlugin
                            .getString(PROPERTY_QUALIFIER
                                + "exception.creating"),//$NON-NLS-1$
                        objArr1,
                        objArr2,
                        e);
            }
            // After reporting, null is returned and nothing is cached.
            return null;
        }

        fNewFile = file;
        return fNewFile;
    }

    /**
     * Create a new empty file in the specified location.
     * 
     * @param file
     *            a file relative handle to file be to be created,
     * @param monitor
     *            a progreess monitor
     * @throws CoreException
     */
    protected void createFile(IFile file, IProgressMonitor monitor)
        throws CoreException
    {
        // An empty stream gives a zero-byte file.
        InputStream stream = new ByteArrayInputStream(new byte[0]);
        try
        {
            file.create(stream, false, monitor);
        }
        catch (CoreException ce)
        {
            // A CoreException with status code 374 is not rethrown and the file is refreshed
            // instead; any other code goes up to the handler in createNewFile.
            if (ce.getStatus().getCode() == 374)
            {
                // Force the delta notifications
                file.refreshLocal(IResource.DEPTH_ZERO, null);
            }
            else
            {
                throw ce;
            }
        }

        // A cancel seen after creation throws OperationCanceledException, which
        // WorkspaceModifyOperation turns into InterruptedException, so createNewFile returns null.
        if (monitor.isCanceled())
        {
            throw new OperationCanceledException();
        }
    }

    /**
     * @return the extension for this file type e.g. ".esql"
     */
    protected abstract String getExtension();

    /**
     * @return the context ID to be assigned for content sensitive help
     */
    protected abstract String getContextID();

    /**
     * @return the name label to be applied for this file type e.g "Enter the
     *         name of the new ESQL file"
     */
    protected abstract String getNameLabel();

    /**
     * Returns the path for the project of the selection passed or <b>null</b>
     * 
     * @param selection
     *            the current selection
     * @return the corresponding project path
     */
    protected IPath getProjectForSelection(IStructuredSelection selection)
    {
        // Returns the full path such as "/P", or null when the selection leads to no project.
        IPath ret = null;
        IProject project = getSelectedProject(selection);
        if (project != null)
        {
            ret = project.getFullPath();
        }
        return ret;
    }

    /**
     * Returns the current project selected if any
     * 
     * @param selection
     *            the current selection
     * @return the selected project
     */
    protected IProject getSelectedProject(IStructuredSelection selection)
    {
        // Only the first selected element is used. The navigator element types are tested before
        // the generic IAdaptable case: a namespace goes through its parent project or virtual
        // folder, a virtual folder through its parent, an ESQL module through its ESQL file's
        // resource, and any other adaptable through its adapted resource. Anything else gives
        // null.
        IProject project = null;
        if (selection != null && selection.size() > 0)
        {
            Object curObj = fSelection.getFirstElement();
            if (curObj instanceof FlowNamespace)
            {
                Object parent = ((FlowNamespace) curObj).getParent();
                if (parent instanceof IProject)
                {
                    project = (IProject) parent;
                }
                else if (parent instanceof AbstractVirtualFolder)
                {
                    project = (IProject) ((AbstractVirtualFolder) parent)
                        .getParent();
                }
            }
            else if (curObj instanceof AbstractVirtualFolder)
            {
                project = (IProject) ((AbstractVirtualFolder) curObj)
                    .getParent();
            }
            else if (curObj instanceof ESQLModule)
            {
                Object parent = ((ESQLModule) curObj).getParent();
                if (parent instanceof ESQLFile)
                {
                    project = NavigatorUtils.getAdaptedResource(parent)
                        .getProject();
                }
            }
            else if (curObj instanceof IAdaptable)
            {
                IResource file = NavigatorUtils.getAdaptedResource(curObj);
                if (file != null)
                {
                    project = file.getProject();
                }
            }
        }
        return project;
    }

    /**
     * Returns the schema name for the resource selected
     * 
     * @param projectPath
     *            the project path
     * @param selection
     *            the current selection
     * @return the schema name for selection
     */
    protected String getSchemaNameForSelection(IPath projectPath,
        IStructuredSelection selection)
    {
        String packageName = null;
        if (selection != null && selection.size() > 0 && projectPath != null)
        {
            Object curObj = fSelection.getFirstElement();
            // The default namespace gives no schema, so the default checkbox stays ticked.
            if (curObj instanceof DefaultFlowNamespace)
            {
                return packageName;
            }
            else if (curObj instanceof ESQLModule)
            {
                // A module is replaced by its ESQL file so the schema comes from the file's
                // folder.
                Object parent = ((ESQLModule) curObj).getParent();
                if (parent instanceof ESQLFile)
                    curObj = parent;
            }

            if (curObj instanceof IAdaptable)
            {
                Object fileAsObj;
                // When categories are shown, a namespace supplies its own resource instead of
                // going through NavigatorUtils.
                if (!VirtualFolderUtils.isHideCategories()
                    && curObj instanceof FlowNamespace)
                {
                    fileAsObj = ((FlowNamespace) curObj).getAdaptedResource();
                }
                else
                {
                    fileAsObj = NavigatorUtils.getAdaptedResource(curObj);
                }

                if (fileAsObj instanceof IFile)
                {
                    IFile curFile = (IFile) fileAsObj;
                    // For project /P and file /P/a/b/F.esql, one segment matches, the remainder is
                    // a/b/F.esql, dropping the file name leaves a/b, and the schema is "a.b". A
                    // file at the project root leaves an empty remainder and no schema.
                    int matchSegs = projectPath.matchingFirstSegments(curFile
                        .getFullPath());
                    IPath pathRemainder = curFile.getFullPath()
                        .removeFirstSegments(matchSegs).removeLastSegments(1);
                    if (!pathRemainder.isEmpty())
                    {
                        String proposedSchema = pathRemainder.toString()
                            .replace('/', '.');
                        if (NavigatorFlowUtils.isValidSchema(proposedSchema))
                        {
                            packageName = proposedSchema;
                        }
                        else
                        {
                            packageName = null;
                        }
                    }
                }
                else if (fileAsObj instanceof IFolder)
                {
                    IFolder curFolder = (IFolder) fileAsObj;
                    // A folder keeps all its remaining segments: /P/a/b gives "a.b". Any result
                    // that NavigatorFlowUtils.isValidSchema rejects becomes null.
                    int matchSegs = projectPath.matchingFirstSegments(curFolder
                        .getFullPath());
                    IPath pathRemainder = curFolder.getFullPath()
                        .removeFirstSegments(matchSegs);
                    if (!pathRemainder.isEmpty())
                    {
                        String proposedSchema = pathRemainder.toString()
                            .replace('/', '.');
                        if (NavigatorFlowUtils.isValidSchema(proposedSchema))
                        {
                            packageName = proposedSchema;
                        }
                        else
                        {
                            packageName = null;
                        }
                    }
                }
            }
        }
        return packageName;
    }

    /**
     * @see IWizardPage#setErrorMessage(String)
     */
    public void setErrorMessage(String newMessage)
    {
        // Any non-null message makes the page incomplete and null makes it complete; callers that
        // need no message on an incomplete page call setPageComplete(false) afterwards.
        super.setErrorMessage(newMessage);
        if (newMessage == null)
            setPageComplete(true);
        else
            setPageComplete(false);
    }

    /**
     * Returns a handle to the currently selected container depending on current
     * settings
     * 
     * @return a container, may not exist, or <b>null</b> if no proper setting
     */
    protected IContainer getSelectedContainer()
    {
        // Returns null whenever the project or schema field fails validation, so it depends on the
        // same checks as modifyText.
        String projName = fProjText.getText();
        String error = validateProject(projName);
        if (error != null)
            return null;

        String schemaName = fSchemaText.getText();
        error = validateSchema(schemaName);
        if (error != null)
            return null;

        try
        {
            // With the default schema, the schema text is ignored and the target is the project
            // root.
            if (useDefault)
                schemaName = ""; //$NON-NLS-1$

            // Dots become path separators: "P" with "a.b" gives P/a/b.
            IPath folderPath = new Path(projName)
                .append(schemaName.replace('.', '/'));
            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
                .getRoot();

            // One segment names the project itself; more segments name a folder. Neither handle
            // needs to exist yet.
            if (folderPath.segmentCount() > 1)
                return workspaceRoot.getFolder(folderPath);
            else
                return workspaceRoot.getProject(folderPath.segments()[0]);
        }
        catch (Exception e)
        {
            // Any failure while building the path is reported as no container.
            return null;
        }
    }

    /**
     * Returns the width hint for the given button
     */
    private int getButtonWidthHint(Button button)
    {
        // The button is at least the standard dialog button width, and wider if its label needs
        // it.
        int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
        return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT,
            true).x);
    }

    /*
     * Initializes the schema combo with all the available schemas
     */
    private void initSchemaCombo(IProject project)
    {
        // Schema items come only from a project with the message flow nature; a CoreException
        // leaves the list empty.
        List packageNamespaces = new ArrayList();
        try
        {
            if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) //$NON-NLS-1$
            {
                Object[] namespaces = VirtualFolderUtils
                    .getNamespacePathsForFlowProj(project);
                for (int i = 0; i < namespaces.length; i++)
                    packageNamespaces.add(namespaces[i]);
            }
        }
        catch (CoreException err)
        {
            // Shouldn't happen
        }
        String[] schemas = new String[packageNamespaces.size()];
        packageNamespaces.toArray(schemas);
        // setItems replaces any earlier items. The default text is then set again, and because
        // createControl calls this after attaching its listeners, that setText fires modifyText
        // and marks the schema as modified.
        fSchemaText.setItems(schemas);
        fSchemaText.setText(MsgFlowToolingPlugin
            .getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
    }
}
