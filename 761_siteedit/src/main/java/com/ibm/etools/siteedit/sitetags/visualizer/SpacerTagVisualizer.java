/*
 * Builds the visual for a spacer tag at its end: a text node holding "&nbsp;", wrapped in a SPAN
 * that takes the enclosing FillerTagVisualizer's style value, or emitted bare when the parent
 * visualizer is anything else.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SpacerTagVisualizer extends CustomTagVisualizer {

	public boolean isReadOnlyVisual() {
		return false;
	}

	public VisualizerReturnCode doEnd(Context context) {

		Document doc = context.getDocument();
		Element visual = doc.createElement("SPAN");

		CustomTagVisualizer cv = context.getParentVisualizer();

		Node nbsp = doc.createTextNode("&nbsp;"); // was cast to Element: a text node is none
		// A null parent visualizer also fails this test and takes the bare-text branch.
		if (cv instanceof FillerTagVisualizer) {
			visual.setAttribute("style", ((FillerTagVisualizer) cv).getStyleValue());
			visual.appendChild(nbsp);
			context.putVisual(visual);
		}
		else {
			context.putVisual(nbsp);
		}

		return VisualizerReturnCode.OK;
	}
}
