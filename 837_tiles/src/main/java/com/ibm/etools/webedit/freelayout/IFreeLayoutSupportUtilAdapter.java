package com.ibm.etools.webedit.freelayout;

import org.w3c.dom.Node;

/**
 * What the page editor (as an adapter of the editor part) tells about its free layout mode: whether it
 * is on, and which tables and cells are the free layout's own.
 */
public interface IFreeLayoutSupportUtilAdapter {
	boolean isFreeLayoutMode();

	boolean isLayoutTable(Node node);

	boolean isLayoutCell(Node node);
}
