/*
 * Abstract visualizer that collects content elements and returns their combined visualization,
 * tracking whether visualization has happened.
 */
package com.ibm.etools.webtools.wdotags.core;

import org.w3c.dom.Element;

public abstract class PanelVisualizer extends VisualizerBase {

	boolean visualized = false;

	public abstract void addContent(Element element);
	public abstract void addContent(Element[] elements);
	
	public abstract Element getVisualization();
	
	public void setVisualized() {
		visualized = true;
	}	
	
	protected boolean inRenderingState = false;

}
