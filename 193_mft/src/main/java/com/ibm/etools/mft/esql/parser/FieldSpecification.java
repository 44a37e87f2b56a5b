/*
 * Parse node for a field specification made of an optional modifier node, a left-value and an
 * optional alias identifier. The full constructor narrows the value and the alias by type.
 * getPropertyGetters exposes value, modifier and alias, in that order, through a reflective table
 * shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class FieldSpecification extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected SyntaxNode modifier;
    protected LeftValue value;
    protected Identifier aliasIdentifier;

    /**
     * Leaves the modifier, value and alias null.
     */
    public FieldSpecification(String image, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
    }

    public FieldSpecification(String image, SyntaxNode modifier, SyntaxNode value, SyntaxNode aliasIdentifier, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        this.modifier = modifier;
        // A value that is not a LeftValue, or is null, is dropped and the field stays null. The
        // alias is checked against Identifier in the same way. The modifier is kept whatever its
        // node type.
        if (value instanceof LeftValue) {
        	this.value = (LeftValue) value;
        }
		if (aliasIdentifier instanceof Identifier) {
			this.aliasIdentifier = (Identifier) aliasIdentifier;
		}
    }

    public String translate() {
        // The modifier and value are translated but their text is discarded. The alias is not
        // visited, and the result is always an empty string.
        if (modifier != null) {
            modifier.translate();
        }
        if (value != null) {
            value.translate();
        }
        return "";
    }

    public LeftValue getValue() {
		return value;
	}

	public SyntaxNode getModifier() {
		return modifier;
	}
    
    public Identifier getAliasIdentifier() {
		return aliasIdentifier;
	}

    private static Method[] properties = null;

    static Class class$com$ibm$etools$mft$esql$parser$FieldSpecification;

    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // The array order value, modifier, alias fixes the order in which properties are
                // reported. A failed lookup is logged, and the remaining slots stay null on every
                // later call.
                properties = new Method[3];
                properties[0] = (class$com$ibm$etools$mft$esql$parser$FieldSpecification != null ? 
                    class$com$ibm$etools$mft$esql$parser$FieldSpecification : 
                    (class$com$ibm$etools$mft$esql$parser$FieldSpecification = class$("com.ibm.etools.mft.esql.parser.FieldSpecification"))).getMethod("getValue", null);
                properties[1] = (class$com$ibm$etools$mft$esql$parser$FieldSpecification != null ? 
                    class$com$ibm$etools$mft$esql$parser$FieldSpecification : 
                    (class$com$ibm$etools$mft$esql$parser$FieldSpecification = class$("com.ibm.etools.mft.esql.parser.FieldSpecification"))).getMethod("getModifier", null);
                properties[2] = (class$com$ibm$etools$mft$esql$parser$FieldSpecification != null ? 
                    class$com$ibm$etools$mft$esql$parser$FieldSpecification : 
                    (class$com$ibm$etools$mft$esql$parser$FieldSpecification = class$("com.ibm.etools.mft.esql.parser.FieldSpecification"))).getMethod("getAliasIdentifier", null);
            }
            catch (Exception ex) {
                EsqlUtil.logError(ex);
            }
        }
        return properties;
    }

    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError.
     */
    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

}
