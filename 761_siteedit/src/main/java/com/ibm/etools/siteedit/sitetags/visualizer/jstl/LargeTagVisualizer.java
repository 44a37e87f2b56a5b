/*
 * Renders a tag's body enlarged: doStart wraps the tag's child nodes in a new FONT element with
 * size +4 and puts that element as the visual.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LargeTagVisualizer extends CustomTagVisualizer {

	private final String FONT_TAG = "FONT";
	private final String SIZE_ATTR = "size";
	private final String SIZE_VALUE = "+4";
	
	/**
	 * The FONT element is created from the page's own document so it can take those children,
	 * which VisualizerUtility.appendChildren adds.
	 */
	public VisualizerReturnCode doStart(Context context) {
		Document document = context.getDocument();
		NodeList children = context.getSelf().getChildNodes();

		Element fontElement = document.createElement(FONT_TAG);
		fontElement.setAttribute(SIZE_ATTR,SIZE_VALUE);
		VisualizerUtility.appendChildren(fontElement,children);
		context.putVisual(fontElement);
		return VisualizerReturnCode.OK;
	}

	/**
	 * Returning false marks the visual as editable.
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}
}
