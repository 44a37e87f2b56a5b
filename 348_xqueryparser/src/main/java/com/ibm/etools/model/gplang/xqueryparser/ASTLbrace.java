package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Lbrace node of the XQuery syntax tree.
 */
public class ASTLbrace extends QueryNode {

	public ASTLbrace(int id) {
		super(id);
	}

	public ASTLbrace(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
