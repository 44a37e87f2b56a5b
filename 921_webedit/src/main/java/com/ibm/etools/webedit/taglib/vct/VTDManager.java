/*
 * Keeps, for one structured document, a map from taglib prefixes to URIs and a flag telling
 * whether any taglib directive uses a URI listed in the VCT plugin registry. It also lazily makes
 * an editable copy of the document's model, known as the clone document. Design time adapters are
 * recorded per taglib directive node in adapterMap and are detached from their nodes when that
 * directive changes or is removed. Related documents are linked both ways: this manager reads URI
 * maps and directive nodes from their handlers and registers itself as their change listener,
 * while its inner listener forwards local directive edits to its own listeners. release must be
 * called to give back the clone model and unhook everything.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.internal.extension.TaglibURIProvider;
import com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener;
import com.ibm.etools.webedit.viewer.utils.ITagLibChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A class to manage VCT(Visual Component Tag) tag information and URI Map
 * for a document.
 */
public class VTDManager implements INodeAdapter, TaglibURIProvider, TaglibDirectiveHandler {

	/**
	 * A handler for TagLibDirective change event
	 */
	protected class TaglibDirectiveChangeListener implements ITagLibChangeListener, IHTMLModelChangeListener {
		/**
		 * Add this to a TagLibChangeArea
		 */
		public void addTagLibChangeListener() {
			// Only DOM nodes that carry a structured model can be watched; for other nodes nothing
			// is registered and directive changes are never reported.
			if (doc instanceof IDOMNode) {
				IDOMModel model = ((IDOMNode) doc).getModel();
				
				if (model != null) {
					HTMLTaglibDirectiveUtil.addListener(model, this);
				}
			}
		}

		/**
		 * Callback from a TagLibChangeArea
		 */
		public void taglibDirectiveChanged() {
			// The flag and the URI map are rebuilt first, before the clone is dropped, so that
			// later lookups see the new directives.
			checkValidPluginURI();
			
			if (cloneDoc != null && cloneDoc instanceof IDOMDocument) {
				IDOMModel model = ((IDOMDocument) cloneDoc).getModel();
				
				if (model == null)
					return;
					
				// getCloneDocument attached this manager to the clone, so the adapter is removed
				// before the copy is released and the next getCloneDocument call copies the model
				// again.
				VTDManager vtdmgr = (VTDManager) ((INodeNotifier) cloneDoc).getExistingAdapter(VTDManager.class);
				if (vtdmgr != null)
					((INodeNotifier) cloneDoc).removeAdapter(vtdmgr);
				cloneDoc = null;
				model.releaseFromEdit();
			}
		}

		/**
		 * Registers this with the model change adapter of the document.
		 */
		public void addModelChangeListener() {
			// The listener is added only when the document already carries an
			// HTMLModelChangeAdapter; without one, attribute and node events never reach
			// removeAdapters.
			if (doc == null)
				return;
			if (doc instanceof IDOMDocument) {
				HTMLModelChangeAdapter modelChageAdapter = (HTMLModelChangeAdapter) ((IDOMDocument) doc).getAdapterFor(HTMLModelChangeAdapter.class);
				if (modelChageAdapter != null)
					modelChageAdapter.addListener(this);
			}
		}

		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#beginNotification()
		 */
		public void beginNotification() {	
		}

		
		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#attributeChanged(org.w3c.dom.Node, java.lang.String)
		 */
		public void attributeChanged(Node node, String attrName) {
			removeAdapters(node);
		}

		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#attributeRemoved(org.w3c.dom.Node, java.lang.String)
		 */
		public void attributeRemoved(Node node, String attrName) {
			removeAdapters(node);
		}

		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#nodeAdded(org.w3c.dom.Node)
		 */
		public void nodeAdded(Node node) {
		}
		
		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#nodeRemoved(org.w3c.dom.Node)
		 */
		public void nodeRemoved(Node node) {
			removeAdapters(node);
		}

		/**
		 * @see com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener#endNotification()
		 */
		public void endNotification() {
		}

		/**
		 * Notifies the listeners of a changed taglib directive and drops its adapters.
		 */
		private void removeAdapters(Node node) {
			// Listeners are told only about real taglib directive nodes, but the manager's own
			// handler below runs for every reported node; it falls back to removeNode when the
			// node is not a key of adapterMap.
			if (isTaglibDirective(node) && listeners != null) {
				Iterator it = listeners.iterator();

				while (it.hasNext()) {
					TaglibDirectiveHandler handler = (TaglibDirectiveHandler) it.next();
					handler.taglibDirectiveChanged(VTDManager.this, node);
				}
			}
			
			VTDManager.this.taglibDirectiveChanged(VTDManager.this, node);
		}
	}
	
	/**
	 * Suffix appended to the base location or model id to form the id of the copied model.
	 */
	private static final String VCT_MODEL = ".vct.model";

	/* a document */
	private Node doc;

	/* a map for uri */
	private Map urimap = null;

	/* a map for NodeManager */
	private final HashMap<IVisualizerViewContext, DesignTimeNodeManager> nodeManagers = new HashMap<IVisualizerViewContext, DesignTimeNodeManager>(
			2);

	/* adapters for attr */
	private Vector adapterNodes = null;

	/* a util for visual component tag */
	private VCTUtil util;

	/* if this document uses visual component tag library */
	private boolean isVisualizeEnable = false;
	/* if this document has valid VCT plugins */
	private boolean isValidPluginURI = false;

	/* attribute map of adapternodes/designTimeAdapters */
	private HashMap attrMap = null;

	/* a org document for this clone document */
	private VTDManager orgManager = null;

	/* a clone document for a model */
	private Document cloneDoc = null;

	/**
	 * For dedicated methods to release when a taglib directive was removed.
	 */
	private HashMap adapterMap = null;

	/**
	 * The related document
	 */
	private Object owner;


	/**
	 * TaglibDirectiveHandler objects
	 */
	private List handlers;
	
	/**
	 * TaglibDirectiveHandler objects with document
	 */
	private HashMap handlerMap;
	
	/**
	 * The VTDManger listener
	 */
	private List listeners;

	/**
	 * Creates a manager for the given document and registers its change listeners.
	 */
	public VTDManager(Node doc) {
		// The plugin check runs before the listeners are registered, so isValidPluginURI and the
		// URI map are already correct when the constructor returns.
		super();
		this.doc = doc;
		checkValidPluginURI();
		TaglibDirectiveChangeListener l = new TaglibDirectiveChangeListener();
		l.addTagLibChangeListener();
		l.addModelChangeListener();
	}

	/**
	 * add an adapter Node to this document
	 */
	public void addAdapterNode(Node adapterNode) {
		// The vector is created on first use and only ever appended to here; clear() discards it.
		if (adapterNodes == null)
			adapterNodes = new Vector();
		adapterNodes.add(adapterNode);
	}

	/**
	 * Rebuilds the URI map and checks whether a taglib directive uses a VCT plugin URI.
	 */
	private void checkValidPluginURI() {
		// The flag is reset first, so a document whose plugin directive was removed reports false
		// even when an early return below is taken.
		isValidPluginURI = false;

		if (!(doc instanceof IDOMNode))
			return;

		IDOMModel model = ((IDOMNode) doc).getModel();
		if (model == null)
			return;
		
		// When the registry has no URI list or the model has no directive array, the method
		// returns before createURIMap, and the cached URI map keeps its earlier contents.
		List pluginURIs = VCTPluginRegistry.getInstance().getPluginURIs();
		if (pluginURIs == null)
			return;

		Object[] tlds = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		if (tlds == null)
			return;
		
		createURIMap(tlds);

		for (int i = 0; i < tlds.length; i++) {
			if (tlds[i] instanceof ITaglibDirective) {
				String uri = ((ITaglibDirective) tlds[i]).getURI();
				String prefix = ((ITaglibDirective) tlds[i]).getPrefix();

				// Both URI and prefix must be non-empty; for example a directive with prefix "v"
				// and a registered URI sets the flag, while the same URI with an empty prefix does
				// not.
				if (uri != null && uri.length() > 0 && prefix != null && prefix.length() > 0 && pluginURIs.contains(uri)) {
					isValidPluginURI = true;
					return;
				}
			}
		}
	}

	/**
	 * @return HashMap the attrMap
	 */
	public HashMap getAttrMap() {
		return attrMap;
	}

	/**
	 * Returns the cached clone when one exists, otherwise copies the current model under a derived
	 * id, and returns null when no model could be obtained.
	 */
	public Document getCloneDocument() {
		if (cloneDoc != null)
			return cloneDoc;

		final IStructuredModel currentModel = ((IDOMNode) doc).getModel();

		final IModelManager mm = currentModel.getModelManager();
		IStructuredModel clonedModel = null;

		String baseLoc = ModelManagerUtil.getBaseLocation(currentModel);
		// Example: base location "/p/a.jsp" with id "/p/a.jsp" keeps "/p/a.jsp.vct.model"; if the
		// id is not a substring of the base location, the id itself gets the suffix.
		String newID = baseLoc + VCT_MODEL;

		if (currentModel.getId() != null && !baseLoc.contains(currentModel.getId())) {
			newID = currentModel.getId() + VCT_MODEL;
		}
		
		try {
			clonedModel = mm.copyModelForEdit(currentModel.getId(), newID);

			String tempfLocation = clonedModel.getResolver().getFileBaseLocation();
			
			// Set BaseLocation of a cloned model.
			clonedModel.setBaseLocation(currentModel.getBaseLocation());
			
			// setBaseLocation changes the file base location, so restore the original value.
			clonedModel.getResolver().setFileBaseLocation(tempfLocation);			
		} catch (ResourceInUse e) {
			// The copy already exists; models whose id contains "#/" are taken for read under the
			// current id, all others for edit under the derived id.
			if (currentModel.getId().contains("#/")) {
				clonedModel = mm.getExistingModelForRead(currentModel.getId());
			} else {
				clonedModel = mm.getExistingModelForEdit(newID);
			}
		} finally {
			if (clonedModel == null)
				return null;
		}
		// Attaching this manager to the clone lets taglibDirectiveChanged and release find it
		// through getExistingAdapter(VTDManager.class).
		cloneDoc = ((IDOMModel) clonedModel).getDocument();
		((INodeNotifier) cloneDoc).addAdapter(this);
		return cloneDoc;
	}

	public DesignTimeNodeManager getNodeManager() {
		return getNodeManager(null);
	}

	public DesignTimeNodeManager getNodeManager(IVisualizerViewContext viewer) {
		// a single node manager is shared by all view contexts
		viewer = null;

		// HashMap accepts the null key, so the first call creates the single manager and later
		// calls return it until clear() empties the map.
		DesignTimeNodeManager dtnm = (DesignTimeNodeManager) nodeManagers.get(viewer);

		if (dtnm == null) {
			dtnm = new DesignTimeNodeManager();
			nodeManagers.put(viewer, dtnm);
		}
		return dtnm;
	}

	/**
	 * @return VTDManager a org VCTMgr
	 */
	public VTDManager getOrgVCTManager() {
		return orgManager;
	}

	/**
	 * return uri list by prefix
	 */
	public Vector getURIsByPrefix(String prefix) {
		// Results from this document come first, then those of every related handler in
		// registration order; duplicates are kept and an empty result is returned as null.
		Vector uris = new Vector();

		urimap = getURIMap();
		if (urimap != null) {
			Vector v = (Vector) urimap.get(prefix);
			if (v != null)
				uris.addAll(v);
		}

		if (handlers != null) {
			TaglibDirectiveHandler handler;

			Iterator it = handlers.iterator();
			while (it.hasNext()) {
				Object object = it.next();
				if (!(object instanceof TaglibDirectiveHandler))
					continue;

				handler = (TaglibDirectiveHandler) object;
				Map map = handler.getURIMap();
				if (map == null)
					continue;

				Vector v = (Vector) map.get(prefix);
				if (v != null)
					uris.addAll(v);
			}
		}

		return uris.isEmpty() ? null : uris;
	}

	/**
	 * return uri list by prefix
	 */
	public Vector getURIsByPrefixForContext(String prefix, List contextList) {
		// Unlike getURIsByPrefix, only handlers of the documents listed in contextList are
		// consulted, found through handlerMap, which is keyed by the related document object.
		Vector uris = new Vector();

		urimap = getURIMap();
		if (urimap != null) {
			Vector v = (Vector) urimap.get(prefix);
			if (v != null)
				uris.addAll(v);
		}

		if (handlerMap != null && contextList != null) {
			Iterator it = contextList.iterator();
			while (it.hasNext()) {
				Object object = it.next();
				Object handler = handlerMap.get(object);

				if (!(handler instanceof TaglibDirectiveHandler))
					continue;

				Map map = ((TaglibDirectiveHandler) handler).getURIMap();
				if (map == null)
					continue;

				Vector v = (Vector) map.get(prefix);
				if (v != null)
					uris.addAll(v);
			}
		}

		return uris.isEmpty() ? null : uris;
	}

	/**
	 * return prefix list by uri
	 */
	public Vector getPrefixesByURI(String uri) {
		Vector prefixes = new Vector();

		urimap = getURIMap();
		if (urimap != null) {
			// Every prefix whose URI list holds the given URI is collected; a prefix is added once
			// per matching entry, so repeated directives give repeated prefixes.
			Object[] keys = urimap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				Vector v = (Vector) urimap.get(keys[i]);
				if (v != null) {
					for (int j = 0; j < v.size(); j++) {
						String s = (String) v.get(j);
						if (uri.equals(s)) {
							prefixes.add(keys[i]);
						}
					}
				}
			}
		}

		if (this.owner != null && (IDOMNode) this.doc == this.owner)
			return null;

		if (handlers != null) {
			Iterator it = handlers.iterator();
			while (it.hasNext()) {
				Object object = it.next();
				if (!(object instanceof TaglibDirectiveHandler))
					continue;

				TaglibDirectiveHandler handler = (TaglibDirectiveHandler) object;
				Map map = handler.getURIMap();
				if (map == null)
					continue;

				Object[] keys = map.keySet().toArray();
				for (int i = 0; i < keys.length; i++) {
					Vector v = (Vector) map.get(keys[i]);
					if (v != null) {
						for (int j = 0; j < v.size(); j++) {
							String s = (String) v.get(j);
							if (uri.equals(s)) {
								prefixes.add(keys[i]);
							}
						}
					}
				}
			}
		}

		return prefixes.isEmpty() ? null : prefixes;
	}

	/**
	 * return a map for uri
	 * @return Map a map for uri
	 */
	public Map getURIMap() {
		// The map is built once and then reused; later changes reach it only through
		// checkValidPluginURI, which refills the same map object in place.
		if (urimap != null) {
			return urimap;
		}

		if (!(doc instanceof IDOMNode))
			return null;

		IDOMModel model = ((IDOMNode) doc).getModel();
		if (model == null)
			return null;

		return createURIMap(HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model));
	}

	/**
	 * Fills the URI map (prefix to list of URIs) from the given taglib directives.
	 */
	private Map createURIMap(Object[] tlds) {
		// A null directive array leaves any existing map untouched and yields null.
		if (tlds == null)
			return null;
		
		if (urimap == null) {
			urimap = new HashMap();
		} else {
			// The map is cleared in place rather than replaced, so callers that kept the object
			// from getURIMap see the refreshed contents.
			urimap.clear();
		}

		for (int i = 0; i < tlds.length; i++) {
			if (tlds[i] instanceof ITaglibDirective) {
				String uri = ((ITaglibDirective) tlds[i]).getURI();
				String prefix = ((ITaglibDirective) tlds[i]).getPrefix();
				// Directives sharing a prefix append to one list in document order; for example
				// prefix "h" with URIs A then B gives {"h": [A, B]}. A null prefix becomes the
				// null key.
				Vector uris = (Vector) urimap.get(prefix);
				if (uris == null) {
					uris = new Vector();
				}
				uris.add(uri);
				urimap.put(prefix, uris);
			}
		}

		return urimap;
	}

	/**
	 * return if a uri is contained
	 */
	public boolean containsURI(String uri) {
		// Only this document's cached map is searched and it is not built here, so the result is
		// false until getURIMap or checkValidPluginURI has filled it.
		if (urimap == null || uri == null || uri.length() <= 0)
			return false;

		Object[] urivalues = urimap.values().toArray();
		if (urivalues == null)
			return false;

		int max = urivalues.length;
		for (int i = 0; i < max; i++) {
			if (urivalues[i] instanceof Vector)
				if (((Vector) urivalues[i]).contains(uri)) {
					return true;
				}
		}
		return false;
	}

	/**
	 * 
	 * @return VCTUtil
	 */
	public VCTUtil getVCTUtil() {
		// The utility is created on first request for the current document and kept; after release
		// sets doc to null, a new one can no longer be made.
		if (util == null) {
			if (doc == null) {
				return null;
			}
			util = new VCTUtil(doc);
		}
		return util;
	}


	/**
	 * Tests if this adapter is an adapter for the given type.
	 */
	public boolean isAdapterForType(Object type) {
		// Answering for all three types makes getAdapterFor with any of them return this manager;
		// setRelatedDocuments relies on this to find the handler of another document.
		if (type.equals(VTDManager.class) || type.equals(TaglibURIProvider.class) || type.equals(TaglibDirectiveHandler.class)) {
			return true;
		}
		return false;
	}

	/**
	 * return if a document is valid. valid document means document that has
	 * valid plugin URI.
	 * @return boolean
	 */
	public boolean isValidPluginURI() {
		return isValidPluginURI;
	}

	/**
	 * return a flag for visualize enable
	 */
	public boolean isVisualizeEnable() {
		return isVisualizeEnable;
	}

	/**
	 * Notifies that one or more attributes have changed in the Node.
	 */
	public void notifyChanged(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier notifier, int eventType, java.lang.Object changedFeature, java.lang.Object oldValue, java.lang.Object newValue, int pos) {
	}

	/**
	 * @param orgManager
	 */
	public void setOrgVCTManager(VTDManager orgManager) {
		this.orgManager = orgManager;
	}

	/**
	 * set a visualize enable flag
	 * @param visualizeEnable - new boolean
	 */
	public void setVisualizeEnable(boolean visualizeEnable) {
		isVisualizeEnable = visualizeEnable;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.viewer.utils.ITagLibChangeListener#taglibDirectiveChanged()
	 */
	public void taglibDirectiveChanged() {
		// Same steps as the inner listener's callback: refresh the URI state, then detach from and
		// release the clone so it will be copied afresh.
		checkValidPluginURI();

		if (cloneDoc != null && cloneDoc instanceof IDOMDocument) {
			IDOMModel model = ((IDOMDocument) cloneDoc).getModel();
			if (model == null)
				return;
			VTDManager vtdmgr = (VTDManager) ((INodeNotifier) cloneDoc).getExistingAdapter(VTDManager.class);
			if (vtdmgr != null)
				((INodeNotifier) cloneDoc).removeAdapter(vtdmgr);
			cloneDoc = null;
			model.releaseFromEdit();
		}
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#setTaglibDirectives(org.w3c.dom.NodeList)
	 */
	public void setTaglibDirectives(NodeList list) {

	}

	/**
	 * @param map - new HashMap
	 */
	public void setAttrMap(HashMap map) {
		attrMap = map;
	}

	/**
     * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#getTaglibDirectiveNodes()
     */
	public NodeList getTaglibDirectiveNodes() {
		// Returns the directive nodes of this document's own model only, or null when the document
		// has no model.
		if (doc != null && doc instanceof IDOMNode) {
			IDOMModel model = ((IDOMNode) doc).getModel();
			if (model == null)
				return null;

			return HTMLTaglibDirectiveUtil.getTaglibDirectives(model);
		}

		return null;
	}

	/**
	 * Searches this document first, then each related handler in order, but skips the related
	 * handlers when this document is itself the owner set by setRelatedDocuments.
	 */
	private Node getTaglibDirectiveNode(String prefix) {
		NodeList list = getTaglibDirectiveNodes();
		Node node = getTaglibDirectiveNode(list, prefix);
		if (node != null)
			return node;

		if (this.owner == null	|| (IDOMNode) this.doc != this.owner) {
			if (handlers != null) {
				TaglibDirectiveHandler handler;
				Iterator it = handlers.iterator();
				while (it.hasNext()) {
					handler = (TaglibDirectiveHandler) it.next();
					list = handler.getTaglibDirectiveNodes();
					node = getTaglibDirectiveNode(list, prefix);
					if (node != null)
						return node;
				}
			}
		}
		return null;
	}

	private Node getTaglibDirectiveNode(NodeList list, String prefix) {
		if (list == null)
			return null;

		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (isTaglibDirective(node)) {
				Element element = (Element) node;
				// getAttribute yields an empty string for a missing attribute, and the prefix is
				// compared ignoring case, so "H" matches a directive with prefix "h".
				String value = element.getAttribute("prefix");
				if (value.equalsIgnoreCase(prefix))
					return node;
			}
		}
		return null;
	}


	/**
	 * Records a design time adapter under the taglib directive of the given prefix.
	 */
	public void setAdapter(String taglibPrefix, INodeAdapter adapter) {
		// Only design time tag adapters whose node belongs to this document are recorded; anything
		// else is silently ignored.
		if (adapter == null)
			return;
		if (!(adapter instanceof DesignTimeTagAdapter))
			return;

		Node orgNode = ((DesignTimeTagAdapter) adapter).getNode();
		if (orgNode == null || orgNode.getOwnerDocument() != doc)
			return;

		// The directive may come from a related document, in which case the adapter is keyed under
		// that document's directive node.
		Node taglibNode = getTaglibDirectiveNode(taglibPrefix);
		if (taglibNode == null)
			return;
		
		Set adapterSet;
		if (adapterMap == null) {
			adapterMap = new HashMap();
			adapterSet = new HashSet();
		} else {
			adapterSet = (Set) adapterMap.get(taglibNode);
			if (adapterSet == null) {
				adapterSet = new HashSet();
			} else if (adapterSet.contains(adapter)) {
				return;
			}
		}
		
		adapterSet.add(adapter);
		adapterMap.put(taglibNode, adapterSet);
	}

	public void removeNode(Node taglib) {
		// The lookup uses the DOM prefix of the given node, and at most one adapter, the first
		// whose node equals it, is dropped from the set without detaching it from its node.
		String prefix = taglib.getPrefix();
		
		Node original = getTaglibDirectiveNode(prefix);
		if (original == null) 
			return;
		
		if (adapterMap == null)
			return;
		
		Set adapterSet = (Set) adapterMap.get(original);
		if (adapterSet == null)
			return;
		
		Iterator it = adapterSet.iterator();
		while(it.hasNext()) {
			DesignTimeTagAdapter dtAdapter = (DesignTimeTagAdapter) it.next();
			Node node = dtAdapter.getNode();
			
			if (node == null || !node.equals(taglib))
				continue;
			
			it.remove();
			return;
		}
	}
	
	/**
	 * Releases the clone model, the related handlers, the listeners and all maps.
	 */
	public void release() {
		// The clone is released first, while its model is still reachable through cloneDoc.
		if (cloneDoc != null && cloneDoc instanceof IDOMDocument) {
			IDOMModel model = ((IDOMDocument) cloneDoc).getModel();
			if (model != null) {
				VTDManager vtdmgr = (VTDManager) ((INodeNotifier) cloneDoc).getExistingAdapter(VTDManager.class);
				if (vtdmgr != null)
					((INodeNotifier) cloneDoc).removeAdapter(vtdmgr);
				cloneDoc = null;
				// Models whose id contains "#/" are not released from edit here; getCloneDocument
				// obtains such models for read when the copy is in use.
				if (!model.getId().contains("#/")) {
					model.releaseFromEdit();					
				}
			}
		}
		
		clearHandlers();
		
		if (listeners != null && listeners.size() > 0) {
			// The listeners are copied to an array because a listener's releaseNotify calls
			// removeChangeListener on this manager, which would change the list during a direct
			// iteration.
			Object[] objects = listeners.toArray();
			int max = objects.length;
			for (int i = 0; i < max; i++) {
				TaglibDirectiveHandler handler = (TaglibDirectiveHandler) objects[i];
				handler.releaseNotify(this);
			}
			listeners.clear();
		}

		// After this step doc is null, so getURIMap, getTaglibDirectiveNodes and getVCTUtil return
		// null from now on.
		if (doc != null && (doc instanceof INodeNotifier)) {
			((INodeNotifier) doc).removeAdapter(this);
			doc = null;
		}

		clear();
	}

	private void clear() {

		if (adapterMap != null) {
			adapterMap.clear();
			adapterMap = null;
		}
		
		if (adapterNodes != null) {
			adapterNodes.clear();
			adapterNodes = null;
		}

		if (urimap != null) {
			urimap.clear();
			urimap = null;
		}
		
		if (attrMap != null) {
			attrMap.clear();
			attrMap = null;
		}
		
		// Emptying nodeManagers makes the next getNodeManager call create a fresh manager.
		if (nodeManagers != null) {
			nodeManagers.clear();
		}
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#setRelatedDocuments(java.lang.Object, java.util.List)
	 */
	public void setRelatedDocuments(Object owner, List list) {
		// An edit part owner is replaced by its document, so the owner comparisons in
		// getTaglibDirectiveNode and getPrefixesByURI are made against a document.
		if (owner instanceof DocumentEditPart)
			owner = ((DocumentEditPart) owner).getDocument();
		this.owner = owner;
		
		if (list == null)
			return;
		
		Object object;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			object = it.next();
			if (!(object instanceof INodeNotifier))
				continue;

			// Each related document's handler is found through its adapter; this manager itself
			// and documents without a handler are skipped.
			TaglibDirectiveHandler handler = (TaglibDirectiveHandler) ((INodeNotifier) object).getAdapterFor(TaglibDirectiveHandler.class);
			
			if (handler == null || handler == this)
				continue;
			
			if (handlers == null) {
				handlers = new ArrayList();
			} 
			
			// Registration is two-way: this manager listens to the handler so that its directive
			// edits and release reach taglibDirectiveChanged and releaseNotify here.
			if (!handlers.contains(handler)) {
				handler.addChangeListener(this);
				handlers.add(handler);
			}
			
			if (handlerMap == null) {
				handlerMap = new HashMap();
			}
			
			// The first handler seen for a document is kept; later calls do not replace it.
			if (handlerMap.get(object) == null)
				handlerMap.put(object, handler);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#addChangeListener(com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler)
	 */
	public void addChangeListener(TaglibDirectiveHandler listener) {
		// Null listeners are ignored and each listener is stored only once, so it is notified once
		// per change.
		if (listener == null)
			return;
		if (listeners == null)
			listeners = new ArrayList();
		if (!listeners.contains(listener))
			listeners.add(listener);

	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#removeChangeListener(com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler)
	 */
	public void removeChangeListener(TaglibDirectiveHandler listener) {
		if (listener == null)
			return;
		if (listeners != null)
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#taglibDirectiveChanged(com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler, org.w3c.dom.Node)
	 */
	public void taglibDirectiveChanged(TaglibDirectiveHandler handler, Node taglibDirectiveNode) {
		// When the node is a recorded directive, its set is taken out of the map and each adapter
		// is detached from its node; adapters without a node are skipped.
		if (adapterMap == null)
			return;

		if (adapterMap.containsKey(taglibDirectiveNode)) {
			Set adapterList = (Set) adapterMap.remove(taglibDirectiveNode);

			Iterator it = adapterList.iterator();
			while (it.hasNext()) {
				DesignTimeTagAdapter dtAdapter = (DesignTimeTagAdapter) it.next();
				Node node = dtAdapter.getNode();
				if (node == null)
					continue;

				((INodeNotifier) node).removeAdapter(dtAdapter);
				it.remove();
			}
		} else {
			// Nodes that are not recorded directives, such as adapter nodes themselves, fall back
			// to removeNode, which drops a single matching adapter from its directive's set.
			removeNode(taglibDirectiveNode);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler#releaseNotify(com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler)
	 */
	public void releaseNotify(TaglibDirectiveHandler handler) {
		// Only handlers registered through setRelatedDocuments are handled; others are ignored.
		if (handler == null || handlers == null)
			return;

		if (handlers.contains(handler)) {
			handlers.remove(handler);
			handler.removeChangeListener(this);

			// Every directive of the released handler is treated as changed, so the adapters this
			// document recorded under those directives are detached.
			NodeList list = handler.getTaglibDirectiveNodes();
			if (list == null)
				return;

			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				taglibDirectiveChanged(handler, node);
			}
		}
	}

	private void clearHandlers() {
		if (handlers == null)
			return;

		TaglibDirectiveHandler handler;
		// Each handler is unregistered and removed through the iterator, leaving the list empty
		// but still allocated.
		Iterator it = handlers.iterator();
		while (it.hasNext()) {
			handler = (TaglibDirectiveHandler) it.next();
			handler.removeChangeListener(this);
			it.remove();
		}
	}

	private boolean isTaglibDirective(Node node) {
		// Matches the XML form of the JSP taglib directive by node name, ignoring case.
		if (node != null && node.getNodeName().equalsIgnoreCase("jsp:directive.taglib")) {
			return true;
		}
		return false;
	}

	/**
	 * Drops the adapters recorded for every taglib directive.
	 */
	public void cleanupAllTaglibDirective() {
		if (adapterMap == null || adapterMap.size() == 0)
			return;

		// Keys are copied first because taglibDirectiveChanged removes entries from adapterMap
		// during the loop.
		Object[] taglibs = adapterMap.keySet().toArray();

		for (int i = taglibs.length - 1; i >= 0; i--) {
			if (taglibs[i] instanceof Node) {
				taglibDirectiveChanged(this, (Node) taglibs[i]);
			}
		}
		adapterMap.clear();
	}
	
	public void eraseUnusedNodeMap() {
		// getNodeManager stores every manager under the null key, so this loop reaches at most one
		// manager.
		Iterator it = nodeManagers.values().iterator();
		DesignTimeNodeManager nm;
		while (it.hasNext()) {
			nm = (DesignTimeNodeManager)it.next();
			nm.eraseUnusedNodeMap();
		}
	}

	public void clearChildMap() {
		// Applies the clear to the single shared node manager, if one has been created.
		Iterator it = nodeManagers.values().iterator();
		DesignTimeNodeManager nm;
		while (it.hasNext()) {
			nm = (DesignTimeNodeManager)it.next();
			nm.clearChildMap();
		}
	}
	
    public void removeChildMapEntry(Node node) {
		// Removes the node's entry from the single shared node manager, if one exists.
		Iterator it = nodeManagers.values().iterator();
		DesignTimeNodeManager nm;
		while (it.hasNext()) {
			nm = (DesignTimeNodeManager)it.next();
			nm.remove(node);
		}    	
    }
	
	public void appendOriginalsToList(INodeNotifier n, List orgs) {
		// Looks up the notifier in each node map and appends the mapped value unless orgs already
		// holds it.
		Iterator it = nodeManagers.values().iterator();
		DesignTimeNodeManager nm;
		while(it.hasNext()) {
			nm = (DesignTimeNodeManager)it.next();
			HashMap map = nm.getNodeMap();
			if(map == null)
				continue;
			Node o = (Node)map.get(n);
			if(!orgs.contains(o))
				orgs.add(o);
		}
	}
}
