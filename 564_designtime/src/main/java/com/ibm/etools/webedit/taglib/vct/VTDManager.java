package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.common.utils.TaglibDirectiveUtil;
import com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager;
import com.ibm.etools.webedit.util.ITaglibDirective;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * The tag library URI map and design-time node manager a page document carries as an adapter.
 * The full class of 921_webedit is left out of 837_tiles (it needs the design page's edit parts);
 * this is the part 564's DesignTimeUtil uses (URI map, containsURI, node manager). Remove it
 * once 837_tiles builds 921's VTDManager.
 */
public class VTDManager implements INodeAdapter {
	private final Node doc;
	private DesignTimeNodeManager nodeManager;

	public VTDManager(Node doc) {
		this.doc = doc;
	}

	/** prefix to list of URIs, read from the page's taglib directives at each call (so always current) */
	public Map getURIMap() {
		if (!(doc instanceof IDOMNode))
			return null;
		IDOMModel model = ((IDOMNode) doc).getModel();
		if (model == null)
			return null;
		Object[] tlds = TaglibDirectiveUtil.getTaglibDirectivesEx(model);
		Map urimap = new HashMap();
		for (int i = 0; i < tlds.length; i++) {
			if (tlds[i] instanceof ITaglibDirective) {
				ITaglibDirective t = (ITaglibDirective) tlds[i];
				Vector uris = (Vector) urimap.get(t.getPrefix());
				if (uris == null)
					urimap.put(t.getPrefix(), uris = new Vector());
				uris.add(t.getURI());
			}
		}
		return urimap;
	}

	public boolean containsURI(String uri) {
		Map map = getURIMap();
		if (map == null || uri == null || uri.length() <= 0)
			return false;
		for (Iterator i = map.values().iterator(); i.hasNext();)
			if (((Vector) i.next()).contains(uri))
				return true;
		return false;
	}

	/** the prefixes the page declares for the given tag library URI (empty when none) */
	public Vector getPrefixesByURI(String uri) {
		Vector prefixes = new Vector();
		Map map = getURIMap();
		if (map != null) {
			for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				if (((Vector) e.getValue()).contains(uri))
					prefixes.add(e.getKey());
			}
		}
		return prefixes;
	}

	public DesignTimeNodeManager getNodeManager() {
		if (nodeManager == null)
			nodeManager = new DesignTimeNodeManager();
		return nodeManager;
	}

	public boolean isAdapterForType(Object type) {
		return VTDManager.class.equals(type);
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}
}
