/*
 * Renders a color-table tag by passing the tag's child nodes through a ColorTableTagProxy, which
 * returns the nodes to display. Before coloring, the proxy is given a style map that the context
 * looks up for the class names the proxy itself reports.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.sitetags.core.ColorTableTagProxy;
import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

public class ColorTableTagVisualizer extends CustomTagVisualizer {
	
	public boolean isReadOnlyVisual(){
		return false;
	}
	
	public VisualizerReturnCode doEnd(Context context) {
		NodeList body = context.getSelf().getChildNodes();
		ColorTableTagProxy ct = new ColorTableTagProxy();

		Map styleMap = VisualizerUtility.getStyleValueMap(context, ct.getClasses());
		ct.setStyleMap(styleMap);

		NodeList contents = ct.color(body);
		List nodeList = new ArrayList();

		// Copies each returned node, in order, into a plain List for putVisual; an empty body
		// gives an empty list.
		for (int i = 0; i < contents.getLength(); i++) {
			nodeList.add(contents.item(i));
		}

		context.putVisual(nodeList);
		return VisualizerReturnCode.OK;
	}
	
}
