package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirectConstructor node of the XQuery syntax tree.
 */
public class ASTDirectConstructor extends QueryNode {

	public ASTDirectConstructor(int id) {
		super(id);
	}

	public ASTDirectConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
