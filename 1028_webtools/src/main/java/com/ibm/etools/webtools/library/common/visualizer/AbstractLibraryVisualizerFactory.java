/*
 * Base for visualizer factories of library tags. Subclasses decide which tags they handle and
 * build the visualizers, while property queries get fixed answers here.
 */
package com.ibm.etools.webtools.library.common.visualizer;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.factory.VisualizerFactory;

import org.w3c.dom.Node;

public abstract class AbstractLibraryVisualizerFactory implements
		VisualizerFactory {
	
	public abstract boolean isAppropriateFor(String uri, Node node);
	public abstract CustomTagVisualizer createVisualizer(String uri, Node node);
	
	/**
	 * The answer depends only on propertyName. Any name other than the five checked yields null.
	 */
	public String getProperty(String uri, Node node, String propertyName) {
		if ("canHaveCursor".equals(propertyName))
			return "false";
		if ("emptyBodyContent".equals(propertyName))
			return "true";
		if ("movable".equals(propertyName))
			return "true";
		if ("deleteTag".equals(propertyName))
			return "true";
		if ("watchDescendant".equals(propertyName))
			return "false";
		return null;
	}
	
}
