package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CharRef node of the XQuery syntax tree.
 */
public class ASTCharRef extends QueryNode {

	public ASTCharRef(int id) {
		super(id);
	}

	public ASTCharRef(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
