package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SForPI node of the XQuery syntax tree.
 */
public class ASTSForPI extends QueryNode {

	public ASTSForPI(int id) {
		super(id);
	}

	public ASTSForPI(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
