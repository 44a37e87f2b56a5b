/*
 * Builds the text and icon for each node of a message tree shown in a tree viewer. getText picks a
 * format by node kind: name-and-value nodes show "name = value", name-only nodes show their name
 * (with known message root names localized), and value-only nodes show just the value. The
 * showTypes flag, switched through setShowTypes, prefixes the node's value type to name-value and
 * value labels.
 */
package com.ibm.etools.vfd.wft.ui.views.variables;

import com.ibm.etools.vfd.mft.message.NameNode;
import com.ibm.etools.vfd.mft.message.NameValueNode;
import com.ibm.etools.vfd.mft.message.NodeUtils;
import com.ibm.etools.vfd.mft.message.ValueNode;
import com.ibm.etools.vfd.wft.WFTPlugin;
import com.ibm.etools.vfd.wft.WFTPluginImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The  Variables label provider
 */
public class VariablesLabelProvider extends LabelProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * When true, getText puts the node's value type, if not empty, in front of the label; starts
     * false.
     */
    protected boolean showTypes = false;
    
    /**
     * Default constructor.
     */
    public VariablesLabelProvider() {
	super();
    }
    
    /**
     * Returns the text for the specified object.
     */
    public String getText(Object element) {

	String result = "";

	if (element == null)
	   return null;
	else if(element instanceof NameValueNode){
	   // Checked before the NameNode branch, so an element matching both keeps its value part.
	   NameValueNode nameValue = (NameValueNode)element;
	   String type="";
	   String name="";   
           type = nameValue.getNodeValueType();	
	 
	   if (showTypes && type!= "") result += type + " ";
           result += ((NameNode)nameValue).getNodeName();
	   // A null value gives "name = NULL"; a non-null value whose string form is null adds nothing
	   // after the name.
	   if(nameValue.getNodeValue() != null){ 
	       String strValue = NodeUtils.valueToString((NameValueNode)element);
	       if(strValue != null) result += " = " + strValue;
	   }
	   else result += " = NULL";
	 }else if (element instanceof NameNode) {
	    String nodeName = ((NameNode)element).getNodeName() ;
	    // Known message root names are replaced by text from the plugin resource bundle under the
	    // same key; any other name is shown unchanged.
	    if (nodeName.equals("WMQI_DebugMessage")) nodeName= WFTPlugin.getDefault().getDefaultResourceBundle().getString("WMQI_DebugMessage");
	    	else if (nodeName.equals("WMQI_Message")) nodeName= WFTPlugin.getDefault().getDefaultResourceBundle().getString("WMQI_Message");
		    	else if (nodeName.equals("WMQI_LocalEnvironment")) nodeName= WFTPlugin.getDefault().getDefaultResourceBundle().getString("WMQI_LocalEnvironment");
		 	     else if (nodeName.equals("WMQI_Environment")) nodeName= WFTPlugin.getDefault().getDefaultResourceBundle().getString("WMQI_Environment");
			          else if (nodeName.equals("WMQI_ExceptionList")) nodeName= WFTPlugin.getDefault().getDefaultResourceBundle().getString("WMQI_ExceptionList");
	    result += nodeName;  
	  }else if(element instanceof ValueNode){
	     ValueNode name = (ValueNode)element;
	     String type = name.getNodeValueType();
	     // Value-only nodes have no name, so the label is just the value with the optional type
	     // prefix.
	     if (showTypes && type != "")  result += type + " ";
	     String strValue = NodeUtils.valueToString((ValueNode)element);
	     if(strValue != null) result += strValue;	
	  }	  
       return result;
    } 


    /** 
     * Returns the image for the specified object.
     *
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {
       // Every element gets the same icon, whatever its kind.
       return WFTPluginImages.getImage("IMG_OBJECT_VARIABLE");
    }

    /* (non-Javadoc)
     * Sets the showTypes.
     * @param showTypes The showTypes to set
     */
    public void setShowTypes(boolean showTypes) {
        this.showTypes = showTypes;
    }

    public boolean getShowTypes() {
        return showTypes ;
    }
}
