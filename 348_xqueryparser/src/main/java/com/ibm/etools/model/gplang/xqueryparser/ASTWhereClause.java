package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A WhereClause node of the XQuery syntax tree.
 */
public class ASTWhereClause extends QueryNode {

	public ASTWhereClause(int id) {
		super(id);
	}

	public ASTWhereClause(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
