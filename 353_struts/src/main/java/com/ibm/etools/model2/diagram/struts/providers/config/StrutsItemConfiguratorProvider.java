package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

import java.util.Map;

public class StrutsItemConfiguratorProvider extends StrutsProvider implements IConfiguratorProvider {
	/**
	 * 
	 * @param element
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(CommonElement)
	 */
	public void configureNew(CommonElement element) {
		addAdapters((NodeItem) element);
	}

	/**
	 * 
	 * @param element
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		addAdapters((NodeItem) element);
	}

	/**
	 * Don't need to do anything on Existing
	 * @param nodeToConfigure
	 * @param existingHandles
	 * @param options
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(CommonElement, Object, Map)
	 */
	public void configureExisting(CommonElement nodeToConfigure, Object existingHandles, Map options) {
	}

	/**
	 * Adds an ItemOffset adapter ordering the item by the position of its link.
	 * @param item
	 */
	private void addAdapters(final NodeItem item) {
		// Gives a sort key from the link's source position. For example, line 12 column 5 gives
		// 12*1000+5 = 12005. This keeps items in order only while columns stay below 1000. Items
		// without a link get 0 and sort first.
		ItemOffset offsetAdapter = new ItemOffset() {
			public int getOffset() {
				StrutsLinkHandle linkHandle = (StrutsLinkHandle) item.getAdapter(linkHandleClass == null ? (linkHandleClass = class$("com.ibm.etools.struts.index.webtools.StrutsLinkHandle")) : linkHandleClass);
				if (linkHandle != null)
					return linkHandle.getLink().getLineOffset() * 1000 + linkHandle.getLink().getColumnStart();
				return 0;
			}
		};
		// Registered under the ItemOffset class so it can be looked up by that type.
		item.addAdapter(offsetAdapter, itemOffsetClass == null ? (itemOffsetClass = class$("com.ibm.etools.diagram.model.internal.ItemOffset")) : itemOffsetClass);
	}
	
	/**
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 * @param className
	 * @return the loaded class
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class linkHandleClass;
	static Class itemOffsetClass;
}
