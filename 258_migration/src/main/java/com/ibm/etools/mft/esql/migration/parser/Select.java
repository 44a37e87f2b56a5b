/*
 * Represents a SELECT expression made of a select clause, a FROM list and a WHERE clause.
 * getPropertyGetters lists their three getters, in that order, so code that walks the tree
 * reflectively can visit each child.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Select extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    /**
     * Typed as the general SyntaxNode, so the constructor accepts any kind of node as the select
     * clause.
     */
    protected SyntaxNode selClause;
    protected SelectFromList from;
    protected WhereClause where;

    private static Method properties[] = null;

    /**
     * Stores all three children without checks, so an absent clause stays null.
     */
    public Select(String xmiid, SyntaxNode selClause, SelectFromList from,
            WhereClause where, int s, int e) {
        super(xmiid, s, e);
        this.selClause = selClause;
        this.from = from;
        this.where = where;
    }

    public SelectFromList getFrom() {
        return from;
    }

    /**
     * Getters are found by name strings, so renaming one makes the lookup fail, and that failure
     * is only logged; the array is built once and shared by all instances.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[3];
                properties[0] = Select.class.getMethod("getSelClause", null);
                properties[1] = Select.class.getMethod("getFrom", null);
                properties[2] = Select.class.getMethod("getWhere", null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }

    public SyntaxNode getSelClause() {
        return selClause;
    }

    public WhereClause getWhere() {
        return where;
    }
}
