/*
 * Reads one attribute from a list of nodes. update resets value, specified and ambiguous, then
 * takes the first node's attribute as the value and flags ambiguity when any later node differs
 * from it. Subclasses read the fields after calling super.update.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.data;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** One attribute's value read from the selected tags: specified when a tag has it, ambiguous when they differ. */
public abstract class AttributeData implements IAttributeData {

	protected final String attributeName;
	protected String value;
	protected boolean specified;
	protected boolean ambiguous;

	public AttributeData(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getValue() {
		return value;
	}

	public boolean isAmbiguous() {
		return ambiguous;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isSpecified() {
		return specified;
	}

	public void update(NodeList nodeList) {
		value = null;
		specified = false;
		ambiguous = false;
		for (int i = 0; nodeList != null && i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			// hasAttribute is checked first, so a missing attribute reads as null and stays
			// distinct from one that is present.
			String v = node instanceof Element && ((Element) node).hasAttribute(attributeName)
					? ((Element) node).getAttribute(attributeName) : null;
			// Only the first node sets value and specified; for example "a", "a", "b" gives value
			// "a", specified and ambiguous, and a later node lacking the attribute also counts as
			// differing.
			if (i == 0) {
				value = v;
				specified = v != null;
			} else if (v == null ? value != null : !v.equals(value)) {
				ambiguous = true;
			}
		}
	}
}
