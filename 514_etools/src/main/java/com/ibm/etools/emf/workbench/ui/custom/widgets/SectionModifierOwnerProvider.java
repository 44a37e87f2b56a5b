package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.wst.common.internal.emfworkbench.integration.ModifierHelper;
import org.eclipse.wst.common.internal.emfworkbench.integration.OwnerProvider;

/** Owner of a section's modifications: the object selected in the section's viewer (subclasses refine). */
public class SectionModifierOwnerProvider implements OwnerProvider {
	protected StructuredViewer viewer;

	public SectionModifierOwnerProvider(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	public EObject getOwner() {
		if (viewer == null)
			return null;
		Object first = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		return first instanceof EObject ? (EObject) first : null;
	}

	/** The helper that creates the owner when it does not exist yet (createOwnerHelper); null when none. */
	public ModifierHelper getOwnerHelper() {
		return createOwnerHelper();
	}

	public ModifierHelper createOwnerHelper() {
		return null;
	}
}
