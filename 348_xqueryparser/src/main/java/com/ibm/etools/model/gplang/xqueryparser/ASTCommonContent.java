package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CommonContent node of the XQuery syntax tree.
 */
public class ASTCommonContent extends QueryNode {

	public ASTCommonContent(int id) {
		super(id);
	}

	public ASTCommonContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
