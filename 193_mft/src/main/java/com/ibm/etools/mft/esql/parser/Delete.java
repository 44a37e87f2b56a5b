/*
 * Models a DELETE statement over a target, an optional correlation alias and an optional WHERE
 * clause. translate produces no text; it translates each part inside a temporary scope that holds
 * the correlation. getContentAssistInfo decides whether completion at a cursor should offer
 * database columns for the correlated table.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Delete extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	private LeftValue lval;
	private Correlation correlation;
	private WhereClause where;

	private static Method[] properties = null;

	public Delete(String idString,
								LeftValue lval,
								Correlation correlation,
								WhereClause where,
								int tokenStart,
								int tokenEnd){
		super(idString, tokenStart, tokenEnd);
		this.lval = lval;
		this.correlation = correlation;
		this.where = where;
	}

	public Correlation getCorrelation() {
		return correlation;
	}

	public LeftValue getLval() {
		return lval;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (deleteClass==null ? (deleteClass = loadClass("com.ibm.etools.mft.esql.parser.Delete")) : deleteClass).getMethod("getLval", null);
				properties[1] = (deleteClass==null ? (deleteClass = loadClass("com.ibm.etools.mft.esql.parser.Delete")) : deleteClass).getMethod("getCorrelation", null);
				properties[2] = (deleteClass==null ? (deleteClass = loadClass("com.ibm.etools.mft.esql.parser.Delete")) : deleteClass).getMethod("getWhere", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

	public WhereClause getWhere() {
		return where;
	}



	public String translate(){

		// The fresh scope holds only the correlation, bound to the target as its table, so that
		// names in the WHERE clause can resolve against it. The scope is popped once the three
		// parts are translated.
		BlockSymbolTable symbolTable = new BlockSymbolTable();

		if ( symbolTable!=null && correlation!=null && correlation.getPath()!=null){
			correlation.setRdbTable(lval);
			symbolTable.put(correlation);
		}

		Scopes.pushScope(symbolTable);
		if (lval != null) lval.translate();
		if (correlation != null) correlation.translate();
		if (where != null) where.translate();
		Scopes.popScope();			

		reportSchemaScopeStatementError();

		// DELETE contributes no statement text; its translate returns an empty string.
		return "";
	}

	public void getContentAssistInfo(int offset, ContentAssistSymbolTable table) {
		// Acts only when the offset lies within the statement span, both ends included, and both
		// target and correlation exist.
		if (offset<tokenStart || offset>tokenEnd || lval==null || correlation==null) {
			// Nothing
		} else {
			String correlationName = null;
			// Inside the WHERE clause, the name comes from the left value at the cursor. With no
			// WHERE clause and the cursor past the correlation, the table's current alias is used.
			// A WHERE clause that does not contain the cursor leaves the name null, so nothing is
			// set.
			if (where!=null && where.getTokenStart()<=offset && where.getTokenEnd()>=offset){
				Expression expr = where.getExpr();
				if (expr != null) correlationName = expr.getIdOfLeftValue(offset);
			} else if (where==null && correlation!=null && correlation.getTokenEnd()<offset){
				correlationName = table.getCorrelationAlias();
			}
			// Column completion is switched on only when that name equals the correlation's path
			// terms and the target's id string is Database.
			if (correlationName!=null && correlationName.equals(correlation.getPath().getTerms().toString())){
				if ("Database".equals(lval.getIdString())){
					table.setCorrelatedRDBColumnAccepted(true);
					table.setCorrelatedRDBTable(lval.toString(), false);
				}
			}
		}
	}

/* Cached class object used for the reflective property lookup */
static Class deleteClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }


}
