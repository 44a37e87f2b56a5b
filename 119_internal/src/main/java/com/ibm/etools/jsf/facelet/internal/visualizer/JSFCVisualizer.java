/*
 * Renders an element that has a jsfc attribute as a new element named by the trimmed attribute
 * value. All the original children move onto it, and so does every attribute except jsfc, which is
 * dropped.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.vct.Context;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JSFCVisualizer extends Visualizer {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.Visualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
    public int doStart(Context context) {
        Element self = (Element)context.getSelf();
        
        Element jsfcNode = null;
        String jsfcAttrib = self.getAttribute(FaceletVisualizerConstants.ATTRIB_JSFC);
        if (jsfcAttrib != null && !"".equals(jsfcAttrib)) { //$NON-NLS-1$
            jsfcNode = self.getOwnerDocument().createElement(jsfcAttrib.trim());
            
            // Index 0 is removed each time because every removal shifts the remaining children
            // down; the loop ends when the source is empty.
            while (self.getChildNodes().getLength() > 0) {
                jsfcNode.appendChild(self.removeChild(self.getChildNodes().item(0)));
            }
            
            while (self.getAttributes().getLength() > 0) {
                Node attribNode = self.getAttributes().item(0);
                Attr attrib = null;
				if (attribNode instanceof Attr) {
					attrib = (Attr) attribNode;
				}
				if (attrib != null && attrib.getNodeName().equals(FaceletVisualizerConstants.ATTRIB_JSFC)) {
                    self.removeAttributeNode(attrib);
                } else {
                	jsfcNode.setAttributeNode(self.removeAttributeNode(attrib));
                }
            }
        }
        // When jsfc is absent or empty, no element is built and null is passed as the visual.
        context.putVisual(jsfcNode);
        
        return 1;
    }
}
