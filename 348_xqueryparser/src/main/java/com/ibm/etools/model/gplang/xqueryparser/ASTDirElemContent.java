package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirElemContent node of the XQuery syntax tree.
 */
public class ASTDirElemContent extends QueryNode {

	public ASTDirElemContent(int id) {
		super(id);
	}

	public ASTDirElemContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
