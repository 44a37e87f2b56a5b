package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PragmaOpen node of the XQuery syntax tree.
 */
public class ASTPragmaOpen extends QueryNode {

	public ASTPragmaOpen(int id) {
		super(id);
	}

	public ASTPragmaOpen(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
