package com.ibm.etools.sdo.ui.internal.consts;

/**
 * Strings used in the Service Data Objects tools, specifically for action constant 
 * definitions, to and from the common UI tooling.
 * */
public interface SDOActionConsts {
	/**
	 * The two feature IDs are distinct strings so that relational and Domino data features can be
	 * told apart when actions are exchanged with the common UI tooling.
	 */
	public static final String RELATIONAL_FEATURE_ID = "RelationalDataFeature";//$NON-NLS-1$
	public static final String DOMINO_FEATURE_ID = "DominoDataFeature";//$NON-NLS-1$
}
