package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ForwardAxis node of the XQuery syntax tree.
 */
public class ASTForwardAxis extends QueryNode {

	public ASTForwardAxis(int id) {
		super(id);
	}

	public ASTForwardAxis(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
