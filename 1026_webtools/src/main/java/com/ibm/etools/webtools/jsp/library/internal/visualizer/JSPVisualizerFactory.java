package com.ibm.etools.webtools.jsp.library.internal.visualizer;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.AbstractLibraryVisualizerFactory;

import org.w3c.dom.Node;

/**
 * Creates a JSPVisualizer for every node it is asked about; the filtering happens in
 * JSPVisualizerFactoryInfoProvider.
 */
public class JSPVisualizerFactory extends AbstractLibraryVisualizerFactory {
	/*
	 * Create a JSPVisualizer for the given node
	 */
	public CustomTagVisualizer createVisualizer(String uri, Node node) {
			return new JSPVisualizer(uri, node);
	}
	/*
	 * Every node is accepted
	 */
	public boolean isAppropriateFor(String uri, Node node) {
		return true;
	}
}
