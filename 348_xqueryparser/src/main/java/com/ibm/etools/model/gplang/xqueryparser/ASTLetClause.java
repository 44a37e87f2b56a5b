package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A LetClause node of the XQuery syntax tree.
 */
public class ASTLetClause extends QueryNode {

	public ASTLetClause(int id) {
		super(id);
	}

	public ASTLetClause(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
