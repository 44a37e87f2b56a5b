package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompTextConstructor node of the XQuery syntax tree.
 */
public class ASTCompTextConstructor extends QueryNode {

	public ASTCompTextConstructor(int id) {
		super(id);
	}

	public ASTCompTextConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
