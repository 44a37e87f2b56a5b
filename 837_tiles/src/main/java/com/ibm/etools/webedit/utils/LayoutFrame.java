package com.ibm.etools.webedit.utils;

import org.w3c.dom.Node;

/**
 * A layout frame of a free-layout page (a positioned DIV, or the body): its node, name (id), stacking
 * order (z-index) and the order it was found in.
 */
public interface LayoutFrame {
	Node getNode();

	String getName();

	int getZindex();

	boolean isBody();

	int getInitialOrder();
}
