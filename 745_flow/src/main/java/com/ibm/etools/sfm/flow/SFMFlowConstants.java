package com.ibm.etools.sfm.flow;

/**
 * Contains the constants used by the SFM specialization of the
 * Sequence Flow Editor.
 */

public interface SFMFlowConstants {

	/**
	 * Ids used to register and look up actions; they must match the ids the action classes report.
	 */
	public static final String copyright = Copyright.COPYRIGHT;

	/**
	 * Select Subflow Action ID
	 *
	 */
	public final static String ACTION_SELECT_SUBFLOW = "com.ibm.etools.sfm.flow.actions.SelectSubflow"; //$NON-NLS-1$
	/**
	 * The add expression action uses the same id prefix as the other SFM actions.
	 */
	public final static String ACTION_ADD_EXPRESSION = "com.ibm.etools.sfm.flow.actions.AddExpression"; //$NON-NLS-1$

	/**
	 * Mapping Action IDs
	 */
	public final static String ACTION_PRIME_MAPPING = "com.ibm.etools.sfm.flow.actions.PrimeMapping";	 //$NON-NLS-1$
	public final static String ACTION_SELECT_MAPPING = "com.ibm.etools.sfm.flow.actions.SelectMapping"; //$NON-NLS-1$
	public final static String ACTION_OPEN_MAPPING = "com.ibm.etools.sfm.flow.actions.OpenMapping" ;  //$NON-NLS-1$

	/**
	 * The ESQL selection action uses the same id prefix as the mapping actions.
	 */
	public final static String ACTION_SELECT_ESQL = "com.ibm.etools.sfm.flow.actions.SelectESQL";  //$NON-NLS-1$
	
	/**
	 * The sticky note title and text edits are separate actions with their own ids.
	 */
	public final static String ACTION_EDITSTICKYTITLE="com.ibm.etools.sfm.flow.actions.EditStickyTitle";   //$NON-NLS-1$
	public final static String ACTION_EDITSTICKYTEXT="com.ibm.etools.sfm.flow.actions.EditStickyText";   //$NON-NLS-1$
	
	/**
	 * A menu group id rather than an action id.
	 */
	public final static String GROUP_CUSTOMINVOKE="com.ibm.etools.sfm.custominvoke";   //$NON-NLS-1$
	
	/**BIDI Support - begin*/
	public final static String ACTION_UPDATE_BIDI_ATTRIBUTES = "com.ibm.etools.sfm.flow.actions.UpdateBidiAttributes"; //$NON-NLS-1$
	/**
	 * A menu group id, used together with the bidi attribute action above.
	 */
	public final static String GROUP_BIDI = "com.ibm.etools.sfm.bidigroup"; //$NON-NLS-1$
	/**BIDI Support - end*/
	
}
