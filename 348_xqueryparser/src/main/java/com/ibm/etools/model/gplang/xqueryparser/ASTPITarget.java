package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PITarget node of the XQuery syntax tree.
 */
public class ASTPITarget extends QueryNode {

	public ASTPITarget(int id) {
		super(id);
	}

	public ASTPITarget(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
