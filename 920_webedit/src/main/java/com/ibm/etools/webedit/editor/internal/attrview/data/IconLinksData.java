/*
 * Table data for LINK elements whose rel is "icon", searched below the HEAD ancestor of a node.
 * Each link becomes one row of three cells from the first three named attribute values, with a
 * blank second value shown as "any".
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IconLinksData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {

	public static final String TRUE = ResourceHandler._UI_OEP_4;
	public static final String FALSE = ResourceHandler._UI_OEP_5;
	
	public IconLinksData(AVPage page, String[] tagname, String[] attrnames) {
		super(page, tagname, attrnames);
	}
	
	protected Object[] getItems(Node targetnode) {
		String[] attrnames = getAttributeNames();
		// Needs three attribute names; with fewer, null is returned and no row is made.
		if (attrnames != null && 3 <= attrnames.length) {
			String c1 = getAttributeValue(targetnode, attrnames[0]);
			String c2 = getAttributeValue(targetnode, attrnames[1]);
			// Null, empty or whitespace-only values all become "any".
			if (c2 == null || c2.trim().isEmpty())
			{
				c2 = "any"; //$NON-NLS-1$
			}
			String c3 = getAttributeValue(targetnode, attrnames[2]);

			AVValueItem[] nodeitems = new AVValueItem[3];
			nodeitems[0] = new TableNodeItem(c1, c1, targetnode);
			nodeitems[1] = new TableNodeItem(c2, c2, targetnode);
			nodeitems[2] = new TableNodeItem(c3, c3, targetnode);

			return new Object[] { nodeitems };
		}
		return null;
	}

	protected NodeList findNodeList(Node node) {
		return FindNodeUtil.findDescendant(node, new FindNodeUtil.Tester() {
			public boolean isTarget(Node node) {
				// Tag and rel value are both compared ignoring case, so rel="ICON" also matches.
				if (node.getNodeName().equalsIgnoreCase("LINK")) //$NON-NLS-1$
				{
					NamedNodeMap attributes = node.getAttributes();
					Node relAttrib = attributes.getNamedItem("rel"); //$NON-NLS-1$
					if (relAttrib != null)
					{
						return relAttrib.getNodeValue().equalsIgnoreCase("icon"); //$NON-NLS-1$
					}
				}

				return false;
			}

			public boolean isEnd(Node node) {
				// Returns false for every node.
				return false;
			}
		});
	}

	protected Node findParentNode(Node node) {
		return FindNodeUtil.findAncestor(node, new String[] { "HEAD" }, null); //$NON-NLS-1$
	}
}
