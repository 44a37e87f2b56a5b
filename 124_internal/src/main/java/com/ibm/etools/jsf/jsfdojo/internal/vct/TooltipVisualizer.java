package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of the tooltip (see corresponding JSF component file for details
 * and output HTML).
 */

public class TooltipVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {

		Node self = context.getSelf();
		Document doc = self.getOwnerDocument();
		

		
		Element myNode = doc.createElement("SPAN");
		myNode.setAttribute("style", "border-style:solid;border-width:1px");
	
		
		String label = VisualizerUtil.getAttribute( self, "label" );
		// A blank or whitespace-only label falls back to the localized default text, so the
		// tooltip box is never empty.
		if( label != null && label.trim().length() > 0) {
			Node textNode = doc.createTextNode(label);
			myNode.appendChild(textNode);		
		}
		else {
			Node textNode = doc.createTextNode(Messages.TooltipVisualizer_0);
			myNode.appendChild(textNode);
		}
					
		context.putVisual(myNode);

		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		// render as an editable visual
		return false;
	}

}
