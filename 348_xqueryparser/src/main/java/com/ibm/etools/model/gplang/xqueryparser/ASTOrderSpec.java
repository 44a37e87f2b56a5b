package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderSpec node of the XQuery syntax tree.
 */
public class ASTOrderSpec extends QueryNode {

	public ASTOrderSpec(int id) {
		super(id);
	}

	public ASTOrderSpec(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
