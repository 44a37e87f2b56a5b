package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CDataSectionChar node of the XQuery syntax tree.
 */
public class ASTCDataSectionChar extends QueryNode {

	public ASTCDataSectionChar(int id) {
		super(id);
	}

	public ASTCDataSectionChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
