package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A LbraceExprEnclosure node of the XQuery syntax tree.
 */
public class ASTLbraceExprEnclosure extends QueryNode {

	public ASTLbraceExprEnclosure(int id) {
		super(id);
	}

	public ASTLbraceExprEnclosure(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
