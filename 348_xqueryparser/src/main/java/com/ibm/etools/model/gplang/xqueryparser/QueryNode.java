package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A node of the XQuery syntax tree that also tells the kind of literal its value comes from,
 * when it stands for a literal value (directly or through its single descendants).
 */
public class QueryNode extends SimpleNode {

	/** No literal. */
	public static final int NO_LITERAL = 0;
	/** An integer literal, such as 42. */
	public static final int INTEGER_LITERAL = 2;
	/** A decimal literal, such as 4.2. */
	public static final int DECIMAL_LITERAL = 3;
	/** A double literal, such as 4.2e1. */
	public static final int DOUBLE_LITERAL = 4;
	/** A string literal, such as "forty-two". */
	public static final int STRING_LITERAL = 5;

	private int literalType = NO_LITERAL;

	public QueryNode(int id) {
		super(id);
	}

	public QueryNode(XQueryParser p, int id) {
		super(p, id);
	}

	public int getLiteralType() {
		return literalType;
	}

	public void setLiteralType(int literalType) {
		this.literalType = literalType;
	}
}
