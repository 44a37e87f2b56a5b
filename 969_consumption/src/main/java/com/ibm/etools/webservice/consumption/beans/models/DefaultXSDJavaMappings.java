package com.ibm.etools.webservice.consumption.beans.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The default mappings of the SOAP runtime (Apache SOAP 2.x) between Java types and XML types:
 * the XML type a Java type maps to, and the runtime class that turns the XML back into the Java
 * type. Primitive types and their wrappers share an XML type.
 */
public class DefaultXSDJavaMappings {

	public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String NS_APACHE_SOAP = "http://xml.apache.org/xml-soap";

	private static final String SOAPENC = "org.apache.soap.encoding.soapenc.";

	private static final Map XSD_FROM_JAVA = new HashMap();
	private static final Map DESERIALIZER_FROM_JAVA = new HashMap();

	static {
		map("java.lang.String", NS_XSD, "string", SOAPENC + "StringDeserializer");
		map("boolean", NS_XSD, "boolean", SOAPENC + "BooleanDeserializer");
		map("java.lang.Boolean", NS_XSD, "boolean", SOAPENC + "BooleanObjectDeserializer");
		map("byte", NS_XSD, "byte", SOAPENC + "ByteDeserializer");
		map("java.lang.Byte", NS_XSD, "byte", SOAPENC + "ByteObjectDeserializer");
		map("short", NS_XSD, "short", SOAPENC + "ShortDeserializer");
		map("java.lang.Short", NS_XSD, "short", SOAPENC + "ShortObjectDeserializer");
		map("int", NS_XSD, "int", SOAPENC + "IntDeserializer");
		map("java.lang.Integer", NS_XSD, "int", SOAPENC + "IntObjectDeserializer");
		map("long", NS_XSD, "long", SOAPENC + "LongDeserializer");
		map("java.lang.Long", NS_XSD, "long", SOAPENC + "LongObjectDeserializer");
		map("float", NS_XSD, "float", SOAPENC + "FloatDeserializer");
		map("java.lang.Float", NS_XSD, "float", SOAPENC + "FloatObjectDeserializer");
		map("double", NS_XSD, "double", SOAPENC + "DoubleDeserializer");
		map("java.lang.Double", NS_XSD, "double", SOAPENC + "DoubleObjectDeserializer");
		map("java.math.BigDecimal", NS_XSD, "decimal", SOAPENC + "DecimalDeserializer");
		map("java.util.Date", NS_XSD, "dateTime", SOAPENC + "DateSerializer");
		map("java.util.GregorianCalendar", NS_XSD, "dateTime", SOAPENC + "CalendarSerializer");
		map("byte[]", NS_XSD, "base64Binary", SOAPENC + "Base64Serializer");
		map("java.util.Vector", NS_APACHE_SOAP, "Vector", SOAPENC + "VectorSerializer");
		map("java.util.Hashtable", NS_APACHE_SOAP, "Map", SOAPENC + "HashtableSerializer");
		map("java.util.Map", NS_APACHE_SOAP, "Map", SOAPENC + "MapSerializer");
		map("org.w3c.dom.Element", NS_APACHE_SOAP, "Element", "org.apache.soap.util.xml.XMLParameterSerializer");
	}

	private static void map(String javaType, String namespace, String xmlType, String deserializer) {
		XSD_FROM_JAVA.put(javaType, new QName(namespace, xmlType));
		DESERIALIZER_FROM_JAVA.put(javaType, deserializer);
	}

	/**
	 * The XML type of the Java type, or null if the runtime has no default mapping for it (a bean,
	 * java.lang.Character).
	 */
	public static QName getXSDFromJava(String javaType) {
		return javaType == null ? null : (QName) XSD_FROM_JAVA.get(javaType);
	}

	/**
	 * The class that reads the Java type from XML, or null if the runtime has no default mapping
	 * for it.
	 */
	public static String getDeserializerFromJavaType(String javaType) {
		return javaType == null ? null : (String) DESERIALIZER_FROM_JAVA.get(javaType);
	}
}
