package com.ibm.etools.mft.ibmnodes.editors.mapping;

/**
 * Help context IDs for various MappingNode property editors.
 * 
 */
public class MappingNodePropertyEditorContextIDs {

	/**
	 * Help context ids are built from this prefix, so renaming it breaks the help lookup.
	 */
	public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.ibmnodes.ComIbmMSLMapping_basic_"; //$NON-NLS-1$
	public static final String BROWSE_MAPPING_ROUTINE = CONTEXT_ID_PREFIX + "MappingRoutine_Browse"; //$NON-NLS-1$

}
