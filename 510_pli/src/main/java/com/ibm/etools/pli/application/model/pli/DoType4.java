/*
 * DoType form that is also a PLINode but declares no members, so its type alone sets it apart from
 * the other forms.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DoType4 extends DoType, PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

}
