/*
 * Exposes a floating selection as DOM ranges and node lists, in plain and visual forms.
 */
package com.ibm.etools.webedit.editor.internal.selection;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public interface FloatingSelectionProvider {
	Range getFloatingRange();
	NodeList getFloatingNodeList();
	Range getFloatingVisualRange();
	NodeList getFloatingVisualNodeList();
}
