/*
 * Wraps a filler tag's children in a DIV that carries a style value. doStart reads the style from
 * the context into the styleValue field and returns IGNORE. doEnd depends on that field, so it
 * must follow doStart on the same instance.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FillerTagVisualizer extends CustomTagVisualizer {
	
	public boolean isReadOnlyVisual(){
		return false;
	}

	private String styleValue = null;
	
	public VisualizerReturnCode doStart(Context context) {
		styleValue = VisualizerUtility.getStyleValue(context);
		return VisualizerReturnCode.IGNORE;
	}
	
	public VisualizerReturnCode doEnd(Context context) {
		// If doStart captured no style, no DIV is built and the tag reports ERROR.
		if (styleValue == null)
			return VisualizerReturnCode.ERROR;
			
		Document doc = context.getDocument();
		Node selfNode = context.getSelf();
	
		Element div = doc.createElement("DIV");		
		div.setAttribute("style", styleValue);
		VisualizerUtility.appendChildren(div, selfNode.getChildNodes());
		context.putVisual(div);

		return VisualizerReturnCode.OK;
	}
		
	public String getStyleValue() {
		return styleValue;
	}
	
}
