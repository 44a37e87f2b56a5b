/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P2BinaryExpression extends ASTNode implements IExpression {
	private P1BinaryExpression _P1BinaryExpression;
	private P2BinaryExpression _P2BinaryExpression;
	private IP2InfixOperators _P2InfixOperators;

	public P2BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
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

	public P2BinaryExpression getP2BinaryExpression() {
		return this._P2BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP2BinaryExpression(P2BinaryExpression value) {
		this._P2BinaryExpression = value;
		addChild(value);
	}

	public IP2InfixOperators getP2InfixOperators() {
		return this._P2InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP2InfixOperators(IP2InfixOperators value) {
		this._P2InfixOperators = value;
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
