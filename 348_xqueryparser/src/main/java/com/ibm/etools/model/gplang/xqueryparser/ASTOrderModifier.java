package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderModifier node of the XQuery syntax tree.
 */
public class ASTOrderModifier extends QueryNode {

	public ASTOrderModifier(int id) {
		super(id);
	}

	public ASTOrderModifier(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
