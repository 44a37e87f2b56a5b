/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class MacroCall0 extends ASTNode implements IMacroCall {
	private MacroArgsList _MacroArgumentList;
	private MacroIdentifiers _MacroIdentifiers;

	public MacroCall0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public MacroArgsList getMacroArgumentList() {
		return this._MacroArgumentList;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMacroArgumentList(MacroArgsList value) {
		this._MacroArgumentList = value;
		addChild(value);
	}

	public MacroIdentifiers getMacroIdentifiers() {
		return this._MacroIdentifiers;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMacroIdentifiers(MacroIdentifiers value) {
		this._MacroIdentifiers = value;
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
