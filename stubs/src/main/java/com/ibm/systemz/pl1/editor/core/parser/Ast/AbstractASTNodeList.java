/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): the LPG-style
 * base of the PL/I syntax tree. Only the members the project calls.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

import java.util.ArrayList;

import lpg.runtime.IToken;

/** A node holding a list of like nodes (a repeated grammar symbol). */
public abstract class AbstractASTNodeList extends ASTNode {
	private final ArrayList list = new ArrayList();

	protected AbstractASTNodeList(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public int size() {
		return this.list.size();
	}

	public ArrayList getList() {
		return this.list;
	}

	public ASTNode getElementAt(int i) {
		return (ASTNode) this.list.get(i);
	}

	/** Appends an element; the list's span grows to cover it. */
	public void add(ASTNode element) {
		this.list.add(element);
		addChild(element);
		if (getLeftIToken() == null) {
			setLeftIToken(element.getLeftIToken());
		}
		setRightIToken(element.getRightIToken());
	}

	public ArrayList getArrayList() {
		return this.list;
	}
}
