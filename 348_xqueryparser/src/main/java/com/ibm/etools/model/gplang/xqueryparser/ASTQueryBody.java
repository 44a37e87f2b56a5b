package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QueryBody node of the XQuery syntax tree.
 */
public class ASTQueryBody extends QueryNode {

	public ASTQueryBody(int id) {
		super(id);
	}

	public ASTQueryBody(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
