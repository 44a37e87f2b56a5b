/*
 * Builds a five-cell row (id, label, type, altClass, itemDisabled) for each menu item. Unlike the
 * action bar data, the kind is chosen by local name, so taglib prefixes do not matter. The label
 * is found by getLabel, which recurses into panelMenu facets. altClass and itemDisabled are read
 * from attribute nodes that FindNodeUtil.findAttributeNode locates, and each falls back to the
 * string "false".
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelMenuItemsData extends JsfTableData{
	/**
	 * Localized display names used in the type cell for the known item kinds.
	 */
	private static final String BUTTON = Messages.Button_1;
    private static final String LINK = Messages.Hyperlink_2;
    private static final String REQUESTLINK = Messages.Requestlink_5;
    private static final String SEPARATOR = Messages.Separator_3;
    private static final String PANELMENU = Messages.PanelMenuItemsPage_Menu;
	
	public PanelMenuItemsData(AVPage page, String tagName[], String title) {
		super(page, tagName, title);
	}

	protected Object[] getItems(Node node) {
		//id
		String id = getAttributeValue(node, "id"); //$NON-NLS-1$
		
		//type
		String localName = node.getLocalName();
		String type = null;
	    // Unrecognized local names fall through to the last branch, which uses the raw local name
	    // as the type.
	    if (localName.equals("commandExButton") || localName.equals("commandButton")) //$NON-NLS-1$ //$NON-NLS-2$
			type = BUTTON;
	    else if (localName.equals("outputLinkEx") || localName.equals("outputLink")) //$NON-NLS-1$ //$NON-NLS-2$
	    	type = LINK;
	    else if (localName.equals("requestLink")) { //$NON-NLS-1$
	    	type = REQUESTLINK;
	    } else if (localName.equals("outputSeparator")) { //$NON-NLS-1$
	    	type = SEPARATOR;
	    } else if (localName.equals("panelMenu")) { //$NON-NLS-1$
	    	type = PANELMENU;
	    }  else 
	    	type = localName;
	    	
	  //label
		String label = getLabel(node);
	    
	    //altClass
        String altClass = getAltClass(node);
        
        //itemDisabled
        String itemDisabled = getDisabled(node);

		// The cell order here (id, label, type, altClass, itemDisabled) is the column order of the
		// row.
		AVValueItem[] array = new AVValueItem[5];
		array[0] = new TableNodeItem(id, id, node);
		array[1] = new TableNodeItem(label, label, node);
		array[2] = new TableNodeItem(type, type, node);
		array[3] = new TableNodeItem(altClass, altClass, node);
		array[4] = new TableNodeItem(itemDisabled, itemDisabled, node);
		return new Object[]{array};
	}
	
	/**
	 * Buttons and outputText show their value attribute. Links show the value of their first
	 * outputText child, and separators their label attribute. Any other kind gets null.
	 */
	private String getLabel(Node node) {
	    String localName = node.getLocalName();
	    if(localName.equals("commandExButton") || localName.equals("commandButton") || localName.equals("outputText")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    	return getAttributeValue(node, "value"); //$NON-NLS-1$
	    else if (localName.equals("outputLink") || localName.equals("outputLinkEx") || localName.equals("requestLink")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    	NodeList list = node.getChildNodes();
	        // Unlike the action bar data, the first outputText child wins here because the method
	        // returns on the first match.
	        for (int i = 0; i < list.getLength(); i++) {
	        	Node child = list.item(i);
	        	if (child.getLocalName() != null && child.getLocalName().equals("outputText")) //$NON-NLS-1$
	        		return getAttributeValue(child, "value"); //$NON-NLS-1$
	        }
	        return null;
	    } else if (localName.equals("outputSeparator")) { //$NON-NLS-1$
	    	return getAttributeValue(node, "label"); //$NON-NLS-1$
	    } else if (localName.equals("panelMenu")) {	 //$NON-NLS-1$
	    	// For a nested menu, the label comes from the first element child of a facet, resolved
	    	// by calling getLabel on it. For example, a facet holding outputText value="File"
	    	// yields "File" through the outputText branch.
	    	NodeList list = node.getChildNodes();
	        for (int i = 0; i < list.getLength(); i++) {
	        	Node child = list.item(i);
	        	if (child.getLocalName() != null && child.getLocalName().equals("facet")) { //$NON-NLS-1$
	        		NodeList facetChildren = child.getChildNodes();
	        		for (int j=0; j < facetChildren.getLength(); j++) {
	        			Node facetChild = facetChildren.item(j);
	        			// Whitespace text nodes inside the facet are skipped. A facet with no
	        			// element child moves the search on to the next facet.
	        			if (facetChild.getNodeType() == Node.ELEMENT_NODE)
	        				return getLabel(facetChild);
	        		}
	        	}
	        }
	        return null;
	    }
	    return null;
	}
	
	/**
	 * Reads the value attribute of the altClass attribute node. If the node, its attribute map or
	 * the value is missing, the result is "false".
	 */
	private String getAltClass(Node node) {
		Node attrNode = FindNodeUtil.findAttributeNode(node, "altClass"); //$NON-NLS-1$
    	if (attrNode != null) {
    		NamedNodeMap attrs = attrNode.getAttributes();
    		if (attrs != null) {
    			Node attr = attrs.getNamedItem("value"); //$NON-NLS-1$
    			if (attr != null)
    				return attr.getNodeValue();
    		}
    	}
    	// The default is the string "false", so the cell always holds text.
    	return Boolean.FALSE.toString();
	}
	
	/**
	 * Same lookup as getAltClass, but for the itemDisabled attribute node, with the same "false"
	 * default.
	 */
	private String getDisabled(Node node) {
		Node attrNode = FindNodeUtil.findAttributeNode(node, "itemDisabled"); //$NON-NLS-1$
    	if (attrNode != null) {
    		NamedNodeMap attrs = attrNode.getAttributes();
    		if (attrs != null) {
    			Node attr = attrs.getNamedItem("value"); //$NON-NLS-1$
    			if (attr != null)
    				return attr.getNodeValue();
    		}
    	}
    	return Boolean.FALSE.toString();
	}
}
