/*
 * Wraps a raw template string as a CommonTemplate, leaving the other three constructor strings
 * empty.
 */
package com.ibm.etools.webtools.library.common.internal.visualizer.template.impl;

import com.ibm.etools.webtools.library.common.templates.CommonTemplate;

public class VisualizationTemplate extends CommonTemplate {

	public VisualizationTemplate(String templateStr) {
		super("", "", "", templateStr);
	}
}
