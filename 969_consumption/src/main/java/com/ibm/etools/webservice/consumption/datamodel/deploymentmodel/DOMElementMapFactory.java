package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.consumption.beans.models.DefaultXSDJavaMappings;
import com.ibm.etools.webservice.consumption.beans.models.QName;

public class DOMElementMapFactory extends MapFactory {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private String javaType;
	private boolean isArrayType;

	/*
	 * Build a <map> element for given java class based on <mappingElement>. The
	 * class may be a simple type, a bean or an array type.
	 */
	public void buildMapElement(MappingElement mappingElement, String className, String encodingStyle) {

		MapElement mapElement = new MapElement(mappingElement, "map");

		// getShortname() is called without a null check, so a java type with no default XSD
		// mapping throws here.
		QName qname = DefaultXSDJavaMappings.getXSDFromJava(javaType);
		String typeName = qname.getShortname();

		mapElement.setIsArrayType(isArrayType);
		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setXMLNameSpace(getXmlNamespace(className));
		mapElement.setJavaType(javaType);
		mapElement.setQName(typeName);
		mapElement.setSerializer("");
		mapElement.setDeserializer("");

		// Mapping type is 0 for SOAP encoding and 2 for any other style; unlike the other
		// factories the style is not normalized.
		if (encodingStyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/"))
			mapElement.setDefaultMappingType((byte) 0);
		else
			mapElement.setDefaultMappingType((byte) 2);

		// Force to create an array mapping if this java type is an array type
		// such as java.lang.String[]
		if (isArrayType) {
			// Uses the style exactly as given, since this factory does not replace unknown styles.
			String encodingStyleValue = encodingStyle;
			buildArrayMapElement(javaType, mappingElement, getBeanName(className), encodingStyleValue);
		}
	}

	protected void setType(String type) {
		this.javaType = type;
	}

	protected void setIsArrayType(boolean value) {
		this.isArrayType = value;
	}

	/**
	 * Returns a new factory; type and array flag must be set again after cloning.
	 */
	protected Object clone() {
		return new DOMElementMapFactory();
	}

}
