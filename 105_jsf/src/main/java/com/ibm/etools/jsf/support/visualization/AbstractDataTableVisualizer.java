package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.webedit.vct.Context;

import org.w3c.dom.Node;

/**
 * A data table's visualizer, which its column tags ask to draw each column (the column finds it as
 * its parent tag's visualizer). (Written for the build: in no part; belongs beside PanelVisualizer
 * in 104_jsf.)
 */
public abstract class AbstractDataTableVisualizer extends PanelVisualizer {
	/**
	 * Draws one column of this table from the column's width, its header facet (or null) and its
	 * drawn content.
	 */
	public abstract Node visualizeColumn(Context context, String width, Node header, Node content);
}
