package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CloseApos node of the XQuery syntax tree.
 */
public class ASTCloseApos extends QueryNode {

	public ASTCloseApos(int id) {
		super(id);
	}

	public ASTCloseApos(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
