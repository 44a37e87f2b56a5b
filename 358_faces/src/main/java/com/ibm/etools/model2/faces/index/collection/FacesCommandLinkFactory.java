/*
 * Turns one command tag's attributes into a single link whose raw target is the action attribute
 * value, with the tag's id attached.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.html.HTMLLinkFactory;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

/**
 * Returns an array of JSF links corresponding to the commandButton or commandLink information passed in.
 */
public class FacesCommandLinkFactory extends HTMLLinkFactory {

	public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
		String actionString = text;
		LinkLocation location = textLocation;
		String idString = "";	
		// The same inherited linkTagArray is filled and returned by every call, so it is
		// reinitialized first.
		linkTagArray.initialize();

		// Without an action attribute, the link falls back to the tag text and its location. When
		// an attribute repeats, its last occurrence wins, and a missing id leaves the empty
		// string.
		for (int i = 0; i < attributes.length; i++) {
			if (Constants.ACTION_ATTRIBUTE.equals(attributes[i].name)) {
				actionString = attributes[i].value;
				location = attributes[i].location;
			}
			if (Constants.ID_ATTRIBUTE.equals(attributes[i].name)) {
				idString = attributes[i].value;
			}			
		}

		FacesCommandLink newLink = new FacesCommandLink(tagname, idString, Constants.ACTION_ATTRIBUTE, actionString);
		newLink.setLocation(location);
		linkTagArray.addLink(newLink);

		return linkTagArray.getLinkArray();
	}


}
