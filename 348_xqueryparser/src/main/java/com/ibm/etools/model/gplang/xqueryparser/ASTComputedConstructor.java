package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ComputedConstructor node of the XQuery syntax tree.
 */
public class ASTComputedConstructor extends QueryNode {

	public ASTComputedConstructor(int id) {
		super(id);
	}

	public ASTComputedConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
