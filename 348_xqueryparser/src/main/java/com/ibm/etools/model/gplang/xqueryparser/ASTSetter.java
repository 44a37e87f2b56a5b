package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Setter node of the XQuery syntax tree.
 */
public class ASTSetter extends QueryNode {

	public ASTSetter(int id) {
		super(id);
	}

	public ASTSetter(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
