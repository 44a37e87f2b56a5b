/*
 * Specializes DeleteIndexedCommand for a composition's components feature, reached reflectively
 * through RefObject calls. The component is given with setSetting and the composition with
 * setComposition before execute. execute removes the component at its current index, and undo
 * reinserts it at that same index.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.List;

/**
 * Deletes a component from a composition
 */
public class DeleteCompositionComponentCommand extends DeleteIndexedCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected Composition fTarget;

	/**
	 * The components feature of the OCM package, looked up once per command and shared by add,
	 * position and remove.
	 */
	protected RefStructuralFeature feature = OCMModelConstants.getOCMPackage().getComposition_Components();

	public DeleteCompositionComponentCommand(String label) {
		super(label);
	}

	public void setComposition(Composition composition) {
		fTarget = composition;
	}

	/**
	 * @see DeleteIndexedCommand#add(Object, int)
	 */
	protected void add(Object setting, int position) {
		((RefObject) fTarget).refAddValueAt(feature, setting, position);
	}

	/**
	 * @see DeleteIndexedCommand#position(Object)
	 */
	protected int position(Object setting) {
		// Yields -1 when the component is absent, which makes both execute and undo do nothing.
		return ((List) ((RefObject) fTarget).refValue(feature)).indexOf(setting);
	}

	/**
	 * Removes by index through the reflective API, using the index just returned by position.
	 */
	protected void remove(Object setting, int position) {
		((RefObject) fTarget).refRemoveValueAt(feature, position);
	}
}
