package com.ibm.etools.emf.workbench.ui.listeners;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * A text adapter that also follows the objects its features depend on (e.g. a description object under the adapted
 * object): adapting to an object adapts to its dependent children too, and adding or setting one of them follows it.
 */
public class DependencyTextAdapter extends TextAdapter {
	protected final List<EStructuralFeature> dependencies = new ArrayList<EStructuralFeature>();

	public DependencyTextAdapter() {
	}

	public DependencyTextAdapter(Composite owningComposite) {
		super(owningComposite);
	}

	public void addDependency(EStructuralFeature feature) {
		dependencies.add(feature);
	}

	public void adaptTo(EObject obj) {
		super.adaptTo(obj);
		if (obj == null)
			return;
		for (EStructuralFeature sf : dependencies) {
			if (!(sf instanceof EReference) || !obj.eClass().getEAllStructuralFeatures().contains(sf))
				continue;
			EObject child = sf.isMany() ? getChildTypeToAdapt(obj, sf) : (EObject) obj.eGet(sf);
			if (child != null && !getTargets().contains(child))
				adaptTo(child);
		}
	}

	/** The child of a many-valued dependency to follow; none by default. */
	protected EObject getChildTypeToAdapt(EObject notifier, EStructuralFeature childSF) {
		return null;
	}

	public void notifyChanged(Notification msg) {
		if (dependencies.contains(msg.getFeature())) {
			if (msg.getEventType() == Notification.ADD)
				handleMultipleDependencyAdd(msg);
			else if (msg.getEventType() == Notification.SET)
				handleSimpleDependencySet(msg);
			else
				updateTexts();
			return;
		}
		super.notifyChanged(msg);
	}

	protected void handleMultipleDependencyAdd(Notification msg) {
		updateTexts();
	}

	protected void handleSimpleDependencySet(Notification msg) {
		if (msg.getNewValue() instanceof EObject)
			adaptTo((EObject) msg.getNewValue());
		else
			updateTexts();
	}
}
