/*
 * Represents a schema declaration whose single child is a left value naming the schema. The
 * constructor keeps the given node only when it is a LeftValue; any other kind leaves the child
 * null, and getSchemaName then returns "". getPropertyGetters exposes the child through a cached,
 * one-entry getter table.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class SchemaDeclaration extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    private LeftValue leftValue;
    private static Method[] properties = null;

    /**
     * Leaves the left value null, so getSchemaName returns "".
     */
    public SchemaDeclaration(String xmiid, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
    }

    public SchemaDeclaration(String xmiid, SyntaxNode leftValue, int s, int e) {
        super(xmiid, s, e);
        if (leftValue instanceof LeftValue) {
            this.leftValue = (LeftValue) leftValue;
        }
    }

    /**
     * The name is the left value's toString text, not its translate output.
     */
    public String getSchemaName() {
        if (leftValue != null) {
            return leftValue.toString();
        } else {
            return "";
        }
    }

    public LeftValue getLeftValue() {
        return leftValue;
    }

    /**
     * Built on the first call and shared by all instances; a lookup failure is logged rather than
     * thrown.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[1];
                properties[0] = SchemaDeclaration.class
                        .getMethod("getLeftValue", null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
}
