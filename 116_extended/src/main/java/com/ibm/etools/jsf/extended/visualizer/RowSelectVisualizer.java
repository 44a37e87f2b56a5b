/*
 * Previews a row-select tag as one checkbox INPUT, created in the context's document and handed to
 * the context; no tag attributes are read.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RowSelectVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		// A null context is rejected before anything is built.
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
		
		Document document = context.getDocument();
		Element input = document.createElement("INPUT");				
		
	    input.setAttribute("type", "checkbox");			
				
		context.putVisual(input);
		return VisualizerReturnCode.OK;
	}
}
