/*
 * Looks up visualizers by identifier and reports whether one exists.
 */
package com.ibm.etools.webedit.internal.visualizer;

public interface IVisualizerProvider {
    public boolean hasVisualizer(String visualizerId);
    public Visualizer getVisualizer(String visualizerId);
}
