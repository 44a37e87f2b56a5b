package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AnyKindTest node of the XQuery syntax tree.
 */
public class ASTAnyKindTest extends QueryNode {

	public ASTAnyKindTest(int id) {
		super(id);
	}

	public ASTAnyKindTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
