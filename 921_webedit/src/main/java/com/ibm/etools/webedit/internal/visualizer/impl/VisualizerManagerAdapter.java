/*
 * Node adapter on the document that tracks the enabler handlers registered by visualizer contexts,
 * keyed by each handler's view context. It answers whether any registered, enabled handler has a
 * binding that names an available visualizer for a node, and creates that visualizer for one given
 * view context. VisualizerContext registers and removes handlers through the package-private
 * addEnabler and removeEnabler.
 */
package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class VisualizerManagerAdapter implements INodeAdapter {
    /**
     * Keys are the handlers themselves, since getVisualizerViewContext returns this, so adding the
     * same handler twice keeps one entry.
     */
    private final HashMap<IVisualizerViewContext, VisualizerEnablerHandler> enablers = new HashMap<IVisualizerViewContext, VisualizerEnablerHandler>(3);
    /**
     * The owner node is not kept.
     */
    public VisualizerManagerAdapter(Node owner) {
    }
    /**
     * True as soon as any registered handler can handle the node; false for an empty map.
     */
    public boolean canHandleNode(IDOMNode node) {
        Iterator iterator = enablers.values().iterator();
        while (iterator.hasNext()) {
            VisualizerEnablerHandler enabler = (VisualizerEnablerHandler) iterator.next();
            if(canHandleNode(node, enabler))
                return true;
        }
        return false;
    }
    /**
     * Checks the handler's bindings in order and stops at the first whose binding for the node
     * names an available visualizer; a disabled handler answers false without reading its
     * bindings.
     */
    public boolean canHandleNode(Node node, VisualizerEnablerHandler enabler) {
        if(enabler.isEnabled()) {
            IVisualizerBinding[] bindings = enabler.getVisualizerBindings();
            for (IVisualizerBinding visualizerBinding : bindings) {
                IVisualizerBinding.Binding b = visualizerBinding.getBinding(node);
                if(VisualizerRegistryReader.getInstance().isVisualizerAvailable(b))
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }
    /**
     * Unlike canHandleNode, only the handler registered for this view context is used; the answer
     * is null when it is unregistered or disabled, or when no binding names an available
     * visualizer.
     */
    public Visualizer getVisualizer(IDOMNode node, IVisualizerViewContext viewContext) {
        VisualizerEnablerHandler enabler = getEnabler(viewContext);
        if((enabler != null) && (enabler.isEnabled())) {
            IVisualizerBinding[] bindings = enabler.getVisualizerBindings();
            for (IVisualizerBinding visualizerBinding : bindings) {
                IVisualizerBinding.Binding b = visualizerBinding.getBinding(node);
                if(VisualizerRegistryReader.getInstance().isVisualizerAvailable(b)) {
                    return VisualizerRegistryReader.getInstance().createVisualizer(b);
                }
            }
            return null;
        } else {
            return null;
        }
    }
    private VisualizerEnablerHandler getEnabler(IVisualizerViewContext viewContext) {
        return enablers.get(viewContext);
    }

    /**
     * Answers only for the VisualizerManagerAdapter class itself, which is the key
     * VisualizerContext uses to look this adapter up.
     */
    public boolean isAdapterForType(Object type) {
       if(VisualizerManagerAdapter.class == type) {
           return true;
       } else {
           return false;
       }
    }

    /**
     * Node changes are ignored; the handler map changes only through its add, remove and
     * getEnablers callers.
     */
    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
    }
    void addEnabler(VisualizerEnablerHandler h) {
        enablers.put(h.getVisualizerViewContext(), h);
    }
    void removeEnabler(VisualizerEnablerHandler h) {
        enablers.remove(h.getVisualizerViewContext());
    }
    /**
     * Returns the live map, not a copy, so changes made by callers affect later lookups.
     */
    public HashMap<IVisualizerViewContext, VisualizerEnablerHandler> getEnablers() {
        return enablers;
    }
}
