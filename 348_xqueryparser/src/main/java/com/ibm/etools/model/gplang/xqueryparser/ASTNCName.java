package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NCName node of the XQuery syntax tree.
 */
public class ASTNCName extends QueryNode {

	public ASTNCName(int id) {
		super(id);
	}

	public ASTNCName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
