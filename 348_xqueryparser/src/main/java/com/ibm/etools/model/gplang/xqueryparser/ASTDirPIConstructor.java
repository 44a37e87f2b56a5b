package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirPIConstructor node of the XQuery syntax tree.
 */
public class ASTDirPIConstructor extends QueryNode {

	public ASTDirPIConstructor(int id) {
		super(id);
	}

	public ASTDirPIConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
