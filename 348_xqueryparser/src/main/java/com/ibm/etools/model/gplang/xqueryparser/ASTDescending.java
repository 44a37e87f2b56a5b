package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Descending node of the XQuery syntax tree.
 */
public class ASTDescending extends QueryNode {

	public ASTDescending(int id) {
		super(id);
	}

	public ASTDescending(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
