/*
 * Tests two property sections against JSON array types from JSONArrayTypeFactory.
 * ElementOccurrenceSection must block editing for the Item inside a factory-made array but allow
 * it for a lone element that is merely named Item. TypeSection, given the default array for a
 * selected element, must rename it to the first JSONArray_n the map's inlined JSON schema lacks
 * and set it as the element's type. A type outside the JSON namespace keeps its name. Model
 * objects come from MapTreeSectionsTest.model stubs.
 */
package com.ibm.etools.mft.map.ui.properties;

import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

public class JsonSectionsTest {


	/**
	 * Walks the array's content particle to its model group and returns the element of the first
	 * particle, which for a factory-made array is the repeating Item.
	 */
	static XSDElementDeclaration itemOf(XSDComplexTypeDefinition array) {
		XSDModelGroup group = (XSDModelGroup) ((XSDParticle) array.getContent()).getContent();
		return (XSDElementDeclaration) group.getContents().get(0).getContent();
	}

	/** A JSON array's Item has fixed occurrences; any other element stays editable. */
	@Test
	public void occurrenceOfJsonArrayItemIsNotEditable() {
		XSDElementDeclaration item = itemOf(new JSONArrayTypeFactory(null).createDefaultJSONArrayType());
		ElementOccurrenceSection section = new ElementOccurrenceSection();
		section.setInput(null, new StructuredSelection(model(XMLDataContentNode.class, "getObject", item)));
		assertFalse(section.isEditable());

		// This element is named Item but sits in no type, so JSONUtils.isJSONArrayItem finds no
		// enclosing type definition, returns false, and the section stays editable.
		XSDElementDeclaration plain = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		plain.setName("Item");
		section.setInput(null, new StructuredSelection(model(XMLDataContentNode.class, "getObject", plain)));
		assertTrue(section.isEditable());
	}

	/** Choosing the default JSON array renames it to the first JSONArray_n the map does not use yet. */
	@Test
	public void defaultJsonArrayGetsUniqueName() {
		ResourceImpl resource = new ResourceImpl();
		XSDSchema inlined = XSDFactory.eINSTANCE.createXSDSchema();
		inlined.setSchemaForSchemaQNamePrefix("xsd");
		inlined.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema");
		inlined.setTargetNamespace("http://www.ibm.com/iib/msl/json");
		// JSONArray_1 already exists in the inlined schema, so the first free name is JSONArray_2,
		// as asserted below.
		XSDComplexTypeDefinition used = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		used.setName("JSONArray_1");
		inlined.getContents().add(used);
		resource.getContents().add(inlined);
		MappingRoot root = model(MappingRoot.class, "eResource", resource);
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		// The node's eContainer is the root, and the root's eResource holds the inlined schema.
		// This chain is how the section can find the names the map already uses, starting from the
		// selected node.
		XMLDataContentNode node = model(XMLDataContentNode.class, "getObject", element, "eContainer", root);

		TypeSection section = new TypeSection();
		section.setInput(null, new StructuredSelection(node));
		XSDComplexTypeDefinition array = new JSONArrayTypeFactory(root).createDefaultJSONArrayType();
		assertTrue(section.processUserDefinedContentTypeChange(node, array));
		assertEquals("JSONArray_2", array.getName());
		// The renamed array object itself becomes the element's type.
		assertSame(array, element.getTypeDefinition());

		XSDComplexTypeDefinition other = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		other.setName("JSONArray_Default");
		section.processUserDefinedContentTypeChange(node, other);
		assertEquals("JSONArray_Default", other.getName()); // not of the JSON namespace: kept
	}
}
