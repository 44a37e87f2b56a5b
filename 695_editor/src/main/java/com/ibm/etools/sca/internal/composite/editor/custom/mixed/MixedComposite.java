/*
 * Wraps one SCA composite as the root node of a dialog tree, holding the MixedComponent children
 * that callers add through getComponents.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Composite;

/** A composite in a choice tree, with its components as children. */
public class MixedComposite {

	private final Composite composite;

	/**
	 * Live list. In getRootComposites it holds only the accepted components by the time the
	 * composite filter calls hasChildren.
	 */
	private final List<MixedComponent> components = new ArrayList<MixedComponent>();

	public MixedComposite(Composite composite) {
		this.composite = composite;
	}

	public Composite getComposite() {
		return composite;
	}

	public String getName() {
		return composite.getName();
	}

	public List<MixedComponent> getComponents() {
		return components;
	}

	public boolean hasChildren() {
		return !components.isEmpty();
	}

	public String toString() {
		return getName();
	}
}
