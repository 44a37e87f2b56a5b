package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Map;

/**
 * WebItemConfiguratorProvider adds an ItemOffset adapter to items adding an offset
 * property so when we sort compartments we keep them in order.
 */
public class WebItemConfiguratorProvider  extends WebProvider implements IConfiguratorProvider {
	
	/**
	 * Constructor
	 */
	public WebItemConfiguratorProvider() {
		super();
	}
	
	/**
	 * This method adds the offset adapter to the item.
	 * 
	 * @param item that will have the offset adapter added
	 */
	private void addAdapters(final NodeItem item) {
		// create the offset adapter
		ItemOffset offsetAdapter = new ItemOffset() {
			/**
			 * @see com.ibm.etools.diagram.model.internal.ItemOffset#getOffset()
			 */
			public int getOffset() {
				// get the link handle from the item and return the offset from the handle
				ILink linkHandle = (ILink) item.getAdapter(ILink.class);
				if(linkHandle != null) {
					return linkHandle.getLinkLocation().getOffset();
				}
				// Items without a link handle sort as offset 0.
				return 0;
			}
		};
		// add the adapter to the item
		item.addAdapter(offsetAdapter, ItemOffset.class);
	}

	/**
	 * No-op does nothing
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement,
	 *      java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing,
			Map options) {
		// do nothing
	}

	/**
	 * Add the offset adapter
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		// The cast assumes this provider is only registered for NodeItem elements. Any other
		// element throws ClassCastException.
		addAdapters((NodeItem) element);
	}

	/**
	 * Add the offset adapter
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		addAdapters((NodeItem) element);
	}
}
