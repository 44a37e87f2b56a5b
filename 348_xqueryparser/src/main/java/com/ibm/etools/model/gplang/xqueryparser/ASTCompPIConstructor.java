package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompPIConstructor node of the XQuery syntax tree.
 */
public class ASTCompPIConstructor extends QueryNode {

	public ASTCompPIConstructor(int id) {
		super(id);
	}

	public ASTCompPIConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
