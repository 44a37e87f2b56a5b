/*
 * Checks which type maps the registry's factory adds to an ISD for one Java type. build gives each
 * call a fresh ISD in a new BasicModel, lets the factory picked for the type add its maps to the
 * ISD's MappingElement, and returns them in enumeration order. The tests cover an array of a
 * primitive, a byte array, a bean class and Character.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.webservice.datamodel.BasicModel;

/**
 * The type mappings an ISD gets for the Java types of a bean's methods: the registry's factory for
 * a type, and the maps it builds.
 */
public class MappingRegistryTest {

	private static final String SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	/**
	 * The new model per call keeps maps from one test out of the next, and the assertions index
	 * the list by the order getMaps enumerates.
	 */
	private static List<MapElement> build(String javaType, String encodingStyle) {
		ISDElement isd = ISDElement.getISDElement(new BasicModel("test"));
		MappingElement mappings = MappingElement.getMappingElement(isd);
		MappingRegistry.getMapFactoryFromJavaType(javaType).buildMapElement(mappings, javaType, encodingStyle);
		List<MapElement> maps = new ArrayList<MapElement>();
		for (Enumeration e = mappings.getMaps(); e.hasMoreElements();)
			maps.add((MapElement) e.nextElement());
		return maps;
	}

	@Test
	public void anArrayOfAPrimitiveGetsTheElementMapAndAnArrayMap() {
		// For int[] the element type comes first, in the XML Schema namespace, then the array
		// itself, named ArrayOfInt, under the encoding namespace and flagged as an array.
		List<MapElement> maps = build("int[]", SOAP_ENC);
		assertEquals(2, maps.size());
		assertEquals("int", maps.get(0).getJavaType());
		assertEquals("int", maps.get(0).getQName());
		assertEquals("http://www.w3.org/2001/XMLSchema", maps.get(0).getXMLNameSpace());
		assertEquals("int[]", maps.get(1).getJavaType());
		assertEquals("ArrayOfInt", maps.get(1).getQName());
		assertEquals(SOAP_ENC, maps.get(1).getXMLNameSpace());
		assertTrue(maps.get(1).isArrayType());
	}

	@Test
	public void aByteArrayIsOneType() {
		List<MapElement> maps = build("byte[]", SOAP_ENC);
		assertEquals(1, maps.size());
		assertEquals("base64Binary", maps.get(0).getQName());
		assertFalse(maps.get(0).isArrayType());
	}

	@Test
	public void aBeanMapsByItsPackageWithTheBeanSerializer() {
		// The bean's package segments, reversed, form the namespace host (com.acme.shop gives
		// shop.acme.com), and the QName is the simple class name.
		List<MapElement> maps = build("com.acme.shop.Item", "urn:unknown-style");
		assertEquals(1, maps.size());
		MapElement map = maps.get(0);
		// an encoding style the runtime does not have falls back to SOAP encoding
		assertEquals(SOAP_ENC, map.getMapEncodingStyle());
		assertEquals("Item", map.getQName());
		assertEquals("http://shop.acme.com", map.getXMLNameSpace());
		assertEquals("org.apache.soap.encoding.soapenc.BeanSerializer", map.getSerializer());
		assertEquals(1, map.getDefaultMappingType());
	}

	@Test
	public void aCharacterHasNoXmlType() {
		// Character still gets a map, but with an empty QName and mapping type 0 rather than the
		// bean's 1.
		List<MapElement> maps = build("java.lang.Character", SOAP_ENC);
		assertEquals("", maps.get(0).getQName());
		assertEquals(0, maps.get(0).getDefaultMappingType());
	}
}
