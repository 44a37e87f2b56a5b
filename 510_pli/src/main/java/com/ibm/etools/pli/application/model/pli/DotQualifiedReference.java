/*
 * Reference made of two References, a structure and a member. Since both are typed as Reference,
 * either can itself be a DotQualifiedReference, so chains of them can nest.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DotQualifiedReference extends Reference {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Reference getStructure();

	void setStructure(Reference value);

	Reference getMember();

	void setMember(Reference value);

}
