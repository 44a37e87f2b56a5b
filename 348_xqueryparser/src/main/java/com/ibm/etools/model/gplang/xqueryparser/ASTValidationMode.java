package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ValidationMode node of the XQuery syntax tree.
 */
public class ASTValidationMode extends QueryNode {

	public ASTValidationMode(int id) {
		super(id);
	}

	public ASTValidationMode(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
