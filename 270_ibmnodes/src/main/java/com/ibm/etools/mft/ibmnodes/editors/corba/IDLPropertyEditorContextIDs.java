/*
 * Holds help context IDs for the IDL editors, each built from one shared plug-in prefix.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

public class IDLPropertyEditorContextIDs {

    public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.ibmnodes.";//$NON-NLS-1$
    public static final String BROWSE_IDL       = CONTEXT_ID_PREFIX + "IDLFile_Browse";//$NON-NLS-1$
    
}
