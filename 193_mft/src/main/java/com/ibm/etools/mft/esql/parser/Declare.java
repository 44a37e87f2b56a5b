/*
 * Models a DECLARE statement made of declared names, an optional type keyword, an optional initial
 * value and an optional reference target. The constructors normalise the names into a
 * ColumnNameList. translate emits the DECLARE line and registers the declaration with Scopes.
 * getContentAssistInfo offers the declaration to completion once it ends before the cursor.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Vector;

public class Declare extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	protected ColumnNameList idList;
	protected Expression expression;
	protected KeyWord typeName;
	protected LeftValue lval;

	private static Method[] properties = null;

	public Declare(String idString, 
								Identifier id, 
								KeyWord typeName, 
								int tokenStart, 
								int tokenEnd) {
		super(idString, tokenStart, tokenEnd);
		this.idList = new ColumnNameList(id);
		this.typeName = typeName;
		this.lval = null;
	}

	public Declare(String idString, 
			SyntaxNode idList, 
			SyntaxNode typeName, 
			SyntaxNode value, 
			int tokenStart, 
			int tokenEnd) {
		super(idString, tokenStart, tokenEnd);
		// Accepts an Identifier, a ColumnNameList or an ArgDeclare, and for an ArgDeclare it
		// borrows that node's list. Any other node, including null, leaves idList null.
		if (idList instanceof Identifier)
			this.idList = new ColumnNameList( (Identifier)idList);
		else if (idList instanceof ColumnNameList)
			this.idList = (ColumnNameList)idList;
		else if (idList instanceof ArgDeclare)
			this.idList = ((ArgDeclare)idList).idList;
		if (typeName instanceof KeyWord)
			this.typeName = (KeyWord)typeName;
		// The two checks are independent, so a value that is both a LeftValue and an Expression is
		// stored in both fields.
		if (value instanceof LeftValue)
			this.lval = (LeftValue)value;
		if (value instanceof Expression)
			this.expression = (Expression)value;
	}

	/**
	 * Always returns a new identifier with image ERROR at offsets 0, 0, whatever names are
	 * declared; getIdList and getIds give the real names.
	 */
	public Identifier getId() {
		return new Identifier( xmiid, "ERROR", 0, 0 );
	}

	public Collection getIds() {
		Vector ids = new Vector();
		// A null list yields an empty Vector rather than null.
		if ( idList != null ) ids = idList.getVector();
		return ids;
	}

	public String getIdString() {
		return idList.toString();
	}

	public LeftValue getLval() {
		return lval;
	}

	public ColumnNameList getIdList() {
		return idList;
	}

	public Expression getExpression() {
		return this.expression;
	}

	/**
	 * Cached once per class in the order idList, expression, typeName, lval; a failed lookup is
	 * logged and not retried.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = (declareClass==null ? (declareClass = loadClass("com.ibm.etools.mft.esql.parser.Declare")) : declareClass).getMethod("getIdList", null);
				properties[1] = (declareClass==null ? (declareClass = loadClass("com.ibm.etools.mft.esql.parser.Declare")) : declareClass).getMethod("getExpression", null);
				properties[2] = (declareClass==null ? (declareClass = loadClass("com.ibm.etools.mft.esql.parser.Declare")) : declareClass).getMethod("getTypeName", null);
				properties[3] = (declareClass==null ? (declareClass = loadClass("com.ibm.etools.mft.esql.parser.Declare")) : declareClass).getMethod("getLval", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

	public KeyWord getTypeName() {
		return this.typeName;
	}

	/**
	Whether or not this is a DECLARE REFERENCE statement
	*/
	public boolean isReference() {
		boolean isReference = false;

		// True only when names and a reference target are set and no type keyword is, so any typed
		// declaration never counts as a reference.
		if (this.idList != null && this.lval != null && this.typeName == null) {
			isReference = true;
		}

		return isReference;
	}

	/**
	 * Replaces every declared name with a single identifier at offsets 0, 0.
	 */
	public void setId(String t){
		this.idList = new ColumnNameList(new Identifier(xmiid, t, 0, 0));
	}

	public void setLVal(LeftValue lval) {
		this.lval = lval;
	}


	public String toString(){
		String idS = "";
		String typeNameS = "";

		if (idList != null)
			idS = idList.getIdString();
		if (typeName != null)
			typeNameS = typeName.getIdString();

		return "<d:" + idS + " ~ " + typeNameS + ">";
	}

	public String translate() {
		if( Scopes.inModuleScope() && !Scopes.inRoutineScope() ) {
			Scopes.getResourceProcessor().setUses5dotOFeatures(true);
		}
		boolean size2Char = true;

		String indent = Scopes.getIndentString();
		String translation = "";

		if (idList != null) {
			translation += idList.translate(size2Char);
		}

		// Registered after the names are translated but before the type and initial value are, so
		// those later translations run with this declaration already added.
		Scopes.add( this );

		if( typeName != null ) {
			String type = typeName.translate();

			translation += " " + Scopes.getFullTypeName(type);
		}

		// The initial value is translated, but its text is not added to the output. A UDRCall goes
		// through its translate(String) overload with an empty argument.
		if (expression != null) {
			if (expression instanceof UDRCall)
				((UDRCall)expression).translate("");
			else
				expression.translate();
		}

		if( lval != null ) {
			translation += " REFERENCE TO " + lval.translate();
		}

		reportSchemaScopeStatementError();

		// The result is one indented line holding names, type and REFERENCE TO target where
		// present, and it ends with the token span; a span of 120 to 145 gives ; -- (120, 145) and
		// a newline.
		return indent + "DECLARE " + translation + "; -- (" + tokenStart + ", " + tokenEnd + ")\n";
	}

  public void getContentAssistInfo(int offset, ContentAssistSymbolTable contentAssistSymbolTable) {
    // Only declarations that end before the cursor offset are offered, so a name is never
    // suggested inside its own DECLARE.
    if (tokenEnd < offset && contentAssistSymbolTable != null) {
      contentAssistSymbolTable.add(this);
    }
  }

/* Cached class object used for the reflective property lookup */
static Class declareClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }

}
