package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DoubleLiteral node of the XQuery syntax tree.
 */
public class ASTDoubleLiteral extends QueryNode {

	public ASTDoubleLiteral(int id) {
		super(id);
	}

	public ASTDoubleLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
