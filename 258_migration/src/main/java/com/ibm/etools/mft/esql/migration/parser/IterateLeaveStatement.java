/*
 * Shared base for statements that carry an optional label: the constructor converts the label node
 * to a LabelID, and subclasses inherit the field, its getter and the reflective property list.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

abstract public class IterateLeaveStatement extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected LabelID label;

    public IterateLeaveStatement(String xmiid, SyntaxNode label, int start, int end) {
        super(xmiid, start, end);
        // Only an Identifier becomes a label, created with this statement's xmiid; any other node
        // leaves label null.
        if(label instanceof Identifier)
            this.label = LabelID.getLabel(xmiid, (Identifier)label);
    }

    public Expression getLabelID() {
        return label;
    }

    private static Method[] properties = null;

    /**
     * Looks up getLabelID on this base class, so one cached array serves subclasses that add no
     * properties.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = IterateLeaveStatement.class.getMethod("getLabelID", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
