/*
 * Represents a throw statement node assembled from an optional user exception part and up to four
 * qualifier clauses. The constructor takes untyped nodes and keeps each one only when it has the
 * expected type, leaving the others null, so any subset of parts may be present. Getters return
 * the parts. They are also listed in a reflectively built Method array cached in a static field
 * shared by all instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ThrowStatement extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected ThrowException userException;
	/**
	 * Clauses are kept by argument position; nothing here checks which qualifier each one carries.
	 */
	protected ThrowQualifierClause firstClause;
	protected ThrowQualifierClause secondClause;
	protected ThrowQualifierClause thirdClause;
	protected ThrowQualifierClause fourthClause;

	private static Method[] properties = null;

	public ThrowStatement(
		String xmiid,
		SyntaxNode user,
		SyntaxNode first,
		SyntaxNode second,
		SyntaxNode third,
		SyntaxNode fourth,
		int start,
		int end) {
		super(xmiid, start, end);
		// A mismatched or null argument is dropped without error, so every getter may return null.
		if (user instanceof ThrowException)
			this.userException = (ThrowException) user;
		if (first instanceof ThrowQualifierClause)
			this.firstClause = (ThrowQualifierClause) first;
		if (second instanceof ThrowQualifierClause)
			this.secondClause = (ThrowQualifierClause) second;
		if (third instanceof ThrowQualifierClause)
			this.thirdClause = (ThrowQualifierClause) third;
		if (fourth instanceof ThrowQualifierClause)
			this.fourthClause = (ThrowQualifierClause) fourth;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// Five slots in alphabetical order of getter name: first, fourth, second, third,
				// then user exception. A failed lookup is logged and leaves the later slots null.
				properties = new Method[5];
				properties[0] = ThrowStatement.class.getMethod("getFirstClause", null);
				properties[1] = ThrowStatement.class.getMethod("getFourthClause", null);
				properties[2] = ThrowStatement.class.getMethod("getSecondClause", null);
				properties[3] = ThrowStatement.class.getMethod("getThirdClause", null);
				properties[4] = ThrowStatement.class.getMethod("getUserException", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public ThrowQualifierClause getFirstClause() {
		return firstClause;
	}

	public ThrowQualifierClause getFourthClause() {
		return fourthClause;
	}

	public ThrowQualifierClause getSecondClause() {
		return secondClause;
	}

	public ThrowQualifierClause getThirdClause() {
		return thirdClause;
	}

	public ThrowException getUserException() {
		return userException;
	}
}
