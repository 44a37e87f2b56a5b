/*
 * Represents a namespace prefix written before a colon and writes it back as the prefix text
 * followed by ":". During translate, the prefix is checked when it has an identifier and the
 * unresolved-identifier preference is not IGNORE. The name is looked up among namespace constants
 * in scope and schema constants, and an unresolved name is reported to the build as an error or a
 * warning. toString gives the same text without any checking.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;

import java.lang.reflect.Method;

public class SpaceClause extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Stays null when the constructor receives anything other than a NameClause. translate and
	 * toString then return only ":".
	 */
	protected NameClause subclause = null;
	private static Method[] properties = null;
	private static final String XMLNS = "xmlns"; //$NON-NLS-1$
	/**
	 * SpaceClause constructor; keeps the subclause only if it is a NameClause.
	 */
public SpaceClause(String xmiId, SyntaxNode subclause, int tokenStart, int tokenEnd) {
	super(xmiId, tokenStart, tokenEnd);
	if (subclause instanceof NameClause) {
		this.subclause = (NameClause) subclause;
	}
}
	public String translate() {
		String out = "";
		Identifier identifier = null;
		if (subclause != null) {
			out = subclause.translate();
			identifier = ((NameClause)subclause).getIdentifier();
		}
		
		if (identifier != null) {
			String preference = EsqlValidationOptions.getOption("Preference.Validation.UnresolvedIdentifier"); //$NON-NLS-1$
			
			// Do not assume that value will be set at first
			if (preference == null || preference.equals("")) { //$NON-NLS-1$
				preference = EsqlValidationOptions.getDefaultOption("Preference.Validation.UnresolvedIdentifier"); //$NON-NLS-1$
			}
			
			// If turned off, we don't do any of the resolution steps
			if (!preference.equals("IGNORE")) { //$NON-NLS-1$
				String name = identifier.getIdString();
				// Namespace constants defined in the current scopes are tried first, then schema
				// constants.
				boolean isConstant = Scopes.isNamespaceConstantDefined(name);
			
				if (!isConstant) {
					isConstant = Identifier.isSchemaConstant(name);
				}
				// The name xmlns is accepted in any letter case without a definition.
				if (!isConstant && !XMLNS.equalsIgnoreCase(name)) {
					// ERROR passes 2 and WARNING passes 1 as the last ParseProblem argument. Any
					// other preference value records nothing.
					if (preference.equals("ERROR")) { //$NON-NLS-1$
						Scopes.addBuildError(new ParseProblem(xmiid, this, 94, new String[] {name}, 2));
					}
					if (preference.equals("WARNING")) { //$NON-NLS-1$
						Scopes.addBuildError(new ParseProblem(xmiid, this, 94, new String[] {name}, 1));
					}
				}
			}
		}
		return out + ":"; //$NON-NLS-1$
	}

public String toString() {

	String out = "";
	if (subclause != null) {
		out = subclause.toString();
	}
	return out + ":";
}

public NameClause getSubclause() {
	return subclause;
}

public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				(properties[0]) = SpaceClause.class.getMethod("getSubclause", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
}
}
