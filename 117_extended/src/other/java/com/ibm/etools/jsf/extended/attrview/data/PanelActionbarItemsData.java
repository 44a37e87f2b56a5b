/*
 * Builds one row for the items table of an action bar: the element's id, a display label and a
 * localized item type. It compares the node's qualified name with names built from the prefixes
 * the active document maps to the standard JSF HTML and the extended taglib URIs. Depending on the
 * kind of element, the label comes from an attribute or from a nested outputText child.
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelActionbarItemsData extends JsfTableData {

	private static final String BUTTON = Messages.Button_1;
	private static final String LINK = Messages.Hyperlink_2;
	private static final String REQUESTLINK = Messages.Requestlink_5;
	private static final String SEPARATOR = Messages.Separator_3;
	private static final String PANELACTIONBAR= Messages.PanelActionbarItemsPage_Button_Bar_1;

	public PanelActionbarItemsData(AVPage page, String[] tags, String attr) {
		super(page, tags, attr);
	}

	protected Object[] getItems(Node node) {
		// The columns are id, label and type, in that order; the row is returned as the single
		// element of an Object array.
		AVValueItem[] arr = new AVValueItem[3];
		String id = getAttributeValue(node, "id"); //$NON-NLS-1$
		arr[0] = new TableNodeItem(id, id, node);

		// add Label and item type
		String linkUri = null;	
		String nodeValue = null; 
		String nodeName = node.getNodeName();

		HTMLEditDomain helper = ActionUtil.getActiveHTMLEditDomain();
		// With no active HTML editor there is no document to resolve prefixes from, so no row is
		// produced.
		if (helper == null)
			return null;

		Document xmlDoc = helper.getActiveModel().getDocument();
		
		// String.valueOf turns an unmapped prefix into "null", giving "null:"; with mappings "h"
		// and "hx" the prefixes are "h:" and "hx:".
		String prefixForHtml = new StringBuilder(String.valueOf(TaglibPrefixUtil.getMapperUtil(xmlDoc).getPrefixForUri("http://java.sun.com/jsf/html"))).append(":").toString(); //$NON-NLS-1$ //$NON-NLS-2$

		String prefixForHx = new StringBuilder(String.valueOf(TaglibPrefixUtil.getMapperUtil(xmlDoc).getPrefixForUri("http://www.ibm.com/jsf/html_extended"))).append(":").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		
		// For example, "hx:commandExButton" or "h:commandButton" becomes a Button row labelled by
		// its value attribute.
		if (nodeName.equals(new StringBuilder(prefixForHx).append("commandExButton").toString()) || nodeName.equals(new StringBuilder(prefixForHtml).append("commandButton").toString())) { //$NON-NLS-1$ //$NON-NLS-2$
			linkUri = BUTTON;	
			nodeValue = getAttributeValue(node, "value"); //$NON-NLS-1$
		} else if (nodeName.equals(new StringBuilder(prefixForHtml).append("outputLink").toString()) || nodeName.equals(new StringBuilder(prefixForHx).append("outputLinkEx").toString())) { //$NON-NLS-1$ //$NON-NLS-2$
			linkUri = LINK;
			NodeList list = node.getChildNodes();
			int length = list.getLength();
			// When there are several outputText children, the value of the last one becomes the
			// label.
			for (int i=0;i<length;++i) {
				Node child = list.item(i);
				String childName = child.getNodeName();
				if (FindNodeUtil.isSameTagName(child, childName, new StringBuilder(prefixForHtml).append("outputText").toString())) { //$NON-NLS-1$
					nodeValue = getAttributeValue(child, "value"); //$NON-NLS-1$
				}
			}	
		} else if (nodeName.equals(new StringBuilder(prefixForHx).append("requestLink").toString())) { //$NON-NLS-1$
			linkUri = REQUESTLINK;
			NodeList list = node.getChildNodes();
			int length = list.getLength();
			for (int i=0;i<length;++i) {
				Node child = list.item(i);
				String childName = child.getNodeName();
				if (FindNodeUtil.isSameTagName(child, childName, new StringBuilder(prefixForHtml).append("outputText").toString())) { //$NON-NLS-1$
					nodeValue = getAttributeValue(child, "value"); //$NON-NLS-1$
				}
			}
		} else if (nodeName.equals(new StringBuilder(prefixForHx).append("outputSeparator").toString())) { //$NON-NLS-1$
			linkUri = SEPARATOR;
			nodeValue = "----"; //$NON-NLS-1$
		} else if (nodeName.equals(new StringBuilder(prefixForHx).append("panelActionbar").toString())) { //$NON-NLS-1$
			linkUri = PANELACTIONBAR;
			nodeValue = getAttributeValue(node, "nestedTitleText"); //$NON-NLS-1$
		}
		// For a tag matching none of the cases, the label and type stay null while the id is still
		// filled in.
		arr[1] = new TableNodeItem(nodeValue, nodeValue, node);
		arr[2] = new TableNodeItem(linkUri, linkUri, node);
		return new Object[]{arr};
	}
}
