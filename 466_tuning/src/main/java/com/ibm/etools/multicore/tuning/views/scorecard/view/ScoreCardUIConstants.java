/*
 * Keys and ids for scorecard table columns: COLUMN_ID is the data key ScoreCardSorter reads from
 * each TableColumn.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

public interface ScoreCardUIConstants {
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	// Col ID
	public static final String COLUMN_ID = "Column_ID"; //$NON-NLS-1$ 
	public static final int COLUMN_ID_NAME  				= 80; //$NON-NLS-1$
	public static final int COLUMN_ID_COMPILER 				= 81; //$NON-NLS-1$
	public static final int COLUMN_ID_OPTLEVEL				= 82; //$NON-NLS-1$
	/**
	 * ScoreCardSorter orders only the first three ids; these last three fall to its default and
	 * compare as equal.
	 */
	public static final int COLUMN_ID_IPA 					= 83; //$NON-NLS-1$
	public static final int COLUMN_ID_PBO 					= 84; //$NON-NLS-1$
	public static final int COLUMN_ID_FDPR 					= 85; //$NON-NLS-1$

}
