/*
 * Renders button tags as an INPUT of type button, carrying over image, style, label, id, dir and
 * styleClass. For comboButton and dropDownButton tags it adds a down-arrow background image taken
 * from the plug-in bundle.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ButtonVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		if (context == null)
			throw new NullPointerException();
        
		Node self = context.getSelf();
        Document doc = self.getOwnerDocument();
    
        Element inputNode = doc.createElement("INPUT");
        inputNode.setAttribute("type", "button");
   
        String image = VisualizerUtil.getAttribute(self, "image");
        if (image != null) {
        	inputNode.setAttribute("src", image); //$NON-NLS-1$
        }
        
        String style = VisualizerUtil.getAttribute(self, "style");
        
        boolean hasArrow = false;
        String bgImage = null;
        if(self.getLocalName().equalsIgnoreCase("comboButton")){
        	bgImage = "icons/arrowDown.gif";
        }else if(self.getLocalName().equalsIgnoreCase("dropDownButton")){
        	bgImage = "icons/arrowDown.gif";
        }
        
        if(bgImage != null){
        	hasArrow = true;
        	// The icon is resolved to a full file path inside this plug-in's bundle, so the CSS
        	// url points at a real file.
        	String path = VisualizerUtil.getFullFilePath(JsfDojoPlugin.getDefault().getBundle(), bgImage);
        	String ourStyle = "background-image: url(\""+path+"\");"+
        						" background-position: right center;"+
        						" background-repeat: no-repeat;";
        	// The arrow styling is placed first, so background properties in the tag's own style
        	// come later and override it.
        	style = (style == null) ? ourStyle : ourStyle+style;
        }
        
        inputNode.setAttribute("style", style);
        
        String label = VisualizerUtil.getAttribute(self, "label");
        if(label == null)
        	label="    ";
        
        String showLabel = VisualizerUtil.getAttribute(self, "showLabel");
        // Only a showLabel that parses as false puts the label into a label attribute instead of
        // value. Any value other than "true", ignoring case, such as "yes", counts as false.
        // Otherwise value carries the label, padded with three spaces on arrow buttons, so label
        // Go on a comboButton becomes "Go   ".
        if(showLabel != null && !Boolean.parseBoolean(showLabel)){
        	inputNode.setAttribute("label", label);
        }else{
        	inputNode.setAttribute("value", label+(hasArrow ? "   " : ""));
        }
        
        
        VisualizerUtil.appendAttributes(inputNode, new String[] {"id", "dir"}, self.getAttributes());

 		String commandclass = VisualizerUtil.getAttribute(self, "styleClass");
        // An empty styleClass is skipped, so no empty class attribute is written.
        if(commandclass!=null && !commandclass.equals("")){
        	inputNode.setAttribute("class", commandclass);   
        }
        
        context.putVisual(inputNode);
   
     
        return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
