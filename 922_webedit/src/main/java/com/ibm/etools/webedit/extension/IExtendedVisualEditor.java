package com.ibm.etools.webedit.extension;

import org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * An interface to represent an editor area divided into source and design views with extended
 * functionalities.
 */
public interface IExtendedVisualEditor extends IExtendedMarkupEditor {
	/**
	 * Returns the visual selection range visited in design view.
	 * @return Range
	 */
	public Range getVisualRange();

	/**
	 * Returns the nodelist of the selections in design view.
	 * @return NodeList
	 */
	public NodeList getSelectedVisualNodeList();

	/**
	 * Returns the selection range.
	 * @return Range
	 */
	public Range getRange();

	/**
	 * Returns the nodelist of the selected nodes.
	 * @return NodeList
	 */
	public NodeList getSelectedNodeList();
}
