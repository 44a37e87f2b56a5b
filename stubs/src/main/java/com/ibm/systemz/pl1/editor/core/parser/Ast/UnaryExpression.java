/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class UnaryExpression extends ASTNode implements IExpression {
	private ElementaryExpression _ElementaryExpression;
	private IPrefixOp _PrefixOp;

	public UnaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ElementaryExpression getElementaryExpression() {
		return this._ElementaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setElementaryExpression(ElementaryExpression value) {
		this._ElementaryExpression = value;
		addChild(value);
	}

	public IPrefixOp getPrefixOp() {
		return this._PrefixOp;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setPrefixOp(IPrefixOp value) {
		this._PrefixOp = value;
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
