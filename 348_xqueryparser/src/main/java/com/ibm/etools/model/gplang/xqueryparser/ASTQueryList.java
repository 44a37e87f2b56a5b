package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QueryList node of the XQuery syntax tree.
 */
public class ASTQueryList extends QueryNode {

	public ASTQueryList(int id) {
		super(id);
	}

	public ASTQueryList(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
