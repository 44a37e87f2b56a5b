/*
 * Wraps an optional name clause and renders it followed by a colon. The constructor keeps its
 * argument only when it is a NameClause, and getPropertyGetters exposes that child through a
 * cached, one-entry getter table.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class SpaceClause extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    protected NameClause subclause = null;
    private static Method properties[] = null;

    public SpaceClause(String xmiid, SyntaxNode subclause, int tokenStart,
            int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);

        // Any other kind of node, or null, leaves the subclause null.
        if (subclause instanceof NameClause) {
            this.subclause = (NameClause) subclause;
        }
    }

    /**
     * Example: a name clause printing "ns" gives "ns:"; with no clause the result is just ":".
     */
    public String toString() {
        String transl = "";
        if (subclause != null) {
            transl = subclause.toString();
        }
        transl += ":";
        return transl;
    }

    public NameClause getSubclause() {
        return subclause;
    }

    /**
     * Built once and shared by all instances; a lookup failure is logged rather than thrown.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[1];
                properties[0] = SpaceClause.class
                        .getMethod("getSubclause", null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
}
