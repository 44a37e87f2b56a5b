/*
 * Base for factories that add <map> entries under a MappingElement. Subclasses supply
 * buildMapElement, while this class provides element-mapping and array-mapping builders and
 * helpers that split a qualified class name into bean and package parts. The namespace and qname
 * helpers choose their result by asking the plugin's compatibility context whether the V4 mapping
 * style is active.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.DefaultXSDJavaMappings;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;

public abstract class MapFactory implements Cloneable {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private String type;
	private String parameterName;
	private boolean isArrayType;
	
	/**
	 * Returns a bare Object, not a copy of this factory.
	 */
	protected Object clone() {
		return new Object();
	}

	public abstract void buildMapElement(MappingElement mappingElement, String className, String encodingStyle);

	/**
	 * Maps a parameter or property qname with an empty namespace and Java type. The deserializer
	 * is looked up from className in DefaultXSDJavaMappings.
	 */
	public void buildElementMapping(MappingElement mappingElement, String qname, String className, String encodingStyle) {
		MapElement mapElement = new MapElement(mappingElement, "map");
		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setXMLNameSpace("");
		mapElement.setJavaType("");
		mapElement.setQName(qname);
		mapElement.setSerializer("");

		String deserializer = DefaultXSDJavaMappings.getDeserializerFromJavaType(className);
		mapElement.setDeserializer(deserializer);
		mapElement.setDefaultMappingType((byte) 1);
	}

	/**
	 * javaType must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
	 */
	protected void buildArrayMapElement(String javaType, MappingElement mappingElement, String className, String encodingStyle)
	{
		MapElement mapElement = new MapElement(mappingElement, "map");
		mapElement.setIsArrayType(true);
		mapElement.setMapEncodingStyle(encodingStyle);
		mapElement.setXMLNameSpace("http://schemas.xmlsoap.org/soap/encoding/");
		mapElement.setJavaType(javaType + "[]");
		// Upper-cases only the first character. For example, "int" gives "ArrayOfInt", and
		// "java.lang.String" gives "ArrayOfJava.lang.String".
		mapElement.setQName("ArrayOf" + String.valueOf(javaType.charAt(0)).toUpperCase() + javaType.substring(1, javaType.length()));
		mapElement.setSerializer("");
		mapElement.setDeserializer("");

		// The comparison ignores case. Literal XML gets mapping type 0, and every other style gets
		// 1.
		if (encodingStyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
			mapElement.setDefaultMappingType((byte) 0);
		else
			mapElement.setDefaultMappingType((byte) 1);

	}

	protected void setType(String type) {
		this.type = type;
	}
	
	protected String getType() {
		return type;
	}

	protected void setPropertyName(String parameterName) {
		this.parameterName = parameterName;
	}

	protected String getPropertyName() {
		return parameterName;
	}

	protected void setIsArrayType(boolean b) {
		isArrayType = b;
	}
	
	protected boolean isArrayType() {
		return isArrayType;
	}

	/**
	 * "com.x.Foo" gives "Foo", and a name without dots is returned whole. A null className throws
	 * NullPointerException.
	 */
	protected String getBeanName (String className) {
		String bean = null;

		int first = className.lastIndexOf(".");
		if (first == -1) bean = className;
		else bean = className.substring(first + 1, (className.length()));

		return bean;
	}

	/**
	 * "com.x.Foo" gives "com.x", and a name without dots gives "".
	 */
	protected String getPackageName (String className) {
		String packageName = null;

		int first = className.lastIndexOf(".");
		if (first == -1) packageName = "";
		else packageName = className.substring(0, (first));

		return packageName;
	}

	/**
	 * In V4 style the namespace comes from the bean name; otherwise it comes from the package
	 * name.
	 */
	protected String getXmlNamespace(String className) {
		if (WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle()) {
			return ResourceUtils.getSchemaNamespace(getBeanName(className));
		}
		else {
			return WSDLHelper.getInstance().getNamespaceURIFromPackageName(getPackageName(className));
		}
	}

	/**
	 * In V4 style the name is returned unchanged; otherwise only the part after the last dot is
	 * returned.
	 */
	protected String getQName(String className) {
		if (WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle()) {
			return className;
		}
		else {
			return getBeanName(className);
		}
	}

}
