/*
 * Builds the design-time rendering of a color-picker input as an HTML INPUT element. Its value
 * comes from the tag's value attribute, overridden by a clientBinder child's value; an EL
 * expression is replaced by a guessed sample and shown in grey text. In the PageDesigner client a
 * picker icon is placed as a background image ahead of the user's style, so the user's properties
 * take precedence. The style class and a fixed attribute list are then copied before the element
 * is handed to the context.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectOneColorVisualizer extends VisualizerBase{

	public VisualizerReturnCode doStart(Context context) throws IOException {
		JsfTag tag = getTag(context);
		Document doc = context.getDocument();
		Node workingNode = context.getSelf();
		boolean bFromModel = false;

		// Use the EL Expression if found, otherwise fall thru and use
		// the static string as is
		String value = tag.getAttribute("value");
		// A clientBinder child's value attribute, when present, takes precedence over the tag's
		// own value.
		Node odcValueTag = FindNodeUtil.findChildNode(workingNode,"clientBinder");
		if(odcValueTag != null){
			Node attr = odcValueTag.getAttributes().getNamedItem("value");
			if(attr != null){
				value = attr.getNodeValue();
			}
		}

		if (value == null) {
			value = "";
		} else if (value.startsWith("#{") && value.endsWith("}")) {
			bFromModel = true;
			value = VisualizerUtil.guessBestVisualizationForExpression(value);
		}

		
		String style = tag.getAttribute("style");
		String image = "icons/VCT-Input-Color-Picker.gif";;
		// The picker icon is added only for the PageDesigner client; other clients keep the plain
		// user style.
		if (context.getAttribute("ClientName").equals("PageDesigner")){
			if (image != null) {
				String url = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), image);
				String ourStyle =
					"background-image: url(\"" + url +
					"\"); background-position: right bottom; background-repeat: no-repeat; ";
				//User style's position will ovewrite image;
				style = (style == null) ? ourStyle : ourStyle + style ;
			}
		}

		Element inputNode = doc.createElement("INPUT");
		inputNode.setAttribute("value", value);
		if(bFromModel){
			// Grey is placed first so model-bound text stands out, while a color in the user's
			// style, coming later, still overrides it.
			style = (style == null) ? "color: #808080" : "color: #808080;" + style ;
		}
		inputNode.setAttribute("style", style);
		
		String className = tag.getAttribute("styleClass");
		if (className != null) {
			inputNode.setAttribute("class", className);
		}

		// Copies the listed attributes from the source node onto the INPUT.
		VisualizerUtil.appendAttributes(
				inputNode,
				new String[] {"disabled", "readonly", "size", "maxlength", "dir"},
				workingNode.getAttributes());

		context.putVisual(inputNode);
		return VisualizerReturnCode.OK;
	}

}
