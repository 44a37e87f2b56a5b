/*
 * A link record for a JSF command tag that also carries the tag's id and always reports itself as
 * not validatable.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Information for a link from a JSF tag.
 *  
 */
public class FacesCommandLink extends Link {

	private String id;

	public FacesCommandLink(String newTagName, String idString, String newAttributeName, String newRawLink) {
		super(newTagName, newAttributeName, newRawLink, false);
		id = idString;
	}

	public boolean isUnValidatable() {
		return true;
	}

	public String getId() {
		return id;
	}
}
