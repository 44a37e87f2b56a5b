/*
 * Draws a command button in the design view. It builds a BUTTON holding the value text and an IMG
 * when iconNormal is set, and a submit INPUT otherwise. A set image becomes a background-image
 * style, sized from the image file when that file can be read. The tag's own style and styleClass
 * are merged in before the element is put into the context.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.imagetool.ImageAgent;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CommandButtonExVisualizer extends VisualizerBase {
	/**
	 * Visualize the visual component
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		// Fails at once on a null context, before any tag or document is read.
		if (context == null)
			throw new NullPointerException();
		
		JsfTag tag = getTag(context);
		Document doc = context.getDocument();
		String image = tag.getAttribute("image");
		String iconNormal = tag.getAttribute("iconNormal");
		String value = tag.getAttribute("value");
		String style = tag.getAttribute("style");
		String commandclass = tag.getAttribute("styleClass");
		
		String ourStyle = null;
		
		Element inputNode;
		if (iconNormal != null) {
			inputNode = doc.createElement("BUTTON");
		} else {
			inputNode = doc.createElement("INPUT");
		}
		
		if (value != null) {
			if (iconNormal != null) {
				Text textNode = doc.createTextNode(value + " ");
				inputNode.appendChild(textNode);
				Element imgNode = doc.createElement("IMG");
				imgNode.setAttribute("src", iconNormal);
				inputNode.appendChild(imgNode);
			} else {
				inputNode.setAttribute("type", "submit");
				// A value that is an EL expression such as "#{bean.label}" is replaced by
				// VisualizerUtil's best guess at display text, so the button does not show raw
				// expression syntax.
				if (value.startsWith("#{") && value.endsWith("}")){
					value = VisualizerUtil.guessBestVisualizationForExpression(value);
				}
				inputNode.setAttribute("value", value);
			}
 		}
		
		else
		{
			// With no value and no icon, an empty submit INPUT is drawn. With an icon but no
			// value, the BUTTON stays empty.
			if (iconNormal == null) 
			{
			inputNode.setAttribute("type", "submit");
			inputNode.setAttribute("value",  "");
			}
		}
		
		// draw the background image; its size is only added when the image file can be resolved
		if (image != null) {
			// Zero means unknown, and the matching width or height is then left out of the style.
			int imageWidth = 0;
			int imageHeight = 0;
			try {
				if (!image.equals("")) {
					String file = context.getRealPath(image);
					if (file != null) {
						file =  file.substring(8);   // strip the URL prefix to get a plain file name
						// Any exception from path resolution or image reading is swallowed,
						// keeping whatever sizes were already read.
						ImageAgent imageAgent = new ImageAgent(file,true);
						imageWidth = imageAgent.getWidth();
						imageHeight = imageAgent.getHeight();
					} 
				}
			} catch (Exception e) {
				//ignore
			}
			// Example: image "b.gif" at 20x10 gives
			// "background-image:url('b.gif');background-repeat:no-repeat;width:20px;height:10px".
			ourStyle = "background-image:url('"+image +"');background-repeat:no-repeat";
			if (imageWidth != 0) {
				ourStyle += ";width:" +imageWidth+"px";
			}

			if (imageHeight != 0) {
				ourStyle += ";height:" + imageHeight+"px";
			}

			if (style != null) {
				// The generated style comes first, so declarations in the tag's own style appear
				// later and win in CSS.
				style = ourStyle + ";" + style;
			} else {
				style = ourStyle;
			}
		} 

		if (style != null && !style.equals("")) {
			inputNode.setAttribute("style", style);
		} 
		
		if (commandclass != null && !commandclass.equals("")) {
			inputNode.setAttribute("class", commandclass);
		}
		
		VisualizerUtil.appendAttributes(inputNode, new String[] { "id", "dir" },
				context.getSelf().getAttributes());

		context.putVisual(inputNode);

		return VisualizerReturnCode.OK;
	}

}
