package com.ibm.etools.webedit.selection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * The page editor's selection shared by its pages and commands: either a DOM range with the focused
 * node, or a list of selected nodes (with data of the list, e.g. table cells). Listeners hear of
 * changes; "direct" listeners are told at once, the others after the change has settled. While
 * paused, changes are not reported.
 */
public interface HTMLSelectionMediator {
	Range getRange();
	void setRange(Range range);
	void setRange(Range range, Node focusedNode);
	NodeList getNodeList();
	void setNodeList(NodeList nodeList);
	void setNodeList(NodeList nodeList, Object nodeListData);
	/** clears the selection (nothing selected) */
	void reset();
	Object getNodeListData();
	Node getFocusedNode();
	void addHTMLSelectionListener(HTMLSelectionListener listener);
	void removeHTMLSelectionListener(HTMLSelectionListener listener);
	void addDirectHTMLSelectionListener(HTMLSelectionListener listener);
	void removeDirectHTMLSelectionListener(HTMLSelectionListener listener);
	void pause();
	void resume();
}
