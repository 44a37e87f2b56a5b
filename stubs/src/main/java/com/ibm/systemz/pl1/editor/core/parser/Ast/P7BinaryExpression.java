/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P7BinaryExpression extends ASTNode implements IExpression {
	private P6BinaryExpression _P6BinaryExpression;
	private P7BinaryExpression _P7BinaryExpression;
	private IP7InfixOperators _P7InfixOperators;

	public P7BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P6BinaryExpression getP6BinaryExpression() {
		return this._P6BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP6BinaryExpression(P6BinaryExpression value) {
		this._P6BinaryExpression = value;
		addChild(value);
	}

	public P7BinaryExpression getP7BinaryExpression() {
		return this._P7BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP7BinaryExpression(P7BinaryExpression value) {
		this._P7BinaryExpression = value;
		addChild(value);
	}

	public IP7InfixOperators getP7InfixOperators() {
		return this._P7InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP7InfixOperators(IP7InfixOperators value) {
		this._P7InfixOperators = value;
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
