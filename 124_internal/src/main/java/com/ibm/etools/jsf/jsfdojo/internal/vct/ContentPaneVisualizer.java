/*
 * Renders a content pane tag as a DIV carrying the tag's id, dir and style, and moves every child
 * node of the tag into that DIV.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentPaneVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		if (context == null)
			throw new NullPointerException();
        
		Node self = context.getSelf();
        Document doc = self.getOwnerDocument();
     
        Element container = doc.createElement("DIV"); //$NON-NLS-1$     
		VisualizerUtil.appendAttributes(container, new String[] {"id", "dir", "style" }, self.getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Each pass removes the current first child and appends it, so the loop ends when the tag
		// is empty and the children keep their original order.
		while (self.getChildNodes().getLength() > 0)
			container.appendChild(self.removeChild(self.getChildNodes().item(0)));
 
        context.putVisual(container);
        return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
