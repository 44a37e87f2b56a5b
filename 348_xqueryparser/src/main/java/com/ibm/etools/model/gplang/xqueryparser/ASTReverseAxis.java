package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ReverseAxis node of the XQuery syntax tree.
 */
public class ASTReverseAxis extends QueryNode {

	public ASTReverseAxis(int id) {
		super(id);
	}

	public ASTReverseAxis(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
