/*
 * Exposes a visual selection as a DOM range and a node list.
 */
package com.ibm.etools.webedit.editor.internal.selection;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public interface VisualSelectionProvider {
	Range getVisualRange();
	NodeList getVisualNodeList();
}
