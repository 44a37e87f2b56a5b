/*
 * A concrete statement with no state or behaviour of its own; label conversion and the reflective
 * getter list come from IterateLeaveStatement.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class LeaveStatement extends IterateLeaveStatement {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    public LeaveStatement(String xmiid, SyntaxNode label, int start, int end) {
        super(xmiid, label, start, end);
    }

}
