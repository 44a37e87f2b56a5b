/*
 * Attaches a sorting comparator to newly created link compartments that sit inside a faces action
 * node, as decided by the inherited checks on the element and its container. The comparator is
 * registered as an adapter keyed by the Comparator class, and it orders children by their title
 * property value. Loading and configuring existing elements do nothing.
 */
package com.ibm.etools.model2.diagram.faces.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class FacesCompartmentConfiguratorProvider extends FacesProvider implements IConfiguratorProvider {
	
	public void configureNew(CommonElement element) {
		addAdapters(element);
		
	}


	public void configureLoad(CommonElement element) {
	}


	public void configureExisting(CommonElement element, Object existing, Map options) {
	}
	
	private void addAdapters(CommonElement element){
		// The container is cast to TypedElement before the check, so a container of another type
		// throws ClassCastException.
		if(isFacesActionNode((TypedElement) element.eContainer()) && isLinkCompartment(element)) {
			StringComparator c = new StringComparator();
			// The Comparator class key is cached in the static field on first use and reused
			// afterwards.
			element.addAdapter(c, comparatorClass==null?comparatorClass=Comparator.class:comparatorClass);
		}
		
	}
	// orders by title property value, with "*" always first
	private static class	StringComparator implements Comparator {
		/**
		 * One collator for the default locale, shared by every comparator instance.
		 */
		private static final Collator collator = Collator.getInstance();
		public int compare(Object source, Object target) {
			Object s = source;
			Object t = target;
			
			// An operand that is not a property holder, or has no title property, is compared as
			// the object itself.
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
			if ( "*".equals(s)) return -1; //$NON-NLS-1$
			if ( "*".equals(t)) return 1; //$NON-NLS-1$
			// For titles "b", "*" and "a", the result order is "*", "a", "b".
			return collator.compare(s, t);
		}
			
	}
	static Class comparatorClass;
	
}
