package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Prolog node of the XQuery syntax tree.
 */
public class ASTProlog extends QueryNode {

	public ASTProlog(int id) {
		super(id);
	}

	public ASTProlog(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
