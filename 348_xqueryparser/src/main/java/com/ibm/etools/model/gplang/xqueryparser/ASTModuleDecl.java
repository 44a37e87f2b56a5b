package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ModuleDecl node of the XQuery syntax tree.
 */
public class ASTModuleDecl extends QueryNode {

	public ASTModuleDecl(int id) {
		super(id);
	}

	public ASTModuleDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
