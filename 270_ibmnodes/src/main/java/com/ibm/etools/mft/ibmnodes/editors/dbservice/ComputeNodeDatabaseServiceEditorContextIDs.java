package com.ibm.etools.mft.ibmnodes.editors.dbservice;

/**
 * This class declares the context Ids of the UI component
 */
public class ComputeNodeDatabaseServiceEditorContextIDs {

  public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.ibmnodes."; //$NON-NLS-1$

  /**
   * The resulting help context id is "com.ibm.etools.mft.ibmnodes.DBServiceFile_Browse".
   */
  public static final String BROWSE_DB_SERVICE_FILE = CONTEXT_ID_PREFIX + "DBServiceFile_Browse"; //$NON-NLS-1$
  
}
