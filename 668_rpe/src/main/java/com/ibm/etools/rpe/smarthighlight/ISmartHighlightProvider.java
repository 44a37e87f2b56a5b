package com.ibm.etools.rpe.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;

import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Node;

/**
 * Written (in no part): a Smart Highlight provider contributed at the extension point
 * com.ibm.etools.rpe.SmartHighlight (element smartHighlightContributor). From the source line around the
 * caret it derives an expression, and for an expression the page nodes to highlight.
 */
public interface ISmartHighlightProvider {

	/**
	 * The nodes found for one expression, with the text shown for them in the status line.
	 */
	public interface IHighlightNodeSet {
		public List<Node> getNodes();

		public String getHighlightNodeSetLabel();
	}

	/**
	 * @return the nodes of the page the expression selects, or null when there are none to show
	 */
	public IHighlightNodeSet getHighlightNodeSet(IEditorContext editorContext, String expression);

	/**
	 * @param line the text of the source line
	 * @param offset the caret offset within the line
	 * @return the expression found at the offset, or null when there is none
	 */
	public String getExpression(String line, int offset);

	/** @return the highlight color used until the user picks another one */
	public Color getDefaultColor();

	/** @return the longest label, in characters, this provider shows in the status line */
	public int getMaxLabelCharacters();
}
