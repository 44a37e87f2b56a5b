/*
 * Contract for an adaptable object that says whether visualizers are enabled, tells listeners when
 * that changes, and can be acquired for a nested node, with proxy and null forms.
 */
package com.ibm.etools.webedit.internal.visualizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.w3c.dom.Node;

public interface IVisualizerEnabler extends IAdaptable {
    public static final String VISUALIZER_ENABLE_STATE = "visualizer_enaable_state";
    public static final IVisualizerEnabler NULL_ENALBER = new NullVIsualizerEnabler();

    /**
     * @return the Adaptable represented by this enabler
     */
    public IAdaptable getAdaptable();
    /**
     * @return whether this enabler is enabled
     */
    public boolean isEnabled();
    
    /**
     * Returns an enabler for the node and resolver; VisualizerEnablerHandler treats a null result
     * as the node not being recognized.
     */
    public IVisualizerEnabler acquire(Node node, IAdaptable resolver);
    public void dispose();
    public void addEnablementChangedListener(IPropertyChangeListener listener);
    public void removeEnablementChangedListener(IPropertyChangeListener listener);
    public boolean isProxy();
    public IVisualizerEnabler getProxyParent();
}
