package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PragmaClose node of the XQuery syntax tree.
 */
public class ASTPragmaClose extends QueryNode {

	public ASTPragmaClose(int id) {
		super(id);
	}

	public ASTPragmaClose(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
