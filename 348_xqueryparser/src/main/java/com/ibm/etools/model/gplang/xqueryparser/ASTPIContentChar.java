package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PIContentChar node of the XQuery syntax tree.
 */
public class ASTPIContentChar extends QueryNode {

	public ASTPIContentChar(int id) {
		super(id);
	}

	public ASTPIContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
