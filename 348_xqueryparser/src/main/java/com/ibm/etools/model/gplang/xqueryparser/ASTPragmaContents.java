package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PragmaContents node of the XQuery syntax tree.
 */
public class ASTPragmaContents extends QueryNode {

	public ASTPragmaContents(int id) {
		super(id);
	}

	public ASTPragmaContents(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
