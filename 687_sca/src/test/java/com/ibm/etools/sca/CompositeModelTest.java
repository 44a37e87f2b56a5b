/*
 * Checks the SCA model and its XML resource together: a sample composite with a wired reference
 * and a promoted service is saved and reloaded, then unwired and given an unknown promotion in
 * memory, and a multiplicity literal is converted. Each test builds its objects fresh, so no state
 * passes between them.
 */
package com.ibm.etools.sca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;


import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.junit.Test;

import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class CompositeModelTest {

	/**
	 * Catalog offers CatalogService, Shop's reference catalog (0..n) targets it, and the composite
	 * service Catalog promotes it and requires sca:confidentiality. Catalog is added first and
	 * Shop second, and the tests find them by those positions.
	 */
	private static Composite sample() {
		ScaFactory f = ScaFactory.eINSTANCE;
		Composite composite = f.createComposite();
		composite.setName("Store");
		composite.setTargetNamespace("http://store");
		Component catalog = f.createComponent();
		catalog.setName("Catalog");
		ComponentService catalogService = f.createComponentService();
		catalogService.setName("CatalogService");
		catalog.getServices().add(catalogService);
		Component shop = f.createComponent();
		shop.setName("Shop");
		ComponentReference ref = f.createComponentReference();
		ref.setName("catalog");
		ref.setMultiplicity(Multiplicity.ZERO_N);
		shop.getReferences().add(ref);
		composite.getComponents().add(catalog);
		composite.getComponents().add(shop);
		ref.addTareget(catalogService);
		Service service = f.createService();
		service.setName("Catalog");
		composite.getServices().add(service);
		service.setPromotedService(catalogService);
		service.setRequireQNames(Arrays.asList(XMLTypeFactory.eINSTANCE.createQName(ScaPackage.eNS_URI, "confidentiality", "sca")));
		return composite;
	}

	/** A composite is written through the SCA resource as assembly XML and read back with its wiring and promotions. */
	@Test
	public void compositeRoundTrip() throws Exception {
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(sample());
		// Null save options fall back to the resource's default save options, which set UTF-8,
		// matching the decoding below.
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("store.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		assertTrue(xml, xml.contains("<sca:component name=\"Shop\">") || xml.contains("component name=\"Shop\""));
		// The target is written as component name and service name joined by a slash.
		assertTrue(xml, xml.contains("target=\"Catalog/CatalogService\""));
		assertTrue(xml, xml.contains("multiplicity=\"0..n\""));

		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("store.composite"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		Composite read = ((DocumentRoot) in.getContents().get(0)).getComposite();
		assertEquals("Store", read.getName());
		// Index 1 is Shop and index 0 Catalog, the order sample added them in, which the reload is
		// expected to keep.
		ComponentReference ref = read.getComponents().get(1).getReferences().get(0);
		assertEquals(Multiplicity.ZERO_N, ref.getMultiplicity());
		ComponentService target = read.getComponents().get(0).getServices().get(0);
		assertEquals(Arrays.asList(target), ref.getTargets());
		Service service = read.getServices().get(0);
		// assertSame: the promotion resolves to the very service object read into Catalog, not an
		// equal copy.
		assertSame(target, service.getPromotedService());
		assertEquals("confidentiality", service.getRequireQNames().get(0).getLocalPart());
	}

	/** Removing the last target clears the target URIs; an unknown promote URI resolves to nothing. */
	@Test
	public void unwiringAndUnresolvedPromotion() {
		Composite composite = sample();
		ComponentReference ref = composite.getComponents().get(1).getReferences().get(0);
		ref.removeTarget(composite.getComponents().get(0).getServices().get(0));
		// The stored URIs become null rather than empty, while the resolved target list is empty.
		assertNull(ref.getTargetURIs());
		assertTrue(ref.getTargets().isEmpty());
		Service service = composite.getServices().get(0);
		// No component named Nowhere exists, so resolving the promotion answers null.
		service.setPromoteURI("Nowhere/Nothing");
		assertNull(service.getPromotedService());
	}

	/** The multiplicity's written form maps both ways; a component reference is 1..1 unless set. */
	@Test
	public void multiplicityLiterals() {
		assertSame(Multiplicity.ONE_N, ScaFactory.eINSTANCE.createFromString(ScaPackage.Literals.MULTIPLICITY, "1..n"));
		assertEquals(Multiplicity.ONE_ONE, ScaFactory.eINSTANCE.createComponentReference().getMultiplicity());
	}
}
