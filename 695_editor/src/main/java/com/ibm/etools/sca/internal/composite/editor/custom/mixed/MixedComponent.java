/*
 * Wraps one SCA component as a middle node of a dialog tree. It links up to its MixedComposite and
 * down to MixedItem leaves that callers fill through getItems. Its name and toString are read from
 * the component on each call.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;

/** A component in a choice tree, with its services (or references) as children. */
public class MixedComponent {

	private final MixedComposite composite;

	private final Component component;

	/**
	 * Returned live, not copied. getRootComposites adds the accepted items before running the
	 * component filter, so hasChildren there counts only items that passed.
	 */
	private final List<MixedItem> items = new ArrayList<MixedItem>();

	public MixedComponent(MixedComposite composite, Component component) {
		this.composite = composite;
		this.component = component;
	}

	public MixedComposite getComposite() {
		return composite;
	}

	public Component getComponent() {
		return component;
	}

	public String getName() {
		return component.getName();
	}

	public List<MixedItem> getItems() {
		return items;
	}

	public boolean hasChildren() {
		return !items.isEmpty();
	}

	public String toString() {
		return getName();
	}
}
