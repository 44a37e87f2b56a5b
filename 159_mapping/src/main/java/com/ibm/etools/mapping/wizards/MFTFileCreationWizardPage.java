/*
 * Provides a wizard page base with three fields (project, schema and file name) from which
 * subclasses get the container and the handle for a new model file with the extension they supply.
 * The constructors prefill the project and schema either from a navigator selection or from a
 * given file, turning folder segments below the project into a dot-separated schema name.
 * createControl builds the grid and hooks one modify listener to all three text fields. That
 * listener validates the project, then the schema, then the name, and through the overridden
 * setErrorMessage marks the page complete only when no error remains. getSelectedContainer maps
 * the project and schema text to a workspace container, which both validateName and createNewFile
 * use.
 */
package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract base class for file creation wizard pages that operate on model
 * files in the MFT model.
 * 
 */
public abstract class MFTFileCreationWizardPage extends WizardPage {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
    
    /**
     * The resource bundle.
     * 
     */
    private ResourceBundle fBundle;
    /**
     * The initial project path.
     * 
     */
    private IPath fInitialProjFolder;
    /**
     * The initial schema name.
     * 
     */
    private String fInitialSchema;

    /**
     * The new file.
     * 
     */
    private IFile fNewFile = null;
    
    /**
     * The project textbox.
     * 
     */
    protected Text fProjText;
    
    /**
     * The project browse button.
     * 
     */
    protected Button fProjButton;

    /**
     * The schema textbox.
     * 
     */
    protected Text fSchemaText;
    
    /**
     * Shown beside the schema field while the schema text is empty, because an empty schema
     * resolves to the project itself in getSelectedContainer.
     */
    private Label fDefaultLabel;
    
    /**
     * The schema browse button.
     * 
     */
    protected Button fSchemaButton;

    /**
     * The name textbox.
     * 
     */
    protected Text fNameText;

    /**
     * indicate whether project is modified
     * 
     */
    private boolean fProjModified = false;

    /**
     * indicate whether schema is modified
     * 
     */
    private boolean fSchemaModified = false;

    /**
     * indicate whether name is modified
     * 
     */
    private boolean fNameModified = false;

    /**
     * The property qualifier.
     * 
     */
    static private final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage."; //$NON-NLS-1$

    /**
     * MFTFileCreationWizardPage constructor.
     * 
     * @param pageName
     *            the page name.
     * @param initialSelection
     *            the initial selection.
     */
    protected MFTFileCreationWizardPage(String pageName,
            IStructuredSelection initialSelection) {
        super(pageName);

        // The page starts incomplete; it is completed only by setErrorMessage(null) from the
        // modify listener or by setSelectedFile.
        this.setPageComplete(false);
        // Null when the selection is empty or its first element yields no project; createControl
        // then leaves the fields blank and disables the schema button.
        fInitialProjFolder = getProjectForSelection(initialSelection);
        // Needs the project path because the schema is the selection's folder path below that
        // project; without a project the schema is null.
        fInitialSchema = getSchemaNameForSelection(fInitialProjFolder,
                initialSelection);
        // All labels and messages come from the plug-in bundle under keys prefixed with
        // PROPERTY_QUALIFIER, e.g. MFTFileCreationWizardPage.projectLabel.
        fBundle = MappingPlugin.getInstance().getResourceBundle();
    }

    /**
     * MFTFileCreationWizardPage constructor.
     * 
     * @param pageName
     *            the page name.
     * @param file
     *            the file.
     */
    protected MFTFileCreationWizardPage(String pageName, IFile file) {
        super(pageName);

        this.setPageComplete(false);
        // Keeping the file makes createNewFile return it unchanged, whatever the name field later
        // holds.
        fNewFile = file;
        fInitialProjFolder = fNewFile.getProject().getFullPath();
        fInitialSchema = null;
        // Drops the project segment and the file name, e.g. /P/a/b/M.ext gives a/b; a file
        // directly in the project gives an empty path and leaves the schema null.
        IPath schemaPath = fNewFile
                .getFullPath().removeFirstSegments(1).removeLastSegments(1);
        if (!schemaPath.isEmpty()) {
            // a/b becomes a.b; a name that isValidSchema rejects leaves the schema null, so the
            // default-schema label appears instead.
            String proposedSchemaName = schemaPath.toString().replace('/', '.');
            if (NavigatorFlowUtils.isValidSchema(proposedSchemaName)) {
                fInitialSchema = proposedSchemaName;
            }
        }
        fBundle = MappingPlugin.getInstance().getResourceBundle();
    }

    /**
     * Creates the control.
     * 
     * @param parent
     *            the parent.
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout compositeLayout = new GridLayout();
        // Three columns per row: label, input, and browse button, or a filler label in the name
        // row.
        compositeLayout.numColumns = 3;
        composite.setLayout(compositeLayout);
        composite
                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        ValidationModifyListener validationListener = new ValidationModifyListener();
        BrowseSelectionListener selectionListener = new BrowseSelectionListener();

        // project group
        Label label = new Label(composite, SWT.NONE);
        label.setText(fBundle.getString(PROPERTY_QUALIFIER + "projectLabel")); //$NON-NLS-1$
        fProjText = new Text(composite, SWT.BORDER);
        fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fProjText.addModifyListener(validationListener);

        // Must precede the convert*DLUsToPixels calls below, which rely on the font metrics this
        // records.
        this.initializeDialogUnits(composite);
        fProjButton = new Button(composite, SWT.PUSH);
        fProjButton
                .setText(fBundle.getString(PROPERTY_QUALIFIER + "projectButton")); //$NON-NLS-1$
        fProjButton.addSelectionListener(selectionListener);

        GridData data = new GridData();
        // 14 vertical dialog units fix the button height; the width is at least 61 horizontal
        // units (see getButtonWidthHint).
        data.heightHint = this.convertVerticalDLUsToPixels(14);
        data.widthHint = this.getButtonWidthHint(fProjButton);
        fProjButton.setLayoutData(data);

        // schema group
        label = new Label(composite, SWT.NONE);
        label
                .setText(fBundle.getString(PROPERTY_QUALIFIER + "schemaLabel")); //$NON-NLS-1$

        // A nested two-column group lets the schema text and the default label share the single
        // middle cell of the outer grid; zero margins keep the text aligned with the other fields.
        Composite defaultGroup = new Composite(composite, SWT.NONE);
        defaultGroup
                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout defaultGroupLayout = new GridLayout();
        defaultGroupLayout.numColumns = 2;
        defaultGroupLayout.marginHeight = 0;
        defaultGroupLayout.marginWidth = 0;
        defaultGroup.setLayout(defaultGroupLayout);

        fSchemaText = new Text(defaultGroup, SWT.BORDER);
        fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fSchemaText.addModifyListener(validationListener);

        fDefaultLabel = new Label(defaultGroup, SWT.NONE);
        fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$

        fSchemaButton = new Button(composite, SWT.PUSH);
        fSchemaButton.setText(fBundle
                .getString(PROPERTY_QUALIFIER + "schemaButton")); //$NON-NLS-1$
        fSchemaButton.addSelectionListener(selectionListener);

        data = new GridData();
        data.heightHint = this.convertVerticalDLUsToPixels(14);
        data.widthHint = this.getButtonWidthHint(fSchemaButton);
        fSchemaButton.setLayoutData(data);

        // name group
        label = new Label(composite, SWT.NONE);
        label
                .setText(fBundle.getString(PROPERTY_QUALIFIER + "nameLabel")); //$NON-NLS-1$

        fNameText = new Text(composite, SWT.BORDER);
        fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fNameText.addModifyListener(validationListener);

        // Filler for the third column of the name row, with the same 14-unit height so row spacing
        // matches the button rows.
        Label empty = new Label(composite, SWT.NONE);
        data = new GridData();
        data.heightHint = this.convertVerticalDLUsToPixels(14);
        empty.setLayoutData(data);

        // Setting the texts here fires the shared modify listener, so validation runs on the
        // prefilled values.
        if (fInitialProjFolder != null) {
            // makeRelative drops the leading slash, e.g. /P is shown as P.
            fProjText.setText(fInitialProjFolder.makeRelative().toString());
            if (fInitialSchema != null) {
                fSchemaText.setText(fInitialSchema);
                this.fDefaultLabel.setVisible(false);
            } else {
                this.fDefaultLabel.setVisible(true);
            }
            if (fNewFile != null) {
                // a file was passed in, so show its name in the textbox.
                fNameText.setText(fNewFile.getName());
            }
        } else {
            // Without a project the schema browser has no root folder, so the button stays off
            // until the listener finds a valid project.
            fSchemaButton.setEnabled(false);
        }
        this.setControl(composite);
    }

    /**
     * Validates the project.
     * 
     * @param containerName
     *            the conatiner name.
     * @return the text for the error message.
     */
    protected String validateProject(String containerName) {
        // Empty text or a bare slash is rejected before trimming, because trimming "/" would leave
        // nothing to check.
        if (containerName == null || containerName.equals("") || //$NON-NLS-1$
                containerName.equals("/")) //$NON-NLS-1$
            return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidProjectPath"); //$NON-NLS-1$

        // Strips one leading and one trailing slash so that "/P", "P/" and "/P/" all name project
        // P; the browse button writes the full path with a leading slash.
        if (containerName.startsWith("/")) //$NON-NLS-1$
            containerName = containerName.substring(1, containerName.length());
        if (containerName.endsWith("/")) //$NON-NLS-1$
            containerName = containerName
                    .substring(0, containerName.length() - 1);

        // Workspace project-name rules return their own message, which is shown as is; a
        // multi-segment text such as P/a fails here, since a project name cannot hold a separator.
        IStatus status = ResourcesPlugin.getWorkspace().validateName(
                containerName, IResource.PROJECT);
        if (!status.isOK()) {
            return status.getMessage();
        }

        // getProject returns a handle for any valid name, so existence must be checked to reject
        // projects absent from the workspace.
        IProject project = ResourcesPlugin.getWorkspace()
                .getRoot().getProject(containerName);
        if (project == null || !project.exists()) {
            return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidProjectPath"); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Validate the schema.
     * 
     * @param schemaName
     *            the schema name.
     * @return the text for the error message.
     */
    protected String validateSchema(String schemaName) {
        // An empty schema is valid and means the project root; see getSelectedContainer.
        if (schemaName == null || schemaName.equals(""))  //$NON-NLS-1$
            return null; // accept empty schema name

        String errorMessage = NavigatorFlowUtils.validateSchemaName(schemaName);
        if (errorMessage != null) {
            return errorMessage;
        }

        return null;
    }

    /**
     * Validates the file name.
     * 
     * @param name
     *            the file name.
     * @return the text for the error message.
     */
    protected String validateName(String name) {
        // When the name ends with the extension it is cut at the first occurrence of the
        // extension, so "map" plus the extension is checked as "map".
        final String extension = this.getExtension();

        // remove extension if any
        if (name.endsWith(extension))
            name = name.substring(0, name.indexOf(extension));

        // Each character must fit a Java identifier: the first must be an identifier start and the
        // rest identifier parts, so "1map" and "my-map" fail with the invalid-name message while
        // "_map2" passes.
        for (int i = 0; i < name.length(); i++) {
            if (i == 0) {
                if (!Character.isJavaIdentifierStart(name.charAt(0)))
                    return fBundle
                            .getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
            } else if (!Character.isJavaIdentifierPart(name.charAt(i)))
                return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
        }

        // The extension is added back so the workspace file-name rules and the duplicate test
        // below see the full file name.
        String fileName = name + extension;
        IStatus status = ResourcesPlugin.getWorkspace().validateName(fileName,
                IResource.FILE);
        if (!status.isOK())
            return status.getMessage();

        // Resolves the container from the current project and schema text; the duplicate check
        // needs it to list the existing members.
        IContainer container = this.getSelectedContainer();

        if (!container.exists())
            return null;

        if (container == null)
            return null;

        IResource[] members = null;
        // If the members cannot be listed, the name is accepted rather than blocked.
        try {
            members = container.members();
        } catch (Exception e) {
            return null;
        }

        IResource existingResource = null;
        // Only files are compared, and compareTo is case-sensitive, so a folder with the same
        // name, or a file differing only in letter case, does not count as a duplicate.
        for (int i = 0; i < members.length; i++) {
            existingResource = members[i];
            if (!(existingResource instanceof IFile))
                continue;
            if (existingResource.getName().compareTo(fileName) == 0) {
                // The file name fills the first placeholder of the duplicate-name message through
                // MessageFormat.
                Object[] objArray = new Object[1];
                objArray[0] = fileName;
                return MessageFormat.format(fBundle
                        .getString(PROPERTY_QUALIFIER + "error.duplicateName"), //$NON-NLS-1$
                        objArray);
            }
        }

        return null;
    }

    /**
     * Create new file object.
     * 
     */
    public IFile createNewFile() {
        // A file given to the constructor, set by setSelectedFile or built by an earlier call is
        // returned as is; later edits to the fields have no effect on it.
        if (fNewFile != null)
            return fNewFile;

        IContainer container = this.getSelectedContainer();

        // Null when the project or schema text fails validation or cannot form a path.
        if (container == null)
            return null;

        IPath containerPath = container.getFullPath();
        String extension = this.getExtension();
        String name = fNameText.getText();
        // Appends the extension only when it is missing, e.g. name m in container /P/a gives
        // /P/a/m followed by the extension.
        if (!name.endsWith(extension))
            name += extension;
        IPath newFilePath = containerPath.append(name);
        // getFile only builds a workspace handle; nothing is written here, so the caller must
        // create the contents.
        fNewFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
                newFilePath);

        return fNewFile;
    }

    /**
     * Determines the project given the initial selection.
     * 
     * @param selection
     *            the selection.
     * @return the project path.
     */
    private IPath getProjectForSelection(IStructuredSelection selection) {
        // Only the first selected element is considered.
        if (selection != null && selection.size() > 0) {
            IProject project = null;
            Object selectedObject = selection.getFirstElement();
            // A default flow namespace node takes its project from its parent.
            if (selectedObject instanceof DefaultFlowNamespace) {
                Object parent = ((DefaultFlowNamespace) selectedObject)
                        .getParent();
                if (parent instanceof IProject) {
                    project = (IProject) parent;
                }
            } else if (selectedObject instanceof ESQLModule) {
                // An ESQL module is not adapted directly; its project comes from the ESQL file
                // that holds it.
                Object parent = ((ESQLModule) selectedObject).getParent();
                if (parent instanceof ESQLFile) {
                    IResource resource = NavigatorUtils.getAdaptedResource(parent);
                    project = resource.getProject();
                }
            } else if (selectedObject instanceof IAdaptable) {
                // Any other adaptable element is adapted to a resource, and that resource's
                // project is used.
                IResource resource = NavigatorUtils
                        .getAdaptedResource(selectedObject);
                if (resource != null) {
                    project = resource.getProject();
                }
            }
            if (project != null) {
                return project.getFullPath();
            }
        }

        return null;
    }

    /**
     * Returns the initial schema given the project path and initial selection.
     * 
     * @param projectPath
     *            the project path.
     * @param selection
     *            the initial selection.
     * @return the schema name.
     */
    private String getSchemaNameForSelection(IPath projectPath,
            IStructuredSelection selection) {
        // No schema is proposed without a project, since the schema is measured from the project
        // path.
        if (selection != null && selection.size() > 0 && projectPath != null) {
            Object selectedObject = selection.getFirstElement();
            if (selectedObject instanceof DefaultFlowNamespace) {
                // The default namespace means no schema, so the field starts empty and shows the
                // default label.
                return null;
            } else if (selectedObject instanceof ESQLModule) {
                Object parent = ((ESQLModule) selectedObject).getParent();
                if (parent instanceof ESQLFile) {
                    // A module is replaced by its ESQL file so that the file branch below finds
                    // its folder.
                    selectedObject = parent;
                }
            }
            if (selectedObject instanceof IAdaptable) {
                IResource resource = NavigatorUtils
                        .getAdaptedResource(selectedObject);
                if (resource instanceof IFile) {
                    IFile fileForSelectedObject = (IFile) resource;
                    // Strips the leading segments shared with the project path and then the file
                    // name, e.g. project /P and file /P/a/b/f.esql give a/b, proposed as a.b.
                    int matched = projectPath.matchingFirstSegments(fileForSelectedObject.getFullPath());
                    IPath schemaPath = fileForSelectedObject
                            .getFullPath().removeFirstSegments(matched).removeLastSegments(1);
                    if (!schemaPath.isEmpty()) {
                        String proposedSchemaName = schemaPath.toString().replace('/', '.');
                        if (NavigatorFlowUtils.isValidSchema(proposedSchemaName)) {
                            return proposedSchemaName;
                        }
                        // An invalid candidate yields null rather than a partial schema.
                        return null;
                    }
                } else if (resource instanceof IFolder) {
                    IFolder folderForSelectedObject = (IFolder) resource;
                    // For a folder the whole remainder is the schema, e.g. folder /P/a under /P
                    // gives a.
                    int matched = projectPath.matchingFirstSegments(resource.getFullPath());
                    IPath schemaPath = folderForSelectedObject
                            .getFullPath().removeFirstSegments(matched);
                    if (!schemaPath.isEmpty()) {
                        String proposedSchemaName = schemaPath.toString().replace('/', '.');
                        if (NavigatorFlowUtils.isValidSchema(proposedSchemaName)) {
                            return proposedSchemaName;
                        }
                        return null;
                    }
                }
            }
        }

        // Reached for other element types and for files directly in the project, whose schema path
        // is empty.
        return null;
    }

    /**
     * Sets the error message to the error message provided or to null. If the
     * message is non-null, complete is set to false.
     * 
     * @param newMessage
     *            the new message.
     */
    public void setErrorMessage(String newMessage) {
        // Every error report also sets completeness: a non-null message makes the page incomplete
        // and null makes it complete, so a caller wanting a silent but incomplete page must call
        // setPageComplete(false) after passing null, as the modify listener does.
        super.setErrorMessage(newMessage);

        if (newMessage == null)
            this.setPageComplete(true);
        else
            this.setPageComplete(false);
    }

    /**
     * Returns the currently selected container.
     */
    protected IContainer getSelectedContainer() {
        // Returns null unless both the project and schema text pass validation, so callers get
        // either a container handle or nothing.
        String projPathString = this.fProjText.getText();
        //If validate error, return null
        if (this.validateProject(projPathString) != null) {
            return null;
        }

        String schemaNameString = fSchemaText.getText();
        if (!(this.validateSchema(schemaNameString) == null)) {
            return null;
        }

        try {
            String fullPathString = projPathString;
            // Schema dots become folder segments, e.g. project P and schema a.b give P/a/b; an
            // empty schema leaves just P.
            IPath fullPath = (new Path(fullPathString)).append(schemaNameString.replace('.', '/'));
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
                    .getRoot();
            // Two or more segments name a folder below the project and one segment names the
            // project itself; the folder handle may point to a folder that does not yet exist.
            if (fullPath.segmentCount() > 1) {
                return root.getFolder(fullPath);
            } else {
                return root.getProject(fullPath.segments()[0]);
            }
        } catch (Exception e) {
            // syntax error, return null
            return null;
        }
    }

    /**
     * Gets the width hints of a button.
     * 
     * @param button
     *            the button.
     * @return the width hints.
     */
    private int getButtonWidthHint(Button button) {
        // Uses 61 horizontal dialog units as a minimum and widens to the button's preferred size
        // when its label is longer.
        int widthHint = this.convertHorizontalDLUsToPixels(61);
        return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT,
                true).x);
    }

    /**
     * Returns the file extension.
     * 
     * @return the file extension.
     */
    protected abstract String getExtension();

    /**
     * Sets the selected new file.
     * 
     * @param file
     *            the file.
     */
    protected void setSelectedFile(IFile file) {
        // Completes the page without running any field validation; createNewFile will then return
        // this file.
        fNewFile = file;
        setPageComplete(true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Focus goes to the name field, which is the one left to fill once project and schema are
        // prefilled.
        if (visible)
            fNameText.setFocus();
    }

    /**
     * Add listener for modify event and verify the contents
     *  
     */
    private class ValidationModifyListener implements ModifyListener {

        /**
         * All three text fields share this listener; the firing field is marked as touched, and
         * any source other than the project or schema text is taken to be the name field.
         */
        public void modifyText(ModifyEvent e) {
            // Record which control has been modified by user
            if (e.getSource().equals(fProjText))
                fProjModified = true;
            else if (e.getSource().equals(fSchemaText)) {
                fSchemaModified = true;
                // The default-schema label is shown only while the schema text is empty.
                if (fSchemaText.getText().equals("")) { //$NON-NLS-1$
                    fDefaultLabel.setVisible(true);
                }
                else {
                    fDefaultLabel.setVisible(false);
                }
            }
            else
                fNameModified = true;

            //	Validate project name.
            String projStr = fProjText.getText();
            // Checks run in order (project, schema, empty name, file name) and stop at the first
            // failure; a failure is shown only if its own field has been touched, otherwise the
            // message is cleared and the page is just marked incomplete, so a fresh page opens
            // without errors.
            String projectError = validateProject(projStr);

            if (projectError != null) {
                //Since project is invalid. So schema is also disabled.
                if (fProjModified)
                    setErrorMessage(projectError);
                else {
                    setErrorMessage(null);
                    setPageComplete(false);
                }
                // An invalid project also disables schema browsing, which needs a project folder
                // as its root.
                fSchemaButton.setEnabled(false);
                return;
            }

            //Checks done. So schema is enabled.
            fSchemaButton.setEnabled(true);

            //	Validate schema name.
            String schema = fSchemaText.getText();
            String schemaError = validateSchema(schema);
            if (schemaError != null) {
                if (fSchemaModified)
                    setErrorMessage(schemaError);
                else {
                    setErrorMessage(null);
                    setPageComplete(false);
                }
                return;
            }

            // An empty name is caught here because validateName would otherwise check only the
            // bare extension.
            String nameStr = fNameText.getText();
            if ((nameStr == null) || nameStr.equals("")) { //$NON-NLS-1$
                if (fNameModified)
                    setErrorMessage(fBundle
                            .getString(PROPERTY_QUALIFIER + "error.emptyName")); //$NON-NLS-1$
                else {
                    setErrorMessage(null);
                    setPageComplete(false);
                }
                return;
            }

            // Validate file name
            String fileNameError = validateName(nameStr);
            if (fileNameError != null) {
                if (fNameModified)
                    setErrorMessage(fileNameError);
                else {
                    setErrorMessage(null);
                    setPageComplete(false);
                }
                return;
            } else {
                // All checks passed; clearing the message also marks the page complete.
                setErrorMessage(null);
            }
        }

    }

    /**
     * listener for Project and Schema Browse button
     *  
     */
    private class BrowseSelectionListener implements SelectionListener {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e) {
            // One listener serves both browse buttons and tells them apart by the event source.
            Object obj = e.getSource();
            if (obj.equals(fProjButton)) {
                // open project dialog
                IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace()
                        .getRoot();
                // Lists workspace containers limited to projects with the given nature; the chosen
                // full path, e.g. /P, goes into the project text, whose leading slash
                // validateProject strips.
                ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(
                        getShell(), wsroot, true, 
                        new String[] {"com.ibm.etools.mft.flow.messageflownature"},
                        IResource.FOLDER, null, null, fBundle
                                .getString(PROPERTY_QUALIFIER
                                        + "projectDialog.title"), fBundle //$NON-NLS-1$
                                .getString(PROPERTY_QUALIFIER
                                        + "projectDialog.message")); //$NON-NLS-1$
                dialog.open();
                int returnCode = dialog.getReturnCode();
                // Cancel or an empty result leaves the project text unchanged.
                if (returnCode == Window.CANCEL) {
                    return;
                }

                Object[] objArray = dialog.getResult();
                if ((objArray == null) || (objArray.length <= 0)) {
                    return;
                }

                IContainer newContainer = (IContainer) objArray[0];
                IPath path = newContainer.getFullPath();
                fProjText.setText(path.toString());
            } else if (obj.equals(fSchemaButton)) {
                // open folder dialog with default folder
                // defined by initial project text
                IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace()
                        .getRoot();
                // The schema dialog is rooted at the resource named by the project text;
                // findMember returns null if no such resource exists.
                IPath schemaDialogRootProjPath = new Path(fProjText
                        .getText());
                IResource initFolder = wsroot
                        .findMember(schemaDialogRootProjPath);

                ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(
                        getShell(), initFolder, IResource.FILE, null, fBundle
                                .getString(PROPERTY_QUALIFIER
                                        + "schemaDialog.title"), fBundle //$NON-NLS-1$
                                .getString(PROPERTY_QUALIFIER
                                        + "schemaDialog.message")); //$NON-NLS-1$
                dialog.open();
                int returnCode = dialog.getReturnCode();
                if (returnCode == Window.CANCEL) {
                    return;
                }

                Object[] objArray = dialog.getResult();
                if ((objArray == null) || (objArray.length <= 0)) {
                    return;
                }

                IContainer newContainer = (IContainer) objArray[0];
                IPath newFolderPath = newContainer.getFullPath();

                // Removes the segments shared with the project path, e.g. project P and chosen
                // folder /P/a/b give a/b, set as a.b; choosing the project itself gives an empty
                // schema and shows the default label.
                int matchingSegments = schemaDialogRootProjPath
                        .matchingFirstSegments(newFolderPath);

                IPath schemaPath = newFolderPath
                        .removeFirstSegments(matchingSegments);
                fSchemaText.setText(schemaPath.toString().replace('/', '.'));
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e) {

        }
    }
}
