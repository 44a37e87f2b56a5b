package com.ibm.etools.webedit.vct.factory;

import org.w3c.dom.Node;

/** Tells which kind of tag library (as visualizer factories name it) a tag belongs to; null when unknown. */
public interface VisualizerFactoryInfoProvider {
	String getTaglibKind(String uri, Node node);
}
