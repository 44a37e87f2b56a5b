package com.ibm.etools.rpe.visualizer.api;

import org.w3c.dom.Node;

/**
 * Base class of the Rich Page Editor visualizers: gives the node that is shown in the design pane in place of a tag.
 */
public abstract class VisualizerBase {

	/**
	 * @param node the source node to visualize
	 * @param context information about the active document
	 * @return the node to show for the given node, or null if there is none
	 */
	public abstract Node getVisualizationNode(Node node, IVisualizationContext context);
}
