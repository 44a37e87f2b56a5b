/*
 * Represents a call to a user-defined routine. The constructor splits a dotted left value into a
 * schema name and the routine's identifier, and it keeps the argument list. The identifier and the
 * argument count together form the signature string. The schema name is what findInLineSchemaRefs
 * reports. Property getters are cached once per class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

public class UDRCall extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static String ROUTINE_FUNC = "ROUTINE_FUNC"; //$NON-NLS-1$
	public static String ROUTINE_PROC = "ROUTINE_PROC"; //$NON-NLS-1$
	public static String ROUTINE_ROUT = "ROUTINE_ROUT"; //$NON-NLS-1$

	protected String schemaName = null;
	protected Identifier identifier;
	protected CommaSepExprList arguments;
	protected String assignmentLHS = null;

	private static Method[] properties = null;

	public UDRCall(String xmiid, SyntaxNode identifier, SyntaxNode arguments, int start, int end) {
		super(xmiid, start, end);

		LeftValue idLeftValue = null;

		if (identifier instanceof LeftValue) {
			idLeftValue = (LeftValue) identifier;
		}

		// If the identifier node is not a LeftValue, both the identifier and the schema name stay
		// null.
		if (idLeftValue != null) {
			Identifier firstId = idLeftValue.getId();
			PathComponentList pathList = idLeftValue.getTerms();

			// Example: for a.b.c, firstId is a and the terms are [b, c]. The loop stops before the
			// last term, so the schema is "a.b" and the identifier is c. With terms [f], the
			// schema is "a" and the identifier is f.
			if (pathList != null) {
				// All components but the last form the schema name; the last one names the routine
				this.schemaName = firstId.getIdString();

				int listSize = pathList.size();

				for (int i = 0; i < listSize - 1; i++) {
					PathElement pathElement = (PathElement) pathList.elementAt(i);
					
					// Null entries before the last term are left out of the schema name. The last
					// term is always cast and dereferenced.
					if (pathElement != null) {
						this.schemaName += ("." + pathElement.getIdString()); //$NON-NLS-1$
					}
				}

				this.identifier = ((PathElement) pathList.elementAt(listSize - 1)).getId();
			} else {
				this.identifier = firstId;
			}
		}

		if (arguments instanceof CommaSepExprList) {
			this.arguments = (CommaSepExprList) arguments;
		}
	}

	/**
	 * Returns null when there is no argument list. Otherwise it calls translate on each argument
	 * in order before it returns the vector.
	 */
	public Vector getArgumentsVector() {
		if (arguments == null) {
			return null;
		} else {
			Vector argVect = arguments.getVector();
			for (int i = 0; i < argVect.size(); i++) {
				((SyntaxNode) argVect.elementAt(i)).translate();
			}

			return argVect;
		}
	}

	public Identifier getIdentifier() {
		return identifier;
	}

	public String getName() {
		return identifier.toString();
	}

	/**
	 * The signature is the identifier string, then the delimiter, then the argument count, with 0
	 * when there is no argument list. For example, f called with two arguments gives f, the
	 * delimiter and 2.
	 */
	public String getUDRSignature() {
		String info = new String();
		
		info = identifier.getIdString() + RoutineSignature.SIGNATURE_DELIMITER;

		if (arguments != null) {
			info += (arguments.size());
		} else {
			info += 0;
		}

		return info;
	}

	/**
	 * Does nothing when the call was built without an argument list.
	 */
	@Override
	public void setArguments(Vector args) {
		if (arguments != null) {
			arguments.setArguments(args);
		}
	}

	public CommaSepExprList getArguments() {
		return arguments;
	}

	public String getLHS() {
		return assignmentLHS;
	}

	public String getSchemaName() {
		// An unqualified call reports an empty string here, although the field itself stays null.
		return (schemaName == null) ? "" : schemaName; //$NON-NLS-1$
	}

	@Override
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = UDRCall.class.getMethod("getSchemaName", null);
				properties[1] = UDRCall.class.getMethod("getIdentifier", null);
				properties[2] = UDRCall.class.getMethod("getArguments", null);
				properties[3] = UDRCall.class.getMethod("getLHS", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	@Override
	public Collection findInLineSchemaRefs() {
		Collection inLineSchemaRefs = new HashSet();

		if (schemaName != null) {
			inLineSchemaRefs.add(schemaName);
		}

		return inLineSchemaRefs;
	}
}
