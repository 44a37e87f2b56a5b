package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirPIContents node of the XQuery syntax tree.
 */
public class ASTDirPIContents extends QueryNode {

	public ASTDirPIContents(int id) {
		super(id);
	}

	public ASTDirPIContents(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
