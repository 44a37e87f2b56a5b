package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirAttributeValue node of the XQuery syntax tree.
 */
public class ASTDirAttributeValue extends QueryNode {

	public ASTDirAttributeValue(int id) {
		super(id);
	}

	public ASTDirAttributeValue(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
