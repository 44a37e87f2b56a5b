/*
 * Attaches an item ordering to new links compartments that sit inside a faces action node. The
 * comparator sorts items by title property value, places "*" first and compares the rest with an
 * ICU Collator. Loading and configuring existing compartments do nothing here, so only
 * compartments created through configureNew get the comparator.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class FacesCompartmentConfiguratorProvider extends FacesProvider implements IConfiguratorProvider {

	/**
	 * Each holder is replaced by its title value when it has one. A "*" value sorts before
	 * everything else, so titles "b", "*", "a" sort as "*", "a", "b". All other values go to the
	 * default-locale collator.
	 */
	private static class StringComparator implements Comparator {
		private static final Collator collator = Collator.getInstance();
		
		@Override
		public int compare(Object source, Object target) {
			Object s = source;
			Object t = target;
			if (s instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)s).getTitleProperty();
				if (prop != null) {
					s = prop.getValue();
				}
			}
			if (t instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)t).getTitleProperty();
				if (prop != null) {
					t = prop.getValue();
				}
			}
			if ("*".equals(s)) { //$NON-NLS-1$
				return -1;
			}
			if ("*".equals(t)) { //$NON-NLS-1$
				return 1;
			}
			return collator.compare(s, t);
		}
	}
	
	/**
	 * The container is cast to TypedElement, and the comparator is registered only when that
	 * container is a faces action node and the element is a link compartment.
	 */
	private void addAdapters(final CommonElement  element) {
		if (FacesProvider.isFacesActionNode((TypedElement)element.eContainer()) && WebProvider.isLinkCompartment(element)) {
			element.addAdapter(new StringComparator(), Comparator.class);
		}
	}

	public void configureExisting(final CommonElement element, final Object existing, final Map options) {
	}

	public void configureLoad(final CommonElement element) {
	}

	public void configureNew(final CommonElement element) {
		addAdapters(element);
	}

}
