package com.ibm.etools.msg.importer.corba;

public interface IHelpContextIDs
{
	/**
	 * Every context ID starts with this plug-in prefix, so the help system resolves them within
	 * this plug-in.
	 */
	String PREFIX                       = "com.ibm.etools.msg.importer.corba."; //$NON-NLS-1$
	
	// Generate from CORBA IDL wizard	
	public static final String CORBA_IMPORTER_SELECT_IDL                      = PREFIX + "IM001";  //$NON-NLS-1$
	public static final String CORBA_IMPORTER_VALIDATION_ERROR                = PREFIX + "IM002";  //$NON-NLS-1$
	public static final String CORBA_IMPORTER_RENAME_CONFLICTS                = PREFIX + "IM003";  //$NON-NLS-1$
	
	// CORBA drag-and-drop next steps tooltip
	public static final String CORBA_DND_TOOLTIP_HELP                         = PREFIX + "DND001"; //$NON-NLS-1$
}
