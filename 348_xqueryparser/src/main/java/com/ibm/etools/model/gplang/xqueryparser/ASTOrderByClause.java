package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderByClause node of the XQuery syntax tree.
 */
public class ASTOrderByClause extends QueryNode {

	public ASTOrderByClause(int id) {
		super(id);
	}

	public ASTOrderByClause(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
