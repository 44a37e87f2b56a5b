package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import org.eclipse.emf.ecore.EObject;

/** A component's service or reference in a choice tree, named by its URI (component/contract). */
public class MixedItem {

	private final MixedComponent component;

	private final EObject contract;

	private final String name;

	public MixedItem(MixedComponent component, EObject contract, String name) {
		this.component = component;
		this.contract = contract;
		this.name = name;
	}

	public MixedComponent getComponent() {
		return component;
	}

	public EObject getContract() {
		return contract;
	}

	public String getName() {
		return name;
	}

	/** The URI the composite names the contract by: component name/contract name. */
	public String getRelativePath() {
		return component.getName() + "/" + name; //$NON-NLS-1$
	}

	public String toString() {
		return getRelativePath();
	}
}
