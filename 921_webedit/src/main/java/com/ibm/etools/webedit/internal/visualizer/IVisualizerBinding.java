package com.ibm.etools.webedit.internal.visualizer;

import java.util.Map;

import org.w3c.dom.Node;

public interface IVisualizerBinding {
    /**
     * Shared no-op binding whose lookups always return null, used where a binding object cannot be
     * created.
     */
    public static final IVisualizerBinding NULL_BINDING = new NullVisualizerBinding();

    /**
     * One resolved binding: provider, visualizer identifier and extra attributes.
     */
    public static interface Binding {
        /**
         * @return the string representing the provider which is used to do the tag handler binding
         */
        public String getProvider();
        /**
         * @return the string representing the visualizer
         */
        public String getVisualizer();
        /**
         * @return the map of Attributes attached to the bindings
         */
        public Map<String, Object> getAttributes();
    }
    /**
     * @param node
     * @return
     */
    public Binding getBinding(Node node);
    /**
     * @param node
     * @param useCache
     * @return
     */
    public Binding getBinding(Node node,  boolean useCache);

    /**
     * Wrappers forward this to the created binding or keep it until then.
     */
    public void setEnabler(IVisualizerEnabler context);
}
