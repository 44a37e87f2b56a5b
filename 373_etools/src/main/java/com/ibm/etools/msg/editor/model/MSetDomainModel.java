/*
 * Domain model behind the message set editor: it loads, reloads and saves one message set and
 * turns message set cache events into model-changed events. init runs the base initialisation and
 * then subscribes to the cache, and dispose unsubscribes after base disposal, so the two calls
 * belong together. loadModel reads the set from the message set folder and wraps it in a helper,
 * while reloadModel refreshes the root object's resource in place and saveModel writes through the
 * helper. Save failures are posted as errors rather than thrown.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mset.MSetEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.InputStream;
import java.util.EventObject;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * DomainModel
 */
public class MSetDomainModel extends DomainModel implements IMessageSetCacheListener, IMSetDomainModel {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetDomainModel.class,
        "WBIMessageModel"); //$NON-NLS-1$

    private MSetEditor fMSetEditor;

    /**
     * Constructor for DomainModel.
     */
    public MSetDomainModel(MSetEditor editor) {
        super(editor);
        fMSetEditor = editor;
    }

    /**
     * Initializes the domain model for the given file and registers it as a listener on the
     * message set cache.
     */
    public void init(IFile file) {

        // Base initialisation runs first, so cache notifications can only reach this model once
        // the base state for the file is set up.
        super.init(file);

        // Listen for cache notifications
        getMessageSetCache().addMessageSetCacheListener(this);
    }

    /**
     * @see com.ibm.etools.msg.editor.model.DomainModel#createRootMSGElement()
     */
    protected MSGElementImpl createRootMSGElement() {
        // The editor's element tree is rooted at a message set node bound to this model.
        return new MessageSetNode(this);
    }

    /**
     * @see com.ibm.etools.msg.editor.model.IDomainModel#handleFileRenamed(URI)
     */
    public void handleFileRenamed(URI newModelURI) {

        // Renaming is not supported here: every call throws, so file renames must not be routed to
        // this model.
        throw new UnsupportedOperationException();
    }

    /**
     * Get the message set editor.
     * 
     * @return MSetEditor - the editor this DomainModel belongs to
     */
    public MSetEditor getMSetEditor() {
        return fMSetEditor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.editor.model.IMSetDomainModel#getMessageSet()
     */
    public MRMessageSet getMessageSet() {
        return getMessageSetHelper().getMessageSet();
    }

    /**
     * Release resources associated with this slice
     */
    public void dispose() {
        super.dispose();

        // dispose listener
        try {
            // The cache may already be gone when the editor closes; its not-found exception is
            // swallowed because no listener is left to detach, and any other exception still
            // propagates.
            getMessageSetCache().removeMessageSetCacheListener(this);
        } catch (MessageSetCacheNotFoundException ex) {
            // Ignore as already gone.
        }
    }

    /**
     * Load the msgset file into this DomainModel.
     * 
     * @param file
     *            The msgset file to be loaded.
     * @param pm
     *            The current progress monitor.
     */
    protected EObject loadModel(IFile file, IProgressMonitor pm) throws Exception {
        // Progress counts 4 units, 2 before the load and 2 once the helper exists, and the monitor
        // is not closed here. The passed file only labels the subtask, because the set is loaded
        // from the message set folder.
        pm.beginTask("", 4); //$NON-NLS-1$
        pm.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgSet.Progress")); //$NON-NLS-1$
        pm.subTask(file.getFullPath().toString());
        pm.worked(2);

        final MRMessageSet msgSet = getMSGResourceSetHelper().loadMessageSet(getMessageSetFolder());

        // Create a msg set helper to help with the message set
        fMessageSetHelper = new MSGMessageSetHelper(msgSet);
        pm.worked(2);

        return getMessageSet();
    }

    protected EObject reloadModel(IFile modelFile, InputStream content, IProgressMonitor pm) throws Exception {
        pm.beginTask("", 4); //$NON-NLS-1$
        pm.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgSet.Progress")); //$NON-NLS-1$
        pm.subTask(modelFile.getFullPath().toString());
        pm.worked(2);

        // Reload the root model object's resource contents
        Resource modelResource = getRootModelObject().eResource();
        // Unloading first empties the resource so that the load replaces its contents instead of
        // adding to them. The same resource object is reused, and the root is read back through
        // getMessageSet rather than taken from the stream.
        modelResource.unload();
        modelResource.load(content, new HashMap());
        pm.worked(2);

        return getMessageSet();
    }

    /**
     * Save the MSet.
     */
    protected void saveModel(IProgressMonitor pm) {
        String messageSetFileName = getModelFile().getFullPath().toString();
        try {
            // Progress uses 10 units, 2 before saving and 8 after; the same monitor is also handed
            // to the helper's save, and the finally block closes it whether or not the save fails.
            pm.beginTask("", 10); //$NON-NLS-1$
            pm.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
            pm.subTask(messageSetFileName);
            pm.worked(2);

            getMessageSetHelper().saveMessageSet(pm);

            pm.worked(8);
        } catch (CoreException ex) {
            tc.error("saveMessageSet(), Error saving Message Set File: " + messageSetFileName, new Object[] { ex }); //$NON-NLS-1$
            String errTitle = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
                messageSetFileName);
            Object[] subParms = new Object[] { messageSetFileName };
            CoreModelUtilitiesPlugin.getPlugin().postError(111, errTitle, subParms, null,
                ex, ex.getStatus());
        } catch (Exception ex) {
            tc.error("saveMessageSet(), Error saving Message Set File: " + messageSetFileName, new Object[] { ex }); //$NON-NLS-1$
            String errTitle = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
                messageSetFileName);
            Object[] subParms = new Object[] { messageSetFileName };
            CoreModelUtilitiesPlugin.getPlugin().postError(111, errTitle, subParms, null,
                ex);
        } finally {
            pm.done();
        }
    }

    /**
     * The relative path is ignored: any content change in the cache raises one model-changed event
     * with the cache as its source, and a removal below does the same.
     */
    public void handleContentChanged(IMessageSetCache messageSetCache, String relativePath) {
        fireModelChanged(new EventObject(messageSetCache));
    }

    public void handleResourceRemoved(IMessageSetCache messageSetCache, String relativePath) {
        fireModelChanged(new EventObject(messageSetCache));
    }
}
