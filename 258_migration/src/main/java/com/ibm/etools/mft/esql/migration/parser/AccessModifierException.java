/*
 * Checked exception that carries an optional integer type code alongside the usual message.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class AccessModifierException extends Exception {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	/**
	 * This stays 0 when the no-argument or message constructor is used; only the int constructor
	 * or setType assigns it.
	 */
	protected int type;
	
	public AccessModifierException() {
		super();
	}

	/**
	 * @param type
	 */
	public AccessModifierException(int type) {
		super();
		this.type= type;
	}
	
	/**
	 * @param message
	 */
	public AccessModifierException(String message) {
		super(message);
	}

	public int getType() {
		return type;
	}
	/**
	 * @param newType
	 */
	public void setType(int newType) {
		type = newType;
	}

}
