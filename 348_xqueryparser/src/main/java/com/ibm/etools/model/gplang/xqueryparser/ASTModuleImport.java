package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ModuleImport node of the XQuery syntax tree.
 */
public class ASTModuleImport extends QueryNode {

	public ASTModuleImport(int id) {
		super(id);
	}

	public ASTModuleImport(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
