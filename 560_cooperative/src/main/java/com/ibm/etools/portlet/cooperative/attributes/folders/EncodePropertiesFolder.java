package com.ibm.etools.portlet.cooperative.attributes.folders;

/**
 * A generic Attribute view folder for the encodeProperties tags.
 * 
 */
public class EncodePropertiesFolder extends C2AFolder {
}
