/*
 * Renders a booleanCheckBox or booleanRadioButton tag as a checkbox or radio INPUT, carrying over
 * checked, disabled, styleClass, style and dir from the tag.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BooleanCheckBoxVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		if (context == null)
			throw new NullPointerException();
        
		Node self = context.getSelf();
        Document doc = self.getOwnerDocument();
    
        String checked = VisualizerUtil.getAttribute(self, "checked");
        String value = VisualizerUtil.getAttribute(self, "value");
        
        // A value written as an expression such as #{bean.flag} is replaced by VisualizerUtil's
        // best visualization of it before the "true" test below.
        if(value!= null && value.startsWith("#{") && value.endsWith("}")){
        	value = VisualizerUtil.guessBestVisualizationForExpression(value);
        }
        
        String disabled = VisualizerUtil.getAttribute(self, "disabled");
        String selectClass = VisualizerUtil.getAttribute(self, "styleClass");
        
        Element inputNode = doc.createElement("INPUT");
        
        // Any other tag name leaves the INPUT without a type attribute.
        if(self.getLocalName().equalsIgnoreCase("booleanCheckBox")){
        	inputNode.setAttribute("type", "checkbox");
        }else if(self.getLocalName().equalsIgnoreCase("booleanRadioButton")){
        	inputNode.setAttribute("type", "radio");
        }
        
        // value wins whenever it is set: "true" checks the box, and "false" leaves it unchecked
        // even if checked is "true". checked is consulted only when value is missing or empty.
        if ((value != null && value.equals("true"))|| ((value == null || value.equals("")) && (checked != null && checked.equals("true")))) {
        	inputNode.setAttribute("checked", "true");
        }
        
        if (disabled != null && disabled.equals("true")) {
        	inputNode.setAttribute("disabled", "true");
        }
        
        if (selectClass != null) {
        	inputNode.setAttribute("class", selectClass);
        }
         
        VisualizerUtil.appendAttributes(inputNode, new String[] { "style", "dir"}, context.getSelf().getAttributes());
        context.putVisual(inputNode);
   
        return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
