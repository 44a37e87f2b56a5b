package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AttributeTest node of the XQuery syntax tree.
 */
public class ASTAttributeTest extends QueryNode {

	public ASTAttributeTest(int id) {
		super(id);
	}

	public ASTAttributeTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
