package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NodeTest node of the XQuery syntax tree.
 */
public class ASTNodeTest extends QueryNode {

	public ASTNodeTest(int id) {
		super(id);
	}

	public ASTNodeTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
