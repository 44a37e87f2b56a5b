package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PredefinedEntityRef node of the XQuery syntax tree.
 */
public class ASTPredefinedEntityRef extends QueryNode {

	public ASTPredefinedEntityRef(int id) {
		super(id);
	}

	public ASTPredefinedEntityRef(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
