package com.ibm.etools.mft.ibmnodes.editors.decision;

/**
 * This class declares the context Ids of the UI component
 */
public class DecisionServicePropertyEditorContextIDs {

	public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.ibmnodes."; //$NON-NLS-1$

	/**
	 * The resulting help context id is "com.ibm.etools.mft.ibmnodes.DecisionServiceFile_Browse".
	 */
	public static final String BROWSE_DECISION_SERVICE_FILE = CONTEXT_ID_PREFIX
			+ "DecisionServiceFile_Browse"; //$NON-NLS-1$

}
