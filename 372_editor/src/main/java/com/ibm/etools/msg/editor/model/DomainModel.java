/*
 * Holds one editor's model: init binds it to a file and creates the message set helper, command
 * stack, editing domain and command factory, and it must run before the getters that use them. A
 * subclass's loadModel or reloadModel builds the EMF model; the reload paths drop the element tree
 * and send MODEL_RELOAD, while each change the command stack reports sends MODEL_UPDATE to the
 * same listeners. The element root and the widget and image factories are made on first request;
 * dispose drops the listeners and disposes the two widget factories.
 */
package com.ibm.etools.msg.editor.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.util.ImageFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

/**
 * The model behind one message set editor: the file's EMF model, loaded through the message set's
 * resource set, the command stack and editing domain its edits run on, and the root of the element
 * tree the editor shows. Subclasses load and save their kind of file.
 */
public abstract class DomainModel implements IDomainModel {

    private final AbstractMSGEditor fEditor;
    private IFile fModelFile;
    private EObject fRootModelObject;
    /**
     * Built by getRootMSGElement on demand and set back to null by each load method, so the next
     * request builds a tree for the newly loaded model.
     */
    private MSGElementImpl fRootMSGElement;
    protected MSGMessageSetHelper fMessageSetHelper;
    private MSGCommandStack fCommandStack;
    private MSGEditingDomain fEditingDomain;
    private CommandFactory fCommandFactory;
    private EditorWidgetFactory fEditorWidgetFactory;
    private EditorWidgetFactory fDialogWidgetFactory;
    private ImageFactory fImageFactory;
    /**
     * Holds no duplicates: addMSGModelChangeListener skips a listener already present.
     */
    private final List fListeners = new ArrayList();

    protected DomainModel(AbstractMSGEditor editor) {
        fEditor = editor;
    }

    protected abstract MSGElementImpl createRootMSGElement();

    protected abstract EObject loadModel(IFile file, IProgressMonitor monitor) throws Exception;

    protected abstract EObject reloadModel(IFile file, InputStream contents, IProgressMonitor monitor) throws Exception;

    protected abstract void saveModel(IProgressMonitor monitor);

    /** Binds the model to its file and the message set that holds it. */
    public void init(IFile file) {
        fModelFile = file;
        // Must precede the editing domain: getMSGResourceSetHelper takes the resource set from
        // this helper, and without it falls back to MSGResourceSetHelperFactory for the file.
        fMessageSetHelper = new MSGMessageSetHelper(file);
        fCommandStack = new MSGCommandStack(fEditor);
        fEditingDomain = new MSGEditingDomain(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
                fCommandStack, getMSGResourceSetHelper().getResourceSet());
        fCommandFactory = new CommandFactory(this);
        // Each change the command stack reports reaches listeners as MODEL_UPDATE with the stack
        // attached; MSGEditorModelChangeListner rebuilds tabs only on MODEL_RELOAD, so these
        // updates do not rebuild them.
        fCommandStack.addCommandStackListener(new org.eclipse.emf.common.command.CommandStackListener() {
            public void commandStackChanged(java.util.EventObject event) {
                MSGModelChangeEvent change = new MSGModelChangeEvent(DomainModel.this, fCommandStack, MSGModelChangeEvent.MODEL_UPDATE);
                // Iterates a copy so that a listener may add or remove listeners while it is being
                // told, without a ConcurrentModificationException.
                for (Iterator it = new ArrayList(fListeners).iterator(); it.hasNext();) {
                    ((IMSGModelChangeListener) it.next()).modelChanged(change);
                }
            }
        });
    }

    public EObject loadModel(IFile file) throws Exception {
        fModelFile = file;
        // Unlike the reload methods, this drops the root without removing its children or sending
        // any event, so listeners hear nothing.
        fRootModelObject = loadModel(file, new NullProgressMonitor());
        fRootMSGElement = null;
        return fRootModelObject;
    }

    public EObject reloadDomainModel(IFile file) throws Exception {
        fModelFile = file;
        fRootModelObject = loadModel(file, new NullProgressMonitor());
        resetRoot();
        return fRootModelObject;
    }

    public EObject reloadModelFromInputStream(InputStream contents) throws Exception {
        // Reuses the file from the last load or init; the subclass builds the model from contents,
        // with fModelFile passed alongside.
        fRootModelObject = reloadModel(fModelFile, contents, new NullProgressMonitor());
        resetRoot();
        return fRootModelObject;
    }

    private void resetRoot() {
        // removeAllChildren unhooks each node from the root's element map when the root is an
        // IMSGElementRoot, so no stale node is found later for a model object.
        if (fRootMSGElement != null) {
            fRootMSGElement.removeAllChildren();
        }
        fRootMSGElement = null;
        // Fired after the root is nulled, so a listener that calls getRootMSGElement, such as
        // MSGEditorModelChangeListner refreshing its tabs, gets a tree built from the new model.
        fireModelChanged(MSGModelChangeEvent.MODEL_RELOAD);
    }

    public void save(IProgressMonitor monitor) {
        // If saveModel throws, saveIsDone is skipped and isModelDirty stays true.
        saveModel(monitor);
        if (fCommandStack != null) {
            fCommandStack.saveIsDone();
        }
    }

    public void handleFileRenamed(URI newModelURI) {
        // Only the resource's URI changes; fModelFile keeps the old file until the next load or
        // init.
        if (fRootModelObject != null && fRootModelObject.eResource() != null) {
            fRootModelObject.eResource().setURI(newModelURI);
        }
    }

    public boolean isModelDirty() {
        // False before init, since the stack is still null.
        return fCommandStack != null && fCommandStack.isSaveNeeded();
    }

    /** Tells listeners the model changed by other means than a command. */
    public void modelUpdateWithoutCommand() {
        fireModelChanged(MSGModelChangeEvent.MODEL_UPDATE);
    }

    public void addMSGModelChangeListener(IMSGModelChangeListener listener) {
        // Adding a listener twice is ignored, so a single remove takes it out.
        if (!fListeners.contains(listener)) {
            fListeners.add(listener);
        }
    }

    public void removeMSGModelChangeListener(IMSGModelChangeListener listener) {
        fListeners.remove(listener);
    }

    protected void fireModelChanged(int type) {
        MSGModelChangeEvent event = new MSGModelChangeEvent(this, type);
        for (Iterator it = new ArrayList(fListeners).iterator(); it.hasNext();) {
            ((IMSGModelChangeListener) it.next()).modelChanged(event);
        }
    }

    /** A change outside the model (e.g. in the message set's cache): listeners refresh from it. */
    protected void fireModelChanged(java.util.EventObject cause) {
        // The cause is not passed on: any outside change becomes a plain MODEL_RELOAD.
        fireModelChanged(MSGModelChangeEvent.MODEL_RELOAD);
    }

    public void dispose() {
        // Cleared first so that no listener hears any later event.
        fListeners.clear();
        if (fEditorWidgetFactory != null) {
            fEditorWidgetFactory.dispose();
        }
        if (fDialogWidgetFactory != null) {
            fDialogWidgetFactory.dispose();
        }
    }

    public AbstractMSGEditor getEditor() {
        return fEditor;
    }

    public IFile getModelFile() {
        return fModelFile;
    }

    public EObject getRootModelObject() {
        return fRootModelObject;
    }

    public MSGElementImpl getRootMSGElement() {
        // Made on the first call after each load; later calls return the same node until the next
        // load.
        if (fRootMSGElement == null) {
            fRootMSGElement = createRootMSGElement();
        }
        return fRootMSGElement;
    }

    public MSGCommandStack getCommandStack() {
        return fCommandStack;
    }

    public MSGEditingDomain getEditingDomain() {
        return fEditingDomain;
    }

    public CommandFactory getCommandFactory() {
        return fCommandFactory;
    }

    public MSGMessageSetHelper getMessageSetHelper() {
        return fMessageSetHelper;
    }

    public MRMessageSet getMessageSet() {
        // Needs init: fMessageSetHelper is null before it, and this call would then throw
        // NullPointerException.
        return fMessageSetHelper.getMessageSet();
    }

    public IFolder getMessageSetFolder() {
        return fMessageSetHelper.getMessageSetFolder();
    }

    /** The problems the builder reported on the model file (message model diagnostics). */
    public List getDiagnostics() {
        // Without a file an empty list comes back, a new one on each call.
        return fModelFile == null ? new ArrayList() : DiagnosticHelper.getInstance().getMarkerDiagnostics(fModelFile);
    }

    public IMessageSetCache getMessageSetCache() {
        return MessageSetCacheManager.getInstance().getMessageSetCache(getMessageSetFolder());
    }

    public ResourceSetHelper getMSGResourceSetHelper() {
        // Before init, the helper is looked up from fModelFile instead.
        return fMessageSetHelper != null ? fMessageSetHelper.getResourceSetHelper()
                : MSGResourceSetHelperFactory.getResourceSetHelper(fModelFile);
    }

    public boolean isNamespacesEnabled() {
        return fMessageSetHelper.isNamespaceEnabled();
    }

    /** The physical format extensions known to the editors, by the namespace URI of their model. */
    public Map getPhysicalFormatExtensions() {
        return AddPhysicalFormatExtensionsHelper.getInstance().getExtenededPhysicalFormats();
    }

    public EditorWidgetFactory getEditorWidgetFactory() {
        // One per model, made on first request and disposed by dispose; the dialog factory differs
        // only in the flag passed.
        if (fEditorWidgetFactory == null) {
            fEditorWidgetFactory = new EditorWidgetFactory(true);
        }
        return fEditorWidgetFactory;
    }

    public EditorWidgetFactory getDialogWidgetFactory() {
        if (fDialogWidgetFactory == null) {
            fDialogWidgetFactory = new EditorWidgetFactory(false);
        }
        return fDialogWidgetFactory;
    }

    public ImageFactory getImageFactory() {
        // Made on first request and kept for the model's life.
        if (fImageFactory == null) {
            fImageFactory = new ImageFactory();
        }
        return fImageFactory;
    }
}
