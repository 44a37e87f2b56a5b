package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TagQName node of the XQuery syntax tree.
 */
public class ASTTagQName extends QueryNode {

	public ASTTagQName(int id) {
		super(id);
	}

	public ASTTagQName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
