/*
 * Declares a getter and setter pair for a focused DOM node.
 */
package com.ibm.etools.webedit.editor.internal.selection;

import org.w3c.dom.Node;

public interface IFocusedNodeMediator {
Node getFocusedNode();
void setFocusedNode(Node node);
}
