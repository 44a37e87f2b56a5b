package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A S node of the XQuery syntax tree.
 */
public class ASTS extends QueryNode {

	public ASTS(int id) {
		super(id);
	}

	public ASTS(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
