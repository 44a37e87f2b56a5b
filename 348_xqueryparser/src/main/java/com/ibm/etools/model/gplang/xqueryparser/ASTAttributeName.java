package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AttributeName node of the XQuery syntax tree.
 */
public class ASTAttributeName extends QueryNode {

	public ASTAttributeName(int id) {
		super(id);
	}

	public ASTAttributeName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
