package com.ibm.etools.sqlscripteditor;

/**
 * Constants shared by the SQL script editor plug-in.
 */
public interface ISQLScriptEditorConstants 
{
	static final String copyright =
        "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	
	// Plugin id
	static final String PLUGIN_ID = "com.ibm.etools.ddleditor";//$NON-NLS-1$
	
	static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$
	
	static final String P_CONTENT_OUTLINE = PREFIX + "content_outline"; //$NON-NLS-1$
	
	static final String EXTENSION = "sql";//$NON-NLS-1$
    
    static final String CO_LABEL = "co_label_not_diplayed";//$NON-NLS-1$
    static final String PP_PROP1 = "property1";//$NON-NLS-1$
    static final String PP_PROP1_TEXT = "This is a Property";//$NON-NLS-1$
}
