/*
 * Shared string constants for the mapping extension: file extensions, a language name, resource
 * folder paths built by concatenation, and the tag, attribute and value names used to detect open
 * content in message-model annotations.
 */
package com.ibm.etools.mft.map.api;

public interface IMapConstants {
	
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String MB_MAPPING_DOMAIN_ID_EXTENSION = "mb";
	
	public static final String MXSD_FILE_EXTENSION = "mxsd";
	public static final String XSD_FILE_EXTENSION = "xsd";

	public static final String LANGUAGE_ESQL = "esql";

	public static final String DEFAULT_NAMEPSACE = "default";
	
	public static final String XSD_SCHEMA_FOLDER = "com/ibm/etools/mft/map/xsds/";
	
	/**
	 * The folder paths are built by appending to XSD_SCHEMA_FOLDER, so this one is
	 * "com/ibm/etools/mft/map/xsds/assembly", with no trailing slash.
	 */
	public static final String XSD_ASSEMBLY_SCHEMA_FOLDER = XSD_SCHEMA_FOLDER + "assembly";
	
	public static final String XSD_HEADERS_SCHEMA_FOLDER = XSD_SCHEMA_FOLDER + "headers";
	
	public static final String XSD_PREDEFINED_SCHEMA_FOLDER = XSD_SCHEMA_FOLDER + "predefined";
	
	public static final String BLOB_MESSAGE_FILE_NAME = "BlobMessage." + XSD_FILE_EXTENSION;
	
	public static final String BLOB_MESSAGE_PATH_NAME = XSD_PREDEFINED_SCHEMA_FOLDER + BLOB_MESSAGE_FILE_NAME;
	
	/**
	 * MBMapPathResolver matches these three as DOM tag names inside schema annotations. CONTENT
	 * names the attribute it reads on them, and OPEN or OPENDEFINED as that attribute's value
	 * marks the group open.
	 */
	public static final String MRCOMPLEXTYPE = "MRComplexType";

	public static final String MRLOCALGROUP = "MRLocalGroup";
	
	public static final String MRGLOBALGROUP = "MRGlobalGroup";
	
	public static final String CHOICE = "choice";
	
	public static final String CONTENT = "content";
	
	public static final String OPEN = "open";
	
	public static final String OPENDEFINED = "openDefined";
	
}
