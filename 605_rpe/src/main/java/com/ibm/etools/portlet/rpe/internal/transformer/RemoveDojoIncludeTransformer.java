/*
 * Removes the first SCRIPT text block that contains the djConfig.parseOnLoad check. The match is
 * an exact substring, so a different spacing of that check is not found.
 */
package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class RemoveDojoIncludeTransformer extends AbstractPageTransformer {

	public RemoveDojoIncludeTransformer() {
		super();
	}
	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {

		NodeList scriptNodes = visualizationDoc.getElementsByTagName("SCRIPT");// NON-NLS-1$
		for(int i=0;i<scriptNodes.getLength();i++){
			Element scriptNode = (Element)scriptNodes.item(i);
			Node node = scriptNode.getFirstChild();
			if(node instanceof Text){
				String value = ((Text) node).getNodeValue();
				if((value!=null) && (value.contains("if(djConfig.parseOnLoad != true)"))){
					// Found a block of code that we need to remove
					scriptNode.removeChild(node);
					// Stops at the first match, so later scripts that contain the same check stay
					// in place.
					break;
				}
			}
		}
	}
}
