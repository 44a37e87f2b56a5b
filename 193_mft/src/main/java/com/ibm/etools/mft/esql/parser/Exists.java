/*
 * Represents an EXISTS expression that holds a specifier string, a select-from list and a where
 * clause. translate builds a fresh block scope from the from list's correlation nodes and pushes
 * it. It then translates the from list and the where clause inside that scope and pops it
 * afterwards. getPropertyGetters exposes the three getters by reflection, cached in a static
 * array.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Vector;

public class Exists extends Expression {

	public static final String copyright = 
	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * the specifier
	 **/
	protected String spec;
	/**
	 * the body
	 **/
	protected SelectFromList selFromList;
	/**
	 * the where
	 **/
	protected WhereClause where;
	
	/**
	 * Shared by all instances and filled on the first call to getPropertyGetters. Because it is
	 * assigned before the lookups run, a failed lookup is not retried and leaves null slots.
	 */
	private static Method[] properties = null;
	static Class existsClass;

	public Exists(String xmiId, String spec, SelectFromList from, WhereClause where, int start, int stop)	{
		super(xmiId, start, stop);

		this.spec = spec;
		this.selFromList = from;
		this.where = where;
	}

	public Method[] getPropertyGetters() {
		if(properties == null) {
			try {
				properties = new Method[3];
				// The Class object is loaded once through loadClass and cached in existsClass; the
				// later lines reuse it.
				properties[0] = (existsClass != null ? existsClass : (existsClass = loadClass("com.ibm.etools.mft.esql.parser.Exists"))).getMethod("getSpec", new Class[0]);
				properties[1] = (existsClass != null ? existsClass : (existsClass = loadClass("com.ibm.etools.mft.esql.parser.Exists"))).getMethod("getSelFromList", new Class[0]);
				properties[2] = (existsClass != null ? existsClass : (existsClass = loadClass("com.ibm.etools.mft.esql.parser.Exists"))).getMethod("getWhere", new Class[0]);
			} catch(Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
	public SelectFromList getSelFromList() {
		return this.selFromList;
	}
	
	public String getSpec() {
		return this.spec;
	}
	
	public WhereClause getWhere() {
		return this.where;
	} 

	public String translate() {
		// Change and restore the scope
		BlockSymbolTable scope = new BlockSymbolTable();
		Vector nodes = new Vector();
		if (selFromList != null) {
			nodes = selFromList.getCorrelationNodes();
		}
		// When selFromList is null, nodes stays an empty Vector, so the loop is skipped and
		// selFromList is never dereferenced. Correlation i is paired with left value i, so both
		// lists must be in the same order.
		for (int i=0; i<nodes.size(); i++) {
		    //the left value table names will be added to the  scope
            Correlation node = (Correlation)nodes.elementAt(i); 
            LeftValue rdbTable = selFromList.getLeftValue(i);
            node.setRdbTable(rdbTable);
            scope.put(node);
		}
		// The scope is pushed before the children are translated so that names in the from list
		// and the where clause resolve against these correlations. popScope must follow to restore
		// the enclosing scope.
		Scopes.pushScope(scope);
		if (spec != null) {
		    spec.toString();
		}
		if (selFromList != null) {
		    selFromList.translate();
		}
		if (where != null) {
		    where.translate();
		}
		// restore scope
		Scopes.popScope();
		
		// The result carries no text; the call is made for what it does to the child nodes.
		return ""; //$NON-NLS-1$
	}
	
	
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			// Turns the checked exception into an Error, so callers need no throws clause.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
