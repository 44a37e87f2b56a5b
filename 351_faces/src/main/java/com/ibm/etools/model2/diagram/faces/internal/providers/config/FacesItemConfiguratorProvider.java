/*
 * Attaches adapters to diagram items when they are loaded or created. Action-invocation items and
 * request-link items get an ItemOffset that reports the source offset of their link, plus a
 * title-based comparator. From-view action items and page-global items get only the comparator,
 * and other items get nothing. configureLoad and configureNew both cast the element to Item, so
 * they expect to receive only items.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

public class FacesItemConfiguratorProvider extends FacesProvider implements IConfiguratorProvider  {

    public FacesItemConfiguratorProvider() {
        super();
    }
    private void addAdapters(Item item) {
        if (isActionInvocationItem(item)) {
        	// The offset is read from the ILink adapter on every call rather than when the adapter
        	// is attached, so it follows later link changes. An item without a link reports 0.
        	ItemOffset offsetAdapter = new ItemOffset() {			
				public int getOffset() {
					ILink linkHandle = (ILink) item.getAdapter(ILink.class);					
					if(linkHandle != null) {
						return linkHandle.getLinkLocation().getOffset();
					}
					return 0;
				}
			};
			item.addAdapter(offsetAdapter, ItemOffset.class);
			item.addAdapter(new StringComparator(), Comparator.class);		
        } else if (isFacesRequestLinkItem(item)) {
           	ItemOffset offsetAdapter = new ItemOffset() {			
    			public int getOffset() {
    				ILink linkHandle = (ILink) item.getAdapter(ILink.class);					
    				if(linkHandle != null) {
    					return linkHandle.getLinkLocation().getOffset();
    				}
    				return 0;
    			}
    		};
    		item.addAdapter(offsetAdapter, ItemOffset.class);
    		item.addAdapter(new StringComparator(), Comparator.class);
        } else if (isFacesActionFromViewItem(item)) {
    		item.addAdapter(new StringComparator(), Comparator.class);
        } else if(isFacesPageGlobalItem(item)) {
        	item.addAdapter(new StringComparator(), Comparator.class);
        }
    }

    public void configureExisting(final CommonElement element, final Object trigger, final Map context) {
    	// nothing to do here
    }
    public void configureLoad(final CommonElement element) {
    	addAdapters((Item)element);
   }
    public void configureNew(final CommonElement element) {
    	addAdapters((Item)element);
    }
	
	/**
	 * Orders objects by the value of their title property, using a locale-sensitive ICU Collator.
	 * An object that is not an IPropertyHolder, or that has no title property, is compared as
	 * itself.
	 */
	private static class StringComparator implements Comparator {
		private static final Collator collator = Collator.getInstance();
		public int compare(Object source, Object target) {
			Object s = source;
			Object t = target;

			if(s instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)s).getTitleProperty();
				if( prop != null ) {
					s = prop.getValue();
				}
			}
			if(t instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder)t).getTitleProperty();
				if( prop != null ) {
					t = prop.getValue();
				}
			}				
						
			// A null source always sorts first, so compare(null, null) returns -1. Identical
			// references return 0 before the collator is consulted.
			if(s == null) {
				return -1;
			} else if(t == null) {
				return 1;
			} else if(s == t) {
				return 0;
			}
			return collator.compare(s, t);
		}
	}
}
