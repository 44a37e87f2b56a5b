/*
 * Translates an ESQL SELECT node back into SELECT ... FROM ... WHERE text, and tells content
 * assist what a name under the cursor refers to. translate registers the FROM correlations, plus
 * the select clause's own correlation where it has one, in a new block symbol table. It pushes
 * that table while the three clauses translate. getContentAssistInfo takes the name under the
 * cursor from the select or where clause and matches it against the FROM aliases.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Vector;

public class Select extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected SyntaxNode selClause;
	protected SelectFromList from;
	protected WhereClause where;
	/**
	 * Getter list shared by every Select and built once on the first call to getPropertyGetters.
	 * If a lookup throws, the error is logged and the array is still returned, with the slots not
	 * yet filled left null.
	 */
	private static Method[] properties = null;

	/**
	 * Constructor for Select
	 */
	public Select(
		String xmiId,
		SyntaxNode selClause,
		SelectFromList from,
		WhereClause where,
		int tokenStart,
		int tokenEnd) {
		super(xmiId, tokenStart, tokenEnd);
		this.selClause = selClause;
		this.from = from;
		this.where = where;

	}

	public SelectFromList getFrom() {
		return from;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				(properties[0]) = Select.class.getMethod("getSelClause", new Class[] {
				});

				(properties[1]) = Select.class.getMethod("getFrom", new Class[] {
				});

				(properties[2]) = Select.class.getMethod("getWhere", new Class[] {
				});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public SyntaxNode getSelClause() {
		return selClause;
	}

	public WhereClause getWhere() {
		return where;
	}

	/**
	 * Builds "SELECT " + select text + " FROM " + from text + " WHERE " + where text. For clauses
	 * translating to a and b and a where clause translating to empty text, the result is "SELECT a
	 * FROM b", because empty where text drops the WHERE keyword.
	 */
	public String translate() {

		String out = "";
		BlockSymbolTable st = new BlockSymbolTable();

		// get all names of correlations such as 'INPUTBODY.partInfo AS P1'
		// here we take 'P1'
		Vector correlations = new Vector();
		Vector correlNodes = from.getCorrelationNodes();

		for (int i = 0; i < correlNodes.size(); i++) {
			Correlation cn = (Correlation) correlNodes.elementAt(i);
			// getLeftValue(i) reads element 2*i of the FROM list, so each correlation is paired
			// with the path before it only while the list alternates path, correlation.
			cn.setRdbTable(from.getLeftValue(i));
			// register this correlation
			st.put(cn);
		}

		//put symbol of SELECT, if possible
		try {
			// Only an Item select clause has a correlation. For a null or other clause the cast or
			// call throws, the exception is swallowed, and nothing is registered.
			st.put(((Item) selClause).getCorrelation());
		} catch (ClassCastException e) {
			//not possible
		} catch (NullPointerException e2) {
			//not possible
		}

		// The table has to be on the scope stack while the clauses translate so that their
		// identifiers can resolve the registered correlations. It is popped before the result is
		// returned.
		Scopes.pushScope(st);
		if (selClause != null) {
			out = selClause.translate();
		}

		if (from != null) {
			out += " FROM " + from.translate();
		}

		if (where != null) {
			String whereCl = where.translate();
			if (!whereCl.equals("")) {
				out += " WHERE " + whereCl;
			}
		}
		
		Scopes.popScope();
		out = "SELECT " + out;
		return out;
	}

	public void getContentAssistInfo(int offset, ContentAssistSymbolTable table) {
		
		// Nothing is reported when the cursor lies outside this SELECT or when the FROM list is
		// missing or empty.
		if (offset < tokenStart || offset > tokenEnd || from == null || from.size() <= 0) return;

		String correlationName = null;

		// The first matching branch picks the name. The select clause under the cursor is tried
		// first, then the gap before FROM when there is no select clause, then the where clause.
		if (selClause != null && selClause.getTokenStart() <= offset && selClause.getTokenEnd() >= offset) {
			if (selClause instanceof ExpressionAsColumnNameList) {
				Vector expressions = ((ExpressionAsColumnNameList)selClause).getVector(); 
				for (int i = 0; i < expressions.size(); i++) {
					Object expr = expressions.get(i);
					if (expr instanceof LeftValue) {
						LeftValue lvalue = (LeftValue)expr;
						if (lvalue.getTokenStart() <= offset && lvalue.getTokenEnd() >= offset) {
							correlationName = lvalue.getId().getId();
							break;
						}
					}
				}
			}
			else if (selClause instanceof Item) {
				Expression expr = ((Item)selClause).getExpr();
				if (expr != null) {
					correlationName = expr.getIdOfLeftValue(offset);
				}
			}
			else if (selClause instanceof SelectCount) {
				correlationName = ((SelectCount)selClause).getIdOfLeftValue(offset);
			}
		}
		else if (selClause == null && offset < from.getTokenStart()) {
			// With no select clause and the cursor before FROM, the alias already held by the
			// table is used.
			correlationName = table.getCorrelationAlias();
		}
		else if (where != null && where.getTokenStart() <= offset && where.getTokenEnd() >= offset) {
			Expression expr = where.getExpr();
			if (expr != null) {
				correlationName = expr.getIdOfLeftValue(offset);
			}
		}
		
		if (correlationName != null) {
			
			// get all names of correlations such as 'INPUTBODY.partInfo AS P1'
			// here we take 'P1'
			Vector correlations = from.getVector();
			if (correlations != null) {
				// Remembers the most recent path entry, so that when an alias matches, the path it
				// names is at hand.
				LeftValue lastLeftValue = null;
				for (int i = 0; i < correlations.size(); i++) {
					Object obj = correlations.get(i);
					if (obj instanceof LeftValue) {
						lastLeftValue = (LeftValue)obj;
					}
					else if (obj instanceof Correlation) {
						Correlation correlation = (Correlation)obj;
						LeftValue alias = correlation.getPath();
						if (alias != null) {
							String aliasId = alias.getTerms().toString();
							if (correlationName.equals(aliasId) && lastLeftValue != null) {
								// A path whose identifier is Database marks an RDB table as the
								// correlated source, and any other path marks a message element.
								// The scan stops at the first alias equal to the name.
								boolean isDatabase = "Database".equals(lastLeftValue.getIdString());
								if (isDatabase) {
									table.setCorrelatedRDBColumnAccepted(true);
									table.setCorrelatedRDBTable(lastLeftValue.toString(), false);
								}
								else {
									table.setCorrelatedMsgElementAccepted(true);
									table.setCorrelatedMsgElement(lastLeftValue.toString(), false);
								}
								break;
							}
						}
					}
				}
			}
		}
	}
}
