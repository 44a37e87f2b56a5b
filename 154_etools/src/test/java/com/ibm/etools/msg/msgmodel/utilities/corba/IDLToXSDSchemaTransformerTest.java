package com.ibm.etools.msg.msgmodel.utilities.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceFactoryImpl;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

/**
 * An IDL file read through the IDL resource becomes a message schema: named types for its enum, typedefs and
 * struct, an element for its exception, request and response elements for the interface's operations.
 */
public class IDLToXSDSchemaTransformerTest {

	private static final String IDL = "// a shop\n" //
			+ "module Shop {\n" //
			+ "  enum Colour { RED, GREEN };\n" //
			+ "  typedef Colour Shade;\n" //
			+ "  struct Item { Colour colour; Shade shade; long count; };\n" //
			+ "  typedef sequence<Item, 3> Items;\n" //
			+ "  exception SoldOut { Colour colour; };\n" //
			+ "  interface Till {\n" //
			+ "    Item pick(in Colour colour, out Items items, inout Shade shade) raises (SoldOut);\n" //
			+ "    void clear();\n" //
			+ "  };\n" //
			+ "};\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void idlFileBecomesSchemaOfItsTypesAndOperations() throws Exception {
		File file = folder.newFile("shop.idl");
		Files.write(file.toPath(), IDL.getBytes(StandardCharsets.ISO_8859_1));
		IDLResourceImpl resource = (IDLResourceImpl) new IDLResourceFactoryImpl()
				.createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.load(Collections.emptyMap());

		CORBAModelHelper helper = new CORBAModelHelper(resource);
		assertEquals(Arrays.asList("Shop::Till"), helper.getAllInterfacesWhoHaveAtLeastOneOperation());
		assertEquals(Arrays.asList("colour"), helper.getInputNames("Shop::Till", "pick"));
		assertEquals(Arrays.asList("items"), helper.getOutputNames("Shop::Till", "pick"));
		assertEquals(Arrays.asList("shade"), helper.getInoutNames("Shop::Till", "pick"));

		XSDSchema schema = new IDLToXSDSchemaTransformer(resource, "http://shop", "shop.mxsd").transform();
		assertEquals("http://shop", schema.getTargetNamespace());
		Map<String, XSDSchemaContent> byName = new HashMap<String, XSDSchemaContent>();
		for (XSDSchemaContent c : schema.getContents())
			byName.put(((XSDNamedComponent) c).getName(), c);

		XSDSimpleTypeDefinition colour = (XSDSimpleTypeDefinition) byName.get("Shop.Colour");
		List<String> values = new ArrayList<String>();
		for (Object facet : colour.getFacetContents())
			values.add(((XSDEnumerationFacet) facet).getLexicalValue());
		assertEquals(Arrays.asList("RED", "GREEN"), values);
		assertEquals(colour, ((XSDSimpleTypeDefinition) byName.get("Shop.Shade")).getBaseTypeDefinition());
		XSDComplexTypeDefinition item = (XSDComplexTypeDefinition) byName.get("Shop.Item");
		assertEquals(Arrays.asList("colour", "shade", "count"), childNames(item));
		assertEquals("int", ((XSDElementDeclaration) children(item).get(2).getContent()).getTypeDefinition().getName());
		XSDParticle items = children(byName.get("Shop.Items")).get(0);
		assertEquals(item, ((XSDElementDeclaration) items.getContent()).getTypeDefinition());
		assertEquals(3, items.getMaxOccurs());
		assertEquals(Arrays.asList("colour"),
				childNames(((XSDElementDeclaration) byName.get("Shop.SoldOut")).getAnonymousTypeDefinition()));

		assertEquals(Arrays.asList("colour", "shade"),
				childNames(((XSDElementDeclaration) byName.get("Shop.Till.pick")).getAnonymousTypeDefinition()));
		XSDComplexTypeDefinition response = (XSDComplexTypeDefinition) ((XSDElementDeclaration) byName
				.get("Shop.Till.pickResponse")).getAnonymousTypeDefinition();
		assertEquals(Arrays.asList("_return", "items", "shade"), childNames(response));
		assertEquals(item, ((XSDElementDeclaration) children(response).get(0).getContent()).getTypeDefinition());
		assertNotNull(byName.get("Shop.Till.clearResponse"));
		assertFalse("an operation with no input has no request element", byName.containsKey("Shop.Till.clear"));
		assertTrue(helper.getAllUnsupportedOperationsFromInterface("Shop::Till").isEmpty());
	}

	private static List<XSDParticle> children(Object complexType) {
		XSDParticle content = (XSDParticle) ((XSDComplexTypeDefinition) complexType).getContent();
		return ((XSDModelGroup) content.getContent()).getContents().isEmpty() ? new ArrayList<XSDParticle>()
				: toParticles(((XSDModelGroup) content.getContent()).getContents());
	}

	private static List<XSDParticle> toParticles(List<?> contents) {
		List<XSDParticle> particles = new ArrayList<XSDParticle>();
		for (Object o : contents)
			particles.add((XSDParticle) o);
		return particles;
	}

	private static List<String> childNames(Object complexType) {
		List<String> names = new ArrayList<String>();
		for (XSDParticle p : children(complexType))
			names.add(((XSDElementDeclaration) p.getContent()).getName());
		return names;
	}
}
