package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TextTest node of the XQuery syntax tree.
 */
public class ASTTextTest extends QueryNode {

	public ASTTextTest(int id) {
		super(id);
	}

	public ASTTextTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
