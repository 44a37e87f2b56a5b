/*
 * Statement node that takes label prefixes only and holds one Reference as its label, read and
 * replaced through a getter and setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface EndStatement extends LabelPrefixable, PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Reference getLabel();

	void setLabel(Reference value);

}
