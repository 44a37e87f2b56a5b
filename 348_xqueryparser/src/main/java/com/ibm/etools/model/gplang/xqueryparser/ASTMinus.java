package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Minus node of the XQuery syntax tree.
 */
public class ASTMinus extends QueryNode {

	public ASTMinus(int id) {
		super(id);
	}

	public ASTMinus(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
