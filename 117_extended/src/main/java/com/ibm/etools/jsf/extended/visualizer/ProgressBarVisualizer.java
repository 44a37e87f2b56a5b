/*
 * Builds the design-time HTML for a progress bar tag as a DIV holding a two-row TABLE. The first
 * row carries the tag's message text and the second a SPAN that shows 0%. Every CSS class is
 * derived from one base class, so restyling needs only the styleClass attribute. In the preview
 * client with initHidden set to true, an empty DIV is handed over instead.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * extRichX.progressBar
 * 
 */

public class ProgressBarVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {

		JsfTag tag = getTag(context);
		Document doc = context.getDocument();

		// A missing styleClass falls back to progressBar, which yields progressBar-Table,
		// progressBar-Message, progressBar-Bar, progressBar-Bar_container and progressBar-Bar_text
		// on the nested elements.
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		if (styleClass == null) {
			styleClass = "progressBar"; //$NON-NLS-1$
		}
		String message = tag.getAttribute("message"); //$NON-NLS-1$
		String initHidden = tag.getAttribute("initHidden"); //$NON-NLS-1$

		Element barNode = doc.createElement("DIV"); //$NON-NLS-1$

		// Only in preview mode is the progress bar hidden according to the
		// initHidden attribute.
		if (context.getAttribute("ClientName").equals("PageDesignerPreview") && initHidden != null //$NON-NLS-1$ //$NON-NLS-2$
				&& initHidden.equalsIgnoreCase("true")) { //$NON-NLS-1$
			// The early return hands over the bare DIV with no class and no children, so the bar
			// has no visible content. The check uses equalsIgnoreCase, so TRUE hides it too.
			context.putVisual(barNode);
			return VisualizerReturnCode.OK;
		}

		barNode.setAttribute("class", styleClass); //$NON-NLS-1$
		VisualizerUtil.appendAttributes(barNode, new String[] { "dir" }, context.getSelf().getAttributes()); //$NON-NLS-1$

		// Message row
		Element tableNode = doc.createElement("TABLE"); //$NON-NLS-1$
		tableNode.setAttribute("class", styleClass + "-Table"); //$NON-NLS-1$ //$NON-NLS-2$
		tableNode.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
		barNode.appendChild(tableNode);

		Element messageRow = doc.createElement("TR"); //$NON-NLS-1$
		Element messageCell = doc.createElement("TD"); //$NON-NLS-1$
		// Without a message attribute the cell stays empty, but the row is still built, so the bar
		// always sits on the second row.
		if (message != null) {
			messageCell.appendChild(doc.createTextNode(message));
		}
		messageRow.setAttribute("class", styleClass + "-Message"); //$NON-NLS-1$ //$NON-NLS-2$
		tableNode.appendChild(messageRow);
		messageRow.appendChild(messageCell);

		// Bar row
		Element barRow = doc.createElement("TR"); //$NON-NLS-1$
		Element barCell = doc.createElement("TD"); //$NON-NLS-1$
		Element barText = doc.createElement("SPAN"); //$NON-NLS-1$
		barText.appendChild(doc.createTextNode("0%")); //$NON-NLS-1$
		barRow.setAttribute("class", styleClass + "-Bar"); //$NON-NLS-1$ //$NON-NLS-2$
		barCell.setAttribute("class", styleClass + "-Bar_container"); //$NON-NLS-1$ //$NON-NLS-2$
		barText.setAttribute("class", styleClass + "-Bar_text"); //$NON-NLS-1$ //$NON-NLS-2$
		tableNode.appendChild(barRow);
		barRow.appendChild(barCell);
		barCell.appendChild(barText);

		context.putVisual(barNode);
		return VisualizerReturnCode.OK;
	}
}
