/*
 * Represents a leading path term made of an optional FieldType and an Identifier, each with a
 * getter that the reflection array reports in that order. The string form prints whichever part is
 * present. When both parts are present, it prints the field type in parentheses before the
 * identifier.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class FirstTerm extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected FieldType fieldType;
	protected Identifier id;
	
	public FirstTerm(String xmiid, FieldType fieldType, Identifier id,int s, int e) {
		super(xmiid, s, e);
		this.fieldType = fieldType;
		this.id = id;
	}
	
	public FieldType getFieldType() {
		return fieldType;
	}
	
	public Identifier getId() {
		return id;
	}

    /**
     * Static and lazily filled, so the two getter lookups run only once for the whole class; slot
     * 0 is getFieldType and slot 1 is getId.
     */
    private static Method properties[] = null;
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[2];
                Class clz = FirstTerm.class;
                properties[0] = clz.getMethod("getFieldType",null);
                properties[1] = clz.getMethod("getId",null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
	
	public String toString() {
		// With one part missing, the other part is printed alone and no parentheses are added.
		if (fieldType == null)
			return id.toString();
		if (id == null)
			return fieldType.toString();
		// FieldType.toString already adds its own parentheses, so they are wrapped again here: a
		// list printing X and an id printing Element give ((X))Element.
		StringBuffer buf = new StringBuffer();
		buf.append('(');
		buf.append(fieldType.toString());
		buf.append(')');
		buf.append(id.toString());
		return buf.toString();
	}
}
