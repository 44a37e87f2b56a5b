/*
 * Base TagLabelProvider whose getTagLabel returns null for any doctype and node.
 */
package com.ibm.etools.webedit.common.attrview;

import org.w3c.dom.Node;

public abstract class AbstractTagLabelProvider implements TagLabelProvider {
	public TagLabel getTagLabel(String doctype, Node target) {
		return null;
	}
}
