package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.templates.framework.Template;

/**
 * Template whose name, description and context type are all empty; only the pattern is used.
 */
public class VisualizationTemplate extends Template {

	/**
	 * Creates the visualization template for the given template string.
	 */
	public VisualizationTemplate(String template) {
		super("", "", "", template);
	}
	
}
