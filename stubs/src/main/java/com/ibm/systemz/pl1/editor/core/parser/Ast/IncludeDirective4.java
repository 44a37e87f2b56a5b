/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class IncludeDirective4 extends ASTNode {
	private IAbsoluteFilename _AbsoluteFilename;
	private IDDName _DDName;
	private ASTNodeToken _RIGHTPAREN;

	public IncludeDirective4(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IAbsoluteFilename getAbsoluteFilename() {
		return this._AbsoluteFilename;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setAbsoluteFilename(IAbsoluteFilename value) {
		this._AbsoluteFilename = value;
		addChild(value);
	}

	public IDDName getDDName() {
		return this._DDName;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDDName(IDDName value) {
		this._DDName = value;
		addChild(value);
	}

	public ASTNodeToken getRIGHTPAREN() {
		return this._RIGHTPAREN;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setRIGHTPAREN(ASTNodeToken value) {
		this._RIGHTPAREN = value;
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
