/*
 * Unit tests for the model item providers. They check the labels they build, how many property
 * descriptors and in what order, and how many new-child descriptors the application model root
 * offers. Every provider is built from one ComposedAdapterFactory field, whose root factory is the
 * one the descriptors receive. The strings compared are the texts the edit plug-in resolves for
 * each key.
 */
package com.ibm.etools.systems.app.model.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.junit.Test;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.bin.provider.LibraryItemProvider;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.src.provider.CallsRelationshipItemProvider;

public class ItemProvidersTest {

	/**
	 * Each test gets a fresh factory, because JUnit makes a new instance of the test class per
	 * test method.
	 */
	private final ComposedAdapterFactory factory = new ComposedAdapterFactory();

	@Test
	public void labelsNameTheTypeAndTheValue() {
		Library library = BinFactory.eINSTANCE.createLibrary();
		LibraryItemProvider provider = new LibraryItemProvider(factory);
		// A library without a name shows only its type text.
		assertEquals("Library", provider.getText(library));
		library.setName("MYLIB");
		// Setting the name "MYLIB" appends it after one space.
		assertEquals("Library MYLIB", provider.getText(library));

		CallsRelationship calls = SrcFactory.eINSTANCE.createCallsRelationship();
		calls.setType("calls");
		assertEquals("Calls Relationship calls", new CallsRelationshipItemProvider(factory).getText(calls));
	}

	@Test
	public void callsRelationshipAddsItsPropertiesAfterTheInheritedOnes() {
		CallsRelationship calls = SrcFactory.eINSTANCE.createCallsRelationship();
		List descriptors = new CallsRelationshipItemProvider(factory).getPropertyDescriptors(calls);
		// The provider returns six descriptors in all. The two checked at indexes 4 and 5 are the
		// last ones appended, after those of the superclasses.
		assertEquals(6, descriptors.size());
		assertEquals("Source Position", ((IItemPropertyDescriptor) descriptors.get(4)).getDisplayName(calls));
		assertEquals("Qualified Path", ((IItemPropertyDescriptor) descriptors.get(5)).getDisplayName(calls));
	}

	@Test
	public void applicationModelOffersEveryArtifactAndRelationshipKind() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		ApplicationModelItemProvider provider = new ApplicationModelItemProvider(factory);
		// A null editing domain and a null sibling are passed. The root model offers 13 kinds of
		// new child, spread over two children features.
		Collection children = provider.getNewChildDescriptors(model, null, null);
		assertEquals(13, children.size());
		assertTrue(provider.getChildrenFeatures(model).size() == 2);
	}
}
