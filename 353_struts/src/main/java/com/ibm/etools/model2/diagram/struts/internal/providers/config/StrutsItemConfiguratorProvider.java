/*
 * Gives each Struts node item, when created or loaded, an ItemOffset adapter. The adapter reports
 * the item's source position from its ILink adapter. Existing-element configuration does nothing.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Map;

public class StrutsItemConfiguratorProvider  extends StrutsProvider implements IConfiguratorProvider {
	
	private void addAdapters(final NodeItem item){
		ItemOffset offsetAdapter = new ItemOffset(){

			// The link is looked up on every call rather than captured, so the offset follows the
			// item's current ILink adapter. Items without one report 0.
			public int getOffset() {
				ILink linkHandle = (ILink) item.getAdapter(ILink.class);
				if(linkHandle != null)
					return linkHandle.getLinkLocation().getOffset();
				else
					return 0;
			}};
        item.addAdapter(offsetAdapter, ItemOffset.class);


	}

	public void configureExisting(CommonElement element, Object existing, Map options) {
		
	}


	public void configureLoad(CommonElement element) {
		addAdapters((NodeItem) element);
	}


	public void configureNew(CommonElement element) {
		addAdapters((NodeItem) element);
	}

}
