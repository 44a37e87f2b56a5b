package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QName node of the XQuery syntax tree.
 */
public class ASTQName extends QueryNode {

	public ASTQName(int id) {
		super(id);
	}

	public ASTQName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
