package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Param node of the XQuery syntax tree.
 */
public class ASTParam extends QueryNode {

	public ASTParam(int id) {
		super(id);
	}

	public ASTParam(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
