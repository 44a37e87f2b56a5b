/*
 * Checks that a DiagramChange built from a property holder and a map of names to new values writes
 * each value into the holder's property of that name when performed, and offers no undo change.
 */
package com.ibm.etools.model2.diagram.faces.internal.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.Test;

/** A faces diagram change writes each new property value on the element (no undo change). */
public class DiagramChangeTest {

	/**
	 * Makes a real EMF Property, so the change reads and writes values through the model's own
	 * setters.
	 */
	private static Property prop(String name, String value) {
		Property p = DiagramModelFactory.eINSTANCE.createProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	@Test
	public void performUpdatesEachProperty() throws Exception {
		final BasicEList<Property> props = new BasicEList<Property>();
		props.add(prop("faces.action.node.name", "#{old.go}"));
		props.add(prop("web.edgename.key", "success"));
		// Every method whose name ends in "Properties" returns the one list, and every other
		// method returns null, so the change must reach the properties through such a getter.
		IPropertyHolder node = (IPropertyHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPropertyHolder.class },
				(p, m, a) -> m.getName().endsWith("Properties") ? props : null);
		// Insertion order is kept, so both entries are applied in a known order.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("faces.action.node.name", "#{fresh.go}");
		map.put("web.edgename.key", "failure");
		DiagramChange change = new DiagramChange(node, map);
		assertEquals("Update diagram element names", change.getName());
		// null means performing leaves no undo change.
		assertNull(change.perform(null));
		assertEquals("#{fresh.go}", props.get(0).getValue());
		assertEquals("failure", props.get(1).getValue());
	}
}
