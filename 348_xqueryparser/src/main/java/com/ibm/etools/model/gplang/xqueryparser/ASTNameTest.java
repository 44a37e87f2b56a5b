package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NameTest node of the XQuery syntax tree.
 */
public class ASTNameTest extends QueryNode {

	public ASTNameTest(int id) {
		super(id);
	}

	public ASTNameTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
