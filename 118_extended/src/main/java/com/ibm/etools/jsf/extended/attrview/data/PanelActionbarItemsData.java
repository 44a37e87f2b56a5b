/*
 * Builds a three-cell row (id, label, type) for each item of an action bar. The kind of item is
 * found by comparing the node's qualified name with the prefixes that the active document maps to
 * the standard JSF HTML taglib URI and the extended taglib URI. The result therefore depends on
 * the page's own prefix choices. The label source differs by kind: the value attribute for
 * buttons, an outputText child for links, a fixed dash string for separators and nestedTitleText
 * for nested bars.
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelActionbarItemsData extends JsfTableData{
	
    /**
     * Localized display names placed in the type cell instead of raw tag names.
     */
    private static final String BUTTON = Messages.Button_1;
    private static final String LINK = Messages.Hyperlink_2;
    private static final String REQUESTLINK = Messages.Requestlink_5;
    private static final String SEPARATOR = Messages.Separator_3;
    private static final String PANELACTIONBAR = Messages.PanelActionbarItemsPage_Button_Bar_1;

	public PanelActionbarItemsData(AVPage page, String tagName[], String title) {
		super(page, tagName, title);
	}

	protected Object[] getItems(Node node) {
		AVValueItem[] array = new AVValueItem[3];

		//id
		String theItem = getAttributeValue(node, "id"); //$NON-NLS-1$
		array[0] = new TableNodeItem(theItem, theItem, node);

		String theLabel = null;
		String theType = null;
		String nodeName = node.getNodeName();
		// The prefix lookup needs the document of the active editor. With no active edit domain
		// the method returns null instead of a row, even though the id has already been read.
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if(editDomain==null)
			return null;
		Document document = editDomain.getActiveModel().getDocument();
		final String HTML_PALLETTE_NAMESPACE = "http://java.sun.com/jsf/html"; //$NON-NLS-1$
        // getNodeName includes the prefix, so each prefix gets a trailing colon to match names
        // such as "h:commandButton" when the page binds the HTML taglib to "h".
        String riPrefix = TaglibPrefixUtil.getMapperUtil(document).getPrefixForUri(HTML_PALLETTE_NAMESPACE) + ":"; //$NON-NLS-1$
        final String EXTENDED_HTML_PALLETTE_NAMESPACE = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$
        String extendedPrefix = TaglibPrefixUtil.getMapperUtil(document).getPrefixForUri(EXTENDED_HTML_PALLETTE_NAMESPACE) + ":"; //$NON-NLS-1$
		//type&label
		if(nodeName.equals(extendedPrefix + "commandExButton") //$NON-NLS-1$
				||nodeName.equals(riPrefix + "commandButton")	){ //$NON-NLS-1$
		  	// Both the extended and the standard command buttons show their value attribute as the
		  	// label.
		  	theType = BUTTON;
		  	theLabel = getAttributeValue(node,"value"); //$NON-NLS-1$
		}else if((nodeName.equals(riPrefix + "outputLink")) || //$NON-NLS-1$
				(nodeName.equals(extendedPrefix + "outputLinkEx"))) {	//$NON-NLS-1$
			theType = LINK;
			// The label is the value of an outputText child in the standard HTML prefix; the loop
			// does not stop, so the last such child wins, and with none the label stays null.
			NodeList resultNodeList = node.getChildNodes();	
			for(int i=0;i<resultNodeList.getLength();i++){	
				Node childNode = resultNodeList.item(i);
				if(childNode.getNodeName().equals(riPrefix + "outputText")) { //$NON-NLS-1$
					theLabel = getAttributeValue(childNode,"value"); //$NON-NLS-1$
				}
			}
		} else if (nodeName.equals(extendedPrefix + "requestLink")) {	 //$NON-NLS-1$
			theType = REQUESTLINK;
			NodeList resultNodeList = node.getChildNodes();	
			for(int i=0;i<resultNodeList.getLength();i++){	
				Node childNode = resultNodeList.item(i);
				if(childNode.getNodeName().equals(riPrefix + "outputText")) { //$NON-NLS-1$
					theLabel = getAttributeValue(childNode,"value"); //$NON-NLS-1$
				}
			}
		} else if (nodeName.equals(extendedPrefix + "outputSeparator")) { //$NON-NLS-1$
			theType = SEPARATOR;
			// A separator has no text of its own, so a fixed string of dashes stands in as its
			// label.
			theLabel = "----"; //$NON-NLS-1$
		} else if (nodeName.equals(extendedPrefix + "panelActionbar")) { //$NON-NLS-1$
			theType = PANELACTIONBAR;
			// A nested action bar is labelled by its nestedTitleText attribute.
			theLabel = getAttributeValue(node,"nestedTitleText"); //$NON-NLS-1$
		}

		//label		
		array[1] = new TableNodeItem(theLabel, theLabel, node);

		//type
		array[2] = new TableNodeItem(theType, theType, node);
				
		// Node names matching none of the branches leave both label and type null in the row.
		return new Object[]{array};

	}
}
