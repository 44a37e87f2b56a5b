/*
 * Attaches an ItemOffset adapter to each node item, on creation and on load alike, so the offset
 * comparator of a link compartment can order items by where their link appears in the source.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Map;

	public class WebItemConfiguratorProvider
		extends WebProvider
		implements IConfiguratorProvider {
	
		public void configureExisting(
			CommonElement element,
			Object existing,
			Map options) {
		}
	
		public void configureNew(CommonElement element) {
			addAdapters((NodeItem) element);
		}
		
		public void configureLoad(CommonElement element) {
			addAdapters((NodeItem) element);
		}
	
		private void addAdapters(NodeItem item) {
			ItemOffset offsetAdapter = new ItemOffset() {
				public int getOffset() {
					LinkHandle linkHandle = (LinkHandle) item.getAdapter(LinkHandle.class);
					if (linkHandle != null) {
						return (linkHandle.getLink().getLineOffset() * 1000) + 
							linkHandle.getLink().getColumnStart();
					} else {
						return 0;						
					}
				}
			};
			item.addAdapter(offsetAdapter, ItemOffset.class);			
		}
	}
