package com.ibm.etools.mft.refactor.ui;

/**
 * The class definition for field help context IDs
 * 
 *
 */
public class HelpContextIDs 
{
	/**
	 * Every help id below is this prefix plus a suffix, e.g.
	 * "com.ibm.etools.mft.refactor.ui.RenameImpactAnalysis".
	 */
	public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.refactor.ui."; //$NON-NLS-1$
	public static final String REFACTORING_RENAME = CONTEXT_ID_PREFIX + "RenameImpactAnalysis"; //$NON-NLS-1$
	public static final String REFACTORING_PREVIEW = CONTEXT_ID_PREFIX + "ImpactAnalysisResult"; //$NON-NLS-1$
	public static final String REFACTORING_MOVE = CONTEXT_ID_PREFIX + "MoveImpactAnalysis"; //$NON-NLS-1$
}
