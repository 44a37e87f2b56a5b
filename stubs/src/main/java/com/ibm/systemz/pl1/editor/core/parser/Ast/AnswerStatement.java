/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AnswerStatement extends ASTNode {
	private IExpression _Expression;
	private OptionalAnswerColumnOption _OptionalAnswerColumnOption;
	private ASTNode _OptionalAnswerControlOption;
	private ASTNode _OptionalAnswerMarginsOption;

	public AnswerStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IExpression getExpression() {
		return this._Expression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpression(IExpression value) {
		this._Expression = value;
		addChild(value);
	}

	public OptionalAnswerColumnOption getOptionalAnswerColumnOption() {
		return this._OptionalAnswerColumnOption;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalAnswerColumnOption(OptionalAnswerColumnOption value) {
		this._OptionalAnswerColumnOption = value;
		addChild(value);
	}

	public ASTNode getOptionalAnswerControlOption() {
		return this._OptionalAnswerControlOption;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalAnswerControlOption(ASTNode value) {
		this._OptionalAnswerControlOption = value;
		addChild(value);
	}

	public ASTNode getOptionalAnswerMarginsOption() {
		return this._OptionalAnswerMarginsOption;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalAnswerMarginsOption(ASTNode value) {
		this._OptionalAnswerMarginsOption = value;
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
