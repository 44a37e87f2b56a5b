package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompDocConstructor node of the XQuery syntax tree.
 */
public class ASTCompDocConstructor extends QueryNode {

	public ASTCompDocConstructor(int id) {
		super(id);
	}

	public ASTCompDocConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
