/*
 * Configures diagram items when they are created or loaded by attaching adapters chosen by item
 * kind. Action-invocation and request-link items get a position offset plus a title comparator,
 * while action-from-view and page-global items get only the comparator. Each offset looks up the
 * item's link handle adapter at call time rather than when it is attached.
 */
package com.ibm.etools.model2.diagram.faces.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class FacesItemConfiguratorProvider extends FacesProvider implements
		IConfiguratorProvider {

	/**
	 * Orders objects by their title property values, using the object itself when it holds no
	 * title property.
	 */
	private static class StringComparator implements Comparator {
		
		/**
		 * One collator for the default locale, shared by every comparator instance.
		 */
		private static final Collator collator = Collator.getInstance(); 
		
		public int compare(Object s, Object t) {
			Object source = s;
			Object target = t;
			
			if(source instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)source).getTitleProperty();
				if(prop != null) {
					source = prop.getValue();
				}				
			}
			
			if(target instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)target).getTitleProperty();
				if(prop != null) {
					target = prop.getValue();
				}				
			}
			
			return collator.compare(source, target);			
		}				
	}
		
	public void configureNew(CommonElement element) {
		// The cast assumes each element configured here is an Item; any other element throws
		// ClassCastException.
		addAdapters((Item) element);
	}

	public void configureLoad(CommonElement element) {
		addAdapters((Item) element);
	}

	/**
	 * Existing elements get no adapters.
	 */
	public void configureExisting(CommonElement element, Object existing,
			Map options) {
	}

	private void addAdapters(Item item) {
		if (isActionInvocationItem(item)) {
			item.addAdapter(new ItemOffset() {
				public int getOffset() {
					LinkToFacesActionHandle linkHandle= (LinkToFacesActionHandle)item.getAdapter(LinkToFacesActionHandle.class);
					if (linkHandle != null)
					{	
					  return linkHandle.getLink().getLineOffset()*1000+linkHandle.getLink().getColumnStart() ;
					}
					// Items without a link handle all report offset 0.
					return 0;
				}
			}, ItemOffset.class);
			item.addAdapter(new StringComparator(), Comparator.class);
		} else if (isFacesRequestLinkItem(item)){
			item.addAdapter(new ItemOffset() {
				public int getOffset() {
					LinkToFacesActionHandle linkHandle= (LinkToFacesActionHandle)item.getAdapter(LinkToFacesActionHandle.class);
					if (linkHandle != null)
					{	
					  return linkHandle.getLink().getLineOffset()*1000+linkHandle.getLink().getColumnStart() ;
					}
					return 0;
				}
			}, ItemOffset.class);
			item.addAdapter(new StringComparator(), Comparator.class);			
		} else if (isFacesActionFromViewItem(item)) {		
			item.addAdapter(new StringComparator(), Comparator.class);
		} else if (isFacesPageGlobalItem(item)) {
			item.addAdapter(new StringComparator(), Comparator.class);
		}
	}
}
