/*
 * Shows the text content of the picked nodes as a single string value. update asks the page's node
 * list picker for the target nodes. For each node it checks that every child is a text node, since
 * any other child makes the data read-only, and joins the node's text children into one string.
 * The first node sets the value, and each later node only decides whether that value stays unique.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TextData extends AttributeData implements AVStringComponent {
	/*
	 * Constructor method
	 */
	public TextData(AVPage page, String[] tagNames) {
		super(page, tagNames, null, false);
	}
	/*
	 * Returns whether the specified node is editable
	 */
	protected static boolean isEditable(Node node) {
		// A null node or one with no child list counts as editable, and so does a node with an
		// empty child list.
		if (node == null) {
			return true;
		}
		NodeList children = node.getChildNodes();
		if (children == null) {
			return true;
		}
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// A single element, comment or other non-text child is enough to make the node's text
			// uneditable.
			if (child.getNodeType() != Node.TEXT_NODE) {
				return false;
			}
		}
		return true;
	}
	
	/*
	 * Returns the Node list of the specified node's text children
	 */
	protected static NodeList getTextNodeList(Node node) {
		HTMLNodeList textNodes = new HTMLNodeList();
		NodeList children = node.getChildNodes();
		if (children != null) {
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.TEXT_NODE) {
					textNodes.add(child);
				}
			}
		}
		// Returns null rather than an empty list, so callers treat null as "no text children".
		return (textNodes.getLength() > 0) ? textNodes : null;
	}

	/*
	 * Returns the concatenation of text values of the node list of the specified node's text children
	 */
	protected static String getTextValue(NodeList nodeList) {
		String value = null;
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.TEXT_NODE) {
					String nodeValue = NodeDataAccessor.getTextData((Text)node);
					if (nodeValue != null) {
						// The value stays null until a non-null text value is found, and each
						// later one is appended, so text children "a" and "b" give "ab".
						if (value == null) {
							value = new String(nodeValue);
						} else {
							value = value.concat(nodeValue);
						}
					}
				}
			}
		}
		return value;
	}
		
	/*
	 * Calculates the data of this object according to the specified nodes
	 */
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				NodeListPicker nodeListPicker = ((HTMLPage)page).getNodeListPicker(this);
				if (nodeListPicker != null) {
					NodeList nodeList = (NodeList)nodeListPicker.pickup((NodeSelection)selection);
					if (nodeList != null) {
						setTargetNodeList(nodeList);
						int len = nodeList.getLength();
						for (int i = 0; i < len; i++) {
							Node node = nodeList.item(i);
							if (!isEditable(node)) {
								setEditable(false);									
							} 						
							NodeList textNodes = getTextNodeList(node);					
							// Only the first node sets the value; if it has no text children,
							// nothing is set and the value stays unspecified.
							if (i == 0) {
								if (textNodes != null) {
									setValue(getTextValue(textNodes));
									setValueSpecified(true);
									setValueUnique(true);
								}
							} else {
								if (textNodes != null) {
									setValueUnique(StringUtil.compare(getValue(), getTextValue(textNodes)));
								} else {
									// A node with no text matches only when no value was
									// specified; for example, a first node with text and a second
									// without gives "not unique".
									setValueUnique(!isValueSpecified());
								}
								// Once the value is not unique the loop stops, so later nodes are
								// neither compared nor checked with isEditable.
								if (!isValueUnique()) {
									break;
								}
							}
						}												
					}
				}
			}
		}
	}
}
