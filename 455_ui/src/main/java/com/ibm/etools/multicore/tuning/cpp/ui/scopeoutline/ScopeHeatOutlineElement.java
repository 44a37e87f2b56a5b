/*
 * Wraps a scope element so the heat outline can ask for its line range, the element at a line, its
 * parent and its children. Every call goes straight to the wrapped scope, with no caching.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;

import java.util.List;

public class ScopeHeatOutlineElement implements IHeatOutlineElement<IScopeElement> {
	private final IScopeElement scope;
	
	public ScopeHeatOutlineElement(IScopeElement scope) {
		this.scope = scope;
	}
	
	public int getStartLine() {
		return scope.getPosition().getStartLine();
	}

	public int getEndLine() {
		return scope.getPosition().getEndLine();
	}

	@Override
	public IScopeElement getElementAtLine(int line) {
		return scope.getScopeAtLine(line);
	}

	@Override
	public IScopeElement getParent() {
		return scope.getParent();
	}

	@Override
	public IScopeElement[] getChildren() {
		List<IScopeElement> children = scope.getChildren();
		// The presized array lets toArray fill it in place; an empty child list gives an empty
		// array.
		IScopeElement[] childrenArray = new IScopeElement[children.size()];
		return children.toArray(childrenArray);
	}
}
