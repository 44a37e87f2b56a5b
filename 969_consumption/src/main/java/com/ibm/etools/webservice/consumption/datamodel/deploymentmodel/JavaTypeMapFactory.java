package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.consumption.beans.models.DefaultXSDJavaMappings;
import com.ibm.etools.webservice.consumption.beans.models.QName;

public class JavaTypeMapFactory extends MapFactory {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private static final String NS_URI_HTTP_ENC = "http";

	private String javaType;
	private boolean isArrayType;
	
	/*
	 * Build a <map> element for given java class based on
	 * <mappingElement>.  The class may be a simple type, a bean or an array type.
	 */
	public void buildMapElement(MappingElement mappingElement, String className, String encodingStyle)
	{
		MapElement mapElement = new MapElement(mappingElement, "map");

		// Reduces a qualified name to its simple name for the array mapping, e.g.
		// "java.lang.String" becomes "String".
		int first = className.lastIndexOf(".");
		if (first != -1) className = className.substring (first + 1 , (className.length()));
		
		// Unknown styles fall back to SOAP encoding, as in BeanTypeMapFactory.
		if (encodingStyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/") || encodingStyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml") || encodingStyle.equalsIgnoreCase(NS_URI_HTTP_ENC)) {
			//	Do nothing.
		}
		else {
			encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		}

		String typeName = "";
		// A type with no default XSD mapping leaves the qname empty instead of failing.
		QName qname = DefaultXSDJavaMappings.getXSDFromJava(javaType);
		if (qname != null) typeName = qname.getShortname();

		mapElement.setIsArrayType(isArrayType);
		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setJavaType(javaType);
		mapElement.setSerializer("");
		mapElement.setDeserializer("");

		// Character gets no qname or namespace and mapping type 0; every other type maps into the
		// XML Schema namespace with type 1.
		if (javaType.equals("java.lang.Character")) {
			mapElement.setQName("");
			mapElement.setXMLNameSpace("");
			mapElement.setDefaultMappingType((byte) 0);
		}
		else {
			mapElement.setQName(typeName);
			mapElement.setXMLNameSpace("http://www.w3.org/2001/XMLSchema");
			mapElement.setDefaultMappingType((byte) 1);
		}
		
		//	Force to create an array mapping if this java type is an array type such as
		//	java.lang.String[]
		if (isArrayType) {
			String encodingStyleValue = encodingStyle;
			buildArrayMapElement(javaType, mappingElement, className, encodingStyleValue);
		}
	}
	
	protected void setType(String type) {
		this.javaType = type;
	}
	
	protected void setIsArrayType(boolean value) {
		this.isArrayType = value;
	}

	protected Object clone() {
		return new JavaTypeMapFactory();
	}

}
