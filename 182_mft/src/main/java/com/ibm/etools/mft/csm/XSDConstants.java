/*
 * Shared string constants for XSD element names, attribute names and values, the BPM system type
 * names and the response suffix used when building schemas.
 */
package com.ibm.etools.mft.csm;

public interface XSDConstants {

    /*
     * Common element names
     */
    public static final String XSD_SEQUENCE = "sequence";

    /*
     * Common attribute names
     */
    public static final String XSD_ATTR_NAME = "name";
    public static final String XSD_ATTR_TARGET_NAMESPACE = "targetNamespace";

    /*
     * Common values
     */
    public static final String XSD_VALUE_QUALIFIED = "qualified";

    /*
     * Schema
     */
    public static final String XSD_SCHEMA = "schema";

    /*
     * Complex type
     */
    public static final String XSD_COMPLEX_TYPE = "complexType";
    public static final String XSD_ATTR_NILLABLE = "nillable";
    public static final String XSD_ATTR_ELEMENT_FORM_DEFAULT = "elementFormDefault";
    public static final String XSD_ATTR_DOC_ROOT = "docRoot";
    /**
     * TWXImporter.nillableToString returns this when a property's nillable flag is null.
     */
    public static final String XSD_VALUE_FALSE = "false";
    public static final String XSD_VALUE_TRUE = "true";

    public static final String XSD_ATTR_SCHEMA_LOCATION = "schemaLocation";
    public static final String XSD_IMPORT = "import";
    public static final String XSD_ATTR_NAMESPACE = "namespace";

    /*
     * Namespace and prefixes
     */
    public static final String XSD_TNS_NAMESPACE_ABBR = "tns";
    /**
     * Stored without a prefix; BPMSystemTypes puts xs: in front of it, while TWXImporter uses it
     * bare for the BPM Any type and for ANY_TYPE classes.
     */
    public static final String XSD_TYPE_ANYTYPE = "anyType";
    /*
     * BPM constants
     */
    public static final String XSD_TWX_TYPE_RECORD = "Record";
    /**
     * These names match the strings that BPMSystemTypes.getElementFromSystemType dispatches on.
     */
    public static final String XSD_TWX_TYPE_MAP = "Map";
    public static final String XSD_TWX_TYPE_MAP_ENTRY = "MapEntry";
    public static final String XSD_TWX_TYPE_XML_DOCUMENT = "XMLDocument";
    public static final String XSD_TWX_TYPE_XML_ELEMENT = "XMLElement";
    public static final String XSD_TWX_TYPE_XML_NODELIST = "XMLNodeList";
    /**
     * TWXImporter appends this to the root name for the output message type, so the root
     * "GetOrder" gives "GetOrderResponse".
     */
    public static final String XSD_SERVICE_RESPONSE_SUFFIX = "Response";

    // TWClassProperty constants
    public static final String XSD_ATTR_TYPE = "type";
    public static final String XSD_ATTR_REF = "ref";
    public static final String XSD_ATTR_MIN_OCCURS = "minOccurs";
    public static final String XSD_ATTR_MAX_OCCURS = "maxOccurs";
    public static final String XSD_VALUE_UNBOUNDED = "unbounded";
    public static final String XSD_ELEMENT = "element";
    public static final String XSD_ATTRIBUTE = "attribute";
    public static final String XSD_ATTR_PROCESS_CONTENTS = "processContents";
    public static final String XSD_VALUE_LAX = "lax";
    /**
     * Wildcard namespace value that accepts elements from any namespace.
     */
    public static final String XSD_VALUE_ANY = "##any";

}
