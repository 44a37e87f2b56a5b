/*
 * Drives the SCA item providers only through an AdapterFactoryItemDelegator, as an editor would.
 * It builds a small in-memory composite and checks its labels, tree children, icons, property
 * names and the new children a component offers. The composite never goes into a resource.
 */
package com.ibm.etools.sca.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.junit.Test;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;

public class ScaItemProviderTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own delegator
	 * and factory.
	 */
	private final AdapterFactoryItemDelegator delegator = new AdapterFactoryItemDelegator(new ScaItemProviderAdapterFactory());

	/**
	 * Builds one composite, Store, holding one component, Catalog, with one service,
	 * CatalogService; each test starts from a fresh copy.
	 */
	private static Composite composite() {
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("Store");
		Component catalog = ScaFactory.eINSTANCE.createComponent();
		catalog.setName("Catalog");
		ComponentService service = ScaFactory.eINSTANCE.createComponentService();
		service.setName("CatalogService");
		catalog.getServices().add(service);
		composite.getComponents().add(catalog);
		return composite;
	}

	/** A composite shows in the editors' trees with its labels, children and properties from plugin.properties. */
	@Test
	public void compositeTreeLabelsAndProperties() {
		Composite composite = composite();
		assertEquals("Composite Store", delegator.getText(composite));
		List<Object> children = new ArrayList<Object>();
		for (Object child : delegator.getChildren(composite)) {
			// Children can come back wrapped, for example as feature-map wrappers, so they are
			// unwrapped before being compared with model objects.
			children.add(AdapterFactoryEditingDomain.unwrap(child));
		}
		Component catalog = composite.getComponents().get(0);
		assertTrue(children.toString(), children.contains(catalog));
		assertEquals("Component Catalog", delegator.getText(catalog));
		// Catalog holds nothing but its one service, so that service has to be the first child the
		// delegator returns.
		assertEquals(catalog.getServices().get(0), AdapterFactoryEditingDomain.unwrap(delegator.getChildren(catalog).iterator().next()));
		assertNotNull(delegator.getImage(catalog));
		List<String> properties = new ArrayList<String>();
		for (IItemPropertyDescriptor d : delegator.getPropertyDescriptors(catalog)) {
			properties.add(d.getDisplayName(catalog));
		}
		// The display names come from the provider's resource strings, so a change to them there
		// breaks this check.
		assertTrue(properties.toString(), properties.contains("Name") && properties.contains("Autowire"));
	}

	/** The children a user can add to a component include services and references, in the component's group. */
	@Test
	public void newChildrenOfAComponent() {
		Component catalog = composite().getComponents().get(0);
		List<Object> kinds = new ArrayList<Object>();
		// Neither a sibling nor an editing domain is needed just to list the child descriptors.
		for (Object d : delegator.getNewChildDescriptors(catalog, null, null)) {
			CommandParameter p = (CommandParameter) d;
			// Children that go into a group come as feature-map entries; their value is the new
			// object, while other children carry it directly.
			Object value = p.getValue() instanceof FeatureMap.Entry ? ((FeatureMap.Entry) p.getValue()).getValue() : p.getValue();
			kinds.add(((EObject) value).eClass());
		}
		assertTrue(kinds.toString(), kinds.contains(ScaPackage.Literals.COMPONENT_SERVICE) && kinds.contains(ScaPackage.Literals.COMPONENT_REFERENCE));
	}
}
