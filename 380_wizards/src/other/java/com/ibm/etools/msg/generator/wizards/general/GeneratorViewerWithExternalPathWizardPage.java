/*
 * Base wizard page that lets the user send generator output either to a workspace container picked
 * in a tree or to an external directory typed or browsed. createControl lays out two radio
 * buttons, the tree, a create-folder button, a directory field and a browse button. One shared
 * listener switches which controls are enabled and records the mode in toExportFile. The tree's
 * selection listener and the create-folder action both set fDestContainer, and edits to the
 * directory field set fexternalTargetPath. Each of these changes recomputes completeness through
 * validatePage, and the wizard reads the result through isToExportFile, getExternalTargetPath and
 * getDestinationContainer.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Wizard page for generator wizards whose output goes either to a folder in
 * the workspace or to an external directory.
 */
public abstract class GeneratorViewerWithExternalPathWizardPage extends GeneratorViewerWizardPage {

    /**
     * Holds the last container selected in the tree or created with the folder button. It is null
     * until then, and selecting a non-container resource leaves it unchanged.
     */
    protected IContainer fDestContainer;

    /**
     * Shared by the tree viewer and the workspace listener registered during folder creation, so
     * new folders show up in the tree.
     */
    protected WorkbenchContentProvider fWorkbenchContentProvider;

    //Folder creation button
    protected Button fCreateFolderButton;

    //workspace target radio button
    protected Button fWorkspaceTargetButton;

    //export radio button
    protected Button fExternalTargetButton;

    protected Text fDirectoryText;

    //Browse button for export
    protected Button fBrowseDirectoryButton;

    //Export destination path
    protected Path fexternalTargetPath;

    /**
     * Last directory picked in the browse dialog. The target path itself is always re-derived from
     * the text field by the modify listener.
     */
    protected String customLocationFieldValue;

    /**
     * True when the external-directory radio is chosen. Only the radio listener changes it after
     * createControl.
     */
    protected boolean toExportFile;

    public GeneratorViewerWithExternalPathWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    public void createControl(Composite parent) {
        // Must run first because the superclass creates fComposite, which every widget below is
        // parented to.
        super.createControl(parent);

        fComposite.setLayout(new GridLayout());
        fComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        fWorkbenchContentProvider = new WorkbenchContentProvider();
        Font font = fComposite.getFont();

        fWorkspaceTargetButton = new Button(fComposite, SWT.RADIO);
        fWorkspaceTargetButton.setText(MSGGenWizardsPlugin
                .getMSGString("XGenSchema.WizardPage.Dest.Folder.In.Workspace")); //$NON-NLS-1$
        fWorkspaceTargetButton.setSelection(true);
        fWorkspaceTargetButton.setFont(font);

        // Matches the workspace radio being preselected above.
        toExportFile = false;

        createTreeViewer(fComposite, fWorkbenchContentProvider, new MessageSetLabelProvider());

        createNewFolderButton(fComposite);

        fExternalTargetButton = new Button(fComposite, SWT.RADIO);
        fExternalTargetButton
                .setText(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.External.Dest.Folder")); //$NON-NLS-1$
        fExternalTargetButton.setSelection(false);
        fExternalTargetButton.setFont(font);

        // Nested three-column row holding label, text and browse button, indented 15 pixels under
        // the external radio.
        Composite targetDestination = new Composite(fComposite, SWT.NONE);
        GridData destinationData = new GridData(GridData.FILL_HORIZONTAL);
        destinationData.horizontalIndent = 15;

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;

        targetDestination.setLayout(layout);
        targetDestination.setLayoutData(destinationData);

        final Label label = new Label(targetDestination, SWT.NONE);
        label.setText(MSGGenWizardsPlugin
                .getMSGString("XGenSchema.WizardPage.External.Dest.Folder.Dir.Label")); //$NON-NLS-1$
        // External-directory controls start disabled because workspace output is the default mode.
        label.setEnabled(false);
        label.setFont(font);

        fDirectoryText = new Text(targetDestination, SWT.BORDER);
        fDirectoryText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fDirectoryText.setEnabled(false);
        fDirectoryText.setFont(font);

        fBrowseDirectoryButton = new Button(targetDestination, SWT.PUSH);
        fBrowseDirectoryButton
                .setText(MSGGenWizardsPlugin
                        .getMSGString("XGenSchema.WizardPage.External.Dest.Folder.Browse.Button.Label")); //$NON-NLS-1$
        fBrowseDirectoryButton.setFont(font);
        fBrowseDirectoryButton.setEnabled(false);

        // One listener serves all three buttons. Events from fExternalTargetButton match neither
        // branch, so mode switches are handled through fWorkspaceTargetButton's own selection
        // events, whose getSelection value decides every enabled state and toExportFile.
        SelectionAdapter buttonListener = new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                Object eventSource = e.getSource();
                if (eventSource.equals(fWorkspaceTargetButton)) {
                    fViewer.getTree().setEnabled(fWorkspaceTargetButton.getSelection());
                    fCreateFolderButton.setEnabled(fWorkspaceTargetButton.getSelection());
                    label.setEnabled(!fWorkspaceTargetButton.getSelection());
                    fDirectoryText.setEnabled(!fWorkspaceTargetButton.getSelection());
                    fBrowseDirectoryButton.setEnabled(!fWorkspaceTargetButton.getSelection());
                    toExportFile = !fWorkspaceTargetButton.getSelection();
                    setPageComplete(validatePage());
                } else if (eventSource.equals(fBrowseDirectoryButton)) {
                    handleLocationBrowseButtonPressed();
                }
            }
        };

        fWorkspaceTargetButton.addSelectionListener(buttonListener);
        fExternalTargetButton.addSelectionListener(buttonListener);
        fBrowseDirectoryButton.addSelectionListener(buttonListener);

        ModifyListener textListener = new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Rebuilt on every edit from the trimmed text, so clearing the field leaves an
                // empty path rather than null.
                fexternalTargetPath = new Path(fDirectoryText.getText().trim());
                setPageComplete(validatePage());
            }
        };

        fDirectoryText.addModifyListener(textListener);

        setControl(fComposite);
        // The page starts incomplete until a tree selection, a new folder, a mode switch or a path
        // edit triggers validatePage.
        setPageComplete(false);
    }

    protected ISelectionChangedListener getSelectionChangedListener() {
        return new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // The cast to IResource relies on the tree showing workspace resources from the
                // workspace root input.
                Object selection = WorkbenchUtil.getSelection(fViewer.getSelection());
                if (selection != null) {
                    IResource resource = (IResource) selection;
                    if (resource instanceof IContainer) {
                        fDestContainer = (IContainer) resource;
                    }

                    // The create-folder button becomes usable once any container has been chosen,
                    // since new folders are created inside fDestContainer.
                    fCreateFolderButton.setEnabled(fDestContainer != null);
                    setPageComplete(validatePage());
                }
            }

        };

    }

    private void createNewFolderButton(Composite parent) {
        fCreateFolderButton = getWidgetFactory().createPushButton(parent,
                MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Button.Label")); //$NON-NLS-1$
        fCreateFolderButton.setEnabled(false);
        // Returns null, which InputDialog treats as valid, for empty input and for a single new
        // name. It returns a formatted message for a name that already exists under fDestContainer
        // (Msg1) or for any input containing '/' or '\' (Msg2). For example, "docs" gives Msg1 if
        // docs already exists, and "a/b" always gives Msg2.
        final IInputValidator val = new IInputValidator() {
            public String isValid(String string) {
                IFolder newValidationFolder = null;
                String __msg = null;
                if (string == null || string.equals("")) { //$NON-NLS-1$
                    return __msg;
                }

                if (fDestContainer != null) {
                    newValidationFolder = fDestContainer.getFolder(new Path(string));
                }
                if (string.indexOf('/') == -1 && string.indexOf('\\') == -1) {
                    if (newValidationFolder.exists()) {
                        MessageFormat m = new MessageFormat(MSGGenWizardsPlugin
                                .getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg1")); //$NON-NLS-1$
                        __msg = m.format(new String[] { string});
                    }
                } else {
                    MessageFormat m = new MessageFormat(MSGGenWizardsPlugin
                            .getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg2")); //$NON-NLS-1$
                    __msg = m.format(new String[] { string});
                }
                return __msg;
            }
        };

        // Asks for a name, creates the folder under fDestContainer, then selects it and makes it
        // the new destination.
        SelectionAdapter folderListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                if (fDestContainer != null) {
                    String title = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Title"); //$NON-NLS-1$
                    String message = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Message"); //$NON-NLS-1$
                    InputDialog dial = new InputDialog(WorkbenchUtil.getActiveWorkbenchShell(), title, message, null, val);

                    if (dial.open() == InputDialog.OK) {
                        String value = dial.getValue();
                        IFolder newFolder = null;

                        if (fDestContainer != null) {
                            newFolder = fDestContainer.getFolder(new Path(value));
                        }

                        // Forwards workspace change events to the content provider so the tree
                        // holds the new folder before it is selected below. It is registered
                        // before create so the creation event is seen.
                        IResourceChangeListener listener = new IResourceChangeListener() {
                            public void resourceChanged(IResourceChangeEvent event) {
                                fWorkbenchContentProvider.resourceChanged(event);
                            }
                        };
                        WorkbenchUtil.getWorkspace().addResourceChangeListener(listener);

                        try {
                            // The first argument forces creation even if the file system is out of
                            // sync, and the second marks the folder as local.
                            newFolder.create(true, true, null);

                            fViewer.setSelection(new StructuredSelection(newFolder), true);
                            // Assigned explicitly rather than relying on the selection listener to
                            // pick up the new folder.
                            fDestContainer = newFolder;
                            setPageComplete(validatePage());
                        } catch (CoreException ce) {
                        }
                    }
                }
            }
        };

        fCreateFolderButton.addSelectionListener(folderListener);
        fCreateFolderButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    }

    /**
     * Open an appropriate directory browser
     */
    final void handleLocationBrowseButtonPressed() {
        DirectoryDialog dialog = new DirectoryDialog(fDirectoryText.getShell());
        dialog.setMessage(IDEWorkbenchMessages.getString("WizardNewProjectCreationPage.directoryLabel")); //$NON-NLS-1$

        String dirName = getProjectLocationFieldValue();
        if (!dirName.equals("") && new File(dirName).exists()) {//$NON-NLS-1$
            dialog.setFilterPath(new Path(dirName).toOSString());
        }

        String selectedDirectory = dialog.open();
        if (selectedDirectory != null) {
            customLocationFieldValue = selectedDirectory;
            fDirectoryText.setText(customLocationFieldValue);
        }
    }

    /**
     * Get the location from the custom location field
     */
    private String getProjectLocationFieldValue() {
        // Returns an empty string when the field has not been created yet, so callers can test
        // against "" without a null check.
        if (fDirectoryText == null) {
            return ""; //$NON-NLS-1$
        }
        return fDirectoryText.getText().trim();
    }

    public boolean isToExportFile() {
        return toExportFile;
    }

    public Path getExternalTargetPath() {
        return fexternalTargetPath;
    }

    public IContainer getDestinationContainer() {
        return fDestContainer;
    }

    public void setVisible(boolean visible) {
        // Refreshes the tree each time the page is shown, so resources changed since it was last
        // visible appear.
        super.setVisible(visible);
        fViewer.refresh();
    }
}
