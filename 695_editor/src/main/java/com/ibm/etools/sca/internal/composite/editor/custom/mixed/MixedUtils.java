package com.ibm.etools.sca.internal.composite.editor.custom.mixed;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.target.ComponentAlreadyInListFilter;
import com.ibm.etools.sca.internal.composite.editor.custom.target.TargetAlreadyInListFilter;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;

import org.eclipse.emf.ecore.EObject;

/**
 * The choice trees of the promote and target dialogs: the composite of an element, its components
 * and their services, each level filtered (items first, so that the emptiness of a component or
 * composite is judged on what is left).
 */
public class MixedUtils {

	/**
	 * The roots (a list of composites) of the tree of the element's composite: its components and
	 * their services, as the filters accept them.
	 */
	public static List<MixedComposite> getRootComposites(EObject element, ISCAFilter<MixedComposite> compositeFilter,
			ISCAFilter<MixedComponent> componentFilter, ISCAFilter<MixedItem> itemFilter) {
		List<MixedComposite> roots = new ArrayList<MixedComposite>();
		EObject container = element;
		while (container != null && !(container instanceof Composite)) {
			container = container.eContainer();
		}
		if (container == null) {
			return roots;
		}
		MixedComposite composite = new MixedComposite((Composite) container);
		for (Component component : ((Composite) container).getComponents()) {
			MixedComponent mixedComponent = new MixedComponent(composite, component);
			for (ComponentService service : component.getServices()) {
				MixedItem item = new MixedItem(mixedComponent, service, service.getName());
				if (itemFilter == null || itemFilter.accept(item)) {
					mixedComponent.getItems().add(item);
				}
			}
			if (componentFilter == null || componentFilter.accept(mixedComponent)) {
				composite.getComponents().add(mixedComponent);
			}
		}
		if (compositeFilter == null || compositeFilter.accept(composite)) {
			roots.add(composite);
		}
		return roots;
	}

	/**
	 * The components a reference may still target: those it does not target already (by name),
	 * other than its own component, that offer a service.
	 */
	public static ISCAFilter<MixedComponent> getComponentMultiFilter(final EObject reference) {
		final ComponentAlreadyInListFilter notTargeted = new ComponentAlreadyInListFilter(reference);
		return new ISCAFilter<MixedComponent>() {
			public boolean accept(MixedComponent component) {
				return component.hasChildren() && component.getComponent() != reference.eContainer()
						&& notTargeted.accept(component);
			}
		};
	}

	/** The services a reference may still target: those it does not target already. */
	public static ISCAFilter<MixedItem> getItemMultiFilter(EObject reference) {
		return new TargetAlreadyInListFilter(reference);
	}

	/** The values followed by the new one, unless it is null or among them already. */
	public static List<String> addStrings(String newValue, List<String> values) {
		List<String> result = values == null ? new ArrayList<String>() : new ArrayList<String>(values);
		if (newValue != null && !result.contains(newValue)) {
			result.add(newValue);
		}
		return result;
	}
}
