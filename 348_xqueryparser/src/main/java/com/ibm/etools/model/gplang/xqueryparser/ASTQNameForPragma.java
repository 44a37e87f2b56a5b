package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QNameForPragma node of the XQuery syntax tree.
 */
public class ASTQNameForPragma extends QueryNode {

	public ASTQNameForPragma(int id) {
		super(id);
	}

	public ASTQNameForPragma(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
