/*
 * Renders a design-time placeholder for a rich text editor tag as a single IMG element. doStart
 * runs the parent's doStart first and returns any non-OK code from it unchanged. Otherwise it
 * sizes the image from the tag's width and height, styles it with a fixed editor picture as the
 * background, and passes it to the context with putVisual.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCRichTextEditor;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.JsfTagFactory;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ODCRichTextEditorVisualizer extends ODCTagVisualizer implements ODCConstants, ODCNames {

	/**
	 * Used when the tag's width is missing or starts with "#{"; DEFAULT_HEIGHT plays the same role
	 * for height.
	 */
	private static final String DEFAULT_WIDTH = "670";
	private static final String DEFAULT_HEIGHT = "351";
	
	public ODCRichTextEditorVisualizer() {
		super();
	}
	
	public VisualizerReturnCode doStart(Context vctContext) {
		VisualizerReturnCode rc = super.doStart(vctContext);
		if(rc != VisualizerReturnCode.OK) {
			return rc;
		}
		Document doc = getDocument();
		JsfTag tag = JsfTagFactory.createInstance(vctContext.getSelf());
		Element imgNode = doc.createElement("IMG");
		String imagePath = VisualizerUtil.getFullFilePath(ClientPlugin.getDefault().getBundle(),"images/rte.gif");
		String transparentGifPath = VisualizerUtil.getFullFilePath(ClientPlugin.getDefault().getBundle(),"images/dot.gif");
		// The src is a transparent gif, so the editor picture comes from the background-image in
		// the style built below.
		imgNode.setAttribute("src",transparentGifPath);
		imgNode.setAttribute("border","0");
		String widthStr = tag.getAttribute("width");
		String heightStr = tag.getAttribute("height");
		if(widthStr == null || widthStr.startsWith("#{")) {
			imgNode.setAttribute("width",DEFAULT_WIDTH);				
		} else {
			// A percentage passes through unchanged; any other value must parse as an integer, or
			// else the NumberFormatException leaves width unset, as with "20em".
			if(widthStr.endsWith("%")) {
				imgNode.setAttribute("width",widthStr);
			} else {
				try {
					int widthInt = Integer.valueOf(widthStr).intValue();
					// A width of 300 becomes 298, which with the 1px border on each side from the
					// style below gives 300 overall; values of 2 or less stay as they are.
					if(widthInt > 2) widthInt -= 2;
					widthStr = Integer.toString(widthInt);
					imgNode.setAttribute("width",widthStr);
				} catch(NumberFormatException e) {
					//ignore
				}
			}
		}
		// Height follows the same three cases as width: default, percentage passed through, or an
		// integer less 2.
		if(heightStr == null || heightStr.startsWith("#{")) {
			imgNode.setAttribute("height",DEFAULT_HEIGHT);				
		} else {
			if(heightStr.endsWith("%")) {
				imgNode.setAttribute("height",heightStr);
			} else {
				try {
					int heightInt = Integer.valueOf(heightStr).intValue();
					if(heightInt > 2) heightInt -= 2;
					heightStr = Integer.toString(heightInt);
					imgNode.setAttribute("height",heightStr);
				} catch(NumberFormatException e) {
					//ignore
				}
			}
		}
		String className = tag.getAttribute("styleClass");
		if(className != null) {
			imgNode.setAttribute("class",className);
		}
		String style = "margin:0px; padding:0px; background-image: url("+imagePath+");" +
				"background-repeat:no-repeat; background-color:#D4D0C8; border-color:#C0C0C0; " +
				"border-width:1px; border-style:solid; overflow:hidden;";
		// The user style is appended after the fixed declarations, so its properties override
		// them; the fixed part already ends in a semicolon, so no separator is needed.
		String userStyle = tag.getAttribute("style");
		if(userStyle != null) {
			style += userStyle;
		}
		imgNode.setAttribute("style",style);
				
		vctContext.putVisual(imgNode);
		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
	
	/**
	 * Returns a new ODCRichTextEditor on each call.
	 */
	protected ODCControl createModel() {
		return new ODCRichTextEditor();
	}
}
