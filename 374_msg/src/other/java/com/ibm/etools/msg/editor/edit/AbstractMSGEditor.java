/*
 * Base multi-page editor for message model files that keeps a DomainModel in step with its
 * workspace file. init binds the site and a file input and initializes the domain model; only when
 * no error state results does it register an ActivationListener for part and shell events and a
 * ResourceChangeListener on the workspace, both removed again in dispose. Part activation and
 * workspace deltas go through the domain model's command stack to detect changes on disk, follow a
 * moved input file, and reload or prompt when a dependent file changes. Saves run through
 * doSaveWithCheck or doSaveWithOutCheck into commonSaveSteps, which removes the workspace listener
 * while writing and adds it back afterwards. Extension tabs are kept in a table keyed by their tab
 * text, which drives active-tab lookup, getAdapter and action delegates.
 */
package com.ibm.etools.msg.editor.edit;
import com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor;

import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDLoadResourceException;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.actions.AbstractAction;
import com.ibm.etools.msg.editor.actions.ActionManager;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IMSGModelChangeListener;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;
import com.ibm.etools.msg.editor.util.IMarkerDelegate;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.xml.sax.SAXParseException;

public abstract class AbstractMSGEditor extends MultiPageEditorPart implements IEditingDomainProvider, IMSGModelChangeListener, IGotoMarker {

    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
    /**
     * Trace component for this class; the resource-change handling below logs caught exceptions
     * through it instead of rethrowing them.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
            AbstractMSGEditor.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Held for subclasses; the methods of this class reach the model only through the abstract
     * getDomainModel().
     */
    protected DomainModel fDomainModel;

    /**
     * Set by init when the input is not a file, the file is missing or no message set cache is
     * found, and by createPartControlWithErrors; while it is true at the end of init, no listeners
     * are registered.
     */
    protected boolean fIsEditorInErrorState = false;

    /**
     * If fIsEditorInErrorState is 'true', it means the input to the editor is not valid and the editor will not be able to show anything.
     * 
     * @return whether the editor is in an error state
     */
    public boolean isEditorInErrorState() {
        return fIsEditorInErrorState;
    }

    /**
     * When true, commonSaveSteps calls reloadEditor after writing, and reloadEditor clears it
     * again; the dependency-change dialog sets it just before its deferred save.
     */
    protected boolean fReloadEditor = false;

    /**
     * Set only by close(); from then on doSave does nothing, so a save requested while the page
     * closes the editor is skipped. Nothing in this class resets it.
     */
    protected boolean fClosingEditor = false;

    /**
     * Explicit dirty flag that makes isDirty return true whatever the model reports; cleared
     * through setEditorDirty(false) after saves, Save As and reloads.
     */
    protected boolean fIsEditorDirty;

    /**
     * Registered as both a part listener on the page and a shell listener; stays null when init
     * ends in error state, and dispose nulls it after removing it.
     */
    private ActivationListener fPartActivationListener;

    /**
     * Workspace listener; removed and re-added around saves, Save As and local refreshes by
     * deactivateResourceChangeListener and reactivateResourceChangeListener.
     */
    private ResourceChangeListener fWorkspaceListener;

    /**
     * Created lazily by getMSGEditorModelChangeListner, which also registers it with the domain
     * model on first use.
     */
    private MSGEditorModelChangeListner fMSGEditorModelChangeListner;

    /**
     * Maps tab text to the IMSGEditorTabExtension shown on that page; created lazily and filled by
     * addMSGEditorExtensionTabs.
     */
    private Hashtable fMSGEditorTabExtensions;

    private boolean fRevertSupported = true;
    /**
     * One-shot flag: commonSaveSteps flushes the command stack after a save when it is true and
     * then sets it back to false.
     */
    private boolean fFlushCommandStackAfterSave = false;

    /**
     * Read by the activation listener before each check; when false, activating the editor skips
     * the file delta check. Written under synchronized in enableSanityChecking.
     */
    private boolean fIsSanityCheckEnabled = true;

    /**
     * Re-entrancy guard for handleActivation: an activation that arrives while a check is already
     * running is ignored rather than starting a second check.
     */
    private boolean fIsHandlingActivation = false;

    /**
     * Only partActivated and partDeactivated do work; the other part and shell callbacks are
     * empty. partDeactivated clears the remembered part, so a later activation of another part
     * does not trigger a check.
     */
    public class ActivationListener extends ShellAdapter implements IPartListener {
        private IWorkbenchPart fActivePart;

        public void partActivated(IWorkbenchPart part) {
            fActivePart = part;
            handleActivation();
        }

        public void partBroughtToTop(IWorkbenchPart part) {

        }

        public void partClosed(IWorkbenchPart part) {

        }

        public void partDeactivated(IWorkbenchPart part) {
            fActivePart = null;
        }

        public void partOpened(IWorkbenchPart part) {

        }

        public void shellActivated(final ShellEvent event) {

        }

        /**
         * Acts only when the part just activated is this editor. The flag is set inside
         * try/finally, so an exception from the check still clears it and later activations are
         * not blocked.
         */
        private void handleActivation() {
            if (fIsHandlingActivation) {
                return;
            }

            if (fActivePart == AbstractMSGEditor.this) {
                fIsHandlingActivation = true;
                try {
                    safelySanityCheckState();
                } finally {
                    fIsHandlingActivation = false;
                }
            }
        }

        /**
         * Copies the flag under a lock and runs the check outside it, so the lock is not held
         * while the command stack inspects files.
         */
        protected void safelySanityCheckState() {
            boolean enabled;
            synchronized (this) {
                enabled = fIsSanityCheckEnabled;
            }
            if (enabled) {
                sanityCheckState();
            }
        }

        /**
         * Asks the command stack to compare the files it tracks against their state on disk; the
         * boolean argument is passed through unchanged.
         */
        protected void sanityCheckState() {
            getDomainModel().getCommandStack().checkForFileDeltas(false);
        }
    }

    /**
     * This listens for workspace changes.
     */
    public class ResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {

        /**
         * Workspace notifications may arrive on any thread, so the delta is walked inside
         * Display.syncExec on the UI thread, where visit can open dialogs and change the editor
         * input; the notifying thread waits until the walk ends. Failures are logged, never
         * rethrown.
         */
        public void resourceChanged(final IResourceChangeEvent event) {
            try {
                if (PlatformUI.getWorkbench() != null) {
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            try {
                                IResourceDelta delta = event.getDelta();
                                // Events such as PRE_CLOSE carry no delta, so for them nothing is
                                // visited.
                                if (delta != null) {
                                    // accept calls visit for each resource in the delta tree;
                                    // visit always returns true, so child deltas are always
                                    // visited too.
                                    delta.accept(ResourceChangeListener.this);
                                }

                            } catch (CoreException e1) {
                                tc.error("resourceChanged()", new Object[] { e1 }); //$NON-NLS-1$
                            }

                        }
                    });
                }
            } catch (Exception e) {
                tc.error("resourceChanged()", new Object[] { e }); //$NON-NLS-1$
            }
        }

        public boolean visit(IResourceDelta delta) throws CoreException {
            // The model file's own delta is handled in the first branch and any other resource in
            // the dependency branch. For the model file, only the REMOVED kind does anything;
            // other kinds fall out of the switch.
            if (delta != null && getModelFile().equals(delta.getResource())) {
                switch (delta.getKind()) {
                    case IResourceDelta.REMOVED: {
                        // The input file has been removed; if it was moved, follow it to its new location.

                        if ((IResourceDelta.MOVED_TO & delta.getFlags()) != 0) {
                            IPath newFile = delta.getMovedToPath();
                            IFile fileResource = ResourcesPlugin.getWorkspace().getRoot().getFile(
                                    newFile);
                            FileEditorInput newInput = new FileEditorInput(fileResource);
                            // The input is replaced first, because setPartName, handleFileRenamed
                            // and reinitializeInfoOnFiles all read the file through
                            // getModelFile().
                            setInput(newInput);
                            setPartName(getModelFile().getName());

                            // Tells the domain model the URI of the file's new location, built
                            // from the moved-to path.
                            getDomainModel()
                                    .handleFileRenamed(
                                            URI.createURI(MSGResourceHelper
                                                    .getURIForPath(newFile.toString())));

                            // Update the command stack's file information with the new location of the file.
                            getDomainModel()
                                    .getCommandStack()
                                    .reinitializeInfoOnFiles(
                                            new IFile[] { getModelFile() });

                        } else {
                            // just check whether anything changed on disk
                            getDomainModel().getCommandStack().checkForFileDeltas(false);
                        }
                        break;
                    }
                }
            } else {
                // Check if the changed resource is a resource that this editor depends on. If yes, then
                // perform the following:
                // 1. If the editor is not dirty, reload its content.
                // 2. If editor is dirty, then prompt the user saying that another resource is modified on
                // disk and purge commandstack on save (only when the user choses to over write the resource)
                IResource resource = delta.getResource();
                // Only file resources are compared with the dependent URIs; folders and projects
                // pass through and are still descended into.
                if (resource.getType() == IResource.FILE) {
                    URI resURI = URI.createURI(MSGResourceHelper.getURIForResource(resource));

                    // getDependentURIs returns an empty list unless a subclass overrides it, so by
                    // default this loop never matches.
                    Iterator itr = getDependentURIs().iterator();
                    while (itr.hasNext()) {
                        URI resourceURI = (URI) itr.next();

                        if (resURI.equals(resourceURI)) {
                            switch (delta.getKind()) {
                                case IResourceDelta.REMOVED:
                                case IResourceDelta.CHANGED: {
                                    try {
                                        IFile modFile = getModelFile();
                                        // If the editor's own file no longer exists, the
                                        // dependency change is not handled, but returning true
                                        // keeps the walk going.
                                        if (!modFile.exists()) {
                                            return true;
                                        }
                                        // A clean editor is reloaded at once; a dirty one asks the
                                        // user first, because a reload discards the command stack.
                                        if (!isDirty()) {
                                            // simply reload the model- nothing will actually update
                                            reloadEditor();
                                        } else {
                                            String name = getModelFile().getName();
                                            String message = NLS
                                                    .bind(
                                                            IMSGNLConstants.UI_MSGEDITOR_DEPEND_FILE_CHANGED_MSG,
                                                            null);

                                            // On yes, and only if checkFiles reports no conflict,
                                            // the save is deferred with asyncExec so that it runs
                                            // after this resource-change notification has
                                            // returned, since the workspace cannot be modified
                                            // during a notification.
                                            if (MessageDialog.openQuestion(getSite()
                                                    .getShell(), name, message)) {
                                                // reload
                                                if (getDomainModel().getCommandStack()
                                                        .checkFiles()) {
                                                    getSite().getShell().getDisplay()
                                                            .asyncExec(new Runnable() {
                                                                public void run() {
                                                                    // The reload flag is set before saving, so
                                                                    // commonSaveSteps ends with reloadEditor; the flush
                                                                    // and saveIsDone then leave an empty command stack
                                                                    // at a save point.
                                                                    setReloadEditor(true);
                                                                    doSaveWithOutCheck(getProgressMonitor());
                                                                    getDomainModel()
                                                                            .getCommandStack()
                                                                            .flush();
                                                                    getDomainModel()
                                                                            .getCommandStack()
                                                                            .saveIsDone();
                                                                }
                                                            });
                                                }
                                            }
                                        }

                                    } catch (Exception ex) {
                                        // Any failure while handling the dependency change is
                                        // shown as a warning with the exception message and a
                                        // single OK button; the walk then continues.
                                        String title = NLS
                                                .bind(
                                                        IMSGNLConstants.UI_MSGEDITOR_UPDATE_CONFLICT_TITLE,
                                                        null);
                                        String message = ex.getMessage();
                                        String[] buttonLabels = new String[] { IDialogConstants.OK_LABEL };
                                        Shell tmpShell = getSite().getShell();
                                        final MessageDialog dm = new MessageDialog(tmpShell,
                                                title, null, message,
                                                MessageDialog.WARNING, buttonLabels, 0);
                                        // This code already runs on the UI thread inside
                                        // resourceChanged's syncExec, so the dialog opens before
                                        // visit returns.
                                        tmpShell.getDisplay().syncExec(new Runnable() {
                                            public void run() {
                                                dm.open();
                                            }
                                        });
                                    }
                                    break;
                                }
                            }
                            // only the first matching dependent URI is handled
                            break;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Activates the editor's key-binding context on the editor site and lets the action bar
     * contributor register its native actions for this site.
     */
    protected void createPages() {
        IContextService service = (IContextService) getEditorSite().getService(
                IContextService.class);
        service.activateContext("com.ibm.etools.msg.editor.context"); //$NON-NLS-1$
        getActionBarContributor().registerNativeActions(getEditorSite());
    }

    /**
     * Subclasses override this to return the URIs of the resources this editor depends on. Changes to these
     * resources cause the editor to be reloaded or the user to be prompted.
     * 
     * @return a List of dependent resource URIs; empty by default.
     */
    protected List getDependentURIs() {
        // Returns a new empty list on each call, so callers may modify it.
        return new ArrayList();
    }

    /**
     * Drops every undoable command, marks the command stack as saved, and then clears the explicit
     * dirty flag and fReloadEditor; setEditorDirty fires a dirty-property change so the workbench
     * re-reads isDirty.
     */
    protected void reloadEditor() {
        getDomainModel().getCommandStack().flush();
        getDomainModel().getCommandStack().saveIsDone();
        setEditorDirty(false);
        setReloadEditor(false);
    }

    /**
     * fClosingEditor is set before the close is queued, so a doSave that closeEditor triggers for
     * save == true finds the flag set and returns. The close is deferred with asyncExec and runs
     * after the current event has been handled.
     */
    public void close(final boolean save) {
        // Set the fClosingEditor flag here so that there are no save calls during editor closing
        fClosingEditor = true;

        getSite().getShell().getDisplay().asyncExec(new Runnable() {
            public void run() {
                getSite().getPage().closeEditor(AbstractMSGEditor.this, save);
            }
        });
    }

    /**
     * This returns the domain model of this editor.
     * <p>
     * Subclasses should override this with an implementation that returns the correctly configured domain model.
     */
    public abstract DomainModel getDomainModel();

    /**
     * Marks the editor as being in an error state and adds a page showing the given message and error details.
     */
    protected void createPartControlWithErrors(Composite parent, String message, List errors) {

        // The error state is set first, so isEditorInErrorState reports it even while the error
        // page is being built.
        fIsEditorInErrorState = true;

        String editorName = getEditorName();
        String errorMsg = message;
        // Each error string is appended followed by a newline, for example ["a", "b"] gives
        // "a\nb\n"; a null list gives an empty trace text.
        StringBuilder buffer = new StringBuilder();
        if (errors != null) {
            Iterator it = errors.iterator();
            while (it.hasNext()) {
                String string = (String) it.next();
                buffer.append(string);
                buffer.append("\n"); //$NON-NLS-1$
            }
        }
        String traceData = buffer.toString();
        AbstractMSGEditorErrorControl errorControl = new AbstractMSGEditorErrorControl(parent,
                editorName, errorMsg, traceData, null);
        // The error control becomes a new page whose tab carries the localized error-tab label.
        int index = addPage(errorControl);
        setPageText(index, NLS.bind(IMSGNLConstants._UI_MSG_EDITOR_ERROR_TAB, null));
    }

    /**
     * Unwraps at most one level, taking the cause from an MXSDLoadResourceException, an
     * InvocationTargetException or a CoreException status, and then adds exactly one message. A
     * SAXParseException gives a localized message with its line number, a WrappedException its
     * localized message, anything else its toString().
     */
    protected List handleLoadException(Throwable e) {
        List errors = new ArrayList();

        Throwable exceptionDetail = e;
        if(exceptionDetail instanceof MXSDLoadResourceException) {
            exceptionDetail = ((MXSDLoadResourceException) e).getException();
        }
        else if (e instanceof InvocationTargetException) {
            exceptionDetail = ((InvocationTargetException) e).getTargetException();
        } else if (e instanceof CoreException) {
            exceptionDetail = ((CoreException) e).getStatus().getException();
        }

        if (exceptionDetail instanceof SAXParseException) {
            SAXParseException spe = (SAXParseException) exceptionDetail;
            errors.add(MSGEditorPlugin.getPlugin().getNLSString(
                    IMSGNLConstants._UI_OPEN_MESSAGE_EDITOR_ERROR_LINENUM, spe
                            .getLocalizedMessage(), spe.getLineNumber()));
        } else if (exceptionDetail instanceof WrappedException) {
            WrappedException we = (WrappedException) exceptionDetail;
            errors.add(we.getLocalizedMessage());
        } else {
            errors.add(exceptionDetail.toString());
        }
        return errors;
    }

    public boolean isSaveAsAllowed() {
        return true;
    }

    public void doSaveAs() {
        performSaveAs(getProgressMonitor());
    }

    /**
     * Resolves the active page through its tab text in the extensions table, so pages not added
     * through addMSGEditorExtensionTabs, such as an error page, give null; with no pages
     * getActivePage returns -1, which also gives null.
     */
    public IMSGEditorTabExtension getActivePageTab() {
        int index = getActivePage();
        if (index != -1) {
            String tabText = getPageText(index);
            if (tabText != null) {
                return (IMSGEditorTabExtension) getMSGEditorTabExtensions().get(tabText);
            }
            return null;
        }
        return null;
    }

    /**
     * Selects the first page whose tab text equals the extension's editor name; a null extension,
     * a null name or no matching page leaves the active page unchanged.
     */
    public void setActivePageTab(IMSGEditorTabExtension extension) {

        if ((extension == null) || (extension.getEditorName() == null)) {
            return;
        }
        int index = -1;
        int pageCount = this.getPageCount();
        for (int i = 0; i < this.getPageCount(); i++) {
            String tabText = getPageText(i);
            if (extension.getEditorName().equals(tabText)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            setActivePage(index);
        }
    }

    /**
     * Adds the enabled extension tabs (for multi-page editors) to the editor in their configured order, given that
     * there are some default tabs already present.
     * 
     * @param multiPageEditorTabs
     */
    protected void addMSGEditorExtensionTabs(List multiPageEditorTabs) {

        // The helper orders the candidate tabs for the model file's extension; each enabled tab is
        // initialized with the domain model before its control is created and added as a page.
        List extensions = MSGEditorTabExtensionsHelper.getInstance()
                .getOrderedExtensions(multiPageEditorTabs,
                        getModelFile().getFileExtension());
        for (Iterator it = extensions.iterator(); it.hasNext();) {
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) it.next();
            // only add the tab if it is enabled
            if (MSGEditorTabExtensionsHelper.getInstance().isEnabled(extension,
                    getModelFile().getFileExtension())) {
                extension.initialize(getDomainModel());
                int index = addPage(extension.createControl(getContainer()));
                setPageText(index, extension.getEditorName());
                // The editor name serves as both the page text and the table key, which is what
                // getActivePageTab and setActivePageTab rely on; a second tab with the same name
                // replaces the first entry.
                getMSGEditorTabExtensions().put(extension.getEditorName(), extension);
            }
        }
    }

    /**
     * The workspace listener is removed before the dialog opens and is re-added in the cancel
     * branch or in the finally block, so creating and writing the new file is not handled as an
     * outside change to the editor input.
     */
    protected void performSaveAs(IProgressMonitor progressMonitor) {
        refreshLocalIfNeeded();

        deactivateResourceChangeListener();

        Shell shell = getSite().getShell();
        SaveAsDialog dialog = new SaveAsDialog(shell);
        IFile original = getModelFile();
        dialog.setOriginalFile(original);
        dialog.open();

        IPath path = dialog.getResult();
        if (path != null) {
            try {
                IFile file = WorkbenchUtil.getFile(path);
                if(!file.exists()){
                    try {
                        // create an empty file so that the new editor input refers to an existing resource
                        MSGResourceHelper.createEmptyNewFile(progressMonitor, file);
                    } catch (Exception e) {
                        //Ignore for now...
                    }
                }                
                // The input is switched to the new file before the name, the domain model URI and
                // the saved model are updated, since these read the file through getModelFile().
                setInput(new FileEditorInput(file));
                setPartName(getModelFile().getName());
                this.getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForResource(file)));
                // The save point is marked and the undo history dropped before writing, so the new
                // file starts with an empty command stack.
                getDomainModel().getCommandStack().saveIsDone();
                getDomainModel().getCommandStack().flush();
                getDomainModel().save(progressMonitor);

                setEditorDirty(false);
                // The command stack's file information is re-read for the new file, so later delta
                // checks compare against it and not the old one.
                getDomainModel().getCommandStack().reinitializeInfoOnFiles(new IFile[] { getModelFile() });
                firePropertyChange(IEditorPart.PROP_TITLE);
                firePropertyChange(IEditorPart.PROP_INPUT);

                // The full refresh is queued to run after the save, going through the domain
                // model's editor to reach its model change listener.
                Display.getCurrent().asyncExec(new Runnable() {
                    public void run() {
                        getDomainModel().getEditor().getMSGEditorModelChangeListner().refreshAll();
                    }
                });

            } finally {
                // The progress monitor is completed and the listener restored even when the save
                // throws.
                progressMonitor.done();
                reactivateResourceChangeListener();
            }
        } else {
            reactivateResourceChangeListener();
        }
    }

    /**
     * Passes the marker to the first marker delegate registered for this editor class that handles it.
     */
    public void gotoMarker(IMarker marker) {
        // Delegates are looked up for this editor's runtime class; the first one that claims the
        // marker handles it, and if none does the call does nothing.
        IMarkerDelegate[] delegates = MarkerDelegateManager.getInstance().getMarkerDelegates(
                getClass());

        for (int i = 0; i < delegates.length; i++) {
            if (delegates[i].isHandling(marker)) {
                delegates[i].handleMarker(marker, this);
                break;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#dispose()
     */
    public void dispose() {

        // Extension tabs are disposed first, then the domain model, then the listeners, and
        // super.dispose() runs last.
        for (Iterator it = getMSGEditorTabExtensions().values().iterator(); it.hasNext();) {
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) it.next();
            extension.dispose();
        }

        getDomainModel().dispose();

        // In error state the listener fields are null, so nothing is removed.
        if (fPartActivationListener != null) {
            getSite().getPage().removePartListener(fPartActivationListener);
            getSite().getShell().removeShellListener(fPartActivationListener);
            fPartActivationListener = null;
        }

        if (fWorkspaceListener != null) {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
            fWorkspaceListener = null;
        }

        super.dispose();
    }

    /**
     * Saves requested by the workbench always run the conflict check, unless close() has started.
     */
    public void doSave(IProgressMonitor progressMonitor) {
        if (!fClosingEditor) {
            doSaveWithCheck(progressMonitor);
        }
    }

    public void setReloadEditor(boolean val) {
        fReloadEditor = val;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#init(org.eclipse.ui.IEditorSite,
     * org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // Site and input are set first because getModelFile(), used just below, reads the editor
        // input.
        setSite(site);
        setInput(input);

        if (input instanceof IFileEditorInput) {
            setPartName(getModelFile().getName());

            if (getModelFile().exists()) {
                try {
                    // A missing message set cache puts the editor into error state instead of
                    // failing the open.
                    getDomainModel().init(getModelFile());
                } catch (MessageSetCacheNotFoundException e) {
                    fIsEditorInErrorState = true;
                }
            } else {
                fIsEditorInErrorState = true;
            }

        } else {
            fIsEditorInErrorState = true;
        }

        // Listeners are registered only for a valid input, which matches dispose removing them
        // only when the fields are non-null.
        if (!fIsEditorInErrorState) {
            fPartActivationListener = new ActivationListener();
            site.getShell().addShellListener(fPartActivationListener);
            fWorkspaceListener = new ResourceChangeListener();
            // Only pre-close and pre-build notifications are delivered;
            // reactivateResourceChangeListener re-registers with the same mask.
            ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener,
                    IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_BUILD);

            site.getPage().addPartListener(fPartActivationListener);
        }
    }

    public abstract String getEditorName();

    /**
     * Get the input file.
     * 
     * @return the input file for this editor, or null if there is no editor input
     */
    public IFile getModelFile() {
        // The input is cast to IFileEditorInput; init calls this only after checking the input
        // type. A null input gives null.
        IFile res = null;
        IFileEditorInput input = (IFileEditorInput) getEditorInput();
        if (input != null) {
            res = input.getFile();
        }
        return res;
    }

    /**
     * @return true if the model file exists and is in a message set; otherwise an error page is shown and false is returned
     */
    protected boolean checkModelFile() {

        // Two failure cases each add an error page and return false: the file exists but is not in
        // a message set, or it is null or missing, in which case the message carries its full path
        // or an empty path for null.
        IFile modelFile = getModelFile();
        if (modelFile != null && modelFile.exists()) {
            if (!MSGMessageSetUtils.isInMessageSet(modelFile)) {
                String msg = MSGEditorPlugin.getPlugin().getNLSString(
                        IMSGNLConstants.UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR,
                        modelFile.getFullPath().toString());
                String errorDetail = MSGEditorPlugin.getPlugin().getNLSString(
                        IMSGNLConstants.UI_FILE_NOT_IN_MSET_MSGEDITOR_ERROR_DETAIL,
                        modelFile.getFullPath().toString());
                List errors = new ArrayList();
                errors.add(errorDetail);
                createPartControlWithErrors(getContainer(), msg, errors);
                return false;
            }
        } else {
            String path = ""; //$NON-NLS-1$
            if (modelFile != null) {
                path = modelFile.getFullPath().toString();
            }
            String msg = MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.UI_INPUT_NOT_FILE,
                    path);
            createPartControlWithErrors(getContainer(), msg, null);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the file check passes and the domain model loads it; any load
     * exception becomes an error page built from handleLoadException's message.
     */
    protected boolean loadModel() {
        if (checkModelFile()) {
            IFile file = getModelFile();
            try {
                getDomainModel().loadModel(file);
                return true;
            } catch (Exception e) {
                String msg = NLS.bind(IMSGNLConstants._UI_EMF_LOADING_ERROR, null);
                List errors = handleLoadException(e);
                createPartControlWithErrors(getContainer(), msg, errors);
            }
        }
        return false;
    }

    /**
     * Only model update events fire the dirty-property change, which makes the workbench call
     * isDirty again.
     */
    public void modelChanged(MSGModelChangeEvent e) {
        if (e.isModelUpdateEvent()) {
            firePropertyChange(IEditorPart.PROP_DIRTY);
        }
    }

    /**
     * The explicit flag wins; otherwise the model is asked only when both the domain model and its
     * command stack exist, so the result is false before the model is set up.
     */
    public boolean isDirty() {
        if (fIsEditorDirty) {
            return true;
        }
        boolean isDirty = false;

        if (getDomainModel() != null && getDomainModel().getCommandStack() != null) {
            isDirty = getDomainModel().isModelDirty();
        }
        return isDirty;
    }

    public void setEditorDirty(boolean isDirty) {
        fIsEditorDirty = isDirty;
        // The property change fires on every call, even when the value does not change.
        firePropertyChange(IEditorPart.PROP_DIRTY);
    }

    public EditingDomain getEditingDomain() {
        return getDomainModel().getEditingDomain();
    }

    /**
     * Uses the status line's progress monitor when the contributor provides one, otherwise a
     * NullProgressMonitor, so callers never receive null.
     */
    protected IProgressMonitor getProgressMonitor() {

        IProgressMonitor progressMonitor = null;
        IStatusLineManager statusLineManager = getStatusLineManager();
        if (statusLineManager != null) {
            progressMonitor = statusLineManager.getProgressMonitor();
        }
        return progressMonitor != null ? progressMonitor : new NullProgressMonitor();
    }

    private IStatusLineManager getStatusLineManager() {

        // Any contributor that is not an EditorActionBarContributor, or one with no action bars,
        // gives null.
        IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
        if (!(contributor instanceof EditorActionBarContributor)) {
            return null;
        }

        IActionBars actionBars = ((EditorActionBarContributor) contributor).getActionBars();
        if (actionBars == null) {
            return null;
        }

        return actionBars.getStatusLineManager();
    }

    public MSGEditorActionBarContributor getActionBarContributor() {
        // The site's contributor is cast to MSGEditorActionBarContributor, so this editor must be
        // contributed with that type.
        return (MSGEditorActionBarContributor) getEditorSite().getActionBarContributor();
    }

    public MSGEditorModelChangeListner getMSGEditorModelChangeListner() {
        // Created and registered with the domain model once; later calls return the same instance.
        if (fMSGEditorModelChangeListner == null) {
            fMSGEditorModelChangeListner = new MSGEditorModelChangeListner();
            getDomainModel().addMSGModelChangeListener(fMSGEditorModelChangeListner);
        }
        return fMSGEditorModelChangeListner;
    }

    public Hashtable getMSGEditorTabExtensions() {
        if (fMSGEditorTabExtensions == null) {
            fMSGEditorTabExtensions = new Hashtable();
        }
        return fMSGEditorTabExtensions;
    }

    /**
     * Matches on the exact runtime class of each extension tab, so a request for a superclass or
     * interface falls through to super.getAdapter.
     */
    public Object getAdapter(Class adapter) {

        Collection c = getMSGEditorTabExtensions().values();
        Iterator j = c.iterator();
        while (j.hasNext()) {
            IMSGEditorTabExtension extension = (IMSGEditorTabExtension) j.next();
            if (extension.getClass().equals(adapter)) {
                return extension;
            }
        }

        return super.getAdapter(adapter);
    }

    /**
     * Gets the action delegate of the active tab for the given globalActionId, or null if there is no active tab.
     */
    public AbstractAction getActionDelegate(String globalActionId) {
        // Returns null when no extension tab is active or the active tab has no delegate for the
        // id.
        AbstractAction actionDelegate = null;

        IMSGEditorTabExtension activePageTab = getActivePageTab();
        if (activePageTab != null) {
            actionDelegate = activePageTab.getActionDelegate(globalActionId);
        }

        return actionDelegate;
    }

    public ActionManager getActionManager() {
        return getActionBarContributor().getActionManager();
    }

    public boolean isRevertSupported() {
        return fRevertSupported;
    }

    public void setRevertSupported(boolean supportsRevert) {
        fRevertSupported = supportsRevert;
    }

    public boolean flushCommandStackAfterSave() {
        return fFlushCommandStackAfterSave;
    }

    public void setFlushCommandStackAfterSave(boolean flush) {
        fFlushCommandStackAfterSave = flush;

    }

    /**
     * Counts the file as deleted when it has no local location, when nothing exists at that
     * location on disk, or when its project is closed.
     */
    public boolean isDeleted(IFile file) {
        IPath p = file.getLocation();
        if (p == null)
            return true;

        return !p.toFile().exists() || !file.getProject().isOpen();
    }

    protected void enableSanityChecking(boolean sanityCheck) {
        // Uses the editor's own monitor.
        synchronized (this) {
            fIsSanityCheckEnabled = sanityCheck;
        }
    }

    /**
     * Any exception during the reload is shown as a warning dialog with the exception message
     * instead of being thrown.
     */
    protected void loadChangesFromFileOnDisk() {

        final Shell shell = getSite().getShell();
        try {
            reloadEditor();

            getDomainModel().getCommandStack().flush();
            getDomainModel().getCommandStack().saveIsDone();
        } catch (Exception ex) {
            String title = NLS.bind(IMSGNLConstants.UI_MSGEDITOR_UPDATE_CONFLICT_TITLE, null);
            String message = ex.getMessage();
            String[] buttonLabels = new String[] { IDialogConstants.OK_LABEL };
            final MessageDialog dm = new MessageDialog(shell, title, null, message,
                    MessageDialog.WARNING, buttonLabels, 0);
            shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                    dm.open();
                }
            });
        }
    }

    /**
     * Reload the editor from the file on disk without prompting the user.
     */
    public void handleEditorInputChanged_NoPrompt() {
        // Refreshes the workspace view of the file first, then reloads without asking.
        refreshLocalIfNeeded();
        loadChangesFromFileOnDisk();
    }

    /**
     * Ask the user whether the editor should be reloaded from the changed file on disk.
     * 
     * @return <code>true</code> if the model was reloaded, <code>false</code> otherwise
     * @see #handleEditorInputDeleted
     */
    public boolean handleEditorInputChanged_Prompt() {
        refreshLocalIfNeeded();

        boolean result = false;

        // On yes the model is reloaded and true returned; on no the editor keeps its current
        // contents and false is returned.
        if (MessageDialog.openQuestion(getSite().getShell(), NLS.bind(
                IMSGNLConstants.UI_MSGEDITOR_FILE_CHANGED_TITLE, null), NLS.bind(
                IMSGNLConstants.UI_MSGEDITOR_FILE_CHANGED_MSG, null))) {
            result = true;
            loadChangesFromFileOnDisk();
        }
        return result;
    }

    /**
     * If the underlying resource has been deleted, prompt the user for what should happen with the
     * editor. If the user has made changes, offer the option to save them before closing the
     * editor.
     * 
     * @return <code>true</code> if the editor was saved, <code>false</code> otherwise
     * @see #handleEditorInputChanged_Prompt
     */
    public boolean handleEditorInputDeleted() {
        boolean result = false;

        Shell shell = getSite().getShell();
        String title = NLS.bind(IMSGNLConstants.UI_MSGEDITOR_FILE_DELETED_TITLE, null);
        String message = NLS.bind(IMSGNLConstants.UI_MSGEDITOR_FILE_DELETED_MSG, null);
        String[] buttonLabels = new String[] {
                NLS.bind(IMSGNLConstants.UI_MSGEDITOR_FILE_DELETED_SAVE, null),
                IDialogConstants.CLOSE_LABEL };
        MessageDialog dm = new MessageDialog(shell, title, null, message, MessageDialog.QUESTION,
                buttonLabels, 0);

        // do not offer save as option if no changes have been made - just close.
        if (isDirty() && dm.open() == Window.OK) {
            result = true;

            // This class always allows Save As, so doSaveAs runs unless a subclass overrides
            // isSaveAsAllowed.
            if (isSaveAsAllowed()) {
                doSaveAs();
            } else {
                doSaveWithOutCheck(getProgressMonitor());
            }

        } else {
            close(false);
        }

        return result;
    }

    protected void refreshLocalIfNeeded() {
        try {
            // DEPTH_ZERO checks and refreshes only the model file itself, not children; a
            // CoreException is logged to the plugin log and the caller continues.
            if (!getModelFile().isSynchronized(IResource.DEPTH_ZERO)) {
                // temporarily deactivate resource change listener since refreshLocal could
                // cause the changes to be received again.
                deactivateResourceChangeListener();
                getModelFile().refreshLocal(IResource.DEPTH_ZERO, null);
                reactivateResourceChangeListener();
            }
        } catch (CoreException e) {
            MSGEditorPlugin.getPlugin().getLog().log(e.getStatus());
        }
    }

    /**
     * Fixed order: remove the workspace listener, recreate a missing file, write the model,
     * optionally flush the command stack, mark the save point, clear the dirty flag, reset
     * timestamps, fire the title change, optionally reload, queue a refresh, restore the listener
     * and complete the monitor.
     */
    public void commonSaveSteps(IProgressMonitor progressMonitor) {

        deactivateResourceChangeListener();
        if(!getModelFile().exists()){
            // create a blank file if the model file no longer exists.
            try {
                MSGResourceHelper.createEmptyNewFile(progressMonitor, getModelFile());
            } catch (Exception e) {
                //Ignore for now...
            }
        }
        getDomainModel().save(progressMonitor);

        if (flushCommandStackAfterSave()) {
            getDomainModel().getCommandStack().flush();
            setFlushCommandStackAfterSave(false);
        }

        getDomainModel().getCommandStack().saveIsDone();
        setEditorDirty(false);
        // Timestamps are reset only after the write, so they reflect the file as just saved.
        getDomainModel().getCommandStack().resetTimeStamps();
        firePropertyChange(IEditorPart.PROP_TITLE);

        if (fReloadEditor) {
            reloadEditor();
        }
        // Display.getCurrent() is null off the UI thread, so this method must be called on the UI
        // thread.
        Display.getCurrent().asyncExec(new Runnable() {
            public void run() {
                getMSGEditorModelChangeListner().refreshAll();
            }
        });

        reactivateResourceChangeListener();
        progressMonitor.done();
    }

    /**
     * The workspace copy is refreshed first so checkFiles sees the disk state; if checkFiles
     * reports a conflict, nothing is written and the dirty state is left as it was.
     */
    public void doSaveWithCheck(IProgressMonitor progressMonitor) {
        refreshLocalIfNeeded();

        // before an actual save occurs, check that the files have not been changed in a conflicting way, e.g. by
        // another model's editor.
        boolean safe = getDomainModel().getCommandStack().checkFiles();

        if (safe) {
            commonSaveSteps(progressMonitor);
        }
    }

    /**
     * Skips checkFiles; used by the dependency-change dialog after its own check and by the
     * deleted-file prompt.
     */
    public void doSaveWithOutCheck(IProgressMonitor progressMonitor) {
        refreshLocalIfNeeded();
        commonSaveSteps(progressMonitor);
    }

    public void deactivateResourceChangeListener() {
        // Removes the same listener instance that init registered.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
    }

    public void reactivateResourceChangeListener() {
        // Uses the same event mask as init, so the listener receives the same events after a save
        // as before.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener,
                IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_BUILD);
    }

    /**
     * Wire format nodes and physical properties nodes are only offered when the message set supports the
     * MRM or IDOC domain.
     * 
     * @param mmsHelper
     * @return true if the message set supports the MRM or IDOC domain
     */
    public boolean userShouldBeAllowedToInteractWithWireFormatNodesOrPhysicalPropertiesNodes(
            MRMessageSetHelper mmsHelper) {
        // True only when the helper's supported domain list contains either of the two literal
        // names; a null helper, a null list or an empty list gives false.
        boolean result = false;

        if (mmsHelper != null) {
            List supportedMessageDomains = mmsHelper.getSupportedMessageDomains();
            if (supportedMessageDomains != null && supportedMessageDomains.size() > 0) {
                if (supportedMessageDomains.contains("MRM") //$NON-NLS-1$
                        || supportedMessageDomains.contains("IDOC")) { //$NON-NLS-1$
                    result = true;
                }
            }

        }
        return result;
    }

}
