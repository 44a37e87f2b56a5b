/*
 * Finds the attribute-view contents for the element selected in the active editor and caches them
 * per tag. A tag is identified by a DesignTimeContentProxy. On a cache hit, the proxy moves to the
 * front of cacheList and its DesignTimeContentWrapper is reused from fContents. On a miss, a proxy
 * is made through LegacyContentProxyFactory and a wrapper through DesignTimeContentWrapperFactory,
 * and putFolder trims the list's tail, disposing the wrappers it drops.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class DesignTimeAttrViewManager{
	/**
	 * Before each insertion, putFolder drops entries at index 8 and beyond, so the list holds at
	 * most nine proxies.
	 */
	private static final int CACHE_SIZE = 8;
	private List cacheList; /* DesignTimeContentProxy */
	private Map/* <DesignTimeContentProxy, DesignTimeContentWrapper> */ fContents;
	DesignTimeContentWrapperFactory wrapperFactory;
	static int WP50 = 0;
	static int WP51 = 1;
	
	private IVirtualComponent module;

	public DesignTimeAttrViewManager() {
		super();
	}

	public void dispose() {
		disposeCachedContents();
	}
	
	public AVContents getContentsFor(AttributesView view,AVEditorContextProvider editorContext) {
		IWorkbenchPart part = view.getActivePart();
		if (part instanceof IEditorPart) {
			HTMLSelectionMediator sel = (HTMLSelectionMediator)part.getAdapter(HTMLSelectionMediator.class);
			// Reduces the selection to an element, climbing from a non-element node to its element
			// ancestor; a null result gives null contents.
			Node node = AttrViewUtil.getSelectedNode(sel);
			return findContents(node, view);
		}
		return null;
	}
	
	private void disposeCachedContents() {
		if (fContents == null) return;
		for ( Iterator ite = fContents.values().iterator(); ite.hasNext();){
			ite.next();
		}
		fContents.clear();
		fContents = null;
		if (cacheList == null)
			return;
		cacheList.removeAll(cacheList);
		cacheList = null;
	}
	
	protected AVContents findContents(Node node, AttributesView view) {
		if (node == null) {
			return null;
		}
		// The module is looked up from the first node seen and then kept for the life of the
		// manager.
		if(module == null)  module = DesignTimeUtil.getContainingModule(((IDOMNode)node).getModel());
		DesignTimeContentProxy contentProxy;
		if (cacheList != null) {
			for (Iterator ite = cacheList.iterator(); ite.hasNext();) {
				contentProxy = (DesignTimeContentProxy) ite.next();
				if (contentProxy.isSelf(node)) {
					// A hit moves to index 0, so the tail holds the least recently used proxies,
					// and that tail is what putFolder evicts.
					if (cacheList.get(0) != contentProxy) {
						cacheList.remove(contentProxy);
						cacheList.add(0, contentProxy);
					}
					// find a folder and return
					DesignTimeContentWrapper contentWrapper = 
						(DesignTimeContentWrapper) fContents.get(contentProxy);
					// The wrapper builds its folder once, for the first node it sees, and later
					// nodes of the same tag get that same folder.
					return contentWrapper.getContainerFolder(node);
				}
			}
		}

		// maintain contents of contentProxys and cacheList;
		LegacyContentProxyFactory contentProxyFactory = LegacyContentProxyFactory.getInstance();
		contentProxy = contentProxyFactory.create(node);
		// A null proxy means there are no contents for this node, and nothing is cached.
		if(contentProxy == null) return null;
		return createFolder(node, contentProxy, view);
	}
	
	protected AVContents createFolder(Node node, DesignTimeContentProxy newDesc, AttributesView view) {
		// Each wrapper gets its own factory because the factory stores the matched spec in a
		// field, which a shared instance would overwrite on the next tag.
		wrapperFactory = new DesignTimeContentWrapperFactory(view);
		DesignTimeContentWrapper	contentWrapper = wrapperFactory.createContentWrapper(newDesc);
		// The wrapper is null when no registered spec matches the tag, and then nothing is cached.
		if (contentWrapper != null) {
			// Store the content wrapper for caching
			putFolder(newDesc, contentWrapper);
			// make HTMLFolder
			return contentWrapper.getContainerFolder(node);
		}
		return null;
	}
	
	private void putFolder(DesignTimeContentProxy folderDesc,
			DesignTimeContentWrapper pageDescriptor) {
		if (folderDesc == null || pageDescriptor == null)
			return;

		if (fContents == null) {
			fContents = new HashMap/* <DesignTimeContentProxy, DesignTimeContentWrapper> */();
		}
		if (cacheList == null) {
			cacheList = new ArrayList/* <DesignTimeContentProxy> */();
		}

		// entries at index CACHE_SIZE and beyond are removed and disposed.
		int size = cacheList.size();
		if (CACHE_SIZE <= size) {
			// Trace: with nine entries, index 8 is removed and its wrapper disposed, then the new
			// proxy goes to index 0, leaving nine.
			for (int i = size - 1; CACHE_SIZE <= i; i--) {
				DesignTimeContentProxy desc = (DesignTimeContentProxy) cacheList.get(i);
				if (desc != null) {
					cacheList.remove(i);
					Object content = fContents.get(desc);
					if (content != null && content instanceof DesignTimeContentWrapper) {
						((DesignTimeContentWrapper) content).dispose();
					} else {
						PortletDesignTimePlugin.getLogger().log("Found the Descriptor class that is not DesignTimePageDescriptor");
					}
				}
			}
		}
	
		// New proxies go to the front, matching the recency order that findContents keeps.
		fContents.put(folderDesc, pageDescriptor);
		cacheList.add(0, folderDesc);
	}
}
