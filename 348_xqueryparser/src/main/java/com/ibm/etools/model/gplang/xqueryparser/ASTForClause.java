package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ForClause node of the XQuery syntax tree.
 */
public class ASTForClause extends QueryNode {

	public ASTForClause(int id) {
		super(id);
	}

	public ASTForClause(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
