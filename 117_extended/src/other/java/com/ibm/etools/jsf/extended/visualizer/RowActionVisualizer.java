/*
 * Renders a row action tag as a single element that it hands to the context as the visual. When
 * renderButton is true in any letter case the element is an empty BUTTON; otherwise it is an IMG
 * showing the hyperlink icon.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * extRichX.rowAction
 * 
 */

public class RowActionVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {

		if (context == null)
			throw new NullPointerException();

		Document visualDoc = context.getDocument();

		JsfTag tag = getTag(context);

		String button = tag.getAttribute("renderButton"); //$NON-NLS-1$
		Element aNode = null;
		// A missing renderButton attribute, or any value other than true, falls through to the
		// icon image.
		if (button != null && button.equalsIgnoreCase("true")) { //$NON-NLS-1$
			aNode = visualDoc.createElement("BUTTON"); //$NON-NLS-1$
		} else {
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(),
					"icons/VCT-Hyper-Link.gif"); //$NON-NLS-1$
			aNode = visualDoc.createElement("IMG"); //$NON-NLS-1$
			aNode.setAttribute("src", path); //$NON-NLS-1$
		}

		context.putVisual(aNode);
		return VisualizerReturnCode.OK;
	}
}
