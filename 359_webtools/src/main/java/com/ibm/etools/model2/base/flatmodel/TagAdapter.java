package com.ibm.etools.model2.base.flatmodel;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * A tag region of a flat model (structured document), giving access to the tag's attributes.
 */
public class TagAdapter {

	private final IStructuredDocumentRegion region;

	public TagAdapter(IStructuredDocumentRegion region) {
		this.region = region;
	}

	/**
	 * The value of the named attribute without its quotes, or null when the tag has no such
	 * attribute or the attribute has no value.
	 */
	public String getAttribute(String name) {
		AttributeValuePair pair = (AttributeValuePair) FlatModelUtil.filterAttributes(region).get(name);
		return pair == null ? null : pair.getValueText();
	}
}
