package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SingleType node of the XQuery syntax tree.
 */
public class ASTSingleType extends QueryNode {

	public ASTSingleType(int id) {
		super(id);
	}

	public ASTSingleType(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
