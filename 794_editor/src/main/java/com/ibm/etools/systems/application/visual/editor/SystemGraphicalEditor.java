package com.ibm.etools.systems.application.visual.editor;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.ApplicationModelEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemRootEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemTreeNodeEditPart;
import com.ibm.etools.systems.application.visual.editor.extensions.SystemModelElementFilterRegistry;
import com.ibm.etools.systems.application.visual.editor.providers.ApplicationModelDiagramContextMenuProvider;
import com.ibm.etools.systems.application.visual.editor.providers.ApplicationModelDiagramDocumentProvider;
import com.ibm.etools.systems.application.visual.editor.providers.ApplicationModelFileDiagramDocumentProvider;
import com.ibm.etools.systems.application.visual.editor.resources.ApplicationDiagramMigration;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeDiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.EditorInputProxy;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileEditorInputProxy;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Graphical editor for application model
 */
public class SystemGraphicalEditor extends DiagramDocumentEditor implements
        ISystemGraphicalEditorConstants {

    public static final String copyright = "(c) Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$
    /**
     * The ID of the editor that is used as an extension to org.eclipse.ui.editors
     */
    public static final String EDITOR_ID = "com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditor";//$NON-NLS-1$

    protected ApplicationModel applicationModel = null;

    private boolean useAppModelInput = true;

    /* original application model file */
    private IFile originalFile;

    /**
     * Session manager instance of this editor
     */
    private SystemGraphicalEditorSessionManager sessionManager = null;

    /* addon for help mapping */
    private IContextActivation fContext;

    /**
     * Opens the editor with a flyout palette; use the other constructor to choose otherwise.
     */
    public SystemGraphicalEditor() {
        super(true);
    }

    /**
     * @param hasFlyOut whether the editor has a flyout palette
     */
    public SystemGraphicalEditor(boolean hasFlyOut) {
        super(hasFlyOut);
    }

    /**
     * The root edit part must be set up by the superclass before it is cast and linked back to
     * this editor, so the super call has to come first.
     */
    protected void configureGraphicalViewer() {
        super.configureGraphicalViewer();

        // The viewer's root edit part must be a SystemRootEditPart; any other root type makes this
        // cast throw ClassCastException.
        SystemRootEditPart rootEP = (SystemRootEditPart)getDiagramGraphicalViewer().getRootEditPart();
        rootEP.setEditor(this);

        IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
        ApplicationModelDiagramContextMenuProvider provider = new ApplicationModelDiagramContextMenuProvider(
                viewer, getActionRegistry(), this);

        viewer.setContextMenu(provider);
        // Registering under the GMF diagram context menu ID lets contributions aimed at standard
        // diagram editors also show up in this editor's menu.
        getEditorSite().registerContextMenu(
                "org.eclipse.gmf.runtime.diagram.ui.DiagramEditorContextMenu", //$NON-NLS-1$
                provider, viewer, isEditorInputIncludedInContextMenu());

        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchHelpSystem helpService = workbench.getHelpSystem();
        // Attaches the main canvas help context ID, so pressing F1 on the diagram opens this
        // editor's help topic.
        helpService.setHelp(viewer.getControl(),
                "com.ibm.etools.systems.application.visual.editor.mainCanvas");//$NON-NLS-1$
    }

    /**
     * @return whether the editor input is included in the context menu
     */
    protected boolean isEditorInputIncludedInContextMenu() {
        // Subclasses may return true to add editor-input contributions to the context menu.
        return false;
    }

    /**
     * Check whether the model file of an application model diagram exists or not
     * @param fileInput The file editor input
     * @return <code>true</code> if file exists, <code>false</code> if file is missing.
     */
    protected boolean checkModelFileAvailable(IEditorInput fileInput) {
        // Only file proxy inputs have a model file next to them; in-memory and other inputs always
        // pass this check.
        if (!(fileInput instanceof FileEditorInputProxy)) {
            return true;
        }

        // The model file is found by swapping the extension, so "a/b.appmdl_diagram" is checked as
        // "a/b.appmdl". The check looks at the local file system, not the workspace tree.
        IPath modelFilePath = ((FileEditorInputProxy)fileInput).getPath().removeFileExtension()
                .addFileExtension("appmdl"); //$NON-NLS-1$

        if (!modelFilePath.toFile().exists()) {
            // Diagram model file is missing
            String msgText = NLS.bind(
                    SystemGraphicalEditorMessages.DIAGRAM_MODEL_FILE_MISS, modelFilePath.toString());
            String msgDetails = NLS.bind(
                    SystemGraphicalEditorMessages.DIAGRAM_MODEL_FILE_MISS_DETAILS, modelFilePath
                            .toString());
            SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVD1002", //$NON-NLS-1$ //$NON-NLS-2$
                    IStatus.ERROR, msgText, msgDetails);
            SystemMessageDialog dialog = new SystemMessageDialog(AppDiagramActivator
                    .getActiveWorkbenchShell(), msg);
            dialog.open();
            // Returning false makes initializeGraphicalViewer stop before the viewer gets any
            // contents.
            return false;
        }

        return true;
    }

    /**
     * Initialize the Graphical viewer
     */
    protected void initializeGraphicalViewer() {
        // When the model file is missing, an error dialog has already been shown and the viewer is
        // left uninitialized.
        if (!checkModelFileAvailable(getEditorInput())) {
            return;
        }

        // Diagram resource change notices stay masked while in-memory input is being initialized.
        // They are unmasked only at the end of the in-memory branch below. The early returns for
        // an empty model or empty view leave the mask on.
        if (getUseAppModelInput()) {
            // mask diagram resource changes while initializing
            ApplicationModelDiagramDocumentProvider provider = (ApplicationModelDiagramDocumentProvider)getDocumentProvider();
            provider.setDiagramResourceChangeMask(true);
        }

        // call super method
        super.initializeGraphicalViewer();

        // check whether the ApplicationModel is empty or not
        ApplicationModelEditPart appModelEditPart = (ApplicationModelEditPart)getDiagramEditPart();
        // A null diagram edit part is only logged. The help context is then never activated, so
        // dispose has nothing to deactivate.
        if (appModelEditPart == null) {
            AppDiagramActivator.logError(this.getClass().getName()
                    + ".initializeGraphicalViewer: ApplicationModel instance is null"); //$NON-NLS-1$
            return;
        }

        ApplicationModel appModel = (ApplicationModel)((View)appModelEditPart.getModel())
                .getElement();
        // If the model has no artifacts at all, an info message is shown instead of the "empty
        // view" message below.
        if (appModel.getArtifacts().size() == 0) {
            // Display error message about empty list
            String msgText = SystemGraphicalEditorMessages.EMPTY_DIAGRAM_MODEL;
            String msgDetails = SystemGraphicalEditorMessages.EMPTY_DIAGRAM_MODEL_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVD1004", //$NON-NLS-1$ //$NON-NLS-2$
                    IStatus.INFO, msgText, msgDetails);
            SystemMessageDialog dialog = new SystemMessageDialog(AppDiagramActivator
                    .getActiveWorkbenchShell(), msg);
            dialog.open();
            return;
        }

        // The model has artifacts, but the default view filter showed none of them.
        if (appModelEditPart.getChildren().size() == 0) {
            // diagram view is empty
            IPreferenceStore prefStore = AppDiagramActivator.getDefault().getPreferenceStore();
            String defaultFilterID = prefStore.getString("com.ibm.etools.systems.application.visual.editor.preference.defaultview"); //$NON-NLS-1$
            // Looks up the display name of the filter stored in the default view preference so it
            // can be named in the message. This expects the registry to have a descriptor for the
            // stored ID.
            final String filterName = SystemModelElementFilterRegistry.getInstance().getDescriptor(
                    defaultFilterID).getName();

            // Display error message about empty list
            String msgText = SystemGraphicalEditorMessages.EMPTY_DIAGRAM_LIST;
            String msgDetails = SystemGraphicalEditorMessages.EMPTY_DIAGRAM_LIST_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVD1001", //$NON-NLS-1$ //$NON-NLS-2$
                    IStatus.INFO, msgText, msgDetails);

            // The message is built first without the filter name. It is rebuilt with the name only
            // when one is found, so a missing name still gives a usable message.
            if (filterName != null) {
                msgDetails = NLS.bind(SystemGraphicalEditorMessages.EMPTY_DIAGRAM_LIST_DETAILS,
                        filterName);
                msg = new SimpleSystemMessage("com.ibm.etools.systems.application.visual.editor", "SNAVD1001", IStatus.INFO, //$NON-NLS-1$ //$NON-NLS-2$
                        msgText, msgDetails);
            }
            SystemMessageDialog dialog = new SystemMessageDialog(AppDiagramActivator
                    .getActiveWorkbenchShell(), msg);
            dialog.open();
            return;
        }

        // Only diagrams created from an in-memory model get font refresh and auto layout. Diagrams
        // opened from a saved .appmdl_diagram file keep their stored layout.
        if (getUseAppModelInput()) {
            getSessionManager().refreshDefaultFontEffect();
            // no auto layout when openning existing diagram files
            doAutoLayout();

            // unmask diagram resource changes
            ApplicationModelDiagramDocumentProvider provider = (ApplicationModelDiagramDocumentProvider)getDocumentProvider();
            // Must stay paired with the mask call above. This runs after layout, so the layout
            // changes do not count as outside resource changes.
            provider.setDiagramResourceChangeMask(false);
        }

        // register/activate context for help mapping
        IWorkbench workbench = PlatformUI.getWorkbench();
        // Activating this context enables help and key bindings scoped to it. The activation is
        // kept in fContext so dispose can deactivate it.
        IContextService contextSupport = (IContextService)workbench.getAdapter(IContextService.class);
        if (contextSupport != null) {
            fContext = contextSupport.activateContext("com.ibm.etools.systems.application.visual.editor.context"); //$NON-NLS-1$
        }
    }

    /**
     * Set application model diagram auto layout
     */
    protected void doAutoLayout() {
        // Expects the diagram edit part to be an ApplicationModelEditPart that already exists.
        ApplicationModelEditPart appModelEditPart = (ApplicationModelEditPart)getDiagramEditPart();
        appModelEditPart.doAutoLayout();
    }

    /**
     * Sets this document provider
     * @param input The editor input to set.
     */
    protected void setDocumentProvider(IEditorInput input) {
        // The provider type follows the input type. In-memory model inputs get a provider bound to
        // that input. Workspace and proxy file inputs get the file provider. Everything else falls
        // back to the default GMF lookup.
        if (input instanceof IAppModelEditorInput) {
            setDocumentProvider(new ApplicationModelDiagramDocumentProvider(
                    (IAppModelEditorInput)input));
        } else if (input instanceof FileEditorInput || input instanceof FileEditorInputProxy) {
            setDocumentProvider(new ApplicationModelFileDiagramDocumentProvider());
        } else {
            super.setDocumentProvider(input);
        }
    }

    /**
     * Set whether use application model diagram input or not
     * @param isAppModelInput <code>true</code> if is an application model input,
     * <code>false</code> if not
     */
    protected void setUseAppModelInput(boolean isAppModelInput) {
        // This flag is also overwritten in init, depending on the final input type.
        this.useAppModelInput = isAppModelInput;
    }

    /**
     * Get whether use application model diagram input or not
     * @return <code>true</code> if use application model input,
     * <code>false</code> if not.
     */
    public boolean getUseAppModelInput() {
        // This decides whether viewer setup masks resource changes and applies auto layout. It
        // also decides whether temporary diagram files are deleted on save-as and dispose.
        return useAppModelInput;
    }

    /**
     * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
     * @return <code>true</code>
     */
    public boolean isSaveAsAllowed() {
        return true;
    }

    /**
     * Initialize the editor input
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        /*
         * Generate a newly temp editor input if necessary
         *
         * Diagram opening process and handling depend on whether current input file object is
         * ApplicationModel(.appmdl) file or Diagram(.appmdl_diagram) file:
         * 
         * Case 1) If the input file is not ApplicationModel(.appmdl) file
         * (Diagram(.appmdl_diagram) file),then diagram opening process procceds as normal; 
         * 
         * Case 2) If the input file is ApplicationModel(.appmdl) file, check whether a corresponding
         * Diagram(.appmdl_diagram) file exists next to it or not:
         * 
         *  case 2.1) If it exists, open with diagram view; (Normal case)
         *  
         *  case 2.2) If it does not exist, create a pseudo diagram for the input appmdl file and 
         *  open the temp diagram 
         */
        IEditorInput newInput = input;

        // Only workspace file inputs are redirected. Proxy and in-memory inputs go straight to
        // super.init.
        if (newInput instanceof FileEditorInput) {
            IFile inputFile = ((FileEditorInput)newInput).getFile();

            // Case 2)
            if (inputFile.getFileExtension().equalsIgnoreCase("appmdl")) { //$NON-NLS-1$
                // check diagram file(.appmdl_diagram) next to the model file
                IPath diagramFilePath = ((FileEditorInput)newInput).getPath().removeFileExtension()
                        .addFileExtension("appmdl_diagram"); //$NON-NLS-1$
                // Two paths are built on purpose. The OS path checks whether the diagram file
                // exists on disk. The workspace-relative path is needed to get an IFile for it.
                IPath diagramFileRelativePath = ((FileEditorInput)newInput).getFile().getFullPath()
                        .removeFileExtension().addFileExtension("appmdl_diagram"); //$NON-NLS-1$

                // Case 2.1)
                if (diagramFilePath.toFile().exists()) {
                    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
                    IFile newFile = workspaceRoot.getFile(diagramFileRelativePath);
                    newInput = new FileEditorInput(newFile);
                }
                // Case 2.2)
                else {
                    // The .appmdl file is remembered so save-as can suggest a diagram name next to
                    // it.
                    originalFile = inputFile;

                    // Open appmdl input with diagram view
                    ApplicationModel model = null;

                    try {
                        //load the input app model file and check its integrity
                        model = ModelFactory.eINSTANCE.load(((FileEditorInput)newInput).getPath()
                                .toOSString());
                    } catch (Exception e) {
                        // An incompatible model file is migrated and loaded again. If migration
                        // fails, the editor opens on an empty model instead of failing. Any other
                        // load failure stops the editor from opening, wrapped as a
                        // PartInitException.
                        if (ApplicationDiagramMigration.isIncompatibleModelException(e)) {
                            // migrate incompatible model file
                            ApplicationDiagramMigration migrateHelper = new ApplicationDiagramMigration(
                                    inputFile, false);

                            if (migrateHelper.migrate(this)) {
                                // A second load failure here is not caught and leaves init by
                                // exception.
                                model = ModelFactory.eINSTANCE
                                        .load(((FileEditorInput)newInput).getPath().toOSString());
                            } else {
                                model = ModelFactory.eINSTANCE.createApplicationModel();
                            }
                        } else {
                            if (e instanceof PartInitException) {
                                throw ((PartInitException)e);
                            }

                            throw new PartInitException("SystemGraphicalEditor.init", e);//$NON-NLS-1$
                        }
                    }

                    // The loaded model is wrapped in an in-memory input. Its diagram is backed by
                    // a temporary file, which is removed on save-as or dispose.
                    newInput = SystemGraphicalEditorUtils.getInstance().createAppModelInput(model);
                }
            }
        }

        // This must run before applicationModel is set: the superclass creates the document
        // provider from newInput here, via setDocumentProvider.
        super.init(site, newInput); // the doc provider is created from here

        // init the ApplicationModel instance
        if (newInput instanceof IAppModelEditorInput) {
            this.applicationModel = ((IAppModelEditorInput)newInput).getApplicationModel();
            useAppModelInput = true;
        } else {
            useAppModelInput = false;
        }
    }

    /**
     * Lets other components get the model or the session manager from the editor through the
     * adapter mechanism.
     */
    public Object getAdapter(Class type) {
        if (type == ApplicationModel.class) {
            return getApplicationModel();
        }
        if (type == SystemGraphicalEditorSessionManager.class) {
            return getSessionManager();
        }
        return super.getAdapter(type);
    }

    /**
     * Get the ApplicationModel instance
     */
    public ApplicationModel getApplicationModel() {
        // Returns null when the diagram's semantic element is not an ApplicationModel.
        // getDiagram() must already be available, so this cannot be used before the document is
        // loaded.
        Diagram d = getDiagram();
        if (d.getElement() instanceof ApplicationModel) {
            return (ApplicationModel)d.getElement();
        }
        return null;
    }

    /**
     * Return this editor's session manager
     * @return SessionManager
     */
    public SystemGraphicalEditorSessionManager getSessionManager() {
        // The session manager is created and initialized lazily on first use, then reused until
        // dispose clears it.
        if (this.sessionManager == null) {
            this.sessionManager = new SystemGraphicalEditorSessionManager(this);
            this.sessionManager.initialize();
        }

        return this.sessionManager;
    }

    /**
     * Delete the temporary diagram file
     * @param part <code>SystemGraphicalEditor</code>
     */
    protected void deleteTemporaryDiagramFile(SystemGraphicalEditor part) {
        // Acts only when passed this same editor instance; any other editor is ignored.
        if (part != this) {
            return;
        }

        IEditorInput input = getEditorInput();
        if (input instanceof AppModelEditorInput) {
            // Only AppModelEditorInput carries a temporary diagram path. A null path means there
            // is nothing to delete.
            String temporaryDiagramFilePath = ((AppModelEditorInput)input).getDiagramFilePath();

            if (temporaryDiagramFilePath == null) {
                return;
            }

            File tempDiagramFile = new Path(temporaryDiagramFilePath).toFile();
            if (tempDiagramFile.exists()) {
                tempDiagramFile.delete();
            }
        }
    }

    /**
     * Save editor's contents as new files
     * @param progressMonitor The progress monitor of a long-running operations
     */
    protected void performSaveAs(IProgressMonitor progressMonitor) {
        Shell shell = getSite().getShell();
        IEditorInput input = getEditorInput();
        IDocumentProvider provider = getDocumentProvider();

        // If the editor was closed while saving, the provider is null and nothing is saved.
        if (provider == null) {
            // editor has been programmatically closed while saving is
            // in progress
            return;
        }
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        SaveAsDialog dialog = new SaveAsDialog(shell);

        if (input instanceof IFileEditorInput) {
            // The instanceof test is repeated inside a branch that already ensures it, so original
            // is only null if getFile() returns null.
            IFile original = input instanceof IFileEditorInput ? ((IFileEditorInput)input).getFile()
                    : null;
            if (original != null) {
                // open AppModel SaveAsDialog and validate it
                dialog.setOriginalFile(original);
                dialog.create();
            }

            // Warns that the file being edited was deleted from the workspace, so save-as will
            // recreate it at the chosen place.
            if (provider.isDeleted(input) && original != null) {
                String message = NLS.bind(
                        SystemGraphicalEditorMessages.Editor_warning_save_delete, original
                                .getName());
                dialog.setErrorMessage(null);
                dialog.setMessage(message, IMessageProvider.WARNING);
            }
        } else if (input instanceof IAppModelEditorInput) {
            // For in-memory input, the suggested target is a .appmdl_diagram next to the original
            // model. "ApplicationModel.appmdl_diagram" is used when there is no original file.
            if (originalFile != null) {
                IPath originalDiagramFile = originalFile.getFullPath().removeFileExtension()
                        .addFileExtension("appmdl_diagram"); //$NON-NLS-1$
                dialog.setOriginalFile(workspaceRoot.getFile(originalDiagramFile));
            } else {
                // use default filename in case the model file is missing
                dialog.setOriginalName("ApplicationModel.appmdl_diagram"); //$NON-NLS-1$
            }
            // open AppModel SaveAsDialog and validate it
            dialog.create();
        }

        // Both a cancelled dialog and an empty result mark the monitor as cancelled, so callers
        // such as doSave can tell nothing was written.
        if (dialog.open() == Window.CANCEL) {
            if (progressMonitor != null) {
                progressMonitor.setCanceled(true);
            }
            return;
        }
        IPath filePath = dialog.getResult();
        if (filePath == null) {
            if (progressMonitor != null) {
                progressMonitor.setCanceled(true);
            }
            return;
        }

        // check the availability of the diagram file to be saved
        if (!isDiagramFileAvailableForSave(filePath)) {
            return;
        }

        // clean the semantic element to view registry
        SystemRootEditPart rootEP = (SystemRootEditPart)getDiagramGraphicalViewer().getRootEditPart();
        // The mapping from semantic elements to views is cleared before saving, so entries from
        // the current input do not carry over to the new diagram file.
        rootEP.cleanSemanticElementToViewRegistry();

        IFile newDiagramFile = workspaceRoot.getFile(filePath);
        IDocument document = provider.getDocument(getEditorInput());
        FileEditorInput fileInput = new FileEditorInput(newDiagramFile);
        try {
            // The in-memory provider writes the diagram through its own save-as path. Other
            // providers write a fresh file document through a new file provider, which avoids a
            // cached one.
            if (provider instanceof ApplicationModelDiagramDocumentProvider) {
                ((ApplicationModelDiagramDocumentProvider)provider).saveAsDocument(
                        progressMonitor, getEditorInput(), document, newDiagramFile, true);
            } else {
                getDocumentProvider(fileInput).saveDocument(progressMonitor, fileInput, document,
                        true);
            }
        } catch (CoreException x) {
            // When the save fails, the input stays as it was and the temporary diagram file is
            // kept.
            AppDiagramActivator.logError(this.getClass().getName() + ".performSaveAs", x);//$NON-NLS-1$
            return;
        }

        // delete the temp appmdl diagram file
        if (getUseAppModelInput()) {
            // The temporary diagram file is deleted only after a save succeeds, and before the
            // editor switches to the new file.
            deleteTemporaryDiagramFile(this);
        }

        // From here the editor points at the saved file, so isUsingInMemoryModel becomes false and
        // later saves write to that file directly.
        setInput(fileInput);
        getGraphicalViewer().deselectAll();
    }

    /**
     * Check whether user has made a correct model file selection for the Save
     * As function.
     * 
     * @param filePath - IPath object of the selected model file.
     * @return boolean, if it is true, the filePath is valid for use.
     */
    protected boolean isDiagramFileAvailableForSave(IPath filePath) {
        if (filePath == null) {
            return false;
        }
        // get the data of the new diagram file
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IFile newDiagramFile = workspaceRoot.getFile(filePath);
        // Checks the .appmdl model file with the same base name, since saving the diagram may also
        // write that model file.
        IFile modelFile = workspaceRoot.getFile(filePath.removeFileExtension().addFileExtension("appmdl")); //$NON-NLS-1$

        String message = ""; //$NON-NLS-1$
        // is there a new diagram file already existing?
        if (newDiagramFile.exists()) {
            // A target that is open in any editor is refused, and an error is shown.
            if (hasSameNamedEditorOpened(newDiagramFile))
                return false;

            // is the file read-only?
            if (newDiagramFile.isReadOnly()) {
                message = NLS.bind(SystemGraphicalEditorMessages.File_IsReadOnly_Error,
                        newDiagramFile.getFullPath().toString());
                MessageDialog.openError(AppDiagramActivator.getActiveWorkbenchShell(),
                        SystemGraphicalEditorMessages.Editor_message_dialog_title, message);
                return false;
            }
        }

        if (modelFile.exists()) {
            // if only the model file exists and has the same name as the new diagram
            // file, obviously it's not intended the model file
            if (!newDiagramFile.exists()) {
                // give reminder for the possible model file overwrite issue
                message = NLS.bind(
                        SystemGraphicalEditorMessages.CopyToFile_overwriteExistingConfirmDialogMessage,
                        modelFile.getFullPath().toString());

                if (!MessageDialog.openQuestion(AppDiagramActivator.getActiveWorkbenchShell(),
                        SystemGraphicalEditorMessages.Editor_message_dialog_title, message)) {
                    return false;
                }
            }

            // is the model file read-only?
            if (modelFile.isReadOnly()) {
                message = NLS.bind(SystemGraphicalEditorMessages.File_IsReadOnly_Error, modelFile
                        .getFullPath().toString());
                MessageDialog.openError(AppDiagramActivator.getActiveWorkbenchShell(),
                        SystemGraphicalEditorMessages.Editor_message_dialog_title, message);
                return false;
            }
        }

        return true;
    }

    /**
     * Handle the case that the selected diagram file to be saved is opened
     * now. Right now just show an error dialog.
     * 
     * @param newDiagramFile - The new diagram file to be saved
     * @return boolean, whether the same named editor is opened
     */
    private boolean hasSameNamedEditorOpened(IFile newDiagramFile) {
        // For the case that the new file selected is already opened in another
        // editor
        // Find whether the file is opened in another editor
        // Currently we don't allow the new diagram file to be opened already
        IEditorReference[] editorRefs = getSite().getPage().getEditorReferences();
        IEditorReference editorRef = null;
        IEditorInput editorInput = null;
        // PartInitException from a reference whose input cannot be restored is skipped, so one
        // broken editor does not block the check.
        for (int i = 0; i < editorRefs.length; i++) {
            editorRef = editorRefs[i];
            try {
                editorInput = editorRef.getEditorInput();
                // Only GMF proxy inputs are compared. Other editors on the same path are not
                // detected here.
                if (editorInput instanceof EditorInputProxy) {
                    IFile existingFile = (IFile)((EditorInputProxy)editorInput)
                            .getAdapter(IFile.class);
                    if (existingFile.getFullPath().equals(newDiagramFile.getFullPath())) {
                        MessageDialog.openError(AppDiagramActivator.getActiveWorkbenchShell(),
                                SystemGraphicalEditorMessages.Editor_message_dialog_title,
                                SystemGraphicalEditorMessages.File_Opened_Error);
                        return true;
                    }
                }
            } catch (PartInitException e) {
                // editor input not available, skip this reference
                continue;
            }
        }

        return false;
    }

    /**
     * Returns the document provider for the given input.
     * <p>
     * We need to override here in order to avoid using cached document
     * provider. Since we might be opening from non-model2diagram file handle
     * (i.e. an .appmdl) but actually save as .appmdl_diagram runtime resource.
     * </p>
     * 
     * @param input
     *            The input for which to find a document provider. 
     * @return the document provider for the given input
     */
    protected IDocumentProvider getDocumentProvider(IEditorInput input) {
        // A new provider is created on every call, never a cached one. This lets input that came
        // from an .appmdl be saved as an .appmdl_diagram resource.
        if (input instanceof FileEditorInput || input instanceof FileEditorInputProxy) {
            return new ApplicationModelFileDiagramDocumentProvider();
        }

        return super.getDocumentProvider(input);
    }

    /**
     * Returns the diagram preferences hint of the plug-in.
     * 
     * @return the diagram preferences hint
     */
    protected PreferencesHint getPreferencesHint() {
        return AppDiagramActivator.DIAGRAM_PREFERENCES_HINT;
    }    

    /**
     * Returns the contributor ID of the <code>SystemGraphicalEditor</code>.
     * 
     * @return the contributor ID
     */
    public String getContributorId() {
        // This ID links the properties view contributions to this editor.
        return "com.ibm.tools.systems.visual.editor.SystemGraphicalEditor.properties";//$NON-NLS-1$
    }

    /**
     * @return the <code>EditPartFactory</code> based on the <code>SystemGraphicalEditor</code>.
     */
    protected EditPartFactory getOutlineViewEditPartFactory() {
        // Outline tree: nodes whose semantic element is an Artifact get the system tree node part.
        // Other nodes and other models get the generic tree part.
        return new EditPartFactory() {
            public EditPart createEditPart(EditPart context, Object model) {
                if (model instanceof Diagram) {
                    return new TreeDiagramEditPart(model);
                } else if (model instanceof Node) {
                    if (((Node)model).getElement() instanceof Artifact) {
                        return new SystemTreeNodeEditPart(model);
                    } else {
                        return new TreeEditPart(model);
                    }
                }
                return new TreeEditPart(model);
            }
        };
    }

    public void doSave(IProgressMonitor progressMonitor) {
        // In-memory input has no diagram file of its own, so a plain save becomes a save-as and
        // asks for a target.
        if (!isUsingInMemoryModel()) {
            super.doSave(progressMonitor);
        } else {
            performSaveAs(progressMonitor);
        }
    }

    public boolean isUsingInMemoryModel() {
        return getEditorInput() instanceof IAppModelEditorInput;
    }

    /**
     * Any NullPointerException raised here is swallowed. Steps after the failing one are then
     * skipped, which can include super.dispose and deleting the temporary file.
     */
    public void dispose() {

        // need to wrap superclass' dispose() method in a try-catch block,
        // in order to avoid NPE upon restart of the Workbench
        // - not yet understood
        try {
            IWorkbench workbench = PlatformUI.getWorkbench();
            IContextService contextSupport = (IContextService)workbench
                    .getAdapter(IContextService.class);
            if (contextSupport != null && fContext != null) {
                contextSupport.deactivateContext(fContext);
            }

            applicationModel = null;
            originalFile = null;

            // dispose related session manager
            if (this.sessionManager != null) {
                this.sessionManager.dispose();
            }
            this.sessionManager = null;

            super.dispose();
            if (useAppModelInput) {
                // The temporary diagram file is deleted only after the superclass has released the
                // document that uses it.
                deleteTemporaryDiagramFile(this);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public void doSetInput(IEditorInput input, boolean releaseEditorContents)
            throws CoreException {
        try {
            super.doSetInput(input, releaseEditorContents);
        } catch (CoreException e) {
            // When an incompatible diagram is migrated, the input is set again without releasing
            // editor contents. If migration fails, the method returns without setting the input
            // and without an exception.
            if (ApplicationDiagramMigration.isIncompatibleModelException(e)) {
                IFile diagramFile = null;
                if (input instanceof FileEditorInput) {
                    diagramFile = ((FileEditorInput)input).getFile();
                } else if (input instanceof FileEditorInputProxy) {
                    diagramFile = ((FileEditorInputProxy)input).getFile();
                }

                // When the input is neither a file input nor a proxy, diagramFile is null and is
                // passed to the migration helper as is.
                ApplicationDiagramMigration migrateHelper = new ApplicationDiagramMigration(
                        diagramFile, true);

                if (migrateHelper.migrate(this)) {
                    super.doSetInput(input, false);
                } else {
                    return;
                }
            } else {
                throw e;
            }
        }
    }
}
