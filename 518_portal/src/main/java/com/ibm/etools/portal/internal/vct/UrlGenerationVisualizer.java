/*
 * Hands tags whose body holds a div with a dojoType attribute to a menu visualizer, and otherwise
 * uses the default start processing.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.vct.searchmenucontrol.Portal61MenuTagVisualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UrlGenerationVisualizer extends CustomTagVisualizer {

	public UrlGenerationVisualizer() {
		super();
	}
	
	public VisualizerReturnCode doStart(Context context) {
		Node self = context.getSelf();
		NodeList nodeList = self.getChildNodes();
		int len = nodeList.getLength(); 
		for(int i=0; i < len; i++){
			Node node = nodeList.item(i);
			if(node != null){
				// Only direct children are scanned and div is matched case-insensitively. The
				// first div with a dojoType attribute, even an empty one, wins, and the start is
				// delegated to a new Portal61MenuTagVisualizer.
				if(!node.getNodeName().equalsIgnoreCase("div"))
					continue;
				String dojoType = null;
				boolean hasAttr = ((Element)node).hasAttribute("dojoType");
				if(hasAttr){
					dojoType = ((Element)node).getAttribute("dojoType"); //$NON-NLS-1$
				}
				if(dojoType != null){
					Portal61MenuTagVisualizer menuTag = new Portal61MenuTagVisualizer();
					menuTag.setDojoNode(node);
					return menuTag.doStart(context);
				}
			}
		}
		return super.doStart(context);
	}
	
	public boolean isReadOnlyVisual(){
		return false;
	}	
}
