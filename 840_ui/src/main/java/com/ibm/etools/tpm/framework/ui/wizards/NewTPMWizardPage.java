/*
 * Collects the inputs for creating a TPM file from a target UML model, or for reusing an existing
 * TPM file, and writes them into a shared NewTPMWizardConfiguration. createControl builds the
 * widgets, then initialize pre-fills them from the workbench selection, then dialogChanged runs
 * the first validation. After that, the page is its own listener for typing, button presses and
 * focus. modifyText and the browse handlers keep the configuration's container name, file name and
 * TPM file path in step with the fields, and dialogChanged re-checks the inputs after each change.
 * The error message shown and the page-complete flag are always set together through updateStatus.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import com.ibm.etools.tpm.framework.ui.IEGLUMLUIHelpConstants;
import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.xtools.uml.navigator.IBaseViewerElement;
import com.ibm.xtools.uml.navigator.IFileViewerElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * The page registers itself as listener on its own widgets, so each callback first tells the
 * widgets apart by comparing the event source with the fields.
 */
public class NewTPMWizardPage extends WizardPage implements ModifyListener, SelectionListener, FocusListener {

    private Group tpmGroup;

    private Text containerText;

    private Text fileText;

    private Text useExistingText;

    private Text targetText;

    private Button containerBrowse;

    private Button useExistingTPMButton;

    private Button useExistingTPMBrowse;

    private Button targetBrowse;

    private Label useExistingLabel;

    /**
     * Becomes true once the TPM file field gains focus. From then on, changes to the target model
     * no longer overwrite the TPM file name the user may have typed.
     */
    private boolean fileModified;

    /**
     * Workbench selection the wizard was opened on. It is read by initialize and by
     * handleBrowseTarget to choose defaults.
     */
    private ISelection selection;

    /**
     * Folder handle built from the directory of the last target chosen in the file dialog. It is
     * used to work out the workspace-relative target path.
     */
    private IContainer currentTargetContainer;

    /**
     * Configuration shared with the wizard. Every handler on this page writes its results here
     * rather than returning them.
     */
    private NewTPMWizardConfiguration configuration;

    /**
     * Constructor for NewTPMWizardPage.
     * 
     * @param selection
     * @param configuration
     */
    public NewTPMWizardPage(ISelection selection,
                            NewTPMWizardConfiguration configuration) {
        // The page name is fixed. Title, description and banner image come from the message bundle
        // and the plug-in registry.
        super("wizardPage");
        setTitle(WizardMessages.NewTPModelWizardPageTitleText);
        setDescription(WizardMessages.NewTPModelWizardPageDescriptionText);
        setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("tpm_wiz"));
        this.selection = selection;
        this.configuration = configuration;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        getShell().setImage(UiPlugin.getDefault().getImage("tpm_obj"));
        Composite container = new Composite(parent, SWT.NULL);
        PlatformUI.getWorkbench().getHelpSystem().
                setHelp(container,
                        IEGLUMLUIHelpConstants.EGL_TPM_MAIN_PAGE);
        GridLayout layout = new GridLayout();
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        layout.numColumns = 3;
        layout.verticalSpacing = 9;
        container.setLayout(layout);
        container.setLayoutData(layoutData);
        // Both control groups must exist before initialize, because initialize writes into their
        // text fields.
        createTargetModelControls(container);

        createTPMControls(container);

        // Each setText in initialize fires modifyText. So setting the target also fills the TPM
        // file name, and setting the file runs validation.
        initialize();
        dialogChanged();
        setControl(container);
        // Reset after initialize, so that the file name derived during pre-filling still counts as
        // unmodified.
        fileModified = false;
    }

    /**
     * Adds a label, a text field and a Browse button, which fill exactly one row of the
     * three-column grid.
     */
    private void createTargetModelControls(Composite parent) {
        Label label = new Label(parent, SWT.NULL);
        label.setText(WizardMessages.NewTPModelWizardPageTargetModelLabel);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        targetText = new Text(parent, SWT.BORDER | SWT.SINGLE);
        targetText.setLayoutData(gd);
        targetText.addModifyListener(this);

        // Browse button
        targetBrowse = new Button(parent, SWT.PUSH);
        targetBrowse.setText(WizardMessages.NewTPModelWizardPageTargetModelBrowse);
        targetBrowse.addSelectionListener(this);
    }

    /**
     * The group spans all three columns of the parent and has its own three-column grid. Its rows
     * are container, file, a blank spacer, the check box, and the existing-file row.
     */
    private void createTPMControls(Composite parent) {
        tpmGroup = new Group(parent, SWT.NULL);
        tpmGroup.setText(WizardMessages.NewTPModelWizardPageTpmGroupLabel);
        GridLayout layout = new GridLayout();
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layout.numColumns = 3;
        layout.verticalSpacing = 3;
        layoutData.horizontalSpan = 3;
        tpmGroup.setLayout(layout);
        tpmGroup.setLayoutData(layoutData);

        Label label = new Label(tpmGroup, SWT.NULL);
        label.setText(WizardMessages.NewTPModelWizardPageContainerLabel);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        containerText = new Text(tpmGroup, SWT.BORDER | SWT.SINGLE);
        // The container field cannot be typed into. Its value comes from initialize or from the
        // container Browse dialog.
        containerText.setEnabled(false);
        containerText.setLayoutData(gd);
        containerText.addModifyListener(this);

        // Browse button
        containerBrowse = new Button(tpmGroup, SWT.PUSH);
        containerBrowse.setText(WizardMessages.NewTPModelWizardPageContainerBrowse);
        containerBrowse.addSelectionListener(this);

        label = new Label(tpmGroup, SWT.NULL);
        label.setText(WizardMessages.NewTPModelWizardPageFileLabel);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        fileText = new Text(tpmGroup, SWT.BORDER | SWT.SINGLE);
        fileText.setLayoutData(gd);
        fileText.addModifyListener(this);
        // The focus listener exists only to set fileModified once the user enters this field.
        fileText.addFocusListener(this);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        Label blankLabel = new Label(tpmGroup, SWT.NULL);
        blankLabel.setLayoutData(gd);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;

        // Check box for use existing TPM
        useExistingTPMButton = new Button(tpmGroup, SWT.CHECK);
        // The check box spans the whole row. Toggling it switches which half of the group is
        // enabled (see handleUseExistingSelected).
        useExistingTPMButton.setLayoutData(gd);
        useExistingTPMButton.setText(WizardMessages.NewTPModelWizardPageUseExistingLabel);
        useExistingTPMButton.addSelectionListener(this);

        useExistingLabel = new Label(tpmGroup, SWT.NULL);
        useExistingLabel.setText(WizardMessages.NewTPModelWizardPageExistingLabel);
        useExistingLabel.setEnabled(false);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        useExistingText = new Text(tpmGroup, SWT.BORDER | SWT.SINGLE);
        useExistingText.setLayoutData(gd);
        // No modify listener is added here. Programmatic setText on this field therefore triggers
        // neither modifyText nor validation.
        useExistingText.setEnabled(false);

        // Browse button
        useExistingTPMBrowse = new Button(tpmGroup, SWT.PUSH);
        useExistingTPMBrowse.setText(WizardMessages.NewTPModelWizardPageExistingBrowse);
        useExistingTPMBrowse.setEnabled(false);
        useExistingTPMBrowse.addSelectionListener(this);

    }

    /**
     * Fills the container and target model fields from the current workbench
     * selection.
     */

    private void initialize() {

        // A selection of more than one element leaves every field empty.
        IContainer container = null;
        IResource resource = null;
        if (selection != null && !selection.isEmpty()
            && selection instanceof IStructuredSelection) {
            IStructuredSelection ssel = (IStructuredSelection) selection;
            if (ssel.size() > 1)
                return;
            Object obj = ssel.getFirstElement();

            IBaseViewerElement pElement = null;
            if (pElement != null) {
                obj = pElement;
            }
            if (obj instanceof IFileViewerElement) {
                obj = ((IFileViewerElement) obj).getElement();
            }

            // A selected container is used as is. For a selected file, its parent becomes the
            // container and the file becomes the target model. For example, selecting
            // /Proj/models/Order.emx gives container /Proj/models and target
            // /Proj/models/Order.emx.
            if (obj instanceof IResource) {
                if (obj instanceof IContainer)
                    container = (IContainer) obj;
                else if (obj instanceof IResource) {
                    resource = (IResource) obj;
                    container = resource.getParent();
                }

                IPath tpmFilePath = null;
                if (container != null) {
                    containerText.setText(container.getFullPath()
                            .toOSString());
                    configuration.setDefaultTPMContainerName(
                        container.getFullPath().toOSString());
                    tpmFilePath = container.getFullPath();

                }
                // Setting the target fires modifyText, which calls updateFileText. Because of
                // this, fileText already holds Order.tpm before the TPM path is built below.
                if (resource != null) {
                    targetText.setText(resource.getFullPath().toOSString());
                    configuration
                            .setTargetModelFilePath(resource.getFullPath());
                }
                // Continuing the example, the TPM path becomes /Proj/models/Order.tpm. When only a
                // container was selected, fileText is still empty and the path ends in a
                // separator.
                if (tpmFilePath != null) {
                    tpmFilePath = tpmFilePath.addTrailingSeparator().append(
                        fileText.getText());
                    configuration.setTPMFilePath(tpmFilePath);
                }
            }
        }
        // Recomputes the file name from the target text. This gives the same value the modify
        // callback already produced.
        if (resource != null) {
            updateFileText();
        }
    }

    /**
     * Lets the user pick a .uml or .emx file. The dialog's starting directory is chosen from the
     * target field, then the container field, then the selection, and finally the workspace root.
     */
    private void handleBrowseTarget() {

        FileDialog dialog = new FileDialog(getShell());

        dialog
                .setText(WizardMessages.NewTPModelWizardPageSelectTargetDialogTitle);

        dialog.setFilterExtensions(new String[] { "*.uml", "*.emx" });
        IContainer workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

        // Field values are workspace paths, so the workspace root's file-system location is
        // prepended. For example, with a workspace at /ws, target /Proj/m/a.emx starts the dialog
        // in /ws/Proj/m.
        if (targetText != null
            && !targetText.getText().equalsIgnoreCase("")) {
            IPath targetPath = new Path(targetText.getText());
            dialog
                    .setFilterPath(workspaceRoot.getRawLocation().toOSString()
                        + targetPath.removeLastSegments(1).toOSString());

        } else if (containerText != null) {
            if (!containerText.getText().equalsIgnoreCase(""))
                dialog
                        .setFilterPath(workspaceRoot
                                .getRawLocation()
                                .toOSString()
                            + containerText.getText());
            else if (selection != null && !selection.isEmpty()
                && selection instanceof IStructuredSelection) {
                IStructuredSelection ssel = (IStructuredSelection) selection;
                // With more than one selected element, the method returns without opening the
                // dialog.
                if (ssel.size() > 1)
                    return;
                Object obj = ssel.getFirstElement();

                IContainer container = null;
                IResource resource = null;
                if (obj instanceof IResource) {
                    if (obj instanceof IContainer)
                        container = (IContainer) obj;
                    else if (obj instanceof IResource) {
                        resource = (IResource) obj;
                        container = resource.getParent();
                    }
                }
                if (container != null) {
                    dialog
                            .setFilterPath(container.getRawLocation()
                                    .toOSString());
                } else
                    dialog.setFilterPath(workspaceRoot.getRawLocation()
                            .toOSString());
            } else {
                dialog
                        .setFilterPath(workspaceRoot.getRawLocation()
                                .toOSString());
            }
        }
        // open returns null when the dialog is cancelled, and then nothing is changed.
        if (dialog.open() != null) {
            if (dialog.getFileName() != null) {
                // Only the bare file name is put into the target field. The workspace-relative
                // path goes into the configuration.
                currentTargetContainer = workspaceRoot.getFolder(new Path(
                    dialog.getFilterPath()));
                targetText.setText(dialog.getFileName());
                IPath rootPath = ResourcesPlugin.getWorkspace().getRoot()
                        .getLocation();
                // Strips the leading segments shared with the workspace location. For example,
                // with root /ws and directory /ws/Proj/m, one segment matches, leaving Proj/m.
                // Appending a.emx then gives Proj/m/a.emx.
                int matchingSegs = currentTargetContainer.getFullPath()
                        .matchingFirstSegments(rootPath);
                IPath projectRelativePath = currentTargetContainer
                        .getFullPath().removeFirstSegments(matchingSegs);
                configuration.setTargetModelFilePath(projectRelativePath
                        .addTrailingSeparator().append(dialog.getFileName()));
            }

        }

    }

    /**
     * Uses the standard container selection dialog to choose the new value for
     * the container field.
     */

    private void handleBrowseContainer() {
        // Starts the container dialog at the folder in the container field when it is filled, and
        // otherwise at the workspace root.
        IContainer workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        ContainerSelectionDialog dialog = null;
        if (containerText != null
            && !containerText.getText().equalsIgnoreCase("")) {
            IPath containerPath = new Path(workspaceRoot.getRawLocation()
                    .toOSString()
                + containerText.getText());
            IContainer containerFolder = workspaceRoot
                    .getFolder(containerPath);
            dialog = new ContainerSelectionDialog(getShell(), containerFolder,
                    false, "");
        } else
            dialog = new ContainerSelectionDialog(getShell(), workspaceRoot,
                    false, "");

        if (dialog != null) {
            dialog
                    .setTitle(WizardMessages.NewTPModelWizardPageSelectContainerDialogTitle);
            // The container is updated only when the dialog is confirmed with exactly one result.
            if (dialog.open() == ContainerSelectionDialog.OK) {
                Object[] result = dialog.getResult();
                if (result.length == 1) {
                    containerText
                            .setText(((Path) result[0]).toOSString());

                    // The chosen workspace path is made absolute and joined with the current file
                    // name. For example, Proj/out with Order.tpm gives /Proj/out/Order.tpm.
                    configuration.setTPMFilePath(((Path) result[0])
                            .makeAbsolute().addTrailingSeparator().append(
                                getFileName()));
                }
            }
        }
    }

    /**
     * Puts the new-file controls and the existing-file controls into opposite enabled states, then
     * rewrites the configuration to match the chosen mode.
     */
    private void handleUseExistingSelected() {
        boolean useExisting = useExistingTPMButton.getSelection();
        configuration.setUseExistingTPM(useExisting);
        // While reuse is on, the container button and the file field are disabled. This also turns
        // off their validation in dialogChanged.
        containerBrowse.setEnabled(!useExisting);
        fileText.setEnabled(!useExisting);
        useExistingTPMBrowse.setEnabled(useExisting);
        useExistingLabel.setEnabled(useExisting);
        // Reuse mode clears the names and keeps only the directory of the old path. For example,
        // /Proj/m/Order.tpm becomes /Proj/m/. A path with one segment or fewer is stored
        // unchanged.
        if (useExisting) {
            configuration.setTPMContainerName("");
            configuration.setTPMFileName("");
            IPath oldPath = configuration.getTPMFilePath();
            if (oldPath != null && oldPath.segmentCount() > 1) {
                oldPath = oldPath.removeLastSegments(1);
                oldPath = oldPath.addTrailingSeparator().append("");
            }
            configuration.setTPMFilePath(oldPath);
        } else {
            // Switching back restores the names from the fields and swaps the last segment for the
            // typed file name. For example, /Proj/m/ with Order.tpm gives /Proj/m/Order.tpm.
            configuration.setTPMContainerName(containerText.getText());
            configuration.setTPMFileName(fileText.getText());
            IPath oldPath = configuration.getTPMFilePath();
            if (oldPath != null && oldPath.segmentCount() > 1) {
                oldPath = oldPath.removeLastSegments(1);
                oldPath = oldPath.addTrailingSeparator().append(
                    fileText.getText());
            }
            configuration.setTPMFilePath(oldPath);
        }

    }

    /**
     * Picks an existing .tpm file, starting at the workspace location on disk. The result is an
     * absolute file-system path.
     */
    private void handleBrowseUseExisting() {
        FileDialog dialog = null;
        dialog = new FileDialog(getShell());

        dialog
                .setText(WizardMessages.NewTPModelWizardPageSelectExistingDialogTitle);

        dialog.setFilterExtensions(new String[] { "*.tpm" });
        dialog
                .setFilterPath(ResourcesPlugin.getWorkspace().getRoot()
                        .getRawLocation().toOSString());

        // A null result means the dialog was cancelled, and the configuration is left untouched.
        String pathString = dialog.open();

        if (pathString != null) {
            Path path = new Path(pathString);
            useExistingText.setText(path.toOSString());
            configuration.setTPMFilePath(path.makeAbsolute());
            // The container is every segment except the last. For example, /ws/Proj/a.tpm gives
            // container /ws/Proj and name a.tpm.
            configuration.setTPMContainerName(path.makeAbsolute().uptoSegment(
                path.segmentCount() - 1).toOSString());
            configuration.setTPMFileName(path.lastSegment());
        }

    }

    /**
     * Validates the page input and updates the error message and completion
     * state.
     */

    private void dialogChanged() {
        // Checks the rules in a fixed order and stops at the first failure. That failure's message
        // is shown and the page is marked incomplete.
        IWorkspaceRoot WSRoot = ResourcesPlugin.getWorkspace().getRoot();

        String target = getTargetName();
        String container = getContainerName();
        String fileName = getFileName();
        String useExisting = getUseExisting();
        // Clears any earlier error, so a message left over from a previous check does not stay on
        // screen.
        updateStatus(null);
        if (target.length() == 0) {
            updateStatus(
                WizardMessages.NewTPModelWizardPageErrorTargetModelNotSpecified);
            return;
        }
        // Container rules are checked only while the container field is enabled.
        if (containerText.isEnabled()) {
            if (container.length() == 0) {
                updateStatus(
                    WizardMessages.NewTPModelWizardPageErrorTargetContainerNotSpecified);
                return;
            }
            IResource containerResource = WSRoot.findMember(container);
            if (containerResource == null) {
                updateStatus(
                    WizardMessages.NewTPModelWizardPageErrorTargetContainerDoesNotExist);
                return;
            }
            if (containerResource != null && containerResource.exists()) {
                updateStatus(
                    WizardMessages.NewTPModelWizardPageErrorTargetContainersExists);
                return;
            }
        }

        // Runs only in new-file mode. A name without a dot passes, while any other extension than
        // tpm, in any case, is rejected.
        if (fileText.isEnabled()) {
            if (fileName.length() == 0) {
                updateStatus(
                    WizardMessages.NewTPModelWizardPageErrorTpmNotSpecified);
                return;
            }
            int dotLoc = fileName.lastIndexOf('.');
            if (dotLoc != -1) {
                String ext = fileName.substring(dotLoc + 1);
                if (ext.equalsIgnoreCase("tpm") == false) {
                    updateStatus(
                        WizardMessages.NewTPModelWizardPageErrorExtensionInvalid);
                    return;
                }
            }
        }
        // In reuse mode, an empty existing-file field is reported with the same message as an
        // empty file name.
        if (useExistingTPMButton.getSelection() && useExisting.length() == 0) {
            updateStatus(
                WizardMessages.NewTPModelWizardPageErrorTpmNotSpecified);
            return;
        }
        if (useExistingTPMBrowse.isEnabled()) {
            IPath testPath = new Path(useExistingText.getText());
            // Turns the absolute file-system path into a workspace path by dropping as many
            // segments as the workspace location has. For example, /ws/Proj/a.tpm with root /ws
            // gives Proj/a.tpm.
            testPath = testPath.makeUNC(true).removeFirstSegments(
                WSRoot.getLocation().segmentCount());
            if (WSRoot.findMember(testPath) == null) {
                updateStatus(
                    WizardMessages.NewTPModelWizardPageErrorTpmDoesNotExist);
                return;
            }
            // Rewrites the field and the configuration with the workspace-relative form. Since the
            // field has no modify listener, this does not re-enter validation.
            useExistingText.setText(testPath.makeAbsolute().toOSString());
            configuration.setTPMFileName(testPath.lastSegment());
            configuration.setTPMContainerName(testPath
                    .removeLastSegments(1).toOSString());
            configuration.setTPMFilePath(testPath.makeAbsolute());
        }
        IResource targetResource = null;
        boolean isLinkedResource = false;
        // The target text is looked up as a workspace member. The page is rejected when that
        // member exists and is a linked resource.
        if (WSRoot != null) {
            targetResource = WSRoot.findMember(target);
        }
        if (targetResource != null) {
            isLinkedResource = targetResource.isLinked();
        }
        if (isLinkedResource) {
            updateStatus(WizardMessages.EGLMDDWizardPage_Validation_LinkedResources);
            return;
        }

        updateStatus(null);
    }

    /**
     * A null message means valid. Any non-null message both shows the error and blocks the page
     * from completing.
     */
    private void updateStatus(String message) {
        setErrorMessage(message);
        setPageComplete(message == null);
    }

    /**
     * The getters return the raw field text without trimming, so a field holding only spaces still
     * counts as filled.
     */
    public String getTargetName() {
        return targetText.getText();
    }

    public String getContainerName() {
        return containerText.getText();
    }

    public String getFileName() {
        return fileText.getText();
    }

    public String getUseExisting() {
        return useExistingText.getText();
    }

    /**
     * Only container and file edits trigger validation here. Edits to the target field just update
     * the configuration and possibly the derived file name.
     */
    public void modifyText(ModifyEvent e) {
        if (e.getSource() == containerText) {
            configuration.setTPMContainerName(containerText.getText());
            // Joins the container and file names with a forward slash. For example, /Proj/m and
            // Order.tpm give /Proj/m/Order.tpm.
            IPath newPath = new Path(configuration.getTPMContainerName() + '/'
                + configuration.getTPMFileName());
            configuration.setTPMFilePath(newPath);

        }

        else if (e.getSource() == fileText) {
            configuration.setTPMFileName(fileText.getText());
            IPath oldPath = configuration.getTPMFilePath();
            // Replaces the last segment of the stored path with the new file name. A null path, or
            // one with a single segment, is stored unchanged.
            if (oldPath != null && oldPath.segmentCount() > 1) {
                oldPath = oldPath.removeLastSegments(1);
                oldPath = oldPath.addTrailingSeparator().append(
                    fileText.getText());
            }
            configuration.setTPMFilePath(oldPath);
        } else if (e.getSource() == targetText) {
            configuration.setTargetModelFileName(targetText.getText());

            // The TPM name follows the target model only until the user has focused the file
            // field.
            if (!fileModified) {
                updateFileText();
            }
        }

        if (e.getSource() == containerText || e.getSource() == fileText)
            dialogChanged();
    }

    /**
     * Sends each button to its handler, then always revalidates, including for the check box.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == targetBrowse)
            handleBrowseTarget();
        else if (e.getSource() == containerBrowse)
            handleBrowseContainer();

        else if (e.getSource() == useExistingTPMButton)
            handleUseExistingSelected();
        else if (e.getSource() == useExistingTPMBrowse)
            handleBrowseUseExisting();

        dialogChanged();
    }

    /**
     * Default selection, such as pressing Enter, is ignored.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Derives the TPM file name from the target model file name.
     */
    private void updateFileText() {
        // An empty target has no last segment, and then the file name is left as it is.
        IPath targetModelFilePath = new Path(targetText.getText());
        String targetModelFileName = targetModelFilePath.lastSegment();
        if (targetModelFileName == null) {
            return;
        }
        // Cuts at the first dot, not the last. For example, Order.v2.emx gives Order.tpm, and a
        // name without a dot keeps its whole text, so Order gives Order.tpm.
        int extensionIndex = targetModelFileName.indexOf('.');
        if (extensionIndex == -1) {
            extensionIndex = targetModelFileName.length();
        }
        String baseString = targetModelFileName.substring(0, extensionIndex);
        String newString = baseString + ".tpm";
        fileText.setText(newString);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        // Setting the flag here on entry, rather than on typing, also covers the case where the
        // user focuses the field without editing it.
        if (e.getSource() == fileText)
            fileModified = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

}
