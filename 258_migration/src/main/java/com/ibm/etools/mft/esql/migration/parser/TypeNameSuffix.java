/*
 * Holds up to four qualifier sub-expressions and one identity path element of a type name. The
 * constructor keeps each part only when it has the expected node type. Only the fourth qualifier
 * can be replaced after construction. getPropertyGetters publishes all five parts through
 * reflective getters cached once per class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class TypeNameSuffix extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected QualifierExpression firstQualifier;
	protected QualifierExpression secondQualifier;
	protected QualifierExpression thirdQualifier;
	protected QualifierExpression fourthQualifier;
	protected PathElement identityClause;

	private static Method[] properties = null;

	/**
	 * Each argument is checked with instanceof; a null or differently typed node leaves that field
	 * null instead of failing.
	 */
	public TypeNameSuffix(String xmiid, SyntaxNode firstQualifier, SyntaxNode secondQualifier, SyntaxNode thirdQualifier, SyntaxNode fourthQualifier,
			SyntaxNode identityClause, int start, int end) {
		super(xmiid, start, end);
		if (firstQualifier instanceof QualifierExpression) {
			this.firstQualifier = (QualifierExpression) firstQualifier;
		}

		if (secondQualifier instanceof QualifierExpression) {
			this.secondQualifier = (QualifierExpression) secondQualifier;
		}

		if (thirdQualifier instanceof QualifierExpression) {
			this.thirdQualifier = (QualifierExpression) thirdQualifier;
		}

		if (fourthQualifier instanceof QualifierExpression) {
			this.fourthQualifier = (QualifierExpression) fourthQualifier;
		}

		if (identityClause instanceof PathElement) {
			this.identityClause = (PathElement) identityClause;
		}
	}

	@Override
	public Method[] getPropertyGetters() {
		// The array is static: it is built on the first call and reused by every instance.
		if (properties == null) {
			try {
				// Entries are in alphabetical order of getter name, not qualifier position: first,
				// fourth, identity, second, third. Index 1 is therefore the fourth qualifier, and
				// anything that reads the array by index depends on this order.
				properties = new Method[5];
				properties[0] = TypeNameSuffix.class.getMethod("getFirstQualifier", null);
				properties[1] = TypeNameSuffix.class.getMethod("getFourthQualifier", null);
				properties[2] = TypeNameSuffix.class.getMethod("getIdentityClause", null);
				properties[3] = TypeNameSuffix.class.getMethod("getSecondQualifier", null);
				properties[4] = TypeNameSuffix.class.getMethod("getThirdQualifier", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}

		return properties;
	}

	/**
	 * A node that is not a QualifierExpression, including null, is ignored. The previous fourth
	 * qualifier stays in place, so this setter cannot clear it.
	 */
	public void setFourthQualifier(SyntaxNode fourthQualifier) {
		if (fourthQualifier instanceof QualifierExpression) {
			this.fourthQualifier = (QualifierExpression) fourthQualifier;
		}
	}

	public QualifierExpression getFirstQualifier() {
		return firstQualifier;
	}

	public QualifierExpression getFourthQualifier() {
		return fourthQualifier;
	}

	public PathElement getIdentityClause() {
		return identityClause;
	}

	public QualifierExpression getSecondQualifier() {
		return secondQualifier;
	}

	public QualifierExpression getThirdQualifier() {
		return thirdQualifier;
	}
}
