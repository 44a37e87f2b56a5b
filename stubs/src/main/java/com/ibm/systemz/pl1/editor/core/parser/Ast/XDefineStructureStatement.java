/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class XDefineStructureStatement extends ASTNode {
	private IAttributeOptional _AttributeOptional;
	private Identifiers _Identifiers;
	private Level _Level;
	private MinorStructuresOptional _MinorStructuresOptional;

	public XDefineStructureStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IAttributeOptional getAttributeOptional() {
		return this._AttributeOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setAttributeOptional(IAttributeOptional value) {
		this._AttributeOptional = value;
		addChild(value);
	}

	public Identifiers getIdentifiers() {
		return this._Identifiers;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIdentifiers(Identifiers value) {
		this._Identifiers = value;
		addChild(value);
	}

	public Level getLevel() {
		return this._Level;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLevel(Level value) {
		this._Level = value;
		addChild(value);
	}

	public MinorStructuresOptional getMinorStructuresOptional() {
		return this._MinorStructuresOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMinorStructuresOptional(MinorStructuresOptional value) {
		this._MinorStructuresOptional = value;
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
