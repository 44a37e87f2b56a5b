/*
 * JUnit tests of the element and rel model. They show that a rel links both ends and tells
 * listeners in order, that elements of different models cannot be linked, and that deepClone
 * copies properties and related elements, pointing the copies' back rels at the clone.
 */
package com.ibm.etools.webservice.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.webservice.uddiexplorer.datamodel.RootElement;

/** The element/rel data model the web service wizards and the explorer keep their state in. */
public class DataModelTest {

	@Test
	public void relsLinkBothWaysAndTellListeners() {
		Model model = new BasicModel("Application");
		RootElement root = new RootElement("root", model);
		BasicElement registry = new BasicElement("registry", model);
		assertSame(root, model.getRootElement());

		// Each listener callback records one string, so the final list shows both the kind and the
		// order of events.
		final List events = new ArrayList();
		root.addListener(new ElementListener() {
			public void propertyAdded(PropertyAddEvent e) { events.add("add " + e.getProperty().getName()); }
			public void propertyChanged(PropertyChangeEvent e) { events.add("change " + e.getOldProperty().getValueAsString()); }
			public void propertyRemoved(PropertyRemoveEvent e) { events.add("remove"); }
			// On the root's listener, the parent element is the connected registry, so the event
			// reads rel+ registries registry.
			public void relAdded(RelAddEvent e) { events.add("rel+ " + e.getOutBoundRelName() + " " + e.getParentElement().getName()); }
			public void relRemoved(RelRemoveEvent e) { events.add("rel- " + e.getOutBoundRelName()); }
		});

		// connect names both directions: root reaches the registry by REL_REGISTRIES, and the
		// registry reaches root by "root".
		assertTrue(root.connect(registry, RootElement.REL_REGISTRIES, "root"));
		assertSame(root, registry.getElements("root").nextElement());
		assertEquals(1, root.getNumberOfElements(RootElement.REL_REGISTRIES));

		root.setPropertyAsString("url", "http://localhost/uddi");
		// The first set is reported as an add and the second as a change whose old property holds
		// the first URL.
		root.setPropertyAsString("url", "http://localhost/uddi2");
		assertEquals("http://localhost/uddi2", root.getPropertyAsString("url"));

		// Removing the registry also cuts its rel to root and takes it out of the model.
		assertTrue(registry.remove());
		assertEquals(0, root.getNumberOfElements(RootElement.REL_REGISTRIES));
		assertFalse(model.containsElement(registry));
		assertEquals("[rel+ registries registry, add url, change http://localhost/uddi, rel- registries]", events.toString());
	}

	@Test
	public void elementsOfAnotherModelCannotBeConnected() {
		BasicElement a = new BasicElement("a", new BasicModel("m1"));
		BasicElement b = new BasicElement("b", new BasicModel("m2"));
		// Connecting across models is refused, and disconnecting unlinked elements also returns
		// false.
		assertFalse(a.connect(b, "to", "from"));
		assertFalse(a.disconnect(b, "to"));
	}

	@Test
	public void deepCloneCopiesPropertiesAndRelatedElements() {
		Model model = new BasicModel("ISDModel");
		BasicElement service = new BasicElement("service", model);
		BasicElement binding = new BasicElement("binding", model);
		service.setPropertyAsString("name", "Orders");
		service.connect(binding, "bindings", "service");

		Element clone = service.deepClone();
		assertNotSame(service, clone);
		assertEquals("Orders", clone.getPropertyAsString("name"));
		Element clonedBinding = (Element) clone.getElements("bindings").nextElement();
		assertNotSame(binding, clonedBinding);
		// The cloned binding's back rel leads to the clone, not to the original service, and holds
		// exactly one element.
		assertSame(clone, clonedBinding.getElements("service").nextElement());
		assertEquals(1, clonedBinding.getNumberOfElements("service"));
	}
}
