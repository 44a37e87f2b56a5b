package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Greatest node of the XQuery syntax tree.
 */
public class ASTGreatest extends QueryNode {

	public ASTGreatest(int id) {
		super(id);
	}

	public ASTGreatest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
