/*
 * Parses a button tag with an onclick handler and checks the rows that EventsData builds from its
 * list of event names.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.attrview.sdk.AVValueItem;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The events table of the attributes view: one row per event of the tag, with the tag's handler. */
public class EventsDataTest {

	@Test
	public void oneRowPerEventWithItsHandler() throws Exception {
		Element button = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<iwcl:WButton onclick='send()'/>"))).getDocumentElement();
		EventsData data = new EventsData(null, new String[] { "iwcl:WButton" }, new String[] { "onclick", "onblur" });
		Object[] rows = data.getItems(button);
		// Rows follow the order of the given event names, and onblur gets a row even though the
		// tag has no such attribute.
		assertEquals(2, rows.length);
		AVValueItem[] click = (AVValueItem[]) rows[0];
		assertEquals("onclick", click[0].getValue());
		assertEquals("send()", click[1].getValue());
		assertEquals("onblur", ((AVValueItem[]) rows[1])[0].getValue());
		// With a null event list getItems is expected to answer null, not an empty array.
		assertNull(new EventsData(null, new String[] { "iwcl:WButton" }, null).getItems(button));
	}
}
