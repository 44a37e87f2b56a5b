/*
 * No-op enabler used as IVisualizerEnabler.NULL_ENALBER: always disabled, it ignores listeners and
 * disposal and adapts to nothing.
 */
package com.ibm.etools.webedit.internal.visualizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.w3c.dom.Node;

/*package*/ class NullVIsualizerEnabler implements IVisualizerEnabler {
    //null IAdaptable
    private IAdaptable NULL_ADAPTABLE = new IAdaptable() {
        public Object getAdapter(Class adapter) {
            return null;
        }
    };

    public void addEnablementChangedListener(IPropertyChangeListener listener) {
    }

    public void dispose() {
    }

    public IAdaptable getAdaptable() {
        return NULL_ADAPTABLE;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Returns itself rather than null, so VisualizerEnablerHandler.acquire treats every node as
     * recognized and builds another handler that is still disabled.
     */
    public IVisualizerEnabler acquire(Node node, IAdaptable resolver) {
        return this; 
    }
   

    public void removeEnablementChangedListener(IPropertyChangeListener listener) {
    }

    /**
     * Delegates to the anonymous adaptable, which answers null for every type.
     */
    public Object getAdapter(Class adapter) {
        return NULL_ADAPTABLE.getAdapter(adapter);
    }

    public IVisualizerEnabler getProxyParent() {
        return null;
    }

    public boolean isProxy() {
        return false;
    }
}
