/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P1BinaryExpression extends ASTNode implements IExpression {
	private P1BinaryExpression _P1BinaryExpression;
	private P1InfixOperators _P1InfixOperators;
	private UnaryExpression _UnaryExpression;

	public P1BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P1BinaryExpression getP1BinaryExpression() {
		return this._P1BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP1BinaryExpression(P1BinaryExpression value) {
		this._P1BinaryExpression = value;
		addChild(value);
	}

	public P1InfixOperators getP1InfixOperators() {
		return this._P1InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP1InfixOperators(P1InfixOperators value) {
		this._P1InfixOperators = value;
		addChild(value);
	}

	public UnaryExpression getUnaryExpression() {
		return this._UnaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setUnaryExpression(UnaryExpression value) {
		this._UnaryExpression = value;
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
