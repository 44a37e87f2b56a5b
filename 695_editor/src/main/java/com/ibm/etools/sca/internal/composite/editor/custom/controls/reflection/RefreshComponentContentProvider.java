/*
 * Builds a checkbox tree of component differences. The viewer input is a
 * ServiceReferenceDeltaAnalyzer, and the tree has up to three string roots, for services,
 * references and properties. Each root appears only when the analyzer holds deltas of that kind,
 * and its children are those deltas. The analyzer field is set only in inputChanged, so the viewer
 * must receive its input before any other method runs. getParent asks the analyzer to classify a
 * delta.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.reflection;

import com.ibm.etools.sca.internal.composite.editor.custom.controls.CustomControlsMessages;
import com.ibm.etools.sca.internal.core.reflector.ServiceReferenceDeltaAnalyzer;
import com.ibm.etools.sca.internal.core.reflector.ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RefreshComponentContentProvider implements ITreeContentProvider {

	public static final String SERVICES_ROOT = CustomControlsMessages.LABEL_REFRESH_COMPONENT_SERVICES;
	public static final String REFERENCES_ROOT = CustomControlsMessages.LABEL_REFRESH_COMPONENT_REFERENCES;
	public static final String PROPERTIES_ROOT = CustomControlsMessages.LABEL_REFRESH_COMPONENT_PROPERTIES;

	private static final Object[] EMPTY_ARRAY = new Object[0];

	private ServiceReferenceDeltaAnalyzer analyzer;

	public Object[] getElements(Object inputElement) {
		// The capacity of 2 is only a hint; the list grows when all three roots are present.
		List<String> rootElements = new ArrayList<String>(2);
		if (!analyzer.getServiceDeltas().isEmpty()) {
			rootElements.add(SERVICES_ROOT);
		}
		if (!analyzer.getReferenceDeltas().isEmpty()) {
			rootElements.add(REFERENCES_ROOT);
		}
		if (!analyzer.getPropertyDeltas().isEmpty()) {
			rootElements.add(PROPERTIES_ROOT);
		}
		return rootElements.toArray();
	}

	/**
	 * Roots and any other non-delta element return null, which makes the roots top-level.
	 */
	public Object getParent(Object element) {
		if (element instanceof ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta) {
			ServiceReferenceDelta<?> delta = (ServiceReferenceDeltaAnalyzer.ServiceReferenceDelta) element;
			if (analyzer.isService(delta)) {
				return SERVICES_ROOT;
			} else if (analyzer.isReference(delta)) {
				return REFERENCES_ROOT;
			} else {
				return PROPERTIES_ROOT;
			}
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Roots are matched with equals on their label strings, so element must not be null.
		if (element.equals(SERVICES_ROOT)) {
			return !analyzer.getServiceDeltas().isEmpty();
		} else if (element.equals(REFERENCES_ROOT)) {
			return !analyzer.getReferenceDeltas().isEmpty();
		} else if (element.equals(PROPERTIES_ROOT)) {
			return !analyzer.getPropertyDeltas().isEmpty();
		}
		return false;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement.equals(SERVICES_ROOT)) {
			return analyzer.getServiceDeltas().toArray();
		} else if (parentElement.equals(REFERENCES_ROOT)) {
			return analyzer.getReferenceDeltas().toArray();
		} else if (parentElement.equals(PROPERTIES_ROOT)) {
			return analyzer.getPropertyDeltas().toArray();
		}
		// Deltas and unknown elements are leaves and share one empty array.
		return EMPTY_ARRAY;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The new input must be a ServiceReferenceDeltaAnalyzer; any other type fails the cast.
		analyzer = (ServiceReferenceDeltaAnalyzer) newInput;
	}

}
