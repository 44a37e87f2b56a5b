package com.ibm.etools.mft.esql.wizards;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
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
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public abstract class MFTFileCreationWizardPage extends WizardPage implements SelectionListener, ModifyListener {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004" + //$NON-NLS-1$
    		" - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * This stores the current selection
     */
    private IStructuredSelection fSelection;

    /**
     * The resource bundle used by the class.
     */
    ResourceBundle fBundle;

    /**
     * The IFile which was created
     */
    private IFile fNewFile = null;

    /**
     * Our controls
     */
    private Text fProjText;
    private Button fProjButton;
    private Text fSchemaText;
    private Label fDefaultLabel;
    private Button fSchemaButton;
    private Text fNameText;

    /**
     * Status variables
     */
    private boolean fProjModified = false;
    private boolean fSchemaModified = false;
    private boolean fNameModified = false;
    
    /**
     * Constants
     */
    private static final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage."; // The qualifier for the
    																											  // Resource bundle properties file
    /**
     * The constructor sets up some properties in the super class (WizardPage) and
     * gets the resource bundle used by the class.
     */
    protected MFTFileCreationWizardPage(String pageName, IStructuredSelection aSelection) {
        super(pageName);
        setPageComplete(false);
        fSelection = aSelection;

        // Set the resource bundle for the properties file
        fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    }

    /**
     * The createControl sets up the controls used by the wizard page.  It then attempts to set
     * the contents based on the current selection.
     * If a project was selected, it is used for the project text.  If a File was selected, it's
     * parent project is used for the project text, and the schema is derived from the File's
     * location relative to the project.  A directory is interepreted as a schema, and schemas and
     * sub-schemas are combined in the same way.  Once the project path is set, focus is set to the
     * name textbox, as that will likely be the only thing that will need to be changed.
     */
    public void createControl(Composite parent) {
        String labelText;
        GridLayout mainLayout;
        GridLayout txtLayout;
        
        // Create the initial composite
        Composite composite = new Composite(parent, SWT.NONE);
        mainLayout = new GridLayout();
        mainLayout.numColumns = 3;
        composite.setLayout(mainLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create the Project Path stuff
        labelText = fBundle.getString(PROPERTY_QUALIFIER + "projectLabel");
        Label label = new Label(composite, SWT.NONE);
        label.setText(labelText);
        
        // Now that we have the label, we need a textbox which will take up the rest of the space
        fProjText = new Text(composite, SWT.BORDER);
        fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fProjText.addModifyListener(this);
        
        // With the Textbox setup, we need to configure the browse button
        initializeDialogUnits(composite);
        fProjButton = new Button(composite, SWT.PUSH);
        fProjButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "projectButton"));
        fProjButton.addSelectionListener(this);
        GridData data = new GridData();
        data.heightHint = convertVerticalDLUsToPixels(14);
        data.widthHint = getButtonWidthHint(fProjButton);
        fProjButton.setLayoutData(data);
        
        // Build the label and schema text box
        labelText = fBundle.getString(PROPERTY_QUALIFIER + "schemaLabel");
        label = new Label(composite, SWT.NONE);
        label.setText(labelText);
        
        Composite innerComp = new Composite(composite, SWT.NONE);
        innerComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtLayout = new GridLayout();
        txtLayout.numColumns = 2;
        txtLayout.marginHeight = 0;
        txtLayout.marginWidth = 0;
        innerComp.setLayout(txtLayout);
        
        fSchemaText = new Text(innerComp, SWT.BORDER);
        fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fSchemaText.addModifyListener(this);

        fDefaultLabel = new Label(innerComp, SWT.NONE);
        data = new GridData();
        // The label is sized to fit the default-schema text, so setting that text later does not
        // shift the layout.
        data.widthHint = convertWidthInCharsToPixels(fBundle.getString(PROPERTY_QUALIFIER +
        		"defaultSchema").length());
        fDefaultLabel.setLayoutData(data);

        //Buildthe browse button for the schema
        fSchemaButton = new Button(composite, SWT.PUSH);
        fSchemaButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "schemaButton"));
        fSchemaButton.addSelectionListener(this);
        data = new GridData();
        data.heightHint = convertVerticalDLUsToPixels(14);
        data.widthHint = getButtonWidthHint(fSchemaButton);
        fSchemaButton.setLayoutData(data);
        
        // Build the name and text field
        labelText = fBundle.getString(PROPERTY_QUALIFIER + "nameLabel");
        label = new Label(composite, SWT.NONE);
        label.setText(labelText);
        
        fNameText = new Text(composite, SWT.BORDER);
        fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fNameText.addModifyListener(this);

        // Setup the spacer label
        label = new Label(composite, SWT.NONE);
        data = new GridData();
        data.heightHint = convertVerticalDLUsToPixels(14);
        label.setLayoutData(data);

        // Get the project name for the selection
        IPath projectPath = getProjectForSelection(fSelection);
        // With no project taken from the selection, schema browsing stays off until a valid
        // project is entered.
        if (projectPath != null) {
            fProjText.setText(projectPath.makeRelative().toString());
            
            // Get the schema name for the current selection, and set that.  The schema
            // will grow as you browse from the TNS root, or one level up (schema.tns)
            String schemaName = getSchemaNameForSelection(projectPath, fSelection);
            // A selection that gives no valid schema shows the default-schema hint instead of
            // filling in the box.
            if (schemaName != null)
                fSchemaText.setText(schemaName);
            else
                fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema"));
            
            // Most of the time, they will want to set the name in all cases
            fNameText.setFocus();
        } else
            fSchemaButton.setEnabled(false);

        setControl(composite);
    }

    /**
     * The widgetDefaultSelected is called when a default selection is made in an SWT
     * widget.  We don't do anything here, as we are interested in specific SWT widgets.
     * The true defining of our specific cases happens in widgetSelected.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        // We don't do anything here
        return;
    }

    /**
     * The widgetSelected is called when an event occurs.  The event is checked to determine
     * which widget caused the event, and an appropriate action is carried out.
     * In this case, there are two specific widgets that we are interested in, the two buttons.
     * The browse project button (fProjButton), will cause up a resource dialog that will allow
     * the user to choose a project for this File.  The project requested is set in the
     * fProjText textbox.
     * The browse schema dialog (fSchemaButton) puts up a schema resource dialog.  It only
     * shows the subdirectories of the fProjText-requested project, as those are the only
     * valid schemas.  The result is set as the new schema.
     */
    public void widgetSelected(SelectionEvent event) {
        Object origin;
        IPath fullpath;

        origin = event.getSource();
        // What was selected?  The Project Button, or the Directory Button
        if (origin.equals(fProjButton)) {
            // Create our dialog to select the project
            IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
            ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(getShell(), ws, true,
            		new String[] {"com.ibm.etools.mft.flow.messageflownature"}, 2,
            		null, null, fBundle.getString(PROPERTY_QUALIFIER + "projectDialog.title"),
            		fBundle.getString(PROPERTY_QUALIFIER + "projectDialog.message"));
            dialog.open();

            // If canceled, just leave
            if (dialog.getReturnCode() == Window.CANCEL) return;

            // Get the result from the dialog (if the cancel wasn't pressed)
            Object[] result = dialog.getResult();
            if (result == null) return;
            if (result.length <= 0) return;
            fullpath = ((IContainer) result[0]).getFullPath();

            // Set the project text to the results of the directory dialog
            fProjText.setText(fullpath.toString());
        } else if (origin.equals(fSchemaButton)) {
            IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
            IPath projectPath = new Path(fProjText.getText());
            IResource resource = ws.findMember(projectPath);
            ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(getShell(), resource, 1,
            	null, fBundle.getString(PROPERTY_QUALIFIER + "schemaDialog.title"),
        		fBundle.getString(PROPERTY_QUALIFIER + "schemaDialog.message"));
            
            dialog.open();
            
            // If canceled, just leave
            if (dialog.getReturnCode() == Window.CANCEL) return;

            // Get the result from the dialog (if the cancel wasn't pressed)
            Object[] result = dialog.getResult();
            if (result == null) return;
            if (result.length <= 0) return;
            fullpath = ((IContainer) result[0]).getFullPath();

            // Now that we have the path, remove the project path, and user the remainder as
            //  the schema name
            IPath actPath = fullpath.removeFirstSegments(projectPath.matchingFirstSegments(fullpath));
            String schemaName = actPath.toString().replace('/', '.');

            // Set the schema text to what we were returned
            fSchemaText.setText(schemaName);
        }
    }

    /**
     * The modifyText method is called whenever a textbox is modified (it is expected that
     * only an SWT Text widget will call it).  There are three text widgets of interest:
     * The textbox with the project name (fProjText), the textbox with the schema name
     * (fSchemaText), and the textbox with the file name itself (fNameText).  All of these
     * fields are tested for validity, and depending on their state, the Next/Finish buttons
     * are enabled/disabled.  In addition, error messages are displayed if the current state
     * is not "okay".
     */
    public void modifyText(ModifyEvent event) {
        String error;
        
        //Determine what fields were modified
        if (event.getSource().equals(fProjText)) fProjModified = true;
        else if (event.getSource().equals(fSchemaText)) {
            fSchemaModified = true;
            // The default-schema hint shows only while the schema box is empty.
            if (fSchemaText.getText().equals("")) fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema"));
            else fDefaultLabel.setText("");
        }
        else fNameModified = true;

        // First, validate the Project
        error = validateProject(fProjText.getText());
        // Fields are checked in order: project, then schema, then name. The first failure stops
        // the checks. An error is shown only for a field the user has already edited; an untouched
        // field just keeps the page incomplete, with no message.
        if (error != null) {
            if (fProjModified) setErrorMessage(error);
            else {
                setErrorMessage(null);
                setPageComplete(false);
            }
            // Browsing for a schema needs a valid project as the dialog root, so the schema button
            // follows the project check.
            fSchemaButton.setEnabled(false);
            return;
        }
        fSchemaButton.setEnabled(true);

        // 2. Second, the Schema (must be valid, too)
        error = validateSchema(fSchemaText.getText());
        if (error != null) {
            if (fSchemaModified) setErrorMessage(error);
            else {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // 3. Third, the Name
        String text = fNameText.getText();
        if ((text == null) || (text.equals(""))) {
            if (fNameModified)
                setErrorMessage(fBundle.getString(PROPERTY_QUALIFIER + "error.emptyName"));
            else {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // The Name isn't blank, so make sure that it is a valid value
        error = validateName(text);
        if (error != null) {
            if (fNameModified) setErrorMessage(error);
            else {
                setErrorMessage(null);
                setPageComplete(false);
            }
            return;
        }

        // Everything appears ok, so lets mark the page as complete
        setErrorMessage(null);
    }

    /**
     * The validateProject method validates the project (given the name passed).  A leading
     * or trailing "/" is ignored, and the remaining name must be a valid, existing project.
     * If the name is deemed okay, a null is returned.
     */
    protected String validateProject(String projectName) {
        // Make sure that they entered something
        if ((projectName == null) || (projectName.equals("")) || (projectName.equals("/"))) return fBundle
            .getString(PROPERTY_QUALIFIER + "error.invalidProjectPath");

        // Ok, strip off any leading and trailing slash and use that value
        if (projectName.startsWith("/")) projectName = projectName.substring(1, projectName.length());
        if (projectName.endsWith("/")) projectName = projectName.substring(0, projectName.length() - 1);

        //Make sure that the name conforms to what you need for an IProject name
        IStatus status = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
        if (!status.isOK()) return status.getMessage();

        // Determine if the provided name looks valid
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        // The name must be that of a project that already exists in the workspace, not just a
        // legal name.
        if ((resource == null) || (!resource.exists())) return fBundle.getString(PROPERTY_QUALIFIER +
        		"error.invalidProjectPath");

        // Everything appears ok to me
        return null;
    }

    /**
     * Simple.  Validate the schema name.  A blank schema is allowed.
     * If the name is deemed okay, a null is returned.
     */
    protected String validateSchema(String schemaName) {
        // The schema can be blank
        if ((schemaName == null) || (schemaName.equals(""))) return null;

        String result = NavigatorFlowUtils.validateSchemaName(schemaName);
        if (result != null) return result;

        // Assume it is okay
        return null;
    }

    /**
     * The validateName method validates the file name.  After trimming the extension,
     * if it is present, the name must start with a Java identifier start character, and
     * each remaining character must be a Java identifier part.
     * Last, to make sure the name isn't used already, the directory is searched.
     * If the name is deemed okay, a null is returned.
     */
    protected String validateName(String name) {
        String extension = getExtension();
    	
        // Only the first match of the extension is cut, through indexOf. For a name where the
        // extension text also shows up earlier, the part after that earlier match is lost as well.
        if (name.endsWith(extension)) name = name.substring(0, name.indexOf(extension));

        // An empty name (for example, exactly the extension) skips this loop. It is then checked
        // only as the bare extension by the workspace file-name rule.
        for (int i = 0; i < name.length(); i++) {
            if (i == 0) {
                if (!Character.isJavaIdentifierStart(name.charAt(0)))
                    return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidName");
            } else {
                if (!Character.isJavaIdentifierPart(name.charAt(i)))
                    return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidName");
            }
        }

        // The extension is put back so the workspace check and the duplicate check look at the
        // full file name.
        name = name + extension;

        // Make sure the name is valid for a file
        IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
        if (!status.isOK()) return status.getMessage();

        // See if the file already exists (if the directory doesn't exist, then we know
        //  the file cannot exist)
        IContainer container = getSelectedContainer();
        // Order matters: exists() is called before the null check, so a null container from
        // getSelectedContainer() throws here instead of reaching the null test below. When the
        // container does not exist yet, no file in it can clash, so the name is accepted.
        if (!container.exists()) return null;

        if (container == null) return null;

        // We have a container, so lets see if the resource already exists in the container
        IResource[] children;
        // Any failure while listing the members is treated as "no duplicate".
        try {
            children = container.members();
        } catch (Exception ex) {
            return null;
        }
        for (int i = 0; i < children.length; i++)
            if ((children[i] instanceof IFile) && (children[i].getName().compareTo(name) == 0)) {
                Object[] messageArgs = {name};
                return MessageFormat.format(fBundle.getString(PROPERTY_QUALIFIER + "error.duplicateName"), messageArgs);
            }

        // The name appears fine to me
        return null;
    }

    /**
     * The createNewFile verifies that it isn't already been called, as it is called
     * by the wizard page when the Finished button is pressed, and if the user has done
     * the "Finish, Back, Finish" thing, we don't want the file creation code to be called
     * more than once.  Once we determine that this is the first time we've been here, we
     * can create the folders needed for the file, and then generate the actual file.
     */
    public IFile createNewFile() {
        String text = null;
        
        // Once a file has been created, a second Finish (after Finish, Back, Finish) returns the
        // same handle. The operation does not run twice.
        if (fNewFile != null) return fNewFile;

        // Build the actual file name
        String extension = getExtension();
        text = fNameText.getText();
        if (!text.endsWith(extension)) {
            text = text + extension;
        }
        
        // Determine the file path
        IPath containerPath = getSelectedContainer().getFullPath();
        IPath newFilePath = containerPath.append(text);
        final IFile newFileHandle = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);

        // First, create all of the folders on the path to the file
        final IPath path = containerPath;
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
                try {
                    // 2000 work units in total: 1000 for creating the folder chain and 1000 for
                    // the file, each through its own sub-monitor.
                    monitor.beginTask(fBundle.getString(PROPERTY_QUALIFIER + "progress"), 2000);
                    ContainerGenerator generator = new ContainerGenerator(path);
                    generator.generateContainer(new SubProgressMonitor(monitor, 1000));
                    createFile(newFileHandle, new SubProgressMonitor(monitor, 1000));
                } finally {
                    monitor.done();
                }
            }
        };
        

        // Create the file
        try {
            // Runs the operation forked and cancellable. A cancel shows up as
            // InterruptedException, and creation returns null.
            getContainer().run(true, true, op);
        } catch (InterruptedException e) {
            return null;
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof CoreException) {
                IStatus status = ((CoreException) e.getTargetException()).getStatus();
                // Status code 272 and every other CoreException are posted with the file name and
                // the status message; the other codes also carry the exception class name. Any
                // non-CoreException is posted with its class name and message. Each path returns
                // null, and fNewFile stays unset, so a later Finish tries again.
                if (status.getCode() == 272) {
                    Object[] messageArgs = {newFileHandle.getName()};
                    Object[] messageArgs2 = {status.getMessage()};
                    UtilityPlugin.getInstance().postError(813,
                    		fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), messageArgs, messageArgs2, e, status);
                } else {
                    Object[] messageArgs = {newFileHandle.getName()};
                    Object[] messageArgs2 = {e.getTargetException().getClass().getName(),
                    		status.getMessage()};
                    UtilityPlugin.getInstance().postError(814,
                            fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), messageArgs, messageArgs2, e, status);
                }
            } else {
            	Object[] messageArgs = {e.getTargetException().getClass().getName()};
            	Object[] messageArgs2 = {e.getTargetException().getClass().getName(), e.getTargetException().getMessage()};
                UtilityPlugin.getInstance().postError(800,
                        fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), messageArgs, messageArgs2, e);
            }
            return null;
        }

        // Hold on to the handle to the file just modified
        fNewFile = newFileHandle;
        return fNewFile;
    }

    /**
     * The createFile method is used to create the actual file.
     */
    protected void createFile(IFile fileHandle, IProgressMonitor monitor)
      throws CoreException {
        // The new file always starts empty.
        InputStream initialContents = new ByteArrayInputStream(new byte[0]);
        try {
            fileHandle.create(initialContents, false, monitor);
        } catch (CoreException e) {
            // For status code 374, refresh the file instead of failing
            if (e.getStatus().getCode() == 374)
                fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
            else
                throw e;
        }

        // Cancellation is checked only after the file has been created, so a cancel at this point
        // leaves the file in place.
        if (monitor.isCanceled())
            throw new OperationCanceledException();
    }
    
    /**
     * The getProjectForSelection routine is intended to return the project for the
     * current selection.  The project is used as the base of the project text box.
     */
    protected IPath getProjectForSelection(IStructuredSelection selection) {
        // The project is taken from the first selected element only.
        if ((selection == null) || (selection.size() <= 0)) return null;

        // Get our first selected element and find the project it belongs to:
        // for a default flow namespace, its parent project; for an ESQL module, the
        // project of its ESQL file; otherwise the project of the adapted resource
        Object resource = fSelection.getFirstElement();
        IProject selProj = null;
        if (resource instanceof DefaultFlowNamespace) {
            Object parent = ((DefaultFlowNamespace)resource).getParent();
            if (parent instanceof IProject) selProj = (IProject) parent;
        } else if (resource instanceof ESQLModule) {
            Object parent = ((ESQLModule)resource).getParent();
            if (parent instanceof ESQLFile) {
            	selProj = NavigatorUtils.getAdaptedResource(parent).getProject();
            }
        } else if (resource instanceof IAdaptable) {
        	IResource adaptedResource = NavigatorUtils.getAdaptedResource(resource);
        	if (adaptedResource != null) {
        		selProj = adaptedResource.getProject();
        	}
        }

        // If we didn't find a selected project, return null
        if (selProj == null) return null;

        // Okay, we received a selection, lets return it
        return selProj.getFullPath();
    }

    /**
     * The getSchemaNameForSelection routine returns the correct schema name for the
     * current selection.
     */
    protected String getSchemaNameForSelection(IPath projectPath,
      IStructuredSelection selection) {
        String schemaName;

        // Determine if a selection was made
        if ((selection == null) || (selection.size() <= 0)) return null;

        // We have a selection, so find its path relative to the selection project
        if (projectPath == null) return null;

        // Got the path to the project, so now get the resource for the selection
        Object resource = fSelection.getFirstElement();
        
        // The default flow namespace maps to no schema, so the default-schema label is shown.
        if (resource instanceof DefaultFlowNamespace) {
            return null;
        }
        
        if (resource instanceof ESQLModule) {
            Object parent = ((ESQLModule)resource).getParent();
            if (parent instanceof ESQLFile) {
            	resource = parent;
            }
        }

        if (resource instanceof IAdaptable) {
        	IResource adaptedResource = NavigatorUtils.getAdaptedResource(resource);
        	if (adaptedResource instanceof IFile) {
                IFile file = (IFile) adaptedResource;
                int matchingSegments = projectPath.matchingFirstSegments(file.getFullPath());
                IPath remaining = file.getFullPath().removeFirstSegments(matchingSegments);
                // The file's own name is dropped, leaving only its folder path as the schema.
                remaining = remaining.removeLastSegments(1);

                // If the selected project is the same as the requested project, we
                //  cannot pick up a schema
                if (!remaining.isEmpty()) {
                    schemaName = remaining.toString().replace('/','.');
                    if (NavigatorFlowUtils.isValidSchema(schemaName)) return schemaName;
                }
        	} else if (adaptedResource instanceof IFolder) {
                IFolder directory = (IFolder) adaptedResource;
                int matchingSegments = projectPath.matchingFirstSegments(
                		adaptedResource.getFullPath());
                IPath remaining = directory.getFullPath().removeFirstSegments(
                		matchingSegments);

                // If the selected project is the same as the requested project, we
                //  cannot pick up a schema
                if (!remaining.isEmpty()) {
                    schemaName = remaining.toString().replace('/','.');
                    if (NavigatorFlowUtils.isValidSchema(schemaName)) return schemaName;
                }
        	}
        }
        return null;
    }

    /**
     * Shadow method so we can ensure that we disable/enable the next and finish buttons
     * as necessary.
     */
    public void setErrorMessage(String message) {
        super.setErrorMessage(message);
        // Each error message also sets page completion: null marks the page complete, and any
        // message marks it incomplete. modifyText relies on this when it finishes with
        // setErrorMessage(null).
        if (message == null) setPageComplete(true);
        else setPageComplete(false);
    }

    /**
     * The getSelectedContainer routine returns the IContainer for the filled out
     * projectDir and schema.  If they are represent a valid path, return a handle to
     * the container (which can be used for directory or project).  Otherwise, return null.
     */
    protected IContainer getSelectedContainer() {
        String requestedProject = fProjText.getText();
        // Returns null when the project or schema text does not validate, so callers have to
        // handle null.
        if (validateProject(requestedProject) != null) return null;
        String requestedSchema = fSchemaText.getText();
        if (validateSchema(requestedSchema) != null) return null;

        // The project is verified, so lets get the container for the current settings
        try {
            IPath path = new Path(requestedProject);
            // Schema "a.b" under project "Proj" maps to the folder Proj/a/b.
            path = path.append(requestedSchema.replace('.', '/'));
            IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
            // With a blank schema the path is just the project, a single segment, so the project
            // itself is the container. With one or more schema segments the result is a folder
            // handle, which may not exist yet.
            if (path.segmentCount() > 1) return ws.getFolder(path);
            else return ws.getProject(path.segments()[0]);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the width for a button: at least 61 horizontal dialog units, or the
     * button's preferred width if larger.
     */
    private int getButtonWidthHint(Button button) {
        // 61 horizontal dialog units is the minimum; a wider label makes the button grow to its
        // preferred width.
        return Math.max(convertHorizontalDLUsToPixels(61), button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
    }

	/**
	 * The file extension, including any dot. Names are checked and completed against it.
	 */
	protected abstract String getExtension();

}
