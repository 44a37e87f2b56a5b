package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Least node of the XQuery syntax tree.
 */
public class ASTLeast extends QueryNode {

	public ASTLeast(int id) {
		super(id);
	}

	public ASTLeast(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
