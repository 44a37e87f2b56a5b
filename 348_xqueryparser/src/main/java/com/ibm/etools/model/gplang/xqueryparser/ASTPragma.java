package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Pragma node of the XQuery syntax tree.
 */
public class ASTPragma extends QueryNode {

	public ASTPragma(int id) {
		super(id);
	}

	public ASTPragma(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
