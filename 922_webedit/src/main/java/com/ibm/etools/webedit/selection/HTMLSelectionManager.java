/*
 * Joins viewer selection management and mediation with access to the current range, node list and
 * focused node; setRange sets the range and its focus node together.
 */
package com.ibm.etools.webedit.selection;

import com.ibm.sse.editor.ViewerSelectionManager;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public interface HTMLSelectionManager extends ViewerSelectionManager, HTMLSelectionMediator {
public Range getRange();
public NodeList getNodeList();
public Node getFocusedNode();
public void setRange(Range range, Node focusNode);
}
