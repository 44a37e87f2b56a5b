package com.ibm.etools.webedit.editor.internal.attrview.collector;

import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects the layout frames (positioned blocks of a free-layout page) that share a container with
 * the given nodes, in stacking order, for the layout frame stack order data. One instance is
 * shared; collect replaces what an earlier call found.
 */
public class LayoutFrameCollector {
	private static LayoutFrameCollector instance;

	private LayoutFrame[] layoutFrames;

	public static synchronized LayoutFrameCollector getInstance() {
		if (instance == null)
			instance = new LayoutFrameCollector();
		return instance;
	}

	/** Collects the frames around the first of the nodes that is a layout frame; none when no node is. */
	public void collect(NodeList nodes) {
		layoutFrames = null;
		if (nodes == null)
			return;
		for (int i = 0; i < nodes.getLength() && layoutFrames == null; i++) {
			Node node = nodes.item(i);
			if (node != null)
				layoutFrames = CollectionUtil.collectLayoutFrames(node, true);
		}
	}

	/** The frames the last collect found, null when it found none. */
	public LayoutFrame[] getLayoutFrames() {
		return layoutFrames;
	}
}
