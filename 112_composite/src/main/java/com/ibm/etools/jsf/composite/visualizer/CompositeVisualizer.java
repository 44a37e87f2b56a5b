/*
 * Renders a component for display by moving all of its child nodes into a new dotted-border DIV
 * created from the context's document. The DIV is handed back as the visual, and the component is
 * left with no children.
 */
package com.ibm.etools.jsf.composite.visualizer;

import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompositeVisualizer extends VisualizerBase {

	
	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) throw new NullPointerException();
		Node component = context.getSelf();
		Document doc = context.getDocument();
		Element divNode = doc.createElement("DIV"); //$NON-NLS-1$
		// The 100px height keeps the box visible even when the component has no children.
		divNode.setAttribute("STYLE", "width:100%;height:100px;background-color:#FFFFFF;border-style: dotted; border-width: 1px"); //$NON-NLS-1$ //$NON-NLS-2$

		//Add component children to divNode; appending moves each node, so the first item is taken every time
        NodeList children = component.getChildNodes();
        // The count is read once because the live list shrinks as each child moves.
        int nKids = children.getLength();
        for (int i = 0; i < nKids; i++) {
            divNode.appendChild(children.item(0));		
        }
		context.putVisual(divNode);
		return VisualizerReturnCode.OK;
	}

}
