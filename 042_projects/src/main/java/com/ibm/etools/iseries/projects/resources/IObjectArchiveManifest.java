package com.ibm.etools.iseries.projects.resources;

/**
 * Names shared by the writer and reader of properties.xml; changing one breaks reading of archives
 * already written.
 */
public interface IObjectArchiveManifest {
	
	/*
	 * Element and attribute names used in an oar manifest file
	 */
	public static final String REMOTE_BINARY_OBJECT				= "object"; //$NON-NLS-1$
	public static final String REMOTE_BINARY_OBJECT_LIBRARY_ATTR	= "library"; //$NON-NLS-1$
	public static final String REMOTE_BINARY_OBJECT_NAME_ATTR		= "name"; //$NON-NLS-1$
	public static final String REMOTE_BINARY_OBJECT_TYPE_ATTR		= "type"; //$NON-NLS-1$
	public static final String REMOTE_BINARY_OBJECT_SUBTYPE_ATTR	= "subtype"; //$NON-NLS-1$

}
