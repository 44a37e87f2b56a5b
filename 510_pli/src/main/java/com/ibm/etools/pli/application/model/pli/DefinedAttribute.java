/*
 * Attribute holding a Reference as its variable and an Expression as its position, both
 * single-valued and each replaced through its own setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DefinedAttribute extends Attribute {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Reference getVariable();

	void setVariable(Reference value);

	Expression getPosition();

	void setPosition(Expression value);

}
