/*
 * Holds the enabler handlers that apply to a DOM model and registers them with the
 * VisualizerManagerAdapter on the model's document. Root contexts come from createContext with
 * handlers read from the registry; getChildContext derives nested contexts for non-editable
 * regions, whose handler arrays stay index-aligned with the parent's. The constructor registers
 * and dispose unregisters only the handlers that differ from the parent's at the same index, so
 * each handler is owned by the context that first introduced it. getViewContextFor picks the first
 * handler whose bindings yield an available visualizer for a node.
 */
package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.editparts.adapter.SubModelAdapter;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerContext;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class VisualizerContext implements IVisualizerContext {
    private final VisualizerContext parent;
    private final VisualizerEnablerHandler[] enablers;
    private final IDOMModel model;
    protected VisualizerContext(VisualizerContext parent, VisualizerEnablerHandler[] enablers, IDOMModel model) {
        super();
        
        this.parent = parent;
        this.enablers = enablers;
        this.model = model;
        
        for(int i=0;i<enablers.length; i++) {
            VisualizerEnablerHandler h = enablers[i];
            // A root context has no parent, so all its handlers are registered; a child's array
            // has the parent's length, so parent.enablers[i] always exists.
            if((parent == null) || (parent.enablers[i] != h)) {
                if(getVisualizerManager()!=null) {
                    getVisualizerManager().addEnabler(h);
                }
            }
        }
    }
    /**
     * Builds the child lazily: the handler array is copied only when some handler acquires a new
     * one, e.g. with handlers h0 and h1 where only h1 acquires h1', the list becomes [h0, h1'].
     */
    public IVisualizerContext getChildContext(Node newClosestNonEditableAncestor, SubModelAdapter sma) {
        VisualizerEnablerHandler[] newEnablerList = null;
        for(int i=0;i<enablers.length;i++) {
            VisualizerEnablerHandler newHandler = null;
            IResource file = null;
            if(sma != null) {
                String resFileName = sma.getResFileName();
                // A sub-model with no resource file name makes the whole call answer null, but
                // only when at least one handler exists.
                if(resFileName == null) {
                    return null;
                }
                file = FileBuffers.getWorkspaceFileAtLocation(new Path(resFileName));
            }
            VisualizerEnablerHandler handler = enablers[i];
            newHandler = handler.acquire(newClosestNonEditableAncestor,file);
            // A null handler means the enabler does not recognize the node, so the inherited
            // handler stays in that slot.
            if(newHandler==null) {
                // enabler doesn't recognize closest non-editable ancestor
            } else {
                if(newEnablerList==null) {
                    newEnablerList = new VisualizerEnablerHandler[enablers.length];
                    for(int j=0; j<newEnablerList.length; j++) {
                        newEnablerList[j] = enablers[j];
                    }
                }
                newEnablerList[i] = newHandler;
            }
        }
        IDOMModel newModel = null;
        if(sma != null) {
            newModel = sma.getModel();
            // When the sub-model brings a different model, the list is replaced by a plain copy of
            // this context's handlers, dropping any acquired in the loop.
            if((newModel != null) && (newModel != model)) {
                newEnablerList = new VisualizerEnablerHandler[enablers.length];
                System.arraycopy(enablers, 0, newEnablerList, 0, enablers.length);
            }
        }
        // A new context is returned only when a sub-model supplies a non-null model and a list was
        // made; without a sub-model, newModel stays null and this context is returned.
        if((newEnablerList != null) && (newModel != null)) {
            return new VisualizerContext(this, newEnablerList, newModel);
        } else {
            return this;
        }
    }
    public void dispose() {
        for(int i=0;i<enablers.length;i++) {
            VisualizerEnablerHandler h = enablers[i];
            if((parent == null) || (parent.enablers[i] != h)) {
                // Removes the same set the constructor added, leaving handlers shared with the
                // parent registered.
                getVisualizerManager().removeEnabler(h);
            }
        }
    }
    public IVisualizerViewContext getViewContextFor(Node editableAncestor) {
        // Handlers are tried in array order, so an earlier handler wins when several can handle
        // the node; null when no manager is found or none matches.
        for(VisualizerEnablerHandler enabler: enablers) {
            VisualizerManagerAdapter vizMgr = getVisualizerManager();
            if((vizMgr != null) && (vizMgr.canHandleNode(editableAncestor, enabler))) {
                return enabler.getVisualizerViewContext();
            }
        }
        return null;
    }
    /**
     * The root context has no parent, so every handler returned by the registry is registered on
     * creation.
     */
    public static IVisualizerContext createContext(IAdaptable adaptable, IDOMModel model) {
        VisualizerEnablerHandler[] handler = VisualizerRegistryReader.getInstance().getEnablers(adaptable);
        return new VisualizerContext(null, handler, model);
    }
    public static IVisualizerContext createContext(IDOMModel model) {
        VisualizerEnablerHandler[] handler = VisualizerRegistryReader.getInstance().getEnablers(model);
        return new VisualizerContext(null, handler, model);
    }
    /**
     * Looks the manager up on the model's document by its class; the constructor and
     * getViewContextFor guard against a null answer.
     */
    private final VisualizerManagerAdapter getVisualizerManager() {
        return (VisualizerManagerAdapter) model.getDocument().getAdapterFor(VisualizerManagerAdapter.class);
    }
    public void notifyVisualizerContextUsedBySelection(IVisualizerViewContext handle) {
        // Re-adding a handler that is already registered keeps a single entry, because the manager
        // keys by the handler itself.
        if(handle instanceof VisualizerEnablerHandler) {
            getVisualizerManager().addEnabler((VisualizerEnablerHandler) handle);
        }
    }

}
