/*
 * Turns one action-bar child node into a three-cell table row holding its id, display text and
 * item kind. getItems compares the node's qualified name against prefixes looked up in the active
 * editor's document. It then picks the kind label and the source of the text for each element
 * type, and wraps the row for the inherited JsfTableData table.
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.attrview.TableNodeItem;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelActionbarItemsData extends JsfTableData {

	/**
	 * Resolved once when the class loads; a missing key yields the key between exclamation marks,
	 * such as "!Button_1!".
	 */
	private static final String BUTTON = ResourceHandler.getString("Button_1");//$NON-NLS-1$
	private static final String LINK = ResourceHandler.getString("Hyperlink_2");//$NON-NLS-1$
	private static final String SEPARATOR = ResourceHandler.getString("Separator_3");//$NON-NLS-1$
	private static final String PANELACTIONBAR = ResourceHandler.getString("PanelActionbarItemsPage_Button_Bar_1");//$NON-NLS-1$

	/**
	 * @param page
	 * @param columnName
	 * @param prefName
	 */
	public PanelActionbarItemsData(AVPage page, String[] columnName, String prefName) {
		super(page, columnName, prefName);
	}
	
	protected Object[] getItems(Node node) {
		Node child = null;
		String labelId = getAttributeValue(node, "id");//$NON-NLS-1$
		AVValueItem item1 = new TableNodeItem(labelId, labelId, node);
		String text = null, type = null;
		String nodeName = node.getNodeName();
		XMLDocument doc = ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument();
		// Prefixes come from the document's own taglib mapping with a colon appended, so a prefix
		// of "h" makes "h:commandLink" the name matched below.
		String html = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://java.sun.com/jsf/html")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		String extended = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://www.ibm.com/jsf/html_extended")+":"; //$NON-NLS-1$ //$NON-NLS-2$
		
		if (nodeName.equals(extended + "commandExButton")){ //$NON-NLS-1$
			type = BUTTON;
			text = getAttributeValue(node, "value");//$NON-NLS-1$
		} else if (nodeName.equals(html + "commandLink")){ //$NON-NLS-1$ 
			type = LINK;
			NodeList childNodeList = node.getChildNodes();
			// Only outputText children supply the link text; if several exist the last one wins,
			// and with none the text stays null.
			for (int j=0; j<childNodeList.getLength(); j++) {
				child = childNodeList.item(j);
				if (child.getNodeName().equals(html + "outputText")){ //$NON-NLS-1$ 
					text = getAttributeValue(child, "value");//$NON-NLS-1$
				}
			}
		} else if (nodeName.equals(extended + "outputSeparator")){ //$NON-NLS-1$
			type = SEPARATOR;
			text = "----";
		} else if (nodeName.equals(extended + "panelActionbar")){ //$NON-NLS-1$
			type = PANELACTIONBAR;
			text = getAttributeValue(node, "nestedTitleText");//$NON-NLS-1$
		} 
		
		// An element matching none of the four names leaves text and type null in these cells.
		AVValueItem item2 = new TableNodeItem(text, text, node);
		AVValueItem item3 = new TableNodeItem(type, type, node);
		
		AVValueItem[] items = new AVValueItem[3];
		items[0] = item1;
		items[1] = item2;
		items[2] = item3;
		// The three cells go out as a single element holding the whole row array.
		Object[] values = new Object[1];
		values[0] = items;
		return values;
	}

}
