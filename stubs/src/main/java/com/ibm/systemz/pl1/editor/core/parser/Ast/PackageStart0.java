/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class PackageStart0 extends ASTNode implements IPackageStart {
	private IConditionPrefix _ConditionPrefix;
	private ILabel _Label;
	private PackagePhraseList _PackagePhrasesOptional;

	public PackageStart0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IConditionPrefix getConditionPrefix() {
		return this._ConditionPrefix;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setConditionPrefix(IConditionPrefix value) {
		this._ConditionPrefix = value;
		addChild(value);
	}

	public ILabel getLabel() {
		return this._Label;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLabel(ILabel value) {
		this._Label = value;
		addChild(value);
	}

	public PackagePhraseList getPackagePhrasesOptional() {
		return this._PackagePhrasesOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setPackagePhrasesOptional(PackagePhraseList value) {
		this._PackagePhrasesOptional = value;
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
