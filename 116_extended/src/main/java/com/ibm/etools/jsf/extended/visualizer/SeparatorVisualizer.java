/*
 * Previews a separator tag as an HR element, copying onto it each tag attribute that is set.
 * Width, color and align pass through unchanged, styleClass becomes class, style passes through,
 * and height becomes the HR size. Attributes that are absent are left off the element.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SeparatorVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
		
		Document document = context.getDocument();
		JsfTag tag = getTag(context);		
		Element movingLine = document.createElement("HR"); //$NON-NLS-1$
		
		String width = tag.getAttribute("width");
		String height = tag.getAttribute("height");
		String color = tag.getAttribute("color");
		String align = tag.getAttribute("align");
		String noshade = tag.getAttribute("noshade");
		String styleClass = tag.getAttribute("styleClass");
		String style = tag.getAttribute("style");
		
		if (width != null) {
			movingLine.setAttribute("width", width);
		}
		
		// Height goes into size, which is the HR attribute for line thickness.
		if (height != null) {
			movingLine.setAttribute("size", height);
		}					
		
		if (color != null) {
			movingLine.setAttribute("color", color);
		}
		
		if (align != null) {
			movingLine.setAttribute("align", align);
		}					
		
		// Only the presence of noshade counts: its value is not read, and any non-null value sets
		// noshade="NOSHADE".
		if (noshade != null) {
			movingLine.setAttribute("noshade", "NOSHADE");
		}					
		
		if (styleClass != null) {
			movingLine.setAttribute("class", styleClass);
		}					
		
		if (style != null) {
			movingLine.setAttribute("style", style);
		}		
		
		context.putVisual(movingLine);
		
		return VisualizerReturnCode.OK;
	}
}
