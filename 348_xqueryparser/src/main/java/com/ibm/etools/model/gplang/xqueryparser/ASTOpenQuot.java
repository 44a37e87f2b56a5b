package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OpenQuot node of the XQuery syntax tree.
 */
public class ASTOpenQuot extends QueryNode {

	public ASTOpenQuot(int id) {
		super(id);
	}

	public ASTOpenQuot(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
