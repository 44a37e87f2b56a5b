package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PITest node of the XQuery syntax tree.
 */
public class ASTPITest extends QueryNode {

	public ASTPITest(int id) {
		super(id);
	}

	public ASTPITest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
