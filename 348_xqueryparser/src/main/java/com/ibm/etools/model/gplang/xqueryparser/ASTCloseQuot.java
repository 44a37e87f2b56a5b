package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CloseQuot node of the XQuery syntax tree.
 */
public class ASTCloseQuot extends QueryNode {

	public ASTCloseQuot(int id) {
		super(id);
	}

	public ASTCloseQuot(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
