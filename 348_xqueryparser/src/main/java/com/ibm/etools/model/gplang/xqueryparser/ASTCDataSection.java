package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CDataSection node of the XQuery syntax tree.
 */
public class ASTCDataSection extends QueryNode {

	public ASTCDataSection(int id) {
		super(id);
	}

	public ASTCDataSection(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
