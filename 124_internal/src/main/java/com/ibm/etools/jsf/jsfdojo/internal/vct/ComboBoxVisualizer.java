/*
 * Renders a select-style tag as a SELECT with two fixed sample options labelled from TEXT_Item_1,
 * whatever the tag contains. A multiSelect tag gets size 2, so both options show as a list rather
 * than a drop-down.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComboBoxVisualizer extends CustomTagVisualizer {

	/**
	 * Read when the class loads. Each option label is this text plus a space and its number, so
	 * text T gives T 1 and T 2.
	 */
	private static final String ITEM = Messages.TEXT_Item_1;
	
	public VisualizerReturnCode doStart(Context context) {
		Node self = context.getSelf();
        Document doc = self.getOwnerDocument();
        Element selectNode = doc.createElement("SELECT");
        
        if (self.getLocalName().equalsIgnoreCase("multiSelect"))
        	selectNode.setAttribute("size", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        
        String style = VisualizerUtil.getAttribute(self, "style");
        if (style != null) {
        	selectNode.setAttribute("style", style);
        }
        
        String className = VisualizerUtil.getAttribute(self, "styleClass");
        if (className != null) {
        	selectNode.setAttribute("class", className);
        }
        
        // Only these four attributes are copied when present on the tag; style and styleClass are
        // handled above.
        VisualizerUtil.appendAttributes(selectNode, new String[] { "disabled", "readonly", "maxlength", "dir" }, self.getAttributes());
        Element optionNode = doc.createElement("OPTION");
		selectNode.appendChild(optionNode);
		optionNode.appendChild(doc.createTextNode(ITEM + " 1"));
		optionNode = doc.createElement("OPTION");
		selectNode.appendChild(optionNode);
		optionNode.appendChild(doc.createTextNode(ITEM + " 2"));

		
		context.putVisual(selectNode);
        return VisualizerReturnCode.OK;
	}

	
	public boolean isReadOnlyVisual() {
		return false;
	}
}
