package com.ibm.etools.mft.map.ui.dialogs;

import static com.ibm.etools.mft.map.ui.actions.AddEnvironmentMappingActionDelegateTest.editor;
import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

public class MBUserDefinedDataTypeSelectionDialogTest {

	private static XSDSchema schema(ResourceSet set, String location, String namespace, XSDComplexTypeDefinition type) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", "http://www.w3.org/2001/XMLSchema");
		schema.setTargetNamespace(namespace);
		schema.getContents().add(type);
		Resource resource = new ResourceImpl(URI.createURI(location));
		resource.getContents().add(schema);
		set.getResources().add(resource);
		return schema;
	}

	private static XSDComplexTypeDefinition type(String name) {
		XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		type.setName(name);
		return type;
	}

	/** The box of a user-defined element whose tree node wraps an element of the given name. */
	private static UserDefinedEditPart box(String elementName) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(elementName);
		MappingDesignator designator = model(MappingDesignator.class, "getObject", model(EObjectNode.class, "getObject", element));
		UserDefinedEditPart box = new UserDefinedEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		box.setModel(new MappingIOType(designator));
		return box;
	}

	private static List<?> offered(MappingEditor editor, UserDefinedEditPart box) {
		return new MBUserDefinedDataTypeSelectionDialog(editor, false, box) {
			List<?> offered() { return types; }
		}.offered();
	}

	/** JSON types are offered for an element under a JSON message only; the map's other schema types always. */
	@Test
	public void jsonTypesOnlyUnderJsonMessage() {
		ResourceSet set = new ResourceSetImpl();
		Resource mapResource = new ResourceImpl(URI.createURI("orders.map"));
		set.getResources().add(mapResource);
		MappingRoot root = model(MappingRoot.class, "eResource", mapResource);
		XSDComplexTypeDefinition array = type("JSONArray_1");
		schema(set, "json.xsd", "http://www.ibm.com/iib/msl/json", array);
		XSDComplexTypeDefinition order = type("Order");
		schema(set, "order.xsd", "urn:orders", order);
		MappingEditor editor = editor(root, null, null);

		assertEquals(Arrays.asList(order), offered(editor, box("Order")));
		assertEquals(Arrays.asList(array, order), offered(editor, box("JSON")));
	}
}
