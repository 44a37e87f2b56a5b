/*
 * Collects the project, schema and node details for a new user-defined node, or for turning an
 * existing flow file into one, and then creates or converts the file. createControl builds the
 * widgets, presets project and schema from the flow being converted or from the navigator
 * selection, and wires the listeners. Each edit goes through modifyText or the use-defaults
 * listener into the shared NodeDetails and then into validatePage, which sets the error message
 * and page completeness. The owning wizard later calls createOrConvertUDNFiles, which resolves the
 * target container from the two combos and runs one workspace operation. createControl must run
 * first, because the other methods read its widgets and details.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.editor.palette.NodeDetails;
import com.ibm.etools.mft.node.editor.palette.UseNodeTemplate;
import com.ibm.etools.mft.node.gen.UDNFlowGen;
import com.ibm.etools.mft.node.refactor.MessageNodeRefactor;
import com.ibm.etools.mft.node.resource.UDNIconUtil;
import com.ibm.etools.mft.node.resource.UDNPropertiesUtil;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.UtilityPlugin;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Wizard page for creating a new plugin node
 */
public class NewPluginNodeWizardPageOne extends WizardPage implements SelectionListener, ModifyListener {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    //Set this to true if you want the templates in the NewPluginNodeWizardPageTwo
    // to have the policy descriptors attached when using a template.
    public static final boolean SHOW_IO_TEMPLATE_ADD_POLICY_OPTIONS = false;
    /**
     * If converting a flow, this is the flow that is being converted.
     */
    private IFile flowFile;
    /**
     * To preset project/schema from selection, if any
     */
    private IStructuredSelection fSelection;
    /**
     * Shared by every handler: holds and validates the node name, display name, tool tip, icon
     * locations and file name, and is told of project and schema changes by modifyText. It is
     * created in createControl, so it is null until then; dispose checks for that.
     */
    private NodeDetails details;
    /**
     * When this is null, getNodeTemplateSelection reports UDNPropertiesUtil.NO_TEMPLATE_SELECTED.
     */
    private UseNodeTemplate useNodeTemplate;
    /**
     * Read-only combo of project names. Its text is the project that getSelectedContainer and
     * validatePage use, and that getProject uses when no flow is being converted.
     */
    protected Combo fProjText;
    protected Button fProjButton;
    /**
     * Editable combo holding a dotted schema name. getSelectedContainer turns the dots into folder
     * separators. An empty value or the default-schema label reaches NodeDetails as null.
     */
    protected Combo fSchemaText;
    protected boolean fProjModified = false;
    protected boolean fSchemaModified = false;
    protected boolean fNameModified = false;
    /**
     * True while the default-schema checkbox is ticked; getSelectedContainer then places the file
     * directly in the project. initSchemaCombo always resets it to false.
     */
    protected boolean useDefault;
    protected Button useDefaultsButton;
    protected Label schemaLabel;
    /**
     * Created only when no flow is being converted, so it stays null in that case. Every use below
     * is guarded by fConvertingFlowFile or by an early return.
     */
    protected WorkingSetFilterToggleControl fWSFilter = null;
    /**
     * Set only when no flow is being converted. It passes a newly chosen project to checkIResource
     * of the working-set filter.
     */
    protected WorkingSetFilterToggleSelectionListener fProjTextListener = null;
    /**
     * Derived from flowFile in createControl. It decides whether project and schema are locked,
     * which help context id is used and which titles setVisible shows.
     */
    private boolean fConvertingFlowFile = false;

    //  Set if IO Policy descriptors are to be flowed back 
    //     from the Templates page.
    boolean addPolicy = false;

    /**
     * Only stores the selection; no widgets exist until createControl runs, so the other methods
     * cannot be used before then.
     */
    public NewPluginNodeWizardPageOne(String pageName, IStructuredSelection selection) {
        super(pageName);
        setTitle(NodeToolingStrings.NewPluginNodeWizardPageOne_title);
        setDescription(NodeToolingStrings.NewPluginNodeWizardPageOne_description);
        fSelection = selection;

    }

    /**
     * Builds the page in a fixed order: load node UI resources, read the flow file from the
     * wizard, lay out the project row and schema group, fill the project combo, preset project and
     * schema, create NodeDetails, then attach listeners. The combos get their listeners only after
     * the presets. If the listeners were attached earlier, setText would reach modifyText while
     * details was still null.
     */
    @Override
    public void createControl(Composite aParent) {
        //  Ensure that the node symbol images and UI code are fully loaded.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                UDNUIUtils.init();
            }
        };

        // BusyIndicator runs the runnable synchronously on the UI thread and shows a busy cursor
        // until UDNUIUtils.init returns.
        BusyIndicator.showWhile(Display.getDefault(), runnable);
        // The page assumes it is hosted by NewPluginNodeWizard. A null flow file means a new node
        // is being created rather than a flow converted.
        flowFile = ((NewPluginNodeWizard) getWizard()).getFlowFile();
        fConvertingFlowFile = (flowFile != null);

        Composite mainComp = new Composite(aParent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        mainComp.setLayout(layout);
        mainComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Project
        Composite projectComposite = new Composite(mainComp, SWT.NONE);
        projectComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout projectLayout = new GridLayout();
        projectLayout.numColumns = 3;
        projectLayout.marginHeight = 0;
        projectLayout.marginWidth = 0;
        projectComposite.setLayout(projectLayout);

        // project name controls
        Label projectLabel = new Label(projectComposite, SWT.NONE);
        projectLabel.setText(NodeToolingStrings.nodePluginProjectLabel);
        // Read-only, so the user can only pick a name that refreshProjects listed; any other text
        // is set by code.
        fProjText = new Combo(projectComposite, SWT.READ_ONLY | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        fProjText.setLayoutData(data);

        // Must come before getButtonWidthHint, because the conversion from dialog units to pixels
        // relies on the font metrics recorded here.
        initializeDialogUnits(projectComposite);
        fProjButton = new Button(projectComposite, SWT.PUSH);
        fProjButton.setText(MsgFlowStrings.MFTFileCreationWizardPage_projectButton);
        data = new GridData();
        data.widthHint = getButtonWidthHint(fProjButton);
        fProjButton.setLayoutData(data);

        Font f = mainComp.getFont();

        // Schema controls
        Group schemaGroup = new Group(mainComp, SWT.NONE);
        GridData schemaGroupData = new GridData(GridData.FILL_HORIZONTAL);
        schemaGroupData.horizontalSpan = 3;
        GridLayout schemaGroupLayout = new GridLayout();
        schemaGroupLayout.numColumns = 3;
        schemaGroup.setLayout(schemaGroupLayout);

        schemaGroup.setLayoutData(schemaGroupData);
        schemaGroup.setFont(f);
        schemaGroup.setText(MsgFlowStrings.MFTFileCreationWizardPage_schemaGroupLabel);

        useDefaultsButton = new Button(schemaGroup, (SWT.CHECK | SWT.RIGHT));
        useDefaultsButton.setText(MsgFlowStrings.MFTFileCreationWizardPage_useDefaultLabel);
        useDefaultsButton.setSelection(false);
        useDefaultsButton.setFont(f);
        GridData defaultsGridData = new GridData();
        defaultsGridData.horizontalSpan = 3;
        useDefaultsButton.setLayoutData(defaultsGridData);

        String schemaFromFile = null;
        IProject flowProj = null;
        IPath flowProjPath = null;

        // The schema is taken from the flow file's folders below its project. For example,
        // /P/a/b/F gives "a.b". A file in the project root gives null, and a warning label is
        // added instead.
        if (fConvertingFlowFile) {
            flowProj = flowFile.getProject();
            flowProjPath = new Path(flowProj.getName());
            schemaFromFile = getSchemaNameForFile(flowProjPath, flowFile);

            if ((schemaFromFile == null) || (schemaFromFile.length() == 0)) {
                Label warning = new Label(schemaGroup, SWT.WRAP);
                warning.setText(NodeToolingStrings.warningConvertToDefaultSchema);
                warning.setFont(f);
                GridData warnGridData = new GridData();
                warnGridData.widthHint = 525;
                warnGridData.horizontalSpan = 3;
                warning.setLayoutData(warnGridData);
            }
        }

        schemaLabel = new Label(schemaGroup, SWT.NONE);
        schemaLabel.setText(MsgFlowStrings.MFTFileCreationWizardPage_schemaLabel);
        schemaLabel.setEnabled(false);

        Composite schemaNameComposite = new Composite(schemaGroup, SWT.NONE);
        GridData schemaNameData = new GridData(GridData.FILL_HORIZONTAL);
        schemaNameData.horizontalSpan = 2;
        schemaNameComposite.setLayoutData(schemaNameData);
        GridLayout schemaNameLayout = new GridLayout();
        schemaNameLayout.numColumns = 2;
        schemaNameLayout.marginHeight = 0;
        schemaNameLayout.marginWidth = 0;
        schemaNameComposite.setLayout(schemaNameLayout);

        fSchemaText = new Combo(schemaNameComposite, SWT.BORDER);
        fSchemaText.setFont(f);
        fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
        fSchemaText.setEnabled(true);
        fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Ticking the box shows a warning when not converting, puts the default-schema label into
        // the combo and disables it. Unticking empties the combo, so validatePage reports an empty
        // schema until the user types one or picks one.
        SelectionAdapter useDefaultsButtonSelectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent buttonEvent) {
                useDefault = useDefaultsButton.getSelection();
                if ((useDefault == true) && (!fConvertingFlowFile)) {
                    MessageDialog.openWarning(useDefaultsButton.getShell(), NodeToolingStrings.warning,
                            NodeToolingStrings.warningCreateInDefaultSchema);
                }
                fSchemaText.setEnabled(useDefault == false);
                schemaLabel.setEnabled(useDefault == false);
                if (useDefault == true) {
                    fSchemaText.setText(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema);
                } else {
                    fSchemaText.setText("");
                }
                validatePage();
            }
        };

        // initialize fields
        useDefault = useDefaultsButton.getSelection();

        if (!fConvertingFlowFile) {
            fWSFilter = new WorkingSetFilterToggleControl();
        }
        // list all projects unless the preference to filter by working set is set
        boolean enable = WorkingSetUtil.getHelper().hasPrefToFilterWS() ? false : true;

        IProject selectedProj = null;

        //  if converting flow file, use its project and schema
        refreshProjects(enable);
        if (fConvertingFlowFile) {
            // flowProjPath has one segment built from the project name, so this yields just the
            // name.
            fProjText.setText(flowProjPath.makeRelative().toString());
            fProjText.setEnabled(false);
            fProjButton.setEnabled(false);
            selectedProj = flowProj;
            useDefault = false;
            useDefaultsButton.setSelection(false);
            // use the schema of the flow file if it has one, otherwise
            //   let the user choose one
            if (schemaFromFile != null && schemaFromFile.length() > 0) {
                fSchemaText.setText(schemaFromFile);
                // The schema controls are locked. getSelectedContainer then resolves to the flow's
                // own folder (schema a.b gives folder a/b), so the conversion keeps the file where
                // it is unless the file name changes.
                useDefaultsButton.setEnabled(false);
                schemaLabel.setEnabled(false);
                fSchemaText.setEnabled(false);
            } else {
                // The flow lies in the project root. The combo lists the project's namespaces with
                // empty text, so the user must choose a schema or tick the default.
                initSchemaCombo(flowProj);
                useDefaultsButton.setEnabled(true);
                schemaLabel.setEnabled(true);
                fSchemaText.setEnabled(true);

            }
        } // not converting, we have a selection
        else {
            if (fSelection != null) {
                selectedProj = getSelectedProject(fSelection);

                if (selectedProj != null) // has a project so verify that the selected project is a plugin node creation project
                {
                    // A selected project that is not a node project is dropped, and with it any
                    // schema taken from the selection.
                    if (!UDNManager.isUDNProject(selectedProj)) {
                        selectedProj = null;
                    }

                    //  Now try to get the schema from the navigator selection
                    if (selectedProj != null) {
                        schemaFromFile = getSchemaNameForSelection(new Path(selectedProj.getName()), fSelection);
                    }
                }
            }

            // if selection did not qualify set the values to first item in the project list
            if (selectedProj == null) {
                // When the selection gave no usable project, the first listed project is used;
                // when the list is empty, no project is set.
                String projects[] = fProjText.getItems();
                if (projects != null && projects.length > 0) {
                    selectedProj = (IProject) ResourcesPlugin.getWorkspace().getRoot().getProject(projects[0]);
                }
                schemaFromFile = null;
            }

            if (selectedProj != null) {
                fProjText.setText(selectedProj.getName());
            }

            // init the schema combo regardless.
            initSchemaCombo(selectedProj);

            if (schemaFromFile != null) {
                useDefaultsButton.setSelection(false);
                fSchemaText.setEnabled(true);
                schemaLabel.setEnabled(true);
                fSchemaText.setText(schemaFromFile);
                useDefault = false;
            }
        }

        if (!fConvertingFlowFile) {
            // create may return null; layout data is attached only when a composite was returned.
            Composite wsFilterComp = fWSFilter.create(schemaGroup);
            if (wsFilterComp != null) {
                GridData fFilterCompData = new GridData(GridData.FILL_HORIZONTAL);
                fFilterCompData.horizontalSpan = 3;
                wsFilterComp.setLayoutData(fFilterCompData);
            }
        }

        // getProject reads the combo value set above, or the flow's project when converting.
        details = new NodeDetails(getProject(), // IProject project,
                flowFile, // is null if not converting.
                schemaFromFile, // String packageName,
                mainComp, true) {
            @Override
            public void setError(String msg) {
                // Routes errors reported by NodeDetails to the page header; the page is complete
                // only while no error is shown.
                setErrorMessage(msg);
                setPageComplete(getErrorMessage() == null);
            }

            @Override
            protected void validate(Object o) {
                // Validation requests raised while NodeDetails is still being built are ignored,
                // so validatePage runs only once initialization is complete.
                if (!initializationComplete) {
                    return;
                }
                validatePage();
            }

        };

        // add listeners
        fProjButton.addSelectionListener(this);

        fSchemaText.addModifyListener(this);
        useDefaultsButton.addSelectionListener(useDefaultsButtonSelectionListener);
        fProjText.addModifyListener(this);

        if (!fConvertingFlowFile) {
            fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {

                @Override
                public void workingSetFilterEnabled() {
                    // Toggling the filter refills the combo from the working set or from all
                    // projects. The previous project is reselected only if it is still listed;
                    // otherwise the combo may be left blank.
                    String currentProjSelection = fProjText.getText();
                    refreshProjects(false);
                    setProjectComboToValue_IfItExists(currentProjSelection);

                }

                @Override
                public void workingSetFilterDisabled() {
                    String currentProjSelection = fProjText.getText();
                    refreshProjects(true);
                    setProjectComboToValue_IfItExists(currentProjSelection);
                }
            });

            fProjTextListener = new WorkingSetFilterToggleSelectionListener(fWSFilter) {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Only when working sets exist but filtering is off, the chosen project is
                    // passed to checkIResource of the filter listener.
                    if (WorkingSetUtil.getHelper().hasWorkingSetEnabled()
                            && !fWSFilter.isFilteringEnabled()) {
                        Combo combo = (Combo) e.getSource();
                        checkIResource(ResourcesPlugin.getWorkspace().getRoot().getProject(combo.getText()));
                    }
                }
            };
            fProjText.addSelectionListener(fProjTextListener);
        }
        // The help context depends on fConvertingFlowFile, so it must be set after that flag is
        // known.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(aParent, getContextID());

        setControl(mainComp);
        // Shows any error message at once; the next statement then decides the initial
        // completeness.
        validatePage();

        // set the mnemonics for all controls in group
        UIMnemonics.setCompositeMnemonics(aParent);

        // The page starts out complete only when converting a flow that already has a schema
        setPageComplete(fConvertingFlowFile && schemaFromFile != null && schemaFromFile.length() > 0);
    }

    /**
     * Reselects a project only on an exact, case-sensitive match with a listed item. For example,
     * "P1" against items [P1, P2] selects P1. Blank text or an unlisted name leaves the combo
     * unchanged.
     */
    private void setProjectComboToValue_IfItExists(String projectText) {
        if (projectText != null && projectText.trim().length() != 0) {

            String[] existingProjects = fProjText.getItems();
            if (existingProjects != null && existingProjects.length > 0) {
                for (int i = 0; i < existingProjects.length; i++) {
                    if (projectText.equals(existingProjects[i])) {
                        fProjText.setText(projectText);
                        return;
                    }
                }

            }
        }

    }

    /**
     * Returns one of two fixed help context ids, chosen by whether a flow is being converted.
     */
    public String getContextID() {
        if (fConvertingFlowFile) {
            return "com.ibm.etools.mft.node.ConvertPluginNodeWizard"; //$NON-NLS-1$
        } else {
            return "com.ibm.etools.mft.node.NewPluginNodeWizard"; //$NON-NLS-1$
        }
    }

    /* Returns the project of the flow being converted, or the project named in the project field.
     */

    private IProject getProject() {

        // When converting, the flow's project is always used. Otherwise the combo text is trimmed,
        // and an empty name gives null. The workspace root returns a handle even for a project
        // that does not exist.
        IProject p = null;
        if (fConvertingFlowFile) {
            p = flowFile.getProject();
        } else {
            String projectStr = fProjText.getText().trim();
            if (projectStr.length() > 0) {
                p = ResourcesPlugin.getWorkspace().getRoot().getProject(projectStr);
            }
        }
        return p;
    }

    /**
     * Resolves where the node file goes. With project P and schema a.b, the result is folder
     * P/a/b. With the default ticked, or with blank schema text, the result is the project itself.
     * The folder handle may not exist yet; createOrConvertUDNFiles generates it.
     */
    public IContainer getSelectedContainer() {
        // compute the path to package directory : add the name of the package
        IPath containerPath = null;
        IContainer container;
        IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(fProjText.getText());
        if (useDefault) {
            container = proj;
        } else {
            String pathStr = fSchemaText.getText();
            if (pathStr.trim().length() > 0) {
                containerPath = new Path(pathStr.replace('.', '/'));
                container = proj.getFolder(containerPath);
            } else {
                container = proj;
            }
        }

        return container;
    }

    /**
     * If flowToConvert is null, create an empty UDN file and its properties, else convert
     * the flowToConvert into a UDN
     */
    public IFile createOrConvertUDNFiles(IProgressMonitor monitor, IFile flowToConvert) {
        // Depends on the current page fields, so the values in effect when this is called decide
        // the target.
        IContainer container = getSelectedContainer();
        IPath newFilePath = new Path(details.getFileName());
        final IFile targetFile = container.getFile(newFilePath);
        final boolean createFile = flowToConvert == null;
        IPath fromPath = flowToConvert == null ? null : flowToConvert.getFullPath();
        // A move is needed only when the full paths differ as strings. For example, converting
        // /P/a/F into a target of /P/b/F moves the file, while an identical path leaves it in
        // place.
        final boolean moveFile = fromPath != null && !fromPath.toString().equals(targetFile.getFullPath().toString());
        // final flow to use to get at finally targeted filename
        final IFile udnFile = (createFile || moveFile) ? targetFile : flowToConvert;
        // WorkspaceModifyOperation runs execute as a single workspace operation, so the resource
        // changes are batched.
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            @Override
            protected void execute(IProgressMonitor progressMonitor) throws CoreException, InterruptedException {
                try {
                    // Total work is 2500: 1000 for icons, 500 for the container in the create and
                    // move branches, 500 after the file step and 500 after the properties. The
                    // in-place branch reports no container work.
                    progressMonitor.beginTask("", 2500); //$NON-NLS-1$
                    progressMonitor
                            .subTask(NLS
                                    .bind(
                                            createFile ? NodeToolingStrings.creating_udn_file_monitor_task_label
                                                               : NodeToolingStrings.converting_flow_file_into_udn_monitor_task_label,
                                            udnFile.getFullPath().toPortableString()));
                    // Icons are copied before the file is created or moved; their name comes from
                    // the symbol derived from udnFile.
                    createIcons(progressMonitor);
                    progressMonitor.worked(1000);
                    if (createFile) {
                        new ContainerGenerator(udnFile.getParent().getFullPath()) // container made from new file, get full path
                                // from it
                                .generateContainer(new SubProgressMonitor(progressMonitor, 500));
                        // An empty file is created with force set to true; UDNFlowGen then writes
                        // the generated content into it.
                        udnFile.create(new ByteArrayInputStream(new byte[0]), true, new NullProgressMonitor());
                        new UDNFlowGen(udnFile).generate();
                    } else if (moveFile) {
                        new ContainerGenerator(udnFile.getParent().getFullPath()) // first create the newly specified container
                                .generateContainer(new SubProgressMonitor(progressMonitor, 500));

                        IPath newPath = udnFile.getFullPath();
                        // KEEP_HISTORY keeps the old contents in local history. The refactor that
                        // follows updates references from the old path to the new one.
                        flowToConvert.move(newPath, IResource.KEEP_HISTORY, progressMonitor);
                        new MessageNodeRefactor().refactor(fromPath, udnFile.getFullPath(), progressMonitor);
                    } else {
                        // filename stayed in the same place, but the extension could have changed, so pass off to the refactor
                        // to fix all references
                        new MessageNodeRefactor().refactor(fromPath, fromPath, progressMonitor);
                    }
                    progressMonitor.worked(500);
                    // Properties are built last, once the file is at its final location, using the
                    // display name from details and the addPolicy flag.
                    UDNPropertiesUtil.buildInitialNodeProperties(udnFile, details.getDisplayName(), progressMonitor,
                            addPolicy);
                    progressMonitor.worked(500);
                } finally {
                    // Runs even when a step throws, so the monitor is always closed.
                    progressMonitor.done();
                }
            }

            private void createIcons(IProgressMonitor progressMonitor) {
                // Both icon sizes use the same qualified name but go to different folders. A null
                // icon location skips that pair of copies.
                String nodeName = UDNUtils.getSymbolFromFile(udnFile);
                String iconName16 = UDNUtils.getQualifiedIconName(nodeName);

                String smallIconLoc = details.getSmallIconLocation();
                IProject proj = details.getProject();
                if (smallIconLoc != null) {
                    // copy icon to clcl and obj dir
                    UDNIconUtil.copyIcon(smallIconLoc, proj, "clcl16", iconName16, progressMonitor);//$NON-NLS-1$
                    UDNIconUtil.copyIcon(smallIconLoc, proj, "obj16", iconName16, progressMonitor);//$NON-NLS-1$
                }

                // second copy large icon if exists
                String largeIconLoc = details.getLargeIconLocation();
                if (largeIconLoc != null) {

                    // copy icon to obj32 and obj30 dirs
                    UDNIconUtil.copyIcon(largeIconLoc, proj, "obj32", iconName16, progressMonitor);//$NON-NLS-1$
                    UDNIconUtil.copyIcon(largeIconLoc, proj, "obj30", iconName16, progressMonitor);//$NON-NLS-1$
                }
            }
        };

        // Exceptions thrown in execute arrive wrapped in InvocationTargetException; cancellation
        // arrives as InterruptedException.
        try {
            op.run(monitor);
        } catch (InterruptedException e) {
            // On cancellation, the handle is returned even though the file may not have been
            // created.
            return udnFile;
        } // user cancelled
        catch (InvocationTargetException e) {
            // CoreExceptions are reported through postError. A status code of 272 gets a report
            // with the status message only; other codes also name the exception class. Exceptions
            // that are not CoreExceptions are reported with their class name and message.
            if (e.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) e.getTargetException();
                IStatus status = ce.getStatus();
                if ((status).getCode() == 272) {
                    String s1 = udnFile.getName();
                    String s2 = status.getMessage();
                    UtilityPlugin.getInstance().postError(813,
                            MsgFlowStrings.MFTFileCreationWizardPage_exception_creating,
                            new Object[] {s1},
                            new Object[] {s2},
                            e, status);
                } else {
                    String s1 = udnFile.getName();
                    String s2 = e.getTargetException().getClass().getName();
                    String s3 = status.getMessage();
                    UtilityPlugin.getInstance().postError(814,
                            MsgFlowStrings.MFTFileCreationWizardPage_exception_creating,
                            new Object[] {s1},
                            new Object[] {s2, s3},
                            e, status);
                }
            } else {
                String s1 = e.getTargetException().getClass().getName();
                UtilityPlugin.getInstance().postError(800,
                        MsgFlowStrings.MFTFileCreationWizardPage_exception_creating,
                        new Object[] {s1},
                        new Object[] {
                                e.getTargetException().getClass().getName(),
                                e.getTargetException().getMessage()},
                        e);
            }
        }
        // The handle is returned on every path, including after a reported failure, so callers
        // cannot tell success from the return value alone.
        return udnFile;
    }

    /**
     * Valid only after createControl has created details.
     */
    public String getDisplayName() {
        return details.getDisplayName();
    }

    public String getToolTip() {
        return details.getToolTip();
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Invoked by clicking the project button
     *
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        // Only the project button is acted on. It opens the new-project wizard modally. When that
        // wizard calls selectAndReveal, the override refreshes this page's combo and selects the
        // new project. When converting, the flow's project stays locked.
        if (e.getSource().equals(fProjButton)) {
            // create a new project
            NewPluginNodeProjectWizard newPluginNodeProjWizard = new NewPluginNodeProjectWizard() {
                @Override
                protected void selectAndReveal(Object element) {
                    if (fConvertingFlowFile) // flow project must be selected
                    {
                        return;
                    }
                    boolean enable = false;
                    if (fWSFilter.getComposite() != null) {
                        // A ticked filter checkbox lists only working-set projects. If the filter
                        // composite was never created, enable stays false, so the list is also
                        // limited to the active working set.
                        enable = fWSFilter.getCheckbox().getSelection() == true ? false : true;
                    }
                    refreshProjects(enable);
                    fProjText.setText(getProject().getName());
                    // check if project is in another Working Set
                    if (fProjTextListener != null) {
                        IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(fProjText.getText());
                        fProjTextListener.checkIResource(proj);
                    }
                }
            };
            if (newPluginNodeProjWizard == null) {
                return;
            }
            // NewPluginNodeProjectWizard implements INewWizard
            ((INewWizard) newPluginNodeProjWizard).init(PlatformUI.getWorkbench(), null);
            WizardDialog dialog = new WizardDialog(this.getShell(), newPluginNodeProjWizard);
            dialog.create();
            dialog.setBlockOnOpen(true);
            dialog.open();
            if (dialog.getReturnCode() == Window.CANCEL) {
                return;
            }
        }
    }

    /*
    (non-Javadoc)
    @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    @Override
    public void modifyText(ModifyEvent arg) {
        // A project change turns the trimmed name into a handle (null if blank), passes it to
        // details and repopulates the schema combo. Repopulating also clears the schema text and
        // unticks the default. A schema change passes a blank value or the default-schema label to
        // details as null. Both paths end in validatePage.
        if (fProjText == arg.getSource()) {
            String pName = fProjText.getText();
            IProject project = null;
            if ((pName != null) && (pName.trim().length() > 0)) {
                project = ResourcesPlugin.getWorkspace().getRoot().getProject(pName.trim());
            }
            details.updateProject(project);
            // repopulate schema dropdown.
            initSchemaCombo(project);

        } else if (fSchemaText == arg.getSource()) // Package name
        {
            String schema = fSchemaText.getText().trim();
            if ((schema.equals("")) || (schema.equals(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema))) {
                schema = null;
            }
            details.updateSchema(schema);
        }

        validatePage();
    }

    /**
     * Returns the default button width.
     *
     * @param button
     *          the button
     */
    private int getButtonWidthHint(Button button) {
        // The button is at least 61 horizontal dialog units wide, or wider if its label needs more
        // room.
        return Math.max(convertHorizontalDLUsToPixels(61), button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
    }

    /**
     * Always clears the list first. It is then refilled, in the helper's order, with node projects
     * only: from the whole workspace when all is true, otherwise from the active working set.
     */
    protected void refreshProjects(boolean all) {

        if (fProjText.getItemCount() > 0) {
            fProjText.removeAll();
        }

        List<IProject> inWS;
        if (all) {
            inWS = WorkingSetHelper.getInstance().getAllProjects();
        } else {
            inWS = WorkingSetHelper.getInstance().getProjectsInActiveWorkingSet();
        }
        IProject[] validProjects = inWS.toArray(new IProject[0]);

        for (int i = 0; i < validProjects.length; i++) {
            if (UDNManager.isUDNProject(validProjects[i])) {
                fProjText.add(validProjects[i].getName());
            }

        }
    }

    /**
     * Only projects with the message broker project nature get namespace items. A null project, or
     * a CoreException (which hasNature throws for a closed or missing project), leaves the list
     * empty. On every path the method ends with the default unticked, the schema text empty and
     * the combo enabled.
     */
    private void initSchemaCombo(IProject project) {
        fSchemaText.removeAll();
        if (project != null) {
            try {
                if (project.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$
                    List<Object> list = new ArrayList<Object>();
                    Object[] schemas = VirtualFolderUtils.getNamespacePathsForFlowProjMinusUnwanted(project);
                    for (int i = 0; i < schemas.length; i++) {
                        list.add(schemas[i]);
                    }
                    String[] items = new String[list.size()];
                    list.toArray(items);
                    fSchemaText.setItems(items);
                }
            } catch (CoreException e) {
            }
        }
        useDefaultsButton.setSelection(false);
        schemaLabel.setEnabled(true);
        fSchemaText.setText("");
        fSchemaText.setEnabled(true);
        useDefault = false;
    }

    /**
     * Looks only at the first element. A namespace gives its parent project, or the parent of its
     * virtual folder. A virtual folder is walked up to its project. Any other adaptable gives the
     * project of its resource. An empty or unrecognised selection gives null.
     */
    protected IProject getSelectedProject(IStructuredSelection sel) {
        IProject p = null;
        if (sel != null && sel.size() > 0) {
            Object element = fSelection.getFirstElement();

            if (element instanceof FlowNamespace) {
                Object parentObj = ((FlowNamespace) element).getParent();
                if (parentObj instanceof IProject) {
                    p = (IProject) parentObj;
                } else if (parentObj instanceof AbstractVirtualFolder) {
                    p = (IProject) ((AbstractVirtualFolder) parentObj).getParent();
                }

            } else if (element instanceof AbstractVirtualFolder)// if CS*, drill down to retrieve the actual project
            {
                p = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) element);
            } else if (element instanceof IAdaptable) {

                Object adapted = NavigatorUtils.getAdaptedResource(element);

                if (adapted != null) {
                    p = ((IResource) adapted).getProject();
                }
            }
        }

        return p;
    }

    /**
     * Recurses through nested virtual folders until it reaches a message set folder's parent or a
     * project; any other parent gives null.
     */
    protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder vf) {
        Object parent = vf.getParent();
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
     * Returns the selected project's full path, for example /P, or null when the selection has no
     * usable project.
     */
    protected IPath getProjectForSelection(IStructuredSelection sel) {
        IProject alphaProj = getSelectedProject(sel);
        if (alphaProj != null) {
            return alphaProj.getFullPath();
        }

        return null;
    }

    /**
     * Turns the selected resource into a dotted namespace relative to the project. For project
     * path P and file /P/a/b/F, one segment matches, leaving a/b/F; the file name is dropped,
     * giving "a.b". A name that isValidSchema rejects, a default namespace, or a resource in the
     * project root gives null.
     */
    protected String getSchemaNameForSelection(IPath projectPath, IStructuredSelection sel) {
        if (sel == null || sel.size() <= 0 || projectPath == null) {
            return null;
        }
        Object element = fSelection.getFirstElement();

        if (element instanceof DefaultFlowNamespace) {
            return null;
        } else if (element instanceof IAdaptable) {

            IResource resource = NavigatorUtils.getAdaptedResource(element);
            // When categories are shown, a namespace element supplies its own adapted resource
            // rather than the navigator's.
            if (!VirtualFolderUtils.isHideCategories() && element instanceof FlowNamespace) {
                resource = ((FlowNamespace) element).getAdaptedResource();
            } else {
                resource = NavigatorUtils.getAdaptedResource(element);
            }
            if (resource instanceof IFile) {
                IFile file = (IFile) resource;
                int matchingSegs = projectPath.matchingFirstSegments(file.getFullPath());
                IPath namespacePath = file.getFullPath().removeFirstSegments(matchingSegs).removeLastSegments(1);
                if (!namespacePath.isEmpty()) {
                    String namespace = namespacePath.toString().replace('/', '.');
                    if (NavigatorFlowUtils.isValidSchema(namespace)) {
                        return namespace;
                    } else {
                        return null;
                    }
                }
            } else if (resource instanceof IFolder) {
                IFolder folder = (IFolder) resource;
                int matchingSegs = projectPath.matchingFirstSegments(((IResource) resource).getFullPath());
                // A folder keeps all its segments below the project, so /P/a/b gives "a.b".
                IPath namespacePath = folder.getFullPath().removeFirstSegments(matchingSegs);
                if (!namespacePath.isEmpty()) {
                    String namespace = namespacePath.toString().replace('/', '.');
                    if (NavigatorFlowUtils.isValidSchema(namespace)) {
                        return namespace;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Same derivation as for a selected file, but with no validity check: /P/a/F gives "a"; a file
     * in the project root, or a null file, gives null.
     */
    protected String getSchemaNameForFile(IPath projectPath, IFile file) {
        if (file == null) {
            return null;
        }
        int matchingSegs = projectPath.matchingFirstSegments(file.getFullPath());
        IPath namespacePath = file.getFullPath().removeFirstSegments(matchingSegs).removeLastSegments(1);
        if (!namespacePath.isEmpty()) {
            return namespacePath.toString().replace('/', '.');
        } else {
            return null;
        }
    }

    /**
     * Validates entire page
     * Order in which UI elements are validated
     * <ul>
     * <li>Project --> must not be empty</li>
     * <li>Schema --> must not be empty and, unless it is the default schema, a valid schema name</li>
     * <li>NodeDetails --> validates the remaining node fields</li>
     * </ul>
     */
    protected void validatePage() {
        // The old message is cleared first so a fixed problem stops showing. The checks then run
        // in order, and the first failure wins.
        setErrorMessage(null);
        String str = fProjText.getText().trim();
        if (str.length() == 0) {
            showErrorMessage(NodeToolingStrings.error_project_name_empty);
            return;
        }

        //////////////////////////////////////////////
        // validate schema name, should never be blank , shouldn't require an IProject to correctly validate 
        ////////////////////////////////////////////

        String schemaName = fSchemaText.getText().trim();
        if (schemaName.length() == 0) {
            showErrorMessage(NodeToolingStrings.error_schema_name_empty);
            return;
        } else {
            // The default schema of this wizard page is not syntax checked.
            if (!schemaName.equals(MsgFlowStrings.MFTFileCreationWizardPage_defaultSchema)) {
                // all other schema names get a syntax check
                String schemaError = NavigatorFlowUtils.validateSchemaName(schemaName);
                if (schemaError != null) { // error message for the invalid schema name
                    showErrorMessage(schemaError);
                    return;
                }
            }
        }
        //////////////////////////////////////////////
        // Do necessary validation workflow, this will validate other fields of the UI Node
        details.doValidation();
        // NodeDetails is validated only after the project and schema checks have passed.
        String errorMessage = details.getError();
        if (errorMessage != null) {
            showErrorMessage(errorMessage);
            return;
        }
    }

    /**
     * Marks the page incomplete whenever the message is non-null.
     */
    protected void showErrorMessage(String msg) {
        setErrorMessage(msg);
        setPageComplete(getErrorMessage() == null);
    }

    @Override
    public void dispose() {

        // details is null if createControl never ran.
        if (details != null) {
            details.dispose();
        }

        super.dispose();
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Each time the page is shown during a conversion, the window title, page title and
        // description are replaced with the conversion texts.
        NewPluginNodeWizard wiz = (NewPluginNodeWizard) getWizard();

        if (wiz != null) {
            if (fConvertingFlowFile) {
                wiz.setWindowTitle(NodeToolingStrings.ConvertToUDN_wizard_Title);
                setTitle(NodeToolingStrings.ConvertToUDN_wizardPage_Title);
                setDescription(NodeToolingStrings.ConvertToUDN_wizardPage_Description);
            }

        }

        super.setVisible(isVisible);
    }

    public void setSchemaForJUnit(String schema) {
        // A null schema means the default schema: only the checkbox is ticked, and the combo text
        // is left as it was.
        if (schema == null) {
            Event event0 = new Event();
            event0.widget = useDefaultsButton;
            useDefaultsButton.setSelection(true);
            SelectionEvent selectionEvent0 = new SelectionEvent(event0);
            widgetSelected(selectionEvent0);
            return;
        }
        Event event = new Event();
        event.widget = useDefaultsButton;
        // A non-null schema unticks the default and places the given text into the schema combo.
        useDefaultsButton.setSelection(false);
        fSchemaText.setText(schema);
        SelectionEvent selectionEvent = new SelectionEvent(event);
        widgetSelected(selectionEvent);
    }

    public void setNameForJUnit(String name) {
        // After the name is set, a focus-lost event on the name widget makes NodeDetails process
        // it as if the user had left the field.
        details.setName(name);
        Event event = new Event();
        event.widget = details.getName();
        FocusEvent focusEvent = new org.eclipse.swt.events.FocusEvent(event);
        details.focusLost(focusEvent);

    }

    public void setImplementationKindForJUnit(String implement) {
        details.setImplementationKind(implement);
    }

    public void setDisplayNameForJUnit(String displayName) {
        details.setDisplayName(displayName);
    }

    public void setToolTipForJUnit(String toolTip) {
        details.setToolTip(toolTip);
    }

    /**
     * Reports UDNPropertiesUtil.NO_TEMPLATE_SELECTED whenever no template control is present.
     */
    public int getNodeTemplateSelection() {
        if (useNodeTemplate != null) {
            return useNodeTemplate.getTemplateSelection();
        }

        return UDNPropertiesUtil.NO_TEMPLATE_SELECTED;

    }

    public boolean isAddPolicy() {
        return addPolicy;
    }

}
