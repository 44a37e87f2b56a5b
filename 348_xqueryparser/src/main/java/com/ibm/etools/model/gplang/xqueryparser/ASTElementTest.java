package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ElementTest node of the XQuery syntax tree.
 */
public class ASTElementTest extends QueryNode {

	public ASTElementTest(int id) {
		super(id);
	}

	public ASTElementTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
