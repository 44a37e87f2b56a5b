/*
 * Represents one step of a field path, made of an optional type clause, namespace clause, name
 * clause and index expression. toString renders the present parts in that order, and
 * getPropertyGetters exposes the same four parts to reflective walkers.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class PathElement extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected TypeClause type = null;

	protected SpaceClause space;

	protected NameClause name;

	protected IndexExpression index;

	private static Method[] properties = null;

	/**
	 * Each part is kept only when the parser passes a node of the matching class; null or any
	 * other class leaves that field null, so every part is optional.
	 */
	public PathElement( String xmiid, SyntaxNode type, SyntaxNode space, SyntaxNode name, SyntaxNode index, int tokenStart, int tokenEnd ) {
		super( xmiid, tokenStart, tokenEnd );
		if (type instanceof TypeClause) {
			this.type = (TypeClause) type;
		}

		this.space = null;
		if (space instanceof SpaceClause) {
			this.space = (SpaceClause) space;
		}

		this.name = null;
		if (name instanceof NameClause) {
			this.name = (NameClause) name;
		}

		this.index = null;
		if (index instanceof IndexExpression) {
			this.index = (IndexExpression) index;
		}
	}

	/**
	 * Concatenates the present parts with no separator, in the order type, namespace, name, index;
	 * with only a name clause, the result is just the name's text.
	 */
	public String toString() {
		String transl = "";
		if (type != null) {
			transl = type.toString();
		}
		if (space != null) {
			transl = transl + space.toString();
		}
		if (name != null) {
			transl = transl + name.toString();
		}
		if (index != null) {
			transl = transl + index.toString();
		}
		return transl;
	}

	/**
	 * Must only be called when a name clause is present, since name is dereferenced directly.
	 */
	public Identifier getId() {
		return name.getIdentifier();
	}

	public TypeClause getElementType() {
		return type;
	}

	public SpaceClause getNamespace() {
		return space;
	}

	public NameClause getName() {
		return name;
	}

	public IndexExpression getIndexExpression() {
		return index;
	}

	/**
	 * Builds the four getters once, in the same order toString uses, into a static array shared by
	 * all PathElement nodes; a failed lookup is logged and leaves the remaining slots null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = PathElement.class.getMethod( "getElementType", null );
				properties[1] = PathElement.class.getMethod( "getNamespace", null );
				properties[2] = PathElement.class.getMethod( "getName", null );
				properties[3] = PathElement.class.getMethod( "getIndexExpression", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
