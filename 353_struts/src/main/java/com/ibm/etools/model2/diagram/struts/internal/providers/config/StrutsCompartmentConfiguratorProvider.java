/*
 * When a forwards compartment is newly configured, attaches a comparator adapter that orders its
 * entries by title value using a locale-aware collator. Load and existing-element configuration do
 * nothing.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class StrutsCompartmentConfiguratorProvider extends StrutsProvider implements IConfiguratorProvider {

	public void configureExisting(CommonElement element, Object existing, Map options) {
	}


	public void configureLoad(CommonElement element) {
	}


	public void configureNew(CommonElement element) {
		if (isForwardsCompartment(element)) {
			element.addAdapter(new StringComparator(), Comparator.class);
		}

	}

	private static class StringComparator implements Comparator {
		private static final Collator collator = Collator.getInstance();

		/**
		 * Each side falls back to the object itself when it is not a property holder or has no
		 * title property. A title whose value is null becomes null.
		 */
		public int compare(Object source, Object target) {
			Object s = source;
			Object t = target;
			if (source instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder) source).getTitleProperty();
				if (prop != null) {
					s = prop.getValue();
				}
			}
			if (target instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder) target).getTitleProperty();
				if (prop != null) {
					t = prop.getValue();
				}
			}
			// Nulls sort first: null against "/success" gives -1, and two nulls compare as equal.
			if (s == null && t == null) {
				return 0;
			}
			if (s == null) {
				return -1;
			}
			if (t == null) {
				return 1;
			}
			// Non-null values go to the default-locale collator, so the order follows locale rules
			// rather than raw character codes.
			return collator.compare(s, t);
		}
	}

}
