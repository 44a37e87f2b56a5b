/*
 * Reads one named attribute across the nodes a picker selects and condenses it into a single value
 * plus two flags. The constructor takes the value from the first node, then walks the remaining
 * nodes comparing through the caller's tester and stops at the first mismatch. getAttr does the
 * lookup on each node.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class AttributeValue {
	private NodeList nodeList;
	private String  value;
	private boolean specified;
	private boolean unique;

	public AttributeValue(NodeSelection nsel, String aname, NodeListPicker picker, AVValueTester tester) {
		if (picker != null) {
			nodeList = picker.pickup(nsel);
			if (nodeList != null) {
				final int length = nodeList.getLength();
				for (int i = 0; i < length; i++) {
					final Attr attr = getAttr(nodeList.item(i), aname);
					// Only the first node sets value and specified; later nodes can only clear
					// unique.
					if (i == 0) { // first node
						if (attr != null) {
							value = NodeDataAccessor.getAttribute(attr);
							specified = true;
							unique = true;
						}
					}
					else {
						if (attr != null)
							unique = tester.test(value, NodeDataAccessor.getAttribute(attr));
						else
							unique = !specified;
						if (!unique)
							break;
					}
				}
			}
		}
	}

	public static Attr getAttr(Node node, String aname) {
		if (node != null && aname != null) {
			final NamedNodeMap attrs = node.getAttributes();
			if (attrs != null) {
				final int len = attrs.getLength();
				for (int i = 0; i < len; i++) {
					final Node attrNode = attrs.item(i);
					if (attrNode instanceof Attr) {
						final Attr attr = (Attr)attrNode;
						// Names are matched case-insensitively for elements reporting isGlobalTag
						// and exactly otherwise; the first matching attribute wins.
						if (node instanceof IDOMElement  && ((IDOMElement)node).isGlobalTag()) {
							if (aname.equalsIgnoreCase(attr.getName()))
								return attr;
						} else {
							if (aname.equals(attr.getName()))
								return attr;
						}
					}
				}
			}
		}
		// Also reached for a null node or name, or for a node without attributes.
		return null;
	}

	public String getValue() {
		return value;
	}

	public boolean isSpecified() {
		return specified;
	}

	public NodeList getTargetNodeList() {
		return nodeList;
	}

	public boolean isUnique() {
		return unique;
	}

}
