package com.ibm.etools.emf.workbench.ui.listeners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Keeps text fields showing features of the model objects it is adapted to: when an adapted feature changes (or the
 * adapter is moved to the object selected in a viewer) the fields are rewritten through the display converter.
 */
public class TextAdapter extends AdapterImpl implements ISelectionChangedListener {
	protected Composite owningComposite;
	protected DisplayConverter displayConverter;
	protected final Map<EStructuralFeature, Text> features = new LinkedHashMap<EStructuralFeature, Text>();
	private final List<EObject> targets = new ArrayList<EObject>();

	public TextAdapter() {
	}

	public TextAdapter(Composite owningComposite) {
		this.owningComposite = owningComposite;
	}

	public void adaptFeature(EStructuralFeature feature, Text text) {
		features.put(feature, text);
	}

	/** Adds obj to the objects followed and shows its values. */
	public void adaptTo(EObject obj) {
		if (obj != null && !targets.contains(obj)) {
			obj.eAdapters().add(this);
			targets.add(obj);
		}
		updateTexts();
	}

	public List<EObject> getTargets() {
		return targets;
	}

	public boolean hasMultipleTargets() {
		return targets.size() > 1;
	}

	/** Stops following every object. */
	public void removeFromTarget() {
		for (EObject t : targets)
			t.eAdapters().remove(this);
		targets.clear();
	}

	public DisplayConverter getDisplayConverter() {
		if (displayConverter == null)
			displayConverter = new DisplayConverterImpl();
		return displayConverter;
	}

	public void notifyChanged(Notification msg) {
		if (features.containsKey(msg.getFeature()))
			updateTexts();
	}

	/** The followed object holding features of the given class (the last other object when none has it). */
	protected Notifier findTarget(EObject type) {
		Notifier other = null;
		for (EObject t : targets) {
			if (t.eClass() == type)
				return t;
			other = t;
		}
		return other;
	}

	/** Rewrites each field from the followed object that has its feature. */
	protected void updateTexts() {
		for (Map.Entry<EStructuralFeature, Text> e : features.entrySet()) {
			Text text = e.getValue();
			if (text == null || text.isDisposed())
				continue;
			EStructuralFeature feature = e.getKey();
			Notifier owner = findTarget(feature.getEContainingClass());
			Object value = owner instanceof EObject && ((EObject) owner).eClass().getEAllStructuralFeatures().contains(feature)
					? ((EObject) owner).eGet(feature) : null;
			String s = getDisplayConverter().convertObjectToString(value, feature);
			if (!s.equals(text.getText()))
				text.setText(s);
		}
	}

	/** Follows the object selected in the viewer instead. */
	public void selectionChanged(SelectionChangedEvent event) {
		removeFromTarget();
		Object first = event.getSelection() instanceof IStructuredSelection
				? ((IStructuredSelection) event.getSelection()).getFirstElement() : null;
		if (first instanceof EObject)
			adaptTo((EObject) first);
	}
}
