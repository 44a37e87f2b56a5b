package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompElemConstructor node of the XQuery syntax tree.
 */
public class ASTCompElemConstructor extends QueryNode {

	public ASTCompElemConstructor(int id) {
		super(id);
	}

	public ASTCompElemConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
