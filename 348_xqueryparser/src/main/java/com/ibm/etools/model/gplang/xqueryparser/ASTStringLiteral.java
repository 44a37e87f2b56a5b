package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A StringLiteral node of the XQuery syntax tree.
 */
public class ASTStringLiteral extends QueryNode {

	public ASTStringLiteral(int id) {
		super(id);
	}

	public ASTStringLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
