package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import com.ibm.etools.sca.internal.core.model.ISCAFilter;

/**
 * Accepts composites and components by whether they have children left in the tree: with true, only
 * those that do (so that no empty branch is offered); with false, every one.
 */
public class HasChildrenFilter<T> implements ISCAFilter<T> {

	private final boolean childrenRequired;

	public HasChildrenFilter(boolean childrenRequired) {
		this.childrenRequired = childrenRequired;
	}

	public boolean accept(T object) {
		if (!childrenRequired) {
			return true;
		}
		if (object instanceof MixedComposite) {
			return ((MixedComposite) object).hasChildren();
		}
		if (object instanceof MixedComponent) {
			return ((MixedComponent) object).hasChildren();
		}
		return true;
	}
}
