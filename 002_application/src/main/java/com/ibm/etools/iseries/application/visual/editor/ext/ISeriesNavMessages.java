/*
 * Externalised UI strings loaded through Eclipse NLS. Each public static String field receives the
 * value of the property whose key equals the field's name, taken from the bundle named by
 * BUNDLE_NAME. The static block does this when the class is first loaded, so the fields are filled
 * before any code can read them.
 */
package com.ibm.etools.iseries.application.visual.editor.ext;

import org.eclipse.osgi.util.NLS;

public class ISeriesNavMessages extends NLS 
{
	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	/**
	 * Base name of the properties file in this package. NLS chooses a locale variant of that file
	 * when one exists.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.application.visual.editor.ext.iSeriesNavMessages"; //$NON-NLS-1$
	
    /**
     * Plain UI strings. Field names are the property keys, so renaming a field without changing
     * the properties file breaks that lookup.
     */
    public static String JobName;
    public static String ResolvingTaskName;
    public static String CollectingTaskName;
    public static String LPMessagesDialogTitle;
    public static String LPMessagesDialogDesc;
    public static String LPMessagesDialogDetails;
    public static String BuildNavAction;
    public static String BuildNavActionTooltip;
    public static String SaveResourcesTitle;
    public static String SaveResourcesDescription;
    public static String SelectConnectionTitle;
    public static String Browse;
    public static String Property_artifact_attr_subtype;
    public static String Property_artifact_table_attr_subtype;
    public static String LibraryName;
    public static String LibraryName_table_title;
    public static String HostName;
    public static String HostName_table_title;
    public static String CreationTime;
    public static String CreationTime_table_title;
    public static String Source;
    public static String Source_table_title;
    public static String ParentName;
    public static String ParentType;
    public static String ServiceProgramPropertyNotAvailable;
    public static String SourceContainerMBR;
    public static String SourceContainerIFS;
    public static String MainEntryPoint;
    public static String MainProcedure;
    public static String Procedure;
    public static String Subprocedure;
    public static String Subroutine;
    public static String Program;
    public static String ILEProgram;
    public static String OPMProgram;
    public static String Module;
    public static String ServiceProgram;
    public static String Colon;
    public static String Expand_SourceMember;
    public static String Collapse_SourceMember;
    
    
    /**
     * These names match the constants in IISeriesNavMessageConstants. Each message here has a
     * matching _DETAILS field for its longer explanation.
     */
    public static String EMPTY_RESOURCE_LIST;
	public static String EMPTY_RESOURCE_LIST_DETAILS;
	public static String MULTIPLE_MEMBERS;
	public static String MULTIPLE_MEMBERS_DETAILS;
	public static String MULTIPLE_OBJECTS;
	public static String MULTIPLE_OBJECTS_DETAILS;
	public static String MULTIPLE_PROJECT_MEMBERS;
	public static String MULTIPLE_PROJECT_MEMBERS_DETAILS;
	public static String LARGE_SELECTION_MEMBERS_WARNING;
	public static String LARGE_SELECTION_MEMBERS_WARNING_DETAILS;
	public static String LARGE_SELECTION_FILES_WARNING;
	public static String LARGE_SELECTION_FILES_WARNING_DETAILS;
	public static String LARGE_MODEL_WARNING;
	public static String LARGE_MODEL_WARNING_DETAILS;
	
	/**
	 * All messages in this group have a _DETAILS field except the three connection messages, which
	 * have only a short text.
	 */
	public static String MBR_NOT_FOUND;
	public static String MBR_NOT_FOUND_DETAILS;
	public static String MBR_NOT_FOUND_IFS;
	public static String MBR_NOT_FOUND_IFS_DETAILS;
	public static String MBR_NOT_FOUND_LOCAL;
	public static String MBR_NOT_FOUND_LOCAL_DETAILS;
	public static String MBR_NOT_FOUND_PROJECTS;
	public static String MBR_NOT_FOUND_PROJECTS_DETAILS;
	public static String CONNECTION_NOT_FOUND;
	public static String INSUFFICIENT_AUTHORITY_TO_DISPLAY_PGM;
	public static String INSUFFICIENT_AUTHORITY_TO_DISPLAY_PGM_DETAILS;
	public static String INSUFFICIENT_AUTHORITY_TO_DISPLAY_SRV_PGM;
	public static String INSUFFICIENT_AUTHORITY_TO_DISPLAY_SRV_PGM_DETAILS;
	public static String CONNECTION_FOR_HOSTNAME_NOT_FOUND;
	public static String MULTIPLE_CONNECTIONS_FOUND;
	
	/**
	 * Source location messages, each paired with a _DETAILS field.
	 */
	public static String SRC_LOCATION_NOT_FOUND;
	public static String SRC_LOCATION_NOT_FOUND_DETAILS;
	public static String SRC_READONLY_WRITEABLE_MISMATCH;
	public static String SRC_READONLY_WRITEABLE_MISMATCH_DETAILS;
	public static String SRC_WRITEABLE_READONLY_MISMATCH;
	public static String SRC_WRITEABLE_READONLY_MISMATCH_DETAILS;
	
	/**
	 * Expansion warnings, each paired with a _DETAILS field.
	 */
	public static String LARGE_EXPENSION_WARNING;
	public static String LARGE_EXPENSION_WARNING_DETAILS;
	public static String SINGLE_LARGE_EXPENSION_WARNING;
	public static String SINGLE_LARGE_EXPENSION_WARNING_DETAILS;
	
	
	
	
	/**
	 * NLS fills every matching field by reflection. A field whose key is missing from the file is
	 * given placeholder text instead of being left null.
	 */
	static 
	{
        // load message values from bundle file
        NLS.initializeMessages(BUNDLE_NAME, ISeriesNavMessages.class);
	}
}
