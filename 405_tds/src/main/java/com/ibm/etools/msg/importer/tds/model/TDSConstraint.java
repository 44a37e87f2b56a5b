package com.ibm.etools.msg.importer.tds.model;

/**
 * TDSConstraint is used to store a constraint defined in the TDS
 * 
 * 
 */
public class TDSConstraint {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/** The attribute name (label) */
	private String fmLabel = ""; //$NON-NLS-1$

	/** The attribute value */
	private String fmValue = ""; //$NON-NLS-1$

	public TDSConstraint() {
		// Default constructor
	}

	/**
	 * Spaces are stripped from the label, e.g. "Tag Length" becomes "TagLength", so labels can
	 * match property names. A null label throws.
	 */
	public TDSConstraint(String label, String value) {
		fmValue = value;
		fmLabel = TDSModel.removeSpaces(label);

	}

	public String getLabel() {
		return fmLabel;
	}

	public String getValue() {
		return fmValue;
	}

}
