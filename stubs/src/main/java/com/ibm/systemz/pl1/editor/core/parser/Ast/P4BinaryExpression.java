/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P4BinaryExpression extends ASTNode implements IExpression {
	private P3BinaryExpression _P3BinaryExpression;
	private P4BinaryExpression _P4BinaryExpression;
	private P4InfixOperators _P4InfixOperators;

	public P4BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P3BinaryExpression getP3BinaryExpression() {
		return this._P3BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP3BinaryExpression(P3BinaryExpression value) {
		this._P3BinaryExpression = value;
		addChild(value);
	}

	public P4BinaryExpression getP4BinaryExpression() {
		return this._P4BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP4BinaryExpression(P4BinaryExpression value) {
		this._P4BinaryExpression = value;
		addChild(value);
	}

	public P4InfixOperators getP4InfixOperators() {
		return this._P4InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP4InfixOperators(P4InfixOperators value) {
		this._P4InfixOperators = value;
		addChild(value);
	}

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
