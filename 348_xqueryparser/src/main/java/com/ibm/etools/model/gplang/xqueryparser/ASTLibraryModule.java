package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A LibraryModule node of the XQuery syntax tree.
 */
public class ASTLibraryModule extends QueryNode {

	public ASTLibraryModule(int id) {
		super(id);
	}

	public ASTLibraryModule(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
