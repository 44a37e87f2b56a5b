package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * One type mapping of an ISD service (&lt;isd:map encodingStyle="..." xmlns:x="..." qname="x:..."
 * javaType="..." java2XMLClassName="..." xml2JavaClassName="..."/&gt;): the Java type, its XML type
 * and the serializer and deserializer classes, under an encoding style. Its default mapping type
 * says which mappings the tools may offer for it (0: only a custom one; 1: the bean or element
 * one); its mapping type says which one was chosen.
 */
public class MapElement extends BasicElement {

	public static final String MAP_LABEL = "map";

	public static final String REL_MAPPING = "mapping";

	/** The map's attributes; each key is the attribute's text as the ISD writes it. */
	public static final String ENCODING_STYLE = " encodingStyle=\"";
	public static final String JAVATYPE = " javaType=\"";
	public static final String SERIALIZER = " java2XMLClassName=\"";
	public static final String DESERIALIZER = " xml2JavaClassName=\"";
	public static final String XML_NAMESPACE = "xmlNamespace";
	public static final String QNAME = "qname";
	public static final String DEFAULT_MAPPING_TYPE = "defaultMappingType";
	public static final String MAPPING_TYPE = "mappingType";
	public static final String IS_ARRAY_TYPE = "isArrayType";
	public static final String LOCATION_URL = "locationURL";
	public static final String PREVIOUS_JAVATYPE = "previousJavaType";

	/** Prefix of the values the user gave a custom mapping (the wizards' mappings pages). */
	public static final String CUSTOM = "custom.";

	/** The mapping types, as the map factories and the wizards' mappings pages number them. */
	public static final byte CUSTOM_MAPPING = 0;
	public static final byte BEAN_MAPPING = 1;
	public static final byte ELEMENT_MAPPING = 2;

	public MapElement(MappingElement mappingElement, String name) {
		super(name, mappingElement, REL_MAPPING, MappingElement.REL_MAPS);
	}

	public MapElement(String name, Model model) {
		super(name, model);
	}

	public Element shallowClone() {
		return new MapElement(MAP_LABEL, getModel());
	}

	public String getMapEncodingStyle() {
		return effective(ENCODING_STYLE);
	}

	public void setCustomMapEncodingStyle(String value) {
		setPropertyAsString(CUSTOM + ENCODING_STYLE, value);
	}

	public void setMapEncodingStyle(String style) {
		setPropertyAsString(ENCODING_STYLE, style);
	}

	public String getXMLNameSpace() {
		return effective(XML_NAMESPACE);
	}

	public void setCustomXMLNameSpace(String value) {
		setPropertyAsString(CUSTOM + XML_NAMESPACE, value);
	}

	public void setXMLNameSpace(String namespace) {
		setPropertyAsString(XML_NAMESPACE, namespace);
	}

	public String getQName() {
		return effective(QNAME);
	}

	public void setCustomQName(String value) {
		setPropertyAsString(CUSTOM + QNAME, value);
	}

	public void setQName(String qname) {
		setPropertyAsString(QNAME, qname);
	}

	public String getJavaType() {
		return effective(JAVATYPE);
	}

	public void setCustomJavaType(String value) {
		setPropertyAsString(CUSTOM + JAVATYPE, value);
	}

	public void setJavaType(String javaType) {
		setPropertyAsString(JAVATYPE, javaType);
	}

	public String getSerializer() {
		return effective(SERIALIZER);
	}

	public void setCustomSerializer(String value) {
		setPropertyAsString(CUSTOM + SERIALIZER, value);
	}

	public void setSerializer(String serializer) {
		setPropertyAsString(SERIALIZER, serializer);
	}

	public String getDeserializer() {
		return effective(DESERIALIZER);
	}

	public void setCustomDeserializer(String value) {
		setPropertyAsString(CUSTOM + DESERIALIZER, value);
	}

	public void setDeserializer(String deserializer) {
		setPropertyAsString(DESERIALIZER, deserializer);
	}

	public byte getDefaultMappingType() {
		Object value = getPropertyAsObject(DEFAULT_MAPPING_TYPE);
		return value == null ? 0 : ((Byte) value).byteValue();
	}

	public void setDefaultMappingType(byte type) {
		setPropertyAsObject(DEFAULT_MAPPING_TYPE, new Byte(type));
	}

	public byte getMappingType() {
		Object value = getPropertyAsObject(MAPPING_TYPE);
		return value == null ? getDefaultMappingType() : ((Byte) value).byteValue();
	}

	public void setMappingType(byte type) {
		setPropertyAsObject(MAPPING_TYPE, new Byte(type));
	}

	public boolean isBeanMapping() {
		return getMappingType() == BEAN_MAPPING;
	}

	public boolean isCustomMapping() {
		return getMappingType() == CUSTOM_MAPPING;
	}

	public boolean isArrayType() {
		return Boolean.TRUE.equals(getPropertyAsObject(IS_ARRAY_TYPE));
	}

	public void setIsArrayType(boolean isArray) {
		setPropertyAsObject(IS_ARRAY_TYPE, Boolean.valueOf(isArray));
	}

	/**
	 * Where the schema of a custom mapping's XML type is.
	 */
	public String getLocationURL() {
		return getPropertyAsString(LOCATION_URL);
	}

	public void setLocationURL(String url) {
		setPropertyAsString(LOCATION_URL, url);
	}

	/**
	 * The encoding style of the type's own (bean or element) mapping, whatever the user chose.
	 */
	public String getDefaultMapEncodingStyle() {
		return getPropertyAsString(ENCODING_STYLE);
	}

	/**
	 * The Java type of the type's own (bean or element) mapping, whatever the user chose.
	 */
	public String getDefaultJavaType() {
		return getPropertyAsString(JAVATYPE);
	}

	/**
	 * Keeps the Java type the map has now (custom or not) as its previous one, before the user's
	 * new choice is written (the client mappings page).
	 */
	public void setCurrentJavaTypeAsPrevious() {
		setPropertyAsString(PREVIOUS_JAVATYPE, getJavaType());
	}

	/**
	 * A custom mapping's value where the user gave one, else the value of the type's own mapping.
	 */
	private String effective(String key) {
		if (isCustomMapping()) {
			String custom = getPropertyAsString(CUSTOM + key);
			if (custom != null)
				return custom;
		}
		return getPropertyAsString(key);
	}
}
