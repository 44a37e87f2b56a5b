package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

public class BeanTypeMapFactory extends MapFactory {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private static String BEAN_SERIALIZER = "org.apache.soap.encoding.soapenc.BeanSerializer";
	private static String BEAN_DESERIALIZER = "org.apache.soap.encoding.soapenc.BeanSerializer";
	private static final String XSD_ANYTYPE_DESERIALIZER = "com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer";
	private static final String NS_URI_HTTP_ENC = "http";
	private static final String APACHE_ARRAY_SERIALIZER = "org.apache.soap.encoding.soapenc.ArraySerializer";
	private String javaType;
	private boolean isArrayType;

	/*
	 * Build a <map> element for given java class based on <mappingElement>. The
	 * class may be a simple type, a bean or an array type.
	 */
	public void buildMapElement(MappingElement mappingElement, String className, String encodingStyle) {

		MapElement mapElement = new MapElement(mappingElement, "map");

		// Only SOAP encoding, Apache literal XML and "http" are kept as given; any other value,
		// including an empty one, is replaced with SOAP encoding below.
		if (encodingStyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/") || encodingStyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml") || encodingStyle.equalsIgnoreCase(NS_URI_HTTP_ENC)) {
			// Do nothing
		} else {
			encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		}

		mapElement.setIsArrayType(isArrayType);
		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setJavaType(javaType);
		mapElement.setQName(getQName(javaType));
		mapElement.setXMLNameSpace(getXmlNamespace(className));
		// These are set again in both branches below, so the values here never survive on their
		// own.
		mapElement.setSerializer(BEAN_SERIALIZER);
		mapElement.setDeserializer(BEAN_DESERIALIZER);

		// SOAP encoding gets the bean serializer pair and mapping type 1; literal XML and "http"
		// get empty serializers and mapping type 0.
		if (encodingStyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/")) {
			mapElement.setDefaultMappingType((byte) 1);
			mapElement.setSerializer(BEAN_SERIALIZER);
			mapElement.setDeserializer(BEAN_DESERIALIZER);

		}

		else {
			mapElement.setDefaultMappingType((byte) 0);
			mapElement.setSerializer("");
			mapElement.setDeserializer("");
		}

		// Force to create an array mapping if this java type is an array type
		if (isArrayType) {
			String encodingStyleValue = encodingStyle;
			// Passes only the simple class name, e.g. "com.acme.Foo" becomes "Foo".
			buildArrayMapElement(javaType, mappingElement, getBeanName(className), encodingStyleValue);
		}
	}

	/*
	 * Builds a mapping element so that the Java class can be mapped to the
	 * parameter or property qname.
	 */
	public void buildElementMapping(MappingElement mappingElement, String name, String className, String encodingStyle) {
		// Unlike the base class, the deserializer here comes from the array flag rather than from
		// the class name.
		MapElement mapElement = new MapElement(mappingElement, "map");

		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setXMLNameSpace("");
		mapElement.setJavaType("");
		mapElement.setQName(name);
		mapElement.setSerializer("");

		if (isArrayType)
			mapElement.setDeserializer(APACHE_ARRAY_SERIALIZER);
		else
			mapElement.setDeserializer(BEAN_DESERIALIZER);

		mapElement.setDefaultMappingType((byte) 1);

	}

	protected void setType(String type) {
		this.javaType = type;
	}

	protected void setIsArrayType(boolean value) {
		this.isArrayType = value;
	}

	/**
	 * Returns a fresh factory with no type or array flag set; state is not copied.
	 */
	protected Object clone() {
		return new BeanTypeMapFactory();
	}

}
