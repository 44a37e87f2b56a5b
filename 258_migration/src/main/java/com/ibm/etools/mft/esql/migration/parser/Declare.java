/*
 * Parse-tree node for an ESQL DECLARE, holding the declared names as a ColumnNameList, an optional
 * type keyword, and an optional reference target or initial expression. The loosely typed
 * constructor normalises its id argument into that list and keeps the other arguments only when
 * they have the expected node type. isReference classifies the node from which fields ended up
 * set. getPropertyGetters exposes the list, expression, type and left value, in that order, as
 * cached reflective getters.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.util.Collection;
import java.util.Vector;

/**
 * Declaration of one or more variables of a given type, or of a
 * reference to an already-declared object.  A single identifier is
 * turned into a ColumnNameList containing one element.
 *
 * For a reference declaration, idList holds the id and lval refers
 * to the referenced value.
 */
public class Declare extends Expression {	

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected ColumnNameList idList;
	protected Expression expression;
	protected KeyWord typeName;
	protected LeftValue lval;
 
	private static java.lang.reflect.Method[] _properties = null;
   
	/**
	 * Wraps the single identifier in a one-element list. It leaves expression null and lval null,
	 * so isReference is false whenever varType is non-null.
	 */
	public Declare(String xmiid, Identifier id, KeyWord varType, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.idList = new ColumnNameList(id);
		this.typeName = varType;
		lval = null;
	}
	
	public Declare(String xmiid, SyntaxNode id, SyntaxNode varType,
		   SyntaxNode reference, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);

		// An id of any other type leaves idList null, so getIdString would then throw.
		if (id instanceof Identifier) idList = new ColumnNameList((Identifier)id);
		else if (id instanceof ColumnNameList) idList = (ColumnNameList) id;
		else if (id instanceof ArgDeclare) idList = ((ArgDeclare)id).idList;
		
		if (varType instanceof KeyWord) typeName = (KeyWord) varType;
		// The two checks are independent, so a reference that is both a LeftValue and an
		// Expression sets both fields.
		if (reference instanceof LeftValue) lval = (LeftValue) reference;
		if (reference instanceof Expression) expression = (Expression) reference;
	}

	// Always returns a placeholder identifier
	public Identifier getId() {
		return new Identifier(xmiid, "ERROR", 0 ,0);
	}

	/**
	 * Returns a new empty Vector when idList is null, and otherwise whatever idList.getVector
	 * returns.
	 */
	public Collection getIds() {
		Vector ids = new Vector();
		
		if (idList != null) {
			ids = idList.getVector();
		}
		return ids;
	}

	@Override
	public String getIdString() {
		String id = idList.toString();
		return id;
	}
	
	
	public LeftValue getLval() {
	  return lval;
	}
	
	public ColumnNameList getIdList() {
	  return idList;
	}
	
	public Expression getExpression() {
	  return expression;
	}
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				// Cached in a static array shared by all Declare nodes and built on the first
				// call. getTypeName is found by name even though it is declared further down.
				_properties = new java.lang.reflect.Method[4];
				_properties[0] = Declare.class.getMethod("getIdList", null);//$NON-NLS-1$
				_properties[1] = Declare.class.getMethod("getExpression", null);//$NON-NLS-1$
				_properties[2] = Declare.class.getMethod("getTypeName", null);//$NON-NLS-1$
				_properties[3] = Declare.class.getMethod("getLval", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}
		
	public KeyWord getTypeName() {
		return typeName;
	}

	/**
	 * True only when names and a left value are present and no type keyword was given. A typed
	 * declaration is never a reference, even if lval was also set.
	 */
	public boolean isReference() {
		boolean isRef = false;
		
		if (idList != null && lval != null && typeName == null) {
			isRef = true;
		}	
		return isRef;
	}

	/**
	 * Replaces any existing list with one identifier at token range 0..0 that reuses this node's
	 * xmiid.
	 */
	public void setId(String newId) {
		this.idList = new ColumnNameList(new Identifier(xmiid, newId, 0, 0));
	}
	
	public void setLVal(LeftValue lval) {
		this.lval = lval;	
	}
	
	@Override
	public String toString() {
		String idVal = "";
		String typeVal = "";
		if (idList != null) {
			idVal = idList.getIdString();
		}
		if (typeName != null) {
			typeVal = typeName.getIdString();
		}			
		return "<d:" + idVal + " ~ " + typeVal + ">";
	}
}
