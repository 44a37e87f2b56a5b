package com.ibm.etools.webedit.vct.factory;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import org.w3c.dom.Node;

/** Creates the visualizers of the tags of one tag library kind. */
public interface VisualizerFactory {
	boolean isAppropriateFor(String uri, Node node);

	CustomTagVisualizer createVisualizer(String uri, Node node);
}
