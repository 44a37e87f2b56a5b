package com.ibm.etools.webedit.common.attrview;

import org.w3c.dom.Node;

/**
 * <p>
 * This class is abstact implementation of TagLabelProvider. Contributors 
 * may extend this class or implements TagLabelProvider instead.
 * </p>
 * 
 */
public abstract class AbstractTagLabelProvider implements TagLabelProvider
{
	/* (non Javadoc)
	 * Overwrite this method and return TagLabel
	 * 
	 * @see com.ibm.etools.webedit.common.attrview.TagLabelProvider#getTagLabel(java.lang.String, org.w3c.dom.Node)
	 */
	public TagLabel getTagLabel(String id, Node node) {
		// Returning null means this provider has no label for the given id and node.
		return null;
	}
}
