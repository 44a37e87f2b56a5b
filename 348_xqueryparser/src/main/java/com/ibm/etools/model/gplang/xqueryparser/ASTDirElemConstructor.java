package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirElemConstructor node of the XQuery syntax tree.
 */
public class ASTDirElemConstructor extends QueryNode {

	public ASTDirElemConstructor(int id) {
		super(id);
	}

	public ASTDirElemConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
