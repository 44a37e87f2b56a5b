/*
 * Turns a custom-tag DOM node into the node the design view shows in its place, by running a
 * CustomTagVisualizer against it. getSubNode is the entry point. It records the client name,
 * option set and current node, then finds a visualizer from the plugin registry, a factory loader,
 * or a provider keyed by client name. It then takes either the read-only markup-string path or the
 * node path. Both paths call doStart and then doEnd through one shared DesignTimeContext, and
 * isEndTagNeeded carries an IGNORE from doStart over to the next call. The resulting visual is
 * attached under a clone of the original node in the view's DesignTimeNodeManager, whose node map
 * and copy map pair cloned descendants with original ones.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.webedit.attributes.IAttributeViewFolder;
import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext;
import com.ibm.etools.webedit.editparts.design.IVisualizerAdapterListener;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.extension.DesignTimeTagProperty;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerEnablerHandler;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerManagerAdapter;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.taglib.vct.CustomAttributeViewFolder;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.taglib.vct.VisualizerFactoryLoader;
import com.ibm.etools.webedit.taglib.vct.plugin.ICustomTagVisualizerProvider;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.DesignTimeContext;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.factory.VisualizerFactory;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class DesignTimeTagAdapterVct implements IDesignTimeTagAdapterInContext, DesignTimeTagProperty, INodeAdapter, IDesignTimeTagContext, IAttributeViewProvider, DisposeListener {

	/**
	 * View this adapter renders for; it selects the node manager in getDesignTimeNodeManager and
	 * is compared with a VCTNode's context in cloneNode.
	 */
	private final IVisualizerViewContext viewContext;
	
	private IDesignTimeTagHandler tagHandler;
	/**
	 * Source node; every failed or skipped visualization returns it unchanged.
	 */
	private Node orgNode;
	/**
	 * Active visualizer, resolved lazily in getSubNode and re-resolved there when the client name
	 * changes under a provider.
	 */
	private CustomTagVisualizer customTagVisualizer;
	/**
	 * Visualizer used when no client name applies; set directly or fetched once from the provider.
	 */
	private CustomTagVisualizer defaultCustomTagVisualizer;
	/**
	 * Client name to scoped visualizer, including null results so the provider is not asked again
	 * for that name.
	 */
	private Map scopedVisualizerMap;
	private ICustomTagVisualizerProvider customTagVisualizerProvider;
	/**
	 * Set when doStart returns IGNORE; the next create call then skips clearing the clone and
	 * skips doStart, going straight to doEnd.
	 */
	private boolean isEndTagNeeded = false;
	/**
	 * Clone of orgNode kept between the doStart pass and the doEnd pass; reset by clearCloneNode.
	 */
	private Node clonedNode;
	/**
	 * Parent Composite to the CustomAttributeViewFolder built for it, so repeated requests for the
	 * same parent reuse one folder.
	 */
	private HashMap compoMap;
	private String uri;
	private String name;
	private ListenerList adapterListeners = null;
	/**
	 * Shared with the visualizer for doStart, doEnd and handleEvent; visuals and ranges are
	 * exchanged through it.
	 */
	private DesignTimeContext context = new DesignTimeContext();
	private String includingURL = null;
	/**
	 * Cache of property lookups, holding null results too, so each name reaches the factory or
	 * registry at most once.
	 */
	private HashMap propMap;
	/**
	 * Set by getSubNode and forced to "PageDesigner" by handleEvent; reported under the
	 * "ClientName" key by getAttribute.
	 */
	private String clientName;
	/**
	 * Client name the current visualizer was resolved for, compared in getSubNode to detect a page
	 * change.
	 */
	private String previousClientName;
	private Object optionSet;
	/**
	 * Node passed to getSubNode; its managed children are removed before new visual children are
	 * set.
	 */
	private Node curNode;

	/*
	 * List of clonedNodes that is cloned from orgNode
	 */
	private List clonedNodes;
	
	/*
	 * Flag for checking whether this adapter handles visual nodes or not
	 */
	private boolean noVisualization = false;

	/**
	 * Sets the noVisualization flag
	 */
	public void setNoVisualization(boolean flag){
		noVisualization = flag;
	}
	
	/**
	 * Returns the flag value to show whether this adapter handles visual modes or not
	 * 
	 * @return boolean flag value 
	 */
	public boolean isNoVisualization(){
		return noVisualization;
	}
	
	/*
	 * Factory for creating Visualizer if noVisualization is false.
	 */
	private VisualizerFactory visualizerFactory;

	public void setFactory(VisualizerFactory factory){
		this.visualizerFactory = factory;
	}
	
	public DesignTimeTagAdapterVct(Node node, IVisualizerViewContext viewContext) {
		orgNode = node;
		this.viewContext = viewContext;
	}
	
	/*
	 * Constructor that sets uri and tagName values
	 */
	public DesignTimeTagAdapterVct(Node node, String uri, String name, IVisualizerViewContext viewContext){
		// With the two-argument constructor, uri and name stay null, so registry and factory
		// lookups receive null for them.
		this(node, viewContext);
		this.uri = uri;
		this.name = name;
	}

	
	public void addListener(IVisualizerAdapterListener listener) {
		// The list is created lazily, and removeListener sets it back to null when it empties, so
		// null means no listeners.
		if (adapterListeners == null) {
			adapterListeners = new ListenerList();
		}
		adapterListeners.add(listener);
	}

	private Node cloneNode(Node node) {
		// A VCTNode from this same view already wraps a node of the design view, so that node is
		// reused instead of copied.
		if(node instanceof VCTNode && ((VCTNode)node).getContext() == viewContext) {
			return ((VCTNode)node).getNode();
		}
		Document doc = node.getOwnerDocument();
		Document cloneDoc = getCloneDoc(doc);
		if (cloneDoc == null) {
			return null;
		}
		// Drops the previous clone's entry from the node manager before a new clone replaces it.
		clearCloneNode();
		// A deep import copies the whole subtree, which createNodeMap later pairs with the
		// original by position.
		Node clonedNode = cloneDoc.importNode(node, true);

		// Add CloneNodeAdapter to the children of the cloned node
		INodeAdapter adapter = CloneNodeAdapter.getInstance();
		Node n = clonedNode.getFirstChild();
		while (n != null){
			if (n instanceof INodeNotifier){
				((INodeNotifier)n).addAdapter(adapter);
				n = n.getNextSibling();
			}
		}

		return clonedNode;

	}
	
	/*
	 * Creates the list of the childNode tree starting with parent node
	 * 
	 * @param parent Node
	 * @param treeList	A list that contains the results of 'parent' childNodes
	 */
	private void createChildTree(Node parent, List treeList) {
		// Pre-order depth-first walk: a parent with children A (holding B) and C yields [A, B, C],
		// the order createNodeMap relies on.
		if(parent == null || treeList == null){
			return;
		}
		for(Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()){
			treeList.add(child);
			createChildTree(child, treeList);
		}
	}
	

	private Node createCloneNode(Document doc) {

		// With visualization off, the visualizer is never consulted and the original node is shown
		// as is.
		if (noVisualization) {
			return orgNode;
		}

		// Lets the visualizer call back into this adapter through the IDesignTimeTagContext
		// methods while doStart and doEnd run.
		context.setDesignContext(this);
		// When the context holds a different document, every enabler of doc's
		// VisualizerManagerAdapter is copied into the context document's adapter, replacing
		// entries with the same view context key.
		if (context.getDocument() != null && !doc.equals(context.getDocument())) {
			// if two different documents are involved, every enabled visual context
			// needs to be shared.

			VisualizerManagerAdapter originalVMAdapter = (VisualizerManagerAdapter) ((IDOMDocument)doc).getAdapterFor(VisualizerManagerAdapter.class);
			VisualizerManagerAdapter contextVMAdapeter = (VisualizerManagerAdapter) ((IDOMDocument)context.getDocument()).getAdapterFor(VisualizerManagerAdapter.class);

			if (originalVMAdapter != null && contextVMAdapeter != null) {
				HashMap<IVisualizerViewContext, VisualizerEnablerHandler> originalEnablers = originalVMAdapter.getEnablers();
				HashMap<IVisualizerViewContext, VisualizerEnablerHandler> contextEnablers = contextVMAdapeter.getEnablers();
				Iterator<IVisualizerViewContext> iter = originalEnablers.keySet().iterator();
				while (iter.hasNext()) {
					// This local shadows the viewContext field; it is each key of the original
					// enabler map.
					IVisualizerViewContext viewContext = iter.next();
					contextEnablers.put(viewContext, originalEnablers.get(viewContext));
				}
			}
		}

		// While a doEnd is pending, the clone built in the earlier pass is kept.
		if (!isEndTagNeeded) {
			clearCloneNode();
		}

		// First, call doStart(), and get a sub node to render.

		if (!isEndTagNeeded) {
			VisualizerReturnCode rc = VisualizerReturnCode.OK;
			try {
				rc = customTagVisualizer.doStart(context);
			} catch (Exception e) {
				Logger.log(e);
				return orgNode;
			}
			// IGNORE shows the original node now and defers doEnd to the next call; a return code
			// other than OK, IGNORE or ERROR falls through to doEnd.
			if (rc == VisualizerReturnCode.IGNORE) {
				isEndTagNeeded = true;
				return orgNode;
			} else if (rc == VisualizerReturnCode.ERROR) {
				return orgNode;
			} else if (rc == VisualizerReturnCode.OK) {
				// After an OK doStart, a lone visual is used, a fragment is expanded into its
				// children, or the visual list is read. If none is present, the manager's children
				// for orgNode are reset and the original is returned without calling doEnd.
				Node subNode = context.getVisual();
				List subNodes = null;
				if (subNode == null) {
					subNodes = context.getVisualList();
				} else if (subNode.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
					subNodes = new ArrayList();
					subNode = subNode.getFirstChild();
					while (subNode != null) {
						subNodes.add(subNode);
						subNode = subNode.getNextSibling();
					}
				}
				if (subNode == null && subNodes == null) {
					DesignTimeNodeManager dm = getDesignTimeNodeManager();
					if (dm == null) {
						return orgNode;
					}
					dm.removeAll(curNode);
					dm.setChild(orgNode, null, true, viewContext);
					return orgNode;
				}
			}
		}
		// Cleared before doEnd, so an exception or ERROR there does not leave the next call
		// skipping doStart.
		isEndTagNeeded = false;
		VisualizerReturnCode rc = VisualizerReturnCode.OK;
		try {
			rc = customTagVisualizer.doEnd(context);
		} catch (Exception e) {
			Logger.log(e);
			return orgNode;
		}
		if (rc == VisualizerReturnCode.ERROR) {
			return orgNode;
		}
		Node subNode = context.getVisual();
		List subNodes = context.getVisualList();
		DesignTimeNodeManager dm = getDesignTimeNodeManager();
		if (dm == null) {
			return orgNode;
		}
		// Reuses the clone kept from the doStart pass; otherwise getClonedSelf clones and builds
		// the node map.
		Node cloneNode = (clonedNode != null) ? clonedNode : getClonedSelf();
		if (cloneNode == null) {
			return orgNode;
		}
		// A document fragment is expanded into the list of its children.
		if (subNode != null && subNode.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
			subNodes = new ArrayList();
			subNode = subNode.getFirstChild();
			while (subNode != null) {
				subNodes.add(subNode);
				subNode = subNode.getNextSibling();
			}
		}
		if (subNode != null) {
			// One node is set by setVisual(Node) in doEnd().
			// It may be wrapped in a VCTNode.
			if (subNode instanceof VCTNode) {
				// The manager stores the underlying node, not the VCTNode wrapper.
				subNode = ((VCTNode) subNode).getNode();
			}
			dm.removeAll(curNode);
			// If the visualizer returned the clone itself, it is registered without a separate
			// child.
			if (cloneNode.equals(subNode)) {
				dm.setChild(cloneNode);
			} else {
				dm.setChild(cloneNode, subNode, true);
			}
		} else if (subNodes != null) { // List of sub nodes is set by
										// setVisualList(Node[]) in doEnd().
			dm.removeAll(curNode);
			dm.setChildList(cloneNode, subNodes, viewContext);
		} else {
			// With no visual, a non-OK code returns the original and leaves the manager untouched;
			// OK clears orgNode's managed children first.
			if (rc != VisualizerReturnCode.OK) {
				return orgNode;
			} else {
				dm.removeAll(curNode);
				dm.setChild(orgNode, null, true, viewContext);
				return orgNode;
			}
		}
		return cloneNode;
	}

	/*
	 * Creates visualizer from the tag handler class.
	 */
	public void createTagSupport(Class tagHandlerClass) {
		// Instantiation failures are swallowed and leave instance null. Only a CustomTagVisualizer
		// instance replaces the active visualizer, turns visualization on and drops the factory,
		// so getProperty falls back to the registry.
		if (tagHandlerClass == null) {
			return;
		}
		Object instance = null;
		try {
			instance = tagHandlerClass.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException iae) {
		}
		if (instance instanceof CustomTagVisualizer) {
			customTagVisualizer = (CustomTagVisualizer) instance;
			noVisualization = false;
			visualizerFactory = null;
		}
	}

	/**
	 * Read-only counterpart of createCloneNode: the visualizer supplies markup as a string instead
	 * of nodes, with the same doStart/doEnd and IGNORE handling.
	 */
	private Node createTextNode(Document doc) {

		if (noVisualization) {
			return orgNode;
		}

		context.setDesignContext(this);

		if (!isEndTagNeeded) {
			clearCloneNode();
		}
		if (!isEndTagNeeded) {
			VisualizerReturnCode rc = VisualizerReturnCode.OK;
			try {
				rc = customTagVisualizer.doStart(context);
			} catch (Exception e) {
				Logger.log(e);
				return orgNode;
			}
			if (rc == VisualizerReturnCode.IGNORE) {
				isEndTagNeeded = true;
				return orgNode;
			} else if (rc == VisualizerReturnCode.ERROR) {
				return orgNode;
			} else if (rc == VisualizerReturnCode.OK) {
				// An OK doStart without a string resets orgNode's managed children and returns the
				// original without calling doEnd.
				String subString = context.getVisualString();
				if (subString == null) {
					DesignTimeNodeManager dm = getDesignTimeNodeManager();
					if (dm == null) {
						return orgNode;
					}
					dm.removeAll(curNode);
					dm.setChild(orgNode, null, true);
					return orgNode;
				}
			}
		}
		isEndTagNeeded = false;
		VisualizerReturnCode rc = VisualizerReturnCode.OK;
		try {
			rc = customTagVisualizer.doEnd(context);
		} catch (Exception e) {
			Logger.log(e);
			return orgNode;
		}
		if (rc == VisualizerReturnCode.ERROR) {
			return orgNode;
		}
		String subString = context.getVisualString();
		// A null or empty string from doEnd shows the original node and leaves the manager as it
		// is.
		if (subString == null || subString.length() <= 0) {
			return orgNode;
		}
		Node subNode = null;
		// The markup is parsed against the clone document.
		ImportSource source = new ImportSource(getDocument(), null);
		source.doFixup(false);
		DocumentFragment newDoc = source.getFragment(subString);

		// Walks the fragment's elements for the first BODY, compared without case. For "<b>x</b>"
		// none is found, subNode ends null and the whole fragment is attached below.
		NodeIterator enm = ((DocumentTraversal) newDoc.getOwnerDocument()).createNodeIterator(newDoc, NodeFilter.SHOW_ELEMENT, null, false);
		if (enm == null) {
			return orgNode;
		}

		while ((subNode = enm.nextNode()) != null) {
			if (!subNode.getNodeName().equalsIgnoreCase("BODY")) {
				subNode = null;
				continue;
			}
			break;
		}
		Node cloneNode = (clonedNode != null) ? clonedNode : getClonedSelf();
		if (cloneNode == null) {
			return orgNode;
		}
		// When the parsed BODY is the clone itself, the manager is left unchanged.
		if (subNode == null || !cloneNode.equals(subNode)) {
			DesignTimeNodeManager dm = getDesignTimeNodeManager();
			if (dm == null) {
				return orgNode;
			}
			dm.removeAll(curNode);
			if (subNode != null && subNode.getNodeName().equalsIgnoreCase("BODY")) {
				dm.setChild(cloneNode, subNode, false);
			} else {
				dm.setChild(cloneNode, newDoc, false);
			}
		}

		return cloneNode;
	}

	private Object findAncestorWithClass(Class visualClass) {
		// Starting at orgNode's parent and walking up, returns the nearest visualizer found
		// through a DesignTimeTagAdapter adapter that is an instance of visualClass, or null.
		if (orgNode == null || visualClass == null) {
			return null;
		}
		Node p = orgNode.getParentNode();
		while (p != null) {
			if (p instanceof INodeNotifier) {
				DesignTimeTagAdapter adapter = (DesignTimeTagAdapter) ((INodeNotifier) p).getAdapterFor(DesignTimeTagAdapter.class);
				if (adapter != null) {
					CustomTagVisualizer handler = adapter.getCustomTagVisualizer();
					if (handler != null && visualClass.isInstance(handler)) {
						return handler;
					}
				}
			}
			p = p.getParentNode();
		}
		return null;
	}

	public CustomTagVisualizer getCustomTagVisualizer() {
		return customTagVisualizer;
	}

	public HashMap getAttribute() {
		// The map comes from the original node's manager when getOrgVCTManager returns one,
		// otherwise from this node's own manager. ClientName and OptionSet are added to it;
		// setAttribute strips these keys again.
		VTDManager vm = getVTDManager();
		if (vm == null) {
			return null;
		}
		VTDManager om = vm.getOrgVCTManager();
		HashMap map = null;
		if (om != null) {
			map = om.getAttrMap();
		} else {
			map = vm.getAttrMap();
		}
		if (map == null) {
			map = new HashMap();
		}
		map.put("ClientName", clientName);
		map.put("OptionSet", optionSet);
		return map;
	}

	public Node getNode() {
		return orgNode;
	}

	public List getChildNodes() {
		// Children as recorded by the view's node manager for orgNode; null when no manager
		// exists.
		DesignTimeNodeManager nm = getDesignTimeNodeManager();
		if (nm == null) {
			return null;
		}
		return nm.getChildren(orgNode);
	}

	private final Document getCloneDoc(Document doc) {
		// Clone documents belong to the VTDManager adapter attached to orgNode.
		VTDManager vm = getVTDManager();

		return vm.getCloneDocument();
	}

	private Node getCloneNode(Document doc) {
		return createCloneNode(doc);
	}

	public IAttributeViewFolder getCustomAttributeView(Composite parent) {
		// Uses the default visualizer, not the one scoped to the client name. A folder is built
		// once per parent Composite and cached until that parent is disposed.
		CustomTagVisualizer visualizer = getCustomTagVisualizer(null);
		if (visualizer == null || !visualizer.useCustomAttributeView()) {
			return null;
		}
		if (compoMap == null) {
			compoMap = new HashMap();
		}
		CustomAttributeViewFolder folder = (CustomAttributeViewFolder) compoMap.get(parent);
		if (folder != null) {
			return folder;
		}
		// A disposed parent can host no new folder; a cached folder is still returned above.
		if (parent.isDisposed()) {
			return null;
		}
		// The visualizer draws into a fresh child composite with a GridLayout, which the folder
		// holds as its view page.
		CustomAttributeViewFolder attrFolder = new CustomAttributeViewFolder(parent);
		Composite customParent = new Composite(parent, SWT.NULL);
		attrFolder.setViewPage(customParent);
		customParent.setLayout(new GridLayout());
		customParent.setVisible(true);
		try {
			visualizer.createCustomAttributeView(customParent);
		} catch (NoCustomAttributeViewException e) {
			attrFolder = null;
			customParent.dispose();
			customParent = null;
			return null;
		} catch (Exception e) {
			Logger.log(e);
			attrFolder = null;
			customParent.dispose();
			customParent = null;
			return null;
		}
		compoMap.put(parent, attrFolder);
		// Registering as dispose listener lets widgetDisposed drop the cache entry when the parent
		// goes away.
		parent.addDisposeListener(this);
		return attrFolder;
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext#getSubNode(String,
	 *      Object, Node)
	 */
	public synchronized Node getSubNode(String clientName, Object optionSet, Node curNode) {
		// Stored before any early return, so getAttribute and the create paths see this call's
		// values.
		this.clientName = clientName;
		this.optionSet = optionSet;
		this.curNode = curNode;
		if (orgNode == null) {
			return null;
		}
		if (noVisualization) {
			return orgNode;
		}
		if (customTagVisualizer == null) {
			// Lookup order is the registry, then a factory loader named by extension. A loader
			// with no visualizer turns visualization off. Afterwards a provider can still scope
			// the choice by client name.
			Object obj = VCTPluginRegistry.getInstance().loadVCTClass(uri, name);
			if (obj instanceof ICustomTagVisualizerProvider) {
				setCustomTagVisualizer((ICustomTagVisualizerProvider) obj);
			} else {
				// Checks whether a factory is specified or not.
				// If a factory is specified through extension point,
				// the visualizer is created from the factory.
					
				VisualizerFactoryLoader loader = new VisualizerFactoryLoader();
				if (loader.loadVisualizer(uri, curNode)) {
					setFactory(loader.getFactory());
		
					if (loader.getVisualizer() != null) {
						setCustomTagVisualizer(loader.getVisualizer());
					} else {
						setNoVisualization(true);	
					}
				}	
			}
			customTagVisualizer = getCustomTagVisualizer(clientName);
			previousClientName = clientName;
			if (customTagVisualizer == null) {
				return orgNode;
			}
		} else {
			// When the page is changed (clientName is changed)
			if ((customTagVisualizerProvider != null) && (clientName != null) && (!clientName.equals(previousClientName))) {
				customTagVisualizer = getCustomTagVisualizer(clientName);
				previousClientName = clientName;
				if (customTagVisualizer == null) {
					return orgNode;
				}
			}
		}
		if (customTagVisualizer == null) {
			customTagVisualizer = getCustomTagVisualizer(null);
		}
		Document doc = orgNode.getOwnerDocument();
		try {
			// Read-only visuals take the markup-string path; all others take the node path. An
			// exception from the check shows the original node.
			if (customTagVisualizer.isReadOnlyVisual()) {
				return getTextNode(doc);
			}
		} catch (Exception e) {
			Logger.log(e);
			return orgNode;
		}
		return getCloneNode(doc);
	}

	public IDesignTimeTagHandler getTagHandler() {
		return tagHandler;
	}

	private Node getTextNode(Document doc) {
		return createTextNode(doc);
	}

	public VTDManager getVTDManager() {
		if (orgNode == null) {
			return null;
		}
		// Assumes orgNode is an INodeNotifier; null when no VTDManager adapter is attached.
		return (VTDManager) ((INodeNotifier) orgNode).getAdapterFor(VTDManager.class);
	}

	/*
	 * Getting base location path
	 */
	private IPath getBaseLocationPath(){
		
		// The first BASE element with an href decides the path, its value trimmed. An href that
		// FileURL rejects falls through to the model's base location; if that is null or empty,
		// the result is null.
		IDOMModel model = ((IDOMNode) orgNode).getModel();
		IDOMDocument doc = model.getDocument();
		NodeList nl = doc.getElementsByTagName("BASE");

		String baseHref = null;

		if (nl != null && nl.getLength() > 0) {
			Node baseNode = null;
			for (int i =0; i < nl.getLength(); i++) {
				baseNode = nl.item(i);
				if (baseNode != null) {
					NamedNodeMap attrNodes = baseNode.getAttributes();
					if (attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem("href");
						if (attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if (attrValue != null) {
								baseHref = attrValue.trim();
							}
						}
					}
				}
				if (baseHref != null) {
					break;
				}
			}
	
			if (baseHref != null) {
				try {
					return (new FileURL(baseHref)).getPath();
				} catch (InvalidURLException e) {
				}
			}
		}

		String base = getFileBaseLocation(model);
		if (base != null && base.length() > 0) {
			return new Path(base);
		}

		return null;
	}

	/**
	 * Returns the document root, for example, WebContent.
	 * @return String returns null in case any exception or error
	 */
	public String getDocRoot(){

		// get base location path
		IPath path = getBaseLocationPath();
		// A null base path, or a path no project contains, yields null before any web component is
		// created.
		if (path == null){
			return null;
		}

		// get project
		IProject project = ProjectUtil.getProjectForIPath(path);
		if (project == null){
			return null;
		}

		// get URL(docRoot)
		IPath docRoot = null;
		WebComponent webComp = null;

		// The WebComponent is disposed in the finally block even when getDocumentRoot throws.
		try {
			webComp = new WebComponent(path);
			docRoot = webComp.getDocumentRoot();
		}
		finally {
			if (webComp != null){
				webComp.dispose();
			}
		}
		return (docRoot != null)?FileURL.getURL(docRoot):null;
	}

	/**
	 * Returns URL of current page
	 */
	public String getMyPath(){
		String myPath = getFileBaseLocation(((IDOMNode) orgNode).getModel());
		if (myPath != null && !myPath.startsWith("file:///")){
			myPath = "file:///" + myPath;
		}
		return  myPath;
	}

	/**
	 * Returns web project name
	 * @return String returns null in case any exception or error
	 */
	public String getWebProjectName() {
		// get base location path
		IPath path = getBaseLocationPath();
		// Same base-path and project resolution as getDocRoot, returning the project name or null.
		if (path == null){
			return null;
		}

		// get project
		IProject project = ProjectUtil.getProjectForIPath(path);
		if (project == null){
			return null;
		}
		return project.getName();
	}

	public void disposeCustomAttributeView() {
		// Uses the customTagVisualizer field directly, while getCustomAttributeView and
		// updateCustomAttributeView go through getCustomTagVisualizer(null).
		if (noVisualization){
			return;
		}
		customTagVisualizer.disposeCustomAttributeView();
		if (compoMap != null) {
			// Dispose listeners are removed from each parent first, so a later disposal of those
			// parents no longer reaches widgetDisposed for this adapter.
			Collection c = compoMap.keySet();
			if (c != null) {
				Iterator iter = c.iterator();
				while (iter.hasNext()) {
					((Composite) iter.next()).removeDisposeListener(this);
				}
			}
			c = compoMap.values();
			if (c != null) {
				Iterator iter = c.iterator();
				CustomAttributeViewFolder attrFolder;
				while (iter.hasNext()) {
					attrFolder = (CustomAttributeViewFolder) iter.next();
					attrFolder.dispose();
				}
			}
			compoMap = null;
		}
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// getAdapterFor lookups by any of these four types resolve to this adapter.
		if (type.equals(DesignTimeTagAdapterVct.class) ||
			type.equals(IDesignTimeTagAdapter.class) ||
			type.equals(IAttributeViewProvider.class) ||
			type.equals(DesignTimeTagProperty.class)) {
			return true;
		}
		return false;
	}

	public boolean isEndTagNeeded() {
		return isEndTagNeeded;
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged(INodeNotifier,
	 *      int, Object, Object, Object, int)
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext#refresh()
	 */
	public void refresh() {
		refresh(true);
	}

	public void refresh(boolean update_children) {
		if (adapterListeners == null) {
			return;
		}
		// getListeners returns an array snapshot, so a listener may remove itself while being
		// notified.
		Object[] listeners = adapterListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			((IVisualizerAdapterListener) listeners[i]).visualizerChanged(update_children);
		}
	}

  public void removeListener(IVisualizerAdapterListener listener) {
	  if (adapterListeners != null && listener != null) {
		  adapterListeners.remove(listener);
		  if (adapterListeners.size() == 0) {
			  adapterListeners = null;
		  }
	  }
  }

	public synchronized void setAttribute(HashMap attrMap) {
		// Drops the two keys getAttribute adds, editing the caller's map before it is stored.
		if (attrMap.containsKey("ClientName")) {
			attrMap.remove("ClientName");
		}
		if (attrMap.containsKey("OptionSet")) {
			attrMap.remove("OptionSet");
		}
		VTDManager vm = getVTDManager();
		if (vm == null) {
			return;
		}
		// Writes to the original node's manager when one exists, mirroring getAttribute.
		VTDManager om = vm.getOrgVCTManager();
		if (om != null) {
			om.setAttrMap(attrMap);
		} else {
			vm.setAttrMap(attrMap);
		}
	}

	public void setCustomTagVisualizer(CustomTagVisualizer instance) {
		// A fixed visualizer discards the provider, which ends client-name switching in
		// getSubNode. The customTagVisualizer field is not reset here; getSubNode re-resolves only
		// when it is null.
		defaultCustomTagVisualizer = instance;
		customTagVisualizerProvider = null;
		if (noVisualization){
			noVisualization = false;
		}
	}

	public void setCustomTagVisualizer(ICustomTagVisualizerProvider provider) {
		// The default and the scoped cache are dropped so both are fetched again from the new
		// provider.
		customTagVisualizerProvider = provider;
		defaultCustomTagVisualizer = null;
		if (scopedVisualizerMap != null) {
			scopedVisualizerMap.clear();
			scopedVisualizerMap = null;
		}
		if (noVisualization){
			noVisualization = false;
		}
	}

	private CustomTagVisualizer getCustomTagVisualizer(String clientName) {
		// A cached null means the provider had no scoped visualizer for that name: for "X" the map
		// holds {X: null}, so later calls skip the provider and use the default. A null client
		// name goes straight to the default.
		if (clientName != null) {
			boolean isCached = false;
			if ((scopedVisualizerMap != null) && (scopedVisualizerMap.containsKey(clientName))) {
				CustomTagVisualizer visualizer = (CustomTagVisualizer) scopedVisualizerMap.get(clientName);
				if (visualizer != null) {
					return visualizer;
				}
				isCached = true;
			}
			if (!isCached) {
				if (customTagVisualizerProvider != null) {
					CustomTagVisualizer visualizer = customTagVisualizerProvider.getScopedCustomTagVisualizer(clientName);
					if (scopedVisualizerMap == null) {
						scopedVisualizerMap = new HashMap();
					}
					scopedVisualizerMap.put(clientName, visualizer);
					if (visualizer != null) {
						return visualizer;
					}
				}
			}
		}
		// The default is fetched from the provider at most once while it stays non-null.
		if (defaultCustomTagVisualizer == null && customTagVisualizerProvider != null) {
			defaultCustomTagVisualizer = customTagVisualizerProvider.getDefaultCustomTagVisualizer();
		}
		return defaultCustomTagVisualizer;
	}

	public void updateCustomAttributeView(Node node) {
		if (noVisualization){
			return;
		}
		// A null visualizer or an exception from it is logged, not thrown.
		try {
			CustomTagVisualizer visualizer = getCustomTagVisualizer(null);
			visualizer.updateCustomAttributeView(node);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	public void widgetDisposed(DisposeEvent e) {
		// Disposes the folder cached for the disposed parent and removes its entry.
		if (e == null || compoMap == null) {
			return;
		}
		Object source = e.getSource();
		CustomAttributeViewFolder folder;
		if (source != null && (source instanceof Composite)) {
			folder = (CustomAttributeViewFolder) compoMap.get(source);
			if (folder != null) {
				folder.dispose();
				compoMap.remove(source);
			}
		}
	}

	public VisualizerReturnCode handleEvent(Object object) {
		// Overwrites the client name stored by getSubNode, and the default visualizer handles the
		// event.
		clientName = "PageDesigner";
		CustomTagVisualizer visualizer = getCustomTagVisualizer(null);
		if (context == null || visualizer == null) {
			return VisualizerReturnCode.ERROR;
		}
		// Range boundaries inside VCTNode wrappers are moved to the wrapped nodes at the same
		// offsets before the visualizer sees the range; any non-Range object returns ERROR.
		if (object != null && object instanceof Range) {
			Range range = (Range) object;
			Node startNode = range.getStartContainer();
			if (startNode != null) {
				if (startNode instanceof VCTNode) {
					Node start = ((VCTNode) startNode).getNode();
					int startOffset = range.getStartOffset();
					range.setStart(start, startOffset);
				}
			}
			Node endNode = range.getEndContainer();
			if (endNode != null) {
				if (endNode instanceof VCTNode) {
					Node end = ((VCTNode) endNode).getNode();
					int endOffset = range.getEndOffset();
					range.setEnd(end, endOffset);
				}
			}
			context.setRange(range);
			return visualizer.handleEvent(context);
		}
		return VisualizerReturnCode.ERROR;
	}

	private DesignTimeNodeManager getDesignTimeNodeManager() {
		VTDManager vm = getVTDManager();
		if (vm == null) {
			return null;
		}
		// One node manager per view context is kept by the VTDManager.
		return vm.getNodeManager(getViewContext());
	}

	/**
	 * @see IDesignTimeTagContext#getAncestorVisualizer(java.lang.Class)
	 */
	public Object getAncestorVisualizer(Class target) {
		return findAncestorWithClass(target);
	}

	/**
	 * @see IDesignTimeTagContext#getAncestorVisualizers()
	 */
	public List getAncestorVisualizers() {
		// Collects visualizers of DesignTimeTagAdapterVct adapters on ancestors, nearest first;
		// the shared immutable empty list is returned when there are none.
		if (orgNode == null) {
			return Collections.EMPTY_LIST;
		}
		List visualizerList = null;
		Node p = orgNode.getParentNode();
		while (p != null) {
			if (p instanceof INodeNotifier) {
				DesignTimeTagAdapterVct adapter = (DesignTimeTagAdapterVct) ((INodeNotifier) p).getAdapterFor(DesignTimeTagAdapterVct.class);
				if (adapter != null) {
					CustomTagVisualizer handler = adapter.getCustomTagVisualizer();
					if (handler != null) {
						if (visualizerList == null) {
							visualizerList = new ArrayList();
						}
						visualizerList.add(handler);
					}
				}
			}
			p = p.getParentNode();
		}
		if (visualizerList == null) {
			return Collections.EMPTY_LIST;
		}
		return visualizerList;
	}

	public Object getProperty(String propName) {
		if (propMap == null){
			propMap = new HashMap();
		}
		// containsKey rather than a null check, so cached null results are not fetched again.
		if (propMap.containsKey(propName)) {
			return propMap.get(propName);
		}

		Object propValue = null;

		// If a factory is specified through extension point,
		// the property is taken from the factory.
		if (visualizerFactory != null){
			// A factory takes precedence; otherwise the registry is asked by uri and tag name.
			propValue = visualizerFactory.getProperty(uri, orgNode, propName);
		} else {
			// Otherwise the property is taken from the plugin registry.
			propValue = VCTPluginRegistry.getInstance().getProperty(uri, name, propName);
		}
		propMap.put(propName, propValue);
		return propValue;
	}

	public Object getAttribute(String attrName) {
		return getProperty(attrName);
	}

	private String getFileBaseLocation(IStructuredModel model) {
		return ModelManagerUtil.getBaseLocation(model);
	}

	public Node getSelf() {
		// The first call clones orgNode and builds the node map; later calls return the cached
		// clone.
		return getClonedSelf();
	}

	public Document getDocument() {
		// The clone document, not the document that owns orgNode.
		return getCloneDoc(orgNode.getOwnerDocument());
	}

	/**
	 * Returns the parent CustomTagVisualizer or null if it doesn't exist.
	 * @return the parent visualizer, or null
	 */
	public CustomTagVisualizer getParentVisualizer() {
		return (CustomTagVisualizer) findAncestorWithClass(CustomTagVisualizer.class);
	}

	public String getSelfString() {
		// Source markup of the original node as held by the structured model.
		return ((IDOMNode) orgNode).getSource();
	}
	
	public void clearChildMap(){
		DesignTimeNodeManager dm = getDesignTimeNodeManager();
		if (dm != null) {
			// Removes the manager's entry for the current clone.
			dm.remove(clonedNode);
		}
	}
	
	/**
	 * Clear cloned node
	 */
	private void clearCloneNode(){
		clearChildMap();
		clonedNode = null;
	}

	private Node getClonedSelf(){

		// Retain clonedNode so as to use while doEnd if doStart has been called.
		if (clonedNode != null){
			return clonedNode;
		}
		// Cloning and mapping happen together, so the node map always matches the clone now
		// cached.
		clonedNode = cloneNode(orgNode);
		createNodeMap(clonedNode);

		return clonedNode;
	}
	/*
	 * Clear cloned nodes
	 */
	public void clearNodeMap(){
		// Each clone is removed from the node map, and the original it mapped to is removed from
		// the copy map, before the list is dropped.
		if (clonedNodes != null){
			DesignTimeNodeManager dm = getDesignTimeNodeManager();
			if (dm != null) {
				for (int i =0; i < clonedNodes.size(); i++){
					Node c = (Node)clonedNodes.get(i);
					Node o = (Node)dm.getNodeMap().remove(c);
					if (o != null){
						dm.getCopyMap().remove(o);
					}
				}
			}
			clonedNodes.clear();
			clonedNodes = null;
		}
	}

	/**
	 * 
	 * Creates NodeMap between original node and cloned node.
	 * Each node has unique copied node.
	 * Key= copied node, Value = original node
	 * @param cloneNode
	 */
	private void createNodeMap(Node cloneNode){
		// Mappings of the previous clone are removed first, so stale clones do not stay keyed to
		// originals.
		clearNodeMap();

		DesignTimeNodeManager dm = getDesignTimeNodeManager();
		if (dm == null) {
			return;
		}
		HashMap map = dm.getNodeMap();
		List orgList = new ArrayList(1);
		List dumList = new ArrayList(1);

		createChildTree(orgNode, orgList);
		createChildTree(cloneNode, dumList);
		Object dummy;
		if (orgList != null && dumList != null){
			// Descendants are paired by pre-order index, which matches because the clone is a deep
			// import: originals [A, A1, B] and clones [A', A1', B'] give A'→A in the node map and
			// A→A' in the copy map.
			for (int i = 0; i < dumList.size(); i++){
				dummy = dumList.get(i);
				if (dummy != null){
					Object org = orgList.get(i);
					map.put(dummy, org);
					dm.getCopyMap().put(org, dummy);
				}
			}
		}
		map.put(cloneNode, orgNode);
		dm.getCopyMap().put(orgNode, cloneNode);
		
		orgList = null;

		// The root clone joins the list so clearNodeMap also removes the root pair.
		dumList.add(cloneNode);
		clonedNodes = dumList;
	}

	public String getContainerStyle() {
		// Style the visualizer left in the shared context, or null.
		String style = context.getContainerStyle();
		if (style == null) {
			return null;
		}
		return style;
	}

	public void setIncludingFile(String file) {
		if (file != null && !file.startsWith("file:///")) {
			file = "file:///" + file;
		}
		includingURL = file;
	}

	public String getIncludingFile() {
		// Normalizes the stored value too, so a raw value left in the field is also returned with
		// the prefix.
		if (includingURL != null && !includingURL.startsWith("file:///")){
			includingURL = "file:///" + includingURL;
		}
		return includingURL;
	}

	public IVisualizerViewContext getViewContext() {
		return viewContext;
	}


}
