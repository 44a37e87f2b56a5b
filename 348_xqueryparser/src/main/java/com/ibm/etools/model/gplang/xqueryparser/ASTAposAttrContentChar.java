package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AposAttrContentChar node of the XQuery syntax tree.
 */
public class ASTAposAttrContentChar extends QueryNode {

	public ASTAposAttrContentChar(int id) {
		super(id);
	}

	public ASTAposAttrContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
