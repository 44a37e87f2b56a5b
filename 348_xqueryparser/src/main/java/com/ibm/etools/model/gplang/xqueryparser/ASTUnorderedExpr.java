package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A UnorderedExpr node of the XQuery syntax tree.
 */
public class ASTUnorderedExpr extends QueryNode {

	public ASTUnorderedExpr(int id) {
		super(id);
	}

	public ASTUnorderedExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
