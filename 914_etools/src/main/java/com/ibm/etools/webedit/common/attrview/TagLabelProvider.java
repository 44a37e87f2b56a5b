/*
 * Supplies a TagLabel for a tag name and its DOM node.
 */
package com.ibm.etools.webedit.common.attrview;

import org.w3c.dom.Node;

public interface TagLabelProvider {	
	TagLabel getTagLabel(String tagName, Node node);
}
