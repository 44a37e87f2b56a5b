/*
 * Sets up diagram elements as they are created: when StrutsProvider reports a new element as a
 * forwards compartment, a comparator adapter is attached to it under the Comparator.class key. The
 * comparator sorts by title property values with an ICU collator. Loading and reconfiguring
 * existing elements change nothing.
 */
package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class StrutsCompartmentConfiguratorProvider extends StrutsProvider implements IConfiguratorProvider {

	private static class StringComparator implements Comparator {
		
		/**
		 * One collator for the default locale, shared by every comparator instance.
		 */
		private static final Collator collator = Collator.getInstance();

		/**
		 * Each argument that is an IPropertyHolder with a title property is replaced by that
		 * property's value. Any other object is passed to the collator unchanged.
		 */
		public int compare(Object source, Object target) {
			Object s = source;
			Object t = target;

			if(s instanceof  IPropertyHolder){
					Property prop = ((IPropertyHolder)s).getTitleProperty();
				if (prop != null){
					s = prop.getValue();				
				}
			}
			if(t instanceof  IPropertyHolder){
					Property prop = ((IPropertyHolder)t).getTitleProperty();
				if (prop != null){			
					t = prop.getValue();
				}
			}
			return collator.compare(s, t);
		}

	}

	public void configureExisting(CommonElement element, Object existing, Map options) {
			
	}
	
	public void configureLoad(CommonElement element) {
	}

	public void configureNew(CommonElement element) {
		// Other element kinds get no comparator.
		if (StrutsProvider.isForwardsCompartment(element)){
			StringComparator comparator = new StringComparator(); 
			element.addAdapter(comparator, Comparator.class);
		}
	}
}
