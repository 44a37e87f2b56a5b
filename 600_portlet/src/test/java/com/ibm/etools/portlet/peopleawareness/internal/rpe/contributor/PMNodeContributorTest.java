/*
 * Checks PMNodeContributor.canAllowChildren on a plain div. It gives Boolean.TRUE for one dragged
 * object of type 1 whose dojo-type property names the insert-person-menu action, and null in every
 * other case tried.
 */
package com.ibm.etools.portlet.peopleawareness.internal.rpe.contributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.rpe.dnd.DNDObject;

import java.util.Arrays;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** The person tag's drop rule in the rich page editor: only one dragged insert-person action is taken. */
public class PMNodeContributorTest {

	private static DNDObject dragged(int type, String dojoType) {
		// Builds a drag object of the given type with its "property_html_tag_dojo_type" property
		// set.
		DNDObject o = new DNDObject(type);
		o.setProperty("property_html_tag_dojo_type", dojoType);
		return o;
	}

	@Test
	public void onlyASingleInsertPersonActionIsTaken() throws Exception {
		Element div = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("div");
		PMNodeContributor contributor = new PMNodeContributor();
		// This object is accepted despite the leading "x.", so the action name is not compared as
		// one exact string.
		DNDObject person = dragged(1, "x.com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuAction");

		assertEquals(Boolean.TRUE, contributor.canAllowChildren(div, Collections.singletonList(person)));
		// The same object dragged twice is refused, so only a single dragged object is taken.
		assertNull("two objects", contributor.canAllowChildren(div, Arrays.asList(person, person)));
		assertNull("another type", contributor.canAllowChildren(div,
				Collections.singletonList(dragged(2, "com.ibm.etools.portlet.persontagging.rpe.actions.insertPersonMenuAction"))));
		assertNull("another action", contributor.canAllowChildren(div, Collections.singletonList(dragged(1, "dijit.form.Button"))));
		// A null target element gives null as well.
		assertNull("no target", contributor.canAllowChildren(null, Collections.singletonList(person)));
	}
}
