/*
 * Configures fake compartments and reads the results straight out of the Fake's fields. The
 * installed Comparator is taken from the adapters map and the label from the transients list.
 * Items are fakes whose only answer of interest is an ItemOffset adapter.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.web.internal.Fake;

import java.util.Comparator;

import org.junit.Test;

/** A new links compartment sorts its items by their offset in the page (a sub item by its parent's) and gets a hidden empty label. */
public class WebCompartmentConfiguratorProviderTest {

	/**
	 * Builds a link item whose ItemOffset adapter reports the given offset.
	 */
	private static NodeItem item(int offset) {
		Fake f = new Fake();
		// ItemOffset can be written as a lambda, so getOffset is its single abstract method.
		f.adapters.put(ItemOffset.class, (ItemOffset) () -> offset);
		return Fake.make(NodeItem.class, f, "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem");
	}

	@Test
	public void linksCompartmentSortsByOffset() {
		Fake f = new Fake();
		Compartment links = Fake.make(Compartment.class, f, "com.ibm.etools.model2.diagram.web.LinksCompartment");
		new WebCompartmentConfiguratorProvider().configureNew(links);
		Comparator c = (Comparator) f.adapters.get(Comparator.class);
		// Offset 7 against 3 gives a positive result, so the larger offset sorts later.
		assertTrue(c.compare(item(7), item(3)) > 0);
		Fake sub = new Fake();
		sub.parent = item(2);
		// The sub item has no offset of its own. Its parent's offset, 2, is below 3, so the sub
		// item sorts first.
		assertTrue(c.compare(Fake.make(SubItem.class, sub, "x"), item(3)) < 0);
		// The label is expected as the first transient property, so configureNew adds no other
		// transient before it.
		Property empty = f.transients.get(0);
		assertEquals("empty.compartment.label", empty.getName());
		assertFalse(empty.isDisplayable());
		assertFalse(empty.isEditable());
	}

	@Test
	public void otherCompartmentsAreLeftAlone() {
		Fake f = new Fake();
		new WebCompartmentConfiguratorProvider().configureNew(Fake.make(Compartment.class, f, "com.ibm.etools.model2.diagram.web.Other"));
		assertNull(f.adapters.get(Comparator.class));
		assertTrue(f.transients.isEmpty());
	}
}
