package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SForPragma node of the XQuery syntax tree.
 */
public class ASTSForPragma extends QueryNode {

	public ASTSForPragma(int id) {
		super(id);
	}

	public ASTSForPragma(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
