package com.ibm.etools.portlet.cooperative.attributes.folders;

/**
 * A generic Attribute Folder for the encodeProperty tags.
 * 
 */
public class EncodePropertyFolder extends C2AFolder {
}
