/*
 * Node holding one EntryOptionType value, read through getEntryOptionType and replaced through
 * setEntryOptionType; it declares no other members.
 */
package com.ibm.etools.pli.application.model.pli;

public interface EntryOption extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	EntryOptionType getEntryOptionType();

	void setEntryOptionType(EntryOptionType value);

}
