/*
 * Checks that FacesCommandLinkFactory makes one FacesCommandLink for a command tag. With an action
 * attribute, the link is that attribute's value, located at the attribute, carrying the id
 * attribute and marked unvalidatable. With no attributes, the tag's text is the link, at the text
 * location, with an empty id.
 */
package com.ibm.etools.model2.faces.index.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import org.junit.Test;

public class FacesCommandLinkFactoryTest {

	@Test
	public void actionAttributeBecomesTheLinkAndIdIsKept() {
		// Separate LinkLocation objects let assertSame show which location the link took.
		LinkLocation text = new LinkLocation(1, 0, 10), at = new LinkLocation(3, 20, 29);
		IGeneralLinkTag[] links = new FacesCommandLinkFactory().getLinks("h:commandButton", new LinkTagAttribute[] {
				new LinkTagAttribute("id", "save", false, new LinkLocation(3, 5, 9)),
				new LinkTagAttribute("action", "success", false, at) }, "body", text);
		assertEquals(1, links.length);
		FacesCommandLink link = (FacesCommandLink) links[0];
		assertEquals("success", link.getRawLink());
		assertEquals("save", link.getId());
		// The action attribute's own location is kept, not the tag text location.
		assertSame(at, link.getLocation());
		assertTrue(link.isUnValidatable());
	}

	@Test
	public void withoutActionTheTagTextLinksAndIdIsEmpty() {
		LinkLocation text = new LinkLocation(1, 0, 10);
		// With no attributes, the body text "next" becomes the raw link.
		IGeneralLinkTag[] links = new FacesCommandLinkFactory().getLinks("h:commandLink", new LinkTagAttribute[0], "next", text);
		FacesCommandLink link = (FacesCommandLink) links[0];
		assertEquals("next", link.getRawLink());
		assertEquals("", link.getId());
		assertSame(text, link.getLocation());
	}
}
