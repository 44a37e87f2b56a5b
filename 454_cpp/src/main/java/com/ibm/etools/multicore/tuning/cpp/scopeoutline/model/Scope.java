/*
 * Implements every scope interface in one mutable node class. The builder sets the kind-specific
 * package-private fields after construction, and each node adds itself to its parent's children
 * when created, so the tree is linked in creation order. Line lookup descends to the innermost
 * child that holds the line, and shift moves the line numbers of a whole subtree after an edit.
 */
package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

import java.util.ArrayList;
import java.util.List;

/** The scopes CScopeModelBuilder makes: one class for every kind, with the lines (1-based, inclusive) it spans. */
class Scope implements IScopePosition, IFileScope, INamespaceScope, IClassScope, IBlockScope, IFunctionScope {
	private final ScopeType type;
	private final String text;
	final Scope parent;
	final List<IScopeElement> children = new ArrayList<IScopeElement>();
	/**
	 * Not final, because shift rewrites both line bounds in place.
	 */
	int startLine;
	int endLine;
	String name = ""; //$NON-NLS-1$
	/**
	 * Left null unless the builder sets it for a class scope.
	 */
	ClassType classType;
	String returnType = ""; //$NON-NLS-1$
	String qualifiedName;
	String[] parameters = new String[0];
	boolean isConst;
	boolean externC;

	Scope(ScopeType type, String text, Scope parent, int startLine, int endLine) {
		this.type = type;
		this.text = text;
		this.parent = parent;
		this.startLine = startLine;
		this.endLine = endLine;
		// Creating a scope with a parent has a side effect: it is appended to that parent's
		// children.
		if (parent != null) {
			parent.children.add(this);
		}
	}

	public IScopePosition getPosition() {
		return this;
	}

	public ScopeType getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public IScopeElement getParent() {
		return parent;
	}

	public List<IScopeElement> getChildren() {
		return children;
	}

	public IScopeElement getScopeAtLine(int line) {
		// The file scope skips the range check, so it searches its children for any line, but it
		// never returns itself.
		if (type != ScopeType.FILE && (line < startLine || line > endLine)) {
			return null;
		}
		// The first child holding the line wins.
		for (IScopeElement child : children) {
			IScopeElement inner = child.getScopeAtLine(line);
			if (inner != null) {
				return inner;
			}
		}
		return type == ScopeType.FILE ? null : this;
	}

	/**
	 * Adding 3 lines at 10 turns 12-20 into 15-23 and 5-15 into 5-18; removing 5 lines at 10 turns
	 * 12-13 into 10-10.
	 */
	public void shift(int start, int lines, boolean added) {
		int delta = added ? lines : -lines;
		// The test is strict, so a scope starting on the edit line keeps its start.
		if (startLine > start) {
			startLine = Math.max(start, startLine + delta);
		}
		if (endLine >= start) {
			// The end is never left before the new start or the edit line.
			endLine = Math.max(Math.max(start, startLine), endLine + delta);
		}
		// The cast holds because the constructor only adds Scope instances as children.
		for (IScopeElement child : children) {
			((Scope) child).shift(start, lines, added);
		}
	}

	public int getStartLine() {
		return startLine;
	}

	public int getEndLine() {
		return endLine;
	}

	public String getName() {
		return name;
	}

	public ClassType getClassType() {
		return classType;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String[] getParameters() {
		return parameters;
	}

	public boolean isConst() {
		return isConst;
	}

	public boolean isExternC() {
		return externC;
	}

	@Override
	public String toString() {
		return type + " " + text + " [" + startLine + "-" + endLine + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
