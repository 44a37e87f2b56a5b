package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CDataSectionContents node of the XQuery syntax tree.
 */
public class ASTCDataSectionContents extends QueryNode {

	public ASTCDataSectionContents(int id) {
		super(id);
	}

	public ASTCDataSectionContents(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
