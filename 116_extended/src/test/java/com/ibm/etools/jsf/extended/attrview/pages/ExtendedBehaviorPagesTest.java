/*
 * Builds a small DOM under a script collector and tests how two behavior pages find the element
 * they edit. Each page walks up from the given node to its own tag and stops at the collector. The
 * anonymous subclasses set the extended prefix in setupPrefixes, so tag names match without a
 * workbench.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The behavior pages edit the enclosing hx tag, found up to a view boundary (scriptCollector, view...). */
public class ExtendedBehaviorPagesTest {

	/**
	 * Creates an element and appends it to parent, so each node of the tree takes one line.
	 */
	private static Element el(Document d, Node parent, String name) {
		Element e = d.createElement(name);
		parent.appendChild(e);
		return e;
	}

	@Test
	public void selectOneColorAndMiniCalendarStopAtScriptCollector() throws Exception {
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element collector = el(d, d, "hx:scriptCollector"); //$NON-NLS-1$
		Element color = el(d, collector, "hx:selectOneColor"); //$NON-NLS-1$
		Element item = el(d, color, "f:selectItem"); //$NON-NLS-1$
		Element calendar = el(d, collector, "hx:inputMiniCalendar"); //$NON-NLS-1$
		Element other = el(d, collector, "h:outputText"); //$NON-NLS-1$
		SelectOneColorBehaviorPage colorPage = new SelectOneColorBehaviorPage() {
			protected void setupPrefixes() {
				EXTENDED_PREFIX = "hx:"; //$NON-NLS-1$
			}
		};
		InputMiniCalendarBehaviorPage calendarPage = new InputMiniCalendarBehaviorPage() {
			protected void setupPrefixes() {
				EXTENDED_PREFIX = "hx:"; //$NON-NLS-1$
			}
		};
		// From the f:selectItem, the walk climbs to the enclosing color tag. From h:outputText,
		// which sits directly under the collector, it reaches the collector without a match and
		// gives null.
		assertSame(color, colorPage.getRealSelectNode(item));
		assertNull(colorPage.getRealSelectNode(other));
		assertSame(calendar, calendarPage.getRealSelectNode(calendar));
		// The calendar page matches only its own tag, so the color element gives null.
		assertNull(calendarPage.getRealSelectNode(color));
	}
}
