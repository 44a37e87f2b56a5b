/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P5BinaryExpression extends ASTNode implements IExpression {
	private P4BinaryExpression _P4BinaryExpression;
	private P5BinaryExpression _P5BinaryExpression;
	private IP5InfixOperators _P5InfixOperators;

	public P5BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P4BinaryExpression getP4BinaryExpression() {
		return this._P4BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP4BinaryExpression(P4BinaryExpression value) {
		this._P4BinaryExpression = value;
		addChild(value);
	}

	public P5BinaryExpression getP5BinaryExpression() {
		return this._P5BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP5BinaryExpression(P5BinaryExpression value) {
		this._P5BinaryExpression = value;
		addChild(value);
	}

	public IP5InfixOperators getP5InfixOperators() {
		return this._P5InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP5InfixOperators(IP5InfixOperators value) {
		this._P5InfixOperators = value;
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
