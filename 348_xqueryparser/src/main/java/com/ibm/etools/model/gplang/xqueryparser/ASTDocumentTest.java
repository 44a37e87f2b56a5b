package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DocumentTest node of the XQuery syntax tree.
 */
public class ASTDocumentTest extends QueryNode {

	public ASTDocumentTest(int id) {
		super(id);
	}

	public ASTDocumentTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
