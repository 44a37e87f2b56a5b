/*
 * Builds and tracks the design-time visual of one custom-tag node in the editor's DOM by driving a
 * CustomTagVisualizer through doStart and doEnd. getSubNode is the entry point. It records the
 * client name, option set and current parent, and loads the visualizer from the plugin registry on
 * first use. It then takes one of two paths: the text path parses a markup string returned by the
 * visualizer, and the node path takes a node or node list. Visual nodes live in a separate
 * unmanaged JSP model. A clone of the tag node and its descendants is paired position by position
 * with the originals in the node manager reached through the node's VTDManager adapter. The
 * adapter also acts as the visualizer's context, serving attributes, cached properties, ancestor
 * visualizers, project paths and custom attribute view pages, and it notifies registered listeners
 * on refresh.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.attributes.IAttributeViewFolder;
import com.ibm.etools.webedit.attributes.view.IAttributeViewProvider;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.editparts.design.IVisualizerAdapterListener;
import com.ibm.etools.webedit.extension.DesignTimeTagProperty;
import com.ibm.etools.webedit.taglib.vct.CustomAttributeViewFolder;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.taglib.vct.VTDManagerFactory;
import com.ibm.etools.webedit.taglib.vct.plugin.VCTPluginRegistry;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.DesignTimeContext;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapterFactory;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sse.model.IFactoryRegistry;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.html.modelhandler.EmbeddedHTML;
import com.ibm.sse.model.html.modelquery.ModelQueryAdapterFactoryForHTML;
import com.ibm.sse.model.jsp.PageDirectiveAdapter;
import com.ibm.sse.model.modelhandler.EmbeddedTypeHandler;
import com.ibm.sse.model.parser.JSPCapableParser;
import com.ibm.sse.model.parser.RegionParser;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.text.rules.StructuredTextPartitioner;
import com.ibm.sse.model.util.URIResolver;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Tag Visualization adapter implementation for a custom tag node
 * (returned by getNode()).
 * Clients of this adapter can add listeners to listen for
 * changes to the visual.
 */
public class DesignTimeTagAdapter implements IDesignTimeTagAdapter, DesignTimeTagProperty, INodeAdapter, IDesignTimeTagContext, IAttributeViewProvider, DisposeListener {
	/**
	 * Visualizer driven by this adapter; set by setCustomTagVisualizer or createTagSupport, or
	 * loaded from the plugin registry by getSubNode when still null.
	 */
	private CustomTagVisualizer customTagVisualizer;
	private IDesignTimeTagHandler tagHandler;
	/**
	 * True between a doStart that returned IGNORE and the next render call, which then skips
	 * doStart and runs only doEnd.
	 */
	private boolean isEndTagNeeded = false;
	/**
	 * Created by the first addListener and reset to null when the last listener is removed, so
	 * null means no listeners.
	 */
	private ListenerList adapterListeners = null;

	/**
	 * Together with name, the key used to load the visualizer and its properties from
	 * VCTPluginRegistry; both stay null when the one-argument constructor is used.
	 */
	private String uri;		// tagURI
	private String name;	// tagName
	/**
	 * A single context reused by every render and handleEvent call; the visualizer leaves its
	 * visual node, node list or string here for the caller to read.
	 */
	private DesignTimeContext context = new DesignTimeContext();
	/**
	 * Set by getSubNode (and by handleEvent to a fixed value) and reported through getAttribute
	 * under the key ClientName; setAttribute strips this key and OptionSet so they are never
	 * stored.
	 */
	private String clientName;	// clientName
	private Object optionSet;	// optionSet
	private Node orgNode;
	/**
	 * Copy of orgNode inside the clone document, created lazily by getClonedSelf and discarded by
	 * clearCloneNode before each fresh doStart.
	 */
	private Node clonedNode;
	/**
	 * Parent node passed to the latest getSubNode; its registered children are removed from the
	 * node manager before a new visual is registered.
	 */
	private Node curNode;
	/**
	 * Every clone node that createNodeMap put into the node manager's maps, descendants first and
	 * clonedNode last, so clearNodeMap can remove exactly those entries.
	 */
	private List clonedNodes;
	/**
	 * One CustomAttributeViewFolder per parent Composite, so repeated requests for the same parent
	 * reuse one folder.
	 */
	private HashMap compoMap;
	/**
	 * Cache of registry property lookups; null results are stored too, so each key reaches the
	 * registry at most once.
	 */
	private HashMap propMap;
	
	// プロパティの取得用
	public Object getAttribute(String name) {
		
		// Despite its name this reads a visualizer property through the getProperty cache, not a
		// tag attribute.
		return getProperty(name);
	}	
	

	/**
	 * Leaves uri and name null; the visualizer must then come from createTagSupport or
	 * setCustomTagVisualizer, or getSubNode queries the registry with null keys.
	 */
	public DesignTimeTagAdapter(Node n) {
		super();
		orgNode = n;
	}

	public DesignTimeTagAdapter(Node n, String tagURI, String tagName) {
		this(n);
		uri  = tagURI;
		name = tagName;
	}

	/**
	 * Adds a listener that is notified when the visual changes.
	 *
	 * @param listener the listener to add
	 */
	public void addListener(IVisualizerAdapterListener listener) {

		if (adapterListeners == null)
			adapterListeners = new ListenerList();

		adapterListeners.add(listener);

	}

	public boolean isAdapterForType(Object type) {

		// Answers true only for this class and the three interfaces it is looked up by; the Class
		// fields are loaded on first use and then reused.
		if( (type.equals(designTimeTagAdapterClass == null ? (designTimeTagAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter")) : designTimeTagAdapterClass))
			|| (type.equals(iDesignTimeTagAdapterClass == null ? (iDesignTimeTagAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter")) : iDesignTimeTagAdapterClass))
			|| (type.equals(attributeViewProviderClass == null ? (attributeViewProviderClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.attributes.view.IAttributeViewProvider")) : attributeViewProviderClass))
			|| (type.equals(designTimeTagPropertyClass == null ? (designTimeTagPropertyClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.extension.DesignTimeTagProperty")) : designTimeTagPropertyClass)))
		{
			return true;
		}

		return false;
	}

	public boolean isEndTagNeeded() {

		return isEndTagNeeded;
	}

	/**
	 * Change notifications from the node are ignored; listeners hear about visual changes only
	 * through refresh.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}

	/**
	 * Notifies all listeners that the visual has changed.
	 */
	public void refresh() {
		// Defaults to keeping the current geometry.
		refresh(true);
	}

	/**
	 * Notifies all listeners that the visual has changed.
	 * @param preserveGeometry passed on to each listener
	 */
	public void refresh(boolean preserveGeometry) {

		if (adapterListeners == null)
			return;

		// Iterates over the array returned by the ListenerList rather than the list itself, so a
		// listener that removes itself during notification does not disturb the loop.
		Object listeners[] = adapterListeners.getListeners();

		for (int i = 0; i < listeners.length; i++) {
			((IVisualizerAdapterListener)(listeners[i])).visualizerChanged(preserveGeometry);
		}

	}

	/**
	 * Removes the given listener.
	 * Nothing happens if the listener wasn't registered.
	 *
	 * @param listener
	 */
	public void removeListener(IVisualizerAdapterListener listener) {

		if (adapterListeners == null || listener == null)
			return;

		adapterListeners.remove(listener);

		// Dropping the empty list keeps the rule that null means no listeners, which refresh and
		// addListener rely on.
		if (adapterListeners.size() == 0)
			adapterListeners = null;

	}

	/**
	 * Set the attribute which holds all attributes in tag.
	 * @param attr java.util.HashMap which has attributes
	 */
	public synchronized void setAttribute(HashMap attr) {

		// ClientNameとOptionSetは保持しない
		if (attr.containsKey("ClientName")) {
			// These keys are removed from the caller's map itself, because getAttribute re-adds
			// them from the fields on each read.
			attr.remove("ClientName");
		}
		if (attr.containsKey("OptionSet")) {
			attr.remove("OptionSet");
		}

		VTDManager vctMgr = getVTDManager();
		// With no VTDManager adapter on the node the attributes are dropped silently.
		if (vctMgr == null) return;

		// A node inside a document built by createSubTree has a VTDManager linked to the original
		// page's manager, so attributes are stored in the original's map; otherwise they go to
		// this node's own manager.
		VTDManager mgr = vctMgr.getOrgVCTManager();
		if (mgr != null) {
			mgr.setAttrMap(attr);
		} else {
			vctMgr.setAttrMap(attr);
		}
	}

	public void setCustomTagVisualizer(CustomTagVisualizer visualizer) {

		this.customTagVisualizer = visualizer;

	}

	/**
	 * Creates an unmanaged JSP model, configures it like an embedded-HTML page, copies the whole
	 * text of orgDoc into it and returns its DOM. The result is used as a scratch document for
	 * visual nodes and is not tracked by the model manager. Returns null when the model cannot be
	 * created.
	 */
	private Document cloneDoc(Document orgDoc) {
		IStructuredModel orgM = ((XMLNode)orgDoc).getModel();			// 元のmodel
			
		IStructuredModel newM  = orgM.getModelManager().createUnManagedStructuredModelFor("com.ibm.sse.model.jsp.jspsource");	// 複写先model
		if (newM == null) {
			return null;
		}

		// newMの初期化を追加 ***********************************************************************	
	
		// create & set EmbeddedType
		EmbeddedTypeHandler embeddedHtml = new EmbeddedHTML();
		XMLDocument xmlDocument = ((XMLModel)newM).getDocument();
		if (xmlDocument != null) {
			INodeAdapter adapter = xmlDocument.getAdapterFor(pageDirectiveAdapterClass == null ? (pageDirectiveAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.sse.model.jsp.PageDirectiveAdapter")) : pageDirectiveAdapterClass);
			if (adapter != null) {
				((PageDirectiveAdapter)adapter).setEmbeddedType(embeddedHtml);
			}
		}
	
		// initializeFactoryRegistry
		IFactoryRegistry factoryRegistry = newM.getFactoryRegistry();
		if (factoryRegistry != null)
			embeddedHtml.initializeFactoryRegistry(factoryRegistry);
	
		// initizlizeParser
		IStructuredDocument structuredDocument = newM.getStructuredDocument();
		if (structuredDocument != null) {
			RegionParser p = (RegionParser) structuredDocument.getParser();
			if (p != null)
				embeddedHtml.initializeParser((JSPCapableParser) p);
		}
	    // ******************************************************************************************

		 // 一応、base locationも設定しておくよ
	    newM.setBaseLocation(getFileBaseLocation(orgM));
	    
	    // Each factory is added only when the registry has none for that adapter type, so no
	    // duplicates are registered. DesignTimeTagAdapterFactory and VTDManagerFactory give nodes
	    // in the copy the same adapters as nodes in the editor's document.
	    IFactoryRegistry reg = newM.getFactoryRegistry();
	    // ModelQueryAdapterFactoryForHTML
	    ModelQueryAdapterFactoryForHTML modelQueryFactory = new ModelQueryAdapterFactoryForHTML(
			modelQueryAdapterClass == null ? (modelQueryAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.sse.model.modelquery.ModelQueryAdapter")) : modelQueryAdapterClass, true);
		if (reg.getFactoryFor(modelQueryAdapterClass == null ? (modelQueryAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.sse.model.modelquery.ModelQueryAdapter")) : modelQueryAdapterClass) == null)
			reg.addFactory(modelQueryFactory);
		
		// HTMLModelChangeAdapterFactory
		if (reg.getFactoryFor(htmlModelChangeAdapterClass == null ? (htmlModelChangeAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter")) : htmlModelChangeAdapterClass) == null)
			reg.addFactory(HTMLModelChangeAdapterFactory.getInstance());
		
		// DesignTimeTagAdapterFactory
		if (reg.getFactoryFor(designTimeTagAdapterClass == null ? (designTimeTagAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter")) : designTimeTagAdapterClass) == null)
			reg.addFactory(new DesignTimeTagAdapterFactory());

		// VTDManagerFactory
		if (reg.getFactoryFor(vtdManagerClass == null ? (vtdManagerClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager")) : vtdManagerClass) == null)
			reg.addFactory(new VTDManagerFactory());
	    
	    IStructuredDocument newDoc = newM.getStructuredDocument();
		
	    // The text is set last, after all factories are registered, so the nodes built by parsing
	    // can receive these adapters.
	    newDoc.setText(this, orgM.getStructuredDocument().getText());
	    
		newDoc.setDocumentPartitioner(new StructuredTextPartitioner());
		
		XMLDocument dom = ((XMLModel)newM).getDocument();			// 複写先document
		
		return dom;		
	}
	
	/**
	 * Returns the wrapped node for a VCTNode. Otherwise it deep-imports the node into the clone
	 * document, after first removing the previous clone's registration from the node manager.
	 * Returns null when no clone document is available.
	 */
	private Node cloneNode(Node node) {
		
		if (node instanceof VCTNode) {
			return ((VCTNode)node).getNode();
		}
		
		Document doc = getCloneDoc(node.getOwnerDocument());		// 複写先の文書
		if (doc == null) {
			return null;
		}
		
		// マップから登録を取り消す
		DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
		if (nodeMgr != null) {
			nodeMgr.remove(clonedNode);
		}
		clonedNode = null;
		
		// importNode with deep set to true copies the whole subtree, so the copy matches the
		// original child for child; createNodeMap depends on this.
		Node newNode = doc.importNode(node, true);
		CloneNodeAdapter cloneRemover = CloneNodeAdapter.getInstance();
		
		// 複写したノードの子ノードに adapter を追加する
		Node wrk=newNode.getFirstChild();
		// Only the direct children of the copy that are INodeNotifiers receive the shared
		// CloneNodeAdapter; deeper descendants are not touched.
		while ( wrk != null){		
			if (wrk instanceof INodeNotifier) {
				((INodeNotifier)wrk).addAdapter(cloneRemover);
				wrk = wrk.getNextSibling();
			} else {
				wrk=wrk.getNextSibling();
			}
		}
		
		return newNode;
	}
	
	/**
	 * Appends all descendants in preorder, each child before its own children and before its next
	 * sibling. For example, A with children B (holding C) and D yields [B, C, D]. The same order
	 * is produced for the original and the clone.
	 */
	private void createChildTree(Node node, List nodes) {
		if (node == null || nodes == null) {
			return;
		}
		Node child = node.getFirstChild();
		while (child != null) {
			nodes.add(child);
			createChildTree(child, nodes);
			child = child.getNextSibling();
		}
	}
	
	/**
	 * Runs the node path of the visualizer protocol. A fresh cycle discards the old clone and
	 * calls doStart. IGNORE sets isEndTagNeeded and shows the original until the next call runs
	 * doEnd, and ERROR shows the original. OK with no visual also shows the original and registers
	 * orgNode as its own child. OK with a visual node or list falls through to doEnd in the same
	 * call.
	 */
	private Node createCloneNode(Document doc) {
		
		// Set on every call so that the visualizer's context calls reach this adapter.
		context.setDesignContext(this);
		if (!isEndTagNeeded) {
			// Skipped when a previous doStart returned IGNORE, so the clone built in that cycle
			// survives until doEnd.
			clearCloneNode();
		}
		if (!isEndTagNeeded) {
			VisualizerReturnCode rc = VisualizerReturnCode.OK;
			try {
				rc = customTagVisualizer.doStart(context);
			} catch (Exception e) {
				// Exceptions thrown by the visualizer are logged and the original node is shown
				// instead.
				Logger.log(e);
				return orgNode;
			}
			if (rc == VisualizerReturnCode.IGNORE) {
				// doEnd を期待する
				isEndTagNeeded = true;
				return orgNode;
			} else if (rc == VisualizerReturnCode.ERROR) {
				return orgNode;
			} else if (rc == VisualizerReturnCode.OK) {
				
				// A single visual node takes precedence; the list is consulted only when no node
				// was set.
				Node node = context.getVisual();
				List list = null;
				if (node == null) {
					list = context.getVisualList();
				}
				if (node == null && list == null) {
					DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
					if (nodeMgr == null) {
						return orgNode;
					}
					nodeMgr.removeAll(curNode);
					nodeMgr.setChild(orgNode, null, true);
					return orgNode;
				}
			}	
		}
		
		// Cleared before doEnd runs, so an exception or ERROR from doEnd does not leave the
		// adapter waiting for another doEnd.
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

		Node node = context.getVisual();
		DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
		if (nodeMgr == null) {
			return orgNode;
		}
		
		// This local shadows the field; getClonedSelf creates the clone on demand and also
		// rebuilds the node maps.
		Node clonedNode = this.clonedNode != null ? this.clonedNode : getClonedSelf();
		if (clonedNode == null) {
			return orgNode;
		}
		
		if (node != null) {
			if (node instanceof VCTNode) {
				node = ((VCTNode)node).getNode();
			}
			nodeMgr.removeAll(curNode);
			// When the visualizer returned the clone itself, the clone is registered through the
			// one-argument setChild; any other node is registered as the clone's child.
			if (clonedNode.equals(node)) {
				nodeMgr.setChild(clonedNode);
			} else {
				nodeMgr.setChild(clonedNode, node, true);
			}
			return clonedNode;
		}	
		List list = context.getVisualList();
		if (list == null) {
			// A doEnd result other than OK with neither node nor list returns the original without
			// touching the node manager.
			if (rc == VisualizerReturnCode.OK) {
				nodeMgr.removeAll(curNode);
				nodeMgr.setChild(orgNode, null, true);				
			}
			return orgNode;
		}	
		nodeMgr.removeAll(curNode);
		// A node list from the visualizer is registered as the clone's children, in list order.
		nodeMgr.setChildList(clonedNode, list);
		return clonedNode;
	}
	
	/**
	 * Resolves url against this page and finds the workspace file it names. It reads that file's
	 * model, copies its text into a fresh clone document and imports the target's last BODY
	 * element into the copy. The copied BODY is returned; null is returned when the project, link,
	 * file or model cannot be found.
	 */
	public Node createSubTree(String url) {

		IPath bLoc = getBaseLocationPath();
		
		IProject project = WebProject.getProjectForIPath(bLoc);
		if (project == null) {
			return null;
		}
		WebProject webProject = new WebProject(project);
		IBaseWebNature nature = webProject.getWebNatureRuntime();
		// The web content root, with a trailing separator, is used when the project has a web
		// nature, otherwise the project location; a context root exists only with a nature.
		String webLoc = nature != null ? nature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString() : project.getLocation().addTrailingSeparator().toString();
		String cRoot = nature != null ? nature.getContextRoot() : null;
		
		IFile jfile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(getFileBaseLocation(((XMLNode)orgNode).getModel())));
		IProject jproject = jfile != null ? jfile.getProject() : null;
		IUrlEncoder encoder = null;
		boolean needsEncoding = false;
		// An encoder is passed on only when the page's file needs encoding; otherwise encoder
		// stays null and needsEncoding false.
		if (jfile != null && jproject != null) {
			encoder = UrlEncoderProvider.getUrlEncoder(jproject);
			if (encoder != null) {
				needsEncoding = encoder.needsEncoding(jfile);
				if (!needsEncoding) {
					encoder = null;
				}
			}
		}
		
		String url2 = LinkRefactorUtil.createAbsoluteLink(url, bLoc.toString(), webLoc, project, cRoot, 3, encoder, needsEncoding);
		if (url2 == null) {
			return null;
		}
		
		String retURL = url2;
		IPath path = null;
		// For file: URLs FileURL yields a filesystem path. A parse failure is logged, and like any
		// other scheme the raw string is then used as a Path.
		String scheme = URI.getOnlyScheme(url2);
		if (scheme != null && scheme.length() > 0) {
			if (scheme.compareToIgnoreCase("file") == 0) {
				try {
					path = new FileURL(url2).getPath();
				} catch (InvalidURLException e) {
					Logger.log(e);
				}
			}
		}
		if (path == null) {
			path = new Path(retURL);
		}
		// Converts a filesystem path to a workspace path. For example, a project at /ws/proj has 2
		// segments, so /ws/proj/WebContent/a.jsp becomes WebContent/a.jsp and then
		// /proj/WebContent/a.jsp.
		int n = project.getLocation().segmentCount();
		IPath w3 = project.getFullPath().append(path.removeFirstSegments(n));
		
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(w3);
		if (file == null) {
			return null;
		}
		
		// Uses the current thread's display when there is one, else the default display; the
		// active shell may be null.
		Display disp = Display.getCurrent();
		if (disp == null) {
			disp = Display.getDefault();
		}
		Shell shell = disp.getActiveShell();
		
		ModelManagerUtil modelUtil = new ModelManagerUtil(shell, "");
		// An already loaded model is preferred; a new one is created only when none exists. Either
		// way the read reference is released right after its Document is taken.
		IStructuredModel modelEdit = modelUtil.getModelForRead(file);
		Document doc;
		if (modelEdit == null) {
			modelEdit = modelUtil.getNewModelForRead(file);
			if (modelEdit == null) {
				return null;
			}
			doc = ((XMLModel)modelEdit).getDocument();
			modelEdit.releaseFromRead();
		} else {
			doc = ((XMLModel)modelEdit).getDocument();			
			modelEdit.releaseFromRead();
		}
		
		Document newDoc = cloneDoc(doc);				// 複写先の文書
		if (newDoc == null) {
			return null;
		}
		
		// 定義したtagのVCT情報をvtdManagerに設定する。
		NodeList bods = doc.getElementsByTagName("BODY");		// Bodyですよん
		// The VTDManager of the copy is linked to the target's taglib directives and to the
		// original page's VTDManager. Attribute reads and writes from tags inside the copied body
		// then reach the original page's map. This happens only when the target has a BODY.
		if (bods != null && bods.getLength() > 0 && newDoc instanceof INodeNotifier) {
			NodeList taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectives((XMLModel)modelEdit);
			if (taglibs != null) {
				VTDManager vtdM = (VTDManager)((INodeNotifier)newDoc).getAdapterFor(vtdManagerClass == null ? (vtdManagerClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager")) : vtdManagerClass);
				vtdM.setTaglibDirectives(taglibs);			// tag情報をlinkする。ということ
				VTDManager orgVTDM = (VTDManager)((INodeNotifier)(((XMLNode)orgNode).getOwnerDocument())).getAdapterFor(vtdManagerClass == null ? (vtdManagerClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager")) : vtdManagerClass);
				vtdM.setOrgVCTManager(orgVTDM);				// 複写元が作ったvctManagerをセットする。
			}
		}

		// 複写元のBody
		Node orgBody = null;
		// Leaves orgBody pointing at the last BODY element of the target document.
		for (int i = 0; i < bods.getLength(); i++) {
			orgBody = bods.item(i);
		}	
		
		// 複写先にBodyをcreate
		Node cloneBody = newDoc.importNode(orgBody, true);
		
		newDoc.appendChild(cloneBody);
		
		return cloneBody;		// 呼び出し元で使うんだよ！
	}
	
	/**
	 * Instantiates the class with its no-argument constructor. Instantiation failures are
	 * swallowed and instances that are not CustomTagVisualizers are ignored, leaving the current
	 * visualizer unchanged in both cases.
	 */
	public void createTagSupport(Class handlerClass){

		if (handlerClass == null)
			return;

		// for client visualizer
		Object obj = null;
		try {
			obj = handlerClass.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		if (obj instanceof CustomTagVisualizer) {
			customTagVisualizer = (CustomTagVisualizer)obj;
		}
	}

	/**
	 * Runs the text path of the same doStart/doEnd protocol. The visualizer returns a markup
	 * string, which is parsed into a fragment against the clone document. The first BODY element
	 * of the fragment, or the whole fragment when there is none, is registered as the child of the
	 * cloned tag node. OK from doStart with a string set falls through to doEnd in the same call.
	 */
	private Node createTextNode(Document doc) {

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
				// doEnd を期待する
				isEndTagNeeded = true;
				return orgNode;
			} else if (rc == VisualizerReturnCode.ERROR) {
				return orgNode;
			} else if (rc == VisualizerReturnCode.OK && context.getVisualString() == null) {
				DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
				if (nodeMgr == null) {
					return orgNode;
				}
				nodeMgr.removeAll(curNode);
				nodeMgr.setChild(orgNode, null, true);
				return orgNode;	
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
		
		String sTxt = context.getVisualString(); 
		// A null or empty string after doEnd shows the original node.
		if (sTxt == null || sTxt.length() <= 0) {
			return orgNode;
		}
		
		ImportSource source = new ImportSource(getDocument(), null);
		if (source == null) {
			return orgNode;
		}
		// Fixup is turned off before the string is parsed into a DocumentFragment.
		source.doFixup(false);
		DocumentFragment fragment = source.getFragment(sTxt);
		Document ownerDoc = fragment.getOwnerDocument();
		DocumentTraversal trers = (DocumentTraversal)ownerDoc;

		// Walks only element nodes and stops at the first one named BODY, compared without case;
		// when none exists, top ends as null.
		NodeIterator iter = trers.createNodeIterator(fragment, NodeFilter.SHOW_ELEMENT, null, false);
		if (iter == null) {
			return orgNode;
		}
		Node top = null;
		while ((top = iter.nextNode()) != null) {
			if (!top.getNodeName().equalsIgnoreCase("BODY")) continue;
			break;
		}
		
		Node selfNode = this.clonedNode != null ? this.clonedNode : getClonedSelf();
		if (selfNode == null) {
			return orgNode;
		}
		// Nothing is re-registered when the parsed top is the clone itself. Otherwise the parent's
		// old children are removed and the BODY, or the whole fragment, becomes the clone's child.
		if (top == null || !selfNode.equals(top)) {
			DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
			if (nodeMgr == null) return orgNode;
			nodeMgr.removeAll(curNode);
			if (top != null && top.getNodeName().equalsIgnoreCase("BODY")) {
				nodeMgr.setChild(selfNode, top, false);	
			} else {
				nodeMgr.setChild(selfNode, fragment, false);		// document全体にしますよ
			}
		}
		return selfNode;
	}
	
	/**
	 * Walks up from the parent of orgNode and returns the nearest ancestor visualizer that is an
	 * instance of clazz. Non-notifier nodes and nodes without this adapter are skipped. This
	 * node's own visualizer is never considered, and null is returned when nothing matches.
	 */
	private Object findAncestorWithClass(Class clazz) {
		
		if (orgNode == null || clazz == null)
			return null;
		
		Node parent = orgNode.getParentNode();
		while (parent != null) {
			if (!(parent instanceof INodeNotifier)) {
				parent = parent.getParentNode();
				continue;
			}
			DesignTimeTagAdapter dta = (DesignTimeTagAdapter)((INodeNotifier)parent).getAdapterFor(designTimeTagAdapterClass == null ? (designTimeTagAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter")) : designTimeTagAdapterClass);
			if (dta == null) {
				parent = parent.getParentNode();
				continue;
			}
			Object obj = dta.getCustomTagVisualizer();
			if (obj != null && clazz.isInstance(obj)) {
				return obj;
			}
			parent = parent.getParentNode();
		}
		
		return null;
	}
	
	public CustomTagVisualizer getCustomTagVisualizer() {
		
		return customTagVisualizer;
	}

	/**
	 * Reads from the original page's manager when linked, else from this node's own manager, and
	 * uses a new empty map when none is stored. ClientName and OptionSet from the latest
	 * getSubNode call are added on each call.
	 */
	public HashMap getAttribute() {
		
		VTDManager vctMgr = getVTDManager();
		if (vctMgr == null) return null;
		
		VTDManager mgr = vctMgr.getOrgVCTManager();
		HashMap map;
		if (mgr != null) {
			map = mgr.getAttrMap();
		} else {
			map = vctMgr.getAttrMap();
		}
		if (map == null) {
			map = new HashMap();
		}
		map.put("ClientName",clientName);
		map.put("OptionSet",optionSet);

		return map;
	}

	public Node getNode() {

		return orgNode;	
	}
	
	/**
	 * Returns the visual children registered for orgNode, or null when no node manager is
	 * available.
	 */
	public List getChildNodes() {
		
		DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
		if (nodeMgr == null) return null;
		
		return nodeMgr.getChildren(orgNode);
	}
	
	/**
	 * Normally returns the clone document held by the VTDManager; only when orgNode has no
	 * VTDManager is a new copy built, on every call.
	 */
	private final Document getCloneDoc(Document doc) {
		
		VTDManager vctMgr = getVTDManager();
		if (vctMgr == null) return cloneDoc(doc);
		
		return vctMgr.getCloneDocument();
	}
	
	private Node getCloneNode(Document doc) {
		
		return createCloneNode(doc);
	}
	
	/**
	 * Returns null unless the visualizer asks for a custom view. A folder already built for this
	 * parent is reused. Otherwise a folder and a GridLayout content composite are created and the
	 * visualizer fills them. On success the folder is cached and the parent gets this adapter as
	 * dispose listener. If the visualizer throws, the content composite is disposed and null is
	 * returned without caching.
	 */
	public IAttributeViewFolder getCustomAttributeView(Composite parent) {

		if (customTagVisualizer == null || !customTagVisualizer.useCustomAttributeView())
			return null;

		if (compoMap == null) {
			compoMap = new HashMap();
		} else {
			CustomAttributeViewFolder folder = (CustomAttributeViewFolder)compoMap.get(parent);
			if (folder != null) {
				return folder;
			}
		}
		
		if (parent.isDisposed()) {
			return null;
		}

		// Create Folder
		CustomAttributeViewFolder attrViewFolder = new CustomAttributeViewFolder(parent);

		// Create Content
		Composite customAttrView = new Composite(parent, SWT.NONE);

		attrViewFolder.setViewPage(customAttrView);

		customAttrView.setLayout(new GridLayout());
		customAttrView.setVisible(true);

		try {
			customTagVisualizer.createCustomAttributeView(customAttrView);
		} catch (NoCustomAttributeViewException e) {
			customAttrView.dispose();
			customAttrView = null;
			return null;
		} catch (Exception e) {
			Logger.log(e);
			customAttrView.dispose();
			customAttrView = null;
			return null;
		}
		
		compoMap.put(parent, attrViewFolder);
		parent.addDisposeListener(this);

		return attrViewFolder;
	}

	/**
	 * Entry point for rendering, synchronized together with setAttribute. The client name, option
	 * set and parent are stored before any check, so context getters see them even on early
	 * return. A registry result that is not a CustomTagVisualizer shows the original node.
	 */
	public synchronized Node getSubNode(String clientName, Object optionSet, Node parentNode) {
		
		this.clientName = clientName;
		this.optionSet =  optionSet;
		this.curNode = parentNode;

		if (orgNode == null) {
			return null;
		}

		if (customTagVisualizer == null) {
			Object obj = VCTPluginRegistry.getInstance().loadVCTClass(uri, name);
			if (!(obj instanceof CustomTagVisualizer)) {
				return orgNode;
			}
			setCustomTagVisualizer((CustomTagVisualizer)obj);
		}

		Document doc = orgNode.getOwnerDocument();

		try {
			// isReadOnlyVisual chooses between the string-based text path and the node-based clone
			// path; an exception here is logged and shows the original.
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
		// Assumes orgNode is an INodeNotifier; returns null when no VTDManager adapter is
		// attached.
		return (VTDManager)((INodeNotifier)orgNode).getAdapterFor(vtdManagerClass == null ? (vtdManagerClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.vct.VTDManager")) : vtdManagerClass);
	}
	
	/**
	 * Uses the first BASE element carrying an href attribute; its trimmed value is parsed as a
	 * file URL. If it cannot be parsed, or there is no such BASE, the model's file base location
	 * is used, and null is returned when that is empty too.
	 */
	private IPath getBaseLocationPath() {

		// <BASE> があれば、その値が BASE_LOCATION
		XMLModel model = ((XMLNode)orgNode).getModel();
		NodeList baseNodes = model.getDocument().getElementsByTagName("BASE");
		if (baseNodes != null && baseNodes.getLength() > 0) {
			String hrefValue = null;
			for (int i = 0; i < baseNodes.getLength(); i++) {
				Node node = baseNodes.item(i);
				if (node != null) {
					NamedNodeMap attrMap = node.getAttributes();
					if (attrMap != null) {
						Node attr;
					
						// HREF Value
						attr = attrMap.getNamedItem("href");
						if(attr != null){
							String value = attr.getNodeValue();
							if (value != null) {
								hrefValue = value.trim();
							}
						}
					}
				}
				if (hrefValue != null) {
					break;
				}
			}
			if (hrefValue != null) {
				try {
					return new FileURL(hrefValue).getPath();
				} catch (InvalidURLException e) {
				}
			}
		}
		
		String path = getFileBaseLocation(model);
		if (path != null && path.length() > 0) {
			return new Path(path);
		}
	
		return null;
	}
	
	/**
	 * Returns the project's document root as a file URL, or null when the base path, project or
	 * root is missing.
	 */
	public String getDocRoot() {
		
		IPath bLoc = getBaseLocationPath();
		if (bLoc == null) {
			return null;
		}
		
		IProject project = WebProject.getProjectForIPath(bLoc);
		if (project == null) {
			return null;
		}
		WebProject webProject = new WebProject(project);
		IPath docRoot = webProject.getDocumentRoot();
		return docRoot != null ? FileURL.getURL(docRoot) : null;
	}
	
	public String getMyPath() {

		XMLModel model = ((XMLNode)orgNode).getModel();
		String location = getFileBaseLocation(model);
		if (location != null && !location.startsWith("file:///")) {
			location = "file:///" + location;
		}

		return location;	
	}
	
	public String getWebProjectName() {
		
		IPath bLoc = getBaseLocationPath();
		if (bLoc == null) {
			return null;
		}
		
		IProject project = WebProject.getProjectForIPath(bLoc);
		if (project == null) {
			return null;
		}
		
		return project.getName();
	}
	
	/**
	 * Tells the visualizer first. Then every parent Composite loses this dispose listener, so
	 * disposing it later does not reach widgetDisposed. Each folder is disposed and the map
	 * dropped, so the next getCustomAttributeView builds fresh folders.
	 */
	public void disposeCustomAttributeView() {

		customTagVisualizer.disposeCustomAttributeView();
		
		if (compoMap == null) return;
		
		Collection compoMap_keySet = compoMap.keySet();
		if (compoMap_keySet != null) {
			Iterator compoMap_keySetIter = compoMap_keySet.iterator();
			if (compoMap_keySetIter != null) {
				while (compoMap_keySetIter.hasNext()) 
				{
					Object object = compoMap_keySetIter.next();
					if (object instanceof Composite) {
						Composite compo = (Composite)object;
						compo.removeDisposeListener(this);
					}
				}
			}			
		}

		Collection compoMap_values = compoMap.values();
		if (compoMap_values != null) {
			Iterator compoMap_valuesIter = compoMap_values.iterator();
			if (compoMap_valuesIter != null) {
				while (compoMap_valuesIter.hasNext()) 
				{
					Object object = compoMap_valuesIter.next();
					if (object instanceof CustomAttributeViewFolder) {
						CustomAttributeViewFolder folder = (CustomAttributeViewFolder)object;
						if (folder != null) {
							folder.dispose();
							folder = null;
						}
					}
	
				}
			}			
		}
	
		compoMap = null;
	}
	
	public void updateCustomAttributeView(Node node) {

		try {
			// Visualizer exceptions are logged, not passed to the caller.
			customTagVisualizer.updateCustomAttributeView(node);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	/**
	 * When a parent Composite is disposed, its cached folder is disposed and removed so the map
	 * does not hold disposed widgets.
	 */
	public void widgetDisposed(DisposeEvent e) {

		if (e == null || compoMap == null) {
			return;
		}
		
		Object obj = e.getSource();

		if (obj == null || !(obj instanceof Composite)) {
			return;
		}

		CustomAttributeViewFolder folder = (CustomAttributeViewFolder)compoMap.get(obj);
		if(folder != null){
			folder.dispose();
			folder = null;
			compoMap.remove(obj);
		}

	}

	public VisualizerReturnCode handleEvent(Object event) {

		// Set before any check, so it changes even when ERROR is returned.
		clientName = "PageDesigner";

		if (context == null || customTagVisualizer == null) {
			return VisualizerReturnCode.ERROR;
		}
		// Only DOM Range events are handled; anything else returns ERROR.
		if (event == null || !(event instanceof Range)) {
			return VisualizerReturnCode.ERROR;
		}
		
		Range r = (Range)event;
		Node n = r.getStartContainer();
		// VCTNode endpoints are replaced by their wrapped nodes with the same offsets, so the
		// visualizer sees real DOM nodes.
		if (n != null) {
			if (n instanceof VCTNode) {
				r.setStart(((VCTNode)n).getNode(), r.getStartOffset());
			}
		}
		n = r.getEndContainer();
		if (n != null) {
			if (n instanceof VCTNode) {
				r.setEnd(((VCTNode)n).getNode(), r.getEndOffset());
			}
		}
		context.setRange(r);
		return customTagVisualizer.handleEvent(context);
	}
	
	private DesignTimeNodeManager getDesignTimeNodeManager() {
		
		VTDManager vctMgr = getVTDManager();
		if (vctMgr == null) return null;
		
		return vctMgr.getNodeManager();
		
	}

	public Object getAncestorVisualizer(Class customTagVisualizerClass) {
		
		return findAncestorWithClass(customTagVisualizerClass);
	}
	
	/**
	 * Collects every ancestor visualizer, nearest first, using the same walk as
	 * findAncestorWithClass. Returns the shared empty list when there are none.
	 */
	public List getAncestorVisualizers() {
		
		if (orgNode == null)
			return Collections.EMPTY_LIST;
		
		List result = null;
		Node parent = orgNode.getParentNode();
		while (parent != null) {
			if (!(parent instanceof INodeNotifier)) {
				parent = parent.getParentNode();
				continue;
			}
			DesignTimeTagAdapter dta = (DesignTimeTagAdapter)((INodeNotifier)parent).getAdapterFor(designTimeTagAdapterClass == null ? (designTimeTagAdapterClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter")) : designTimeTagAdapterClass);
			if (dta == null) {
				parent = parent.getParentNode();
				continue;
			}
			Object obj = dta.getCustomTagVisualizer();
			if (obj != null) {
				if (result == null) {
					result = new ArrayList();
				}
				result.add(obj);
			}
			parent = parent.getParentNode();
		}
		
		if(result == null)
			return Collections.EMPTY_LIST;
	
		return result;
	}
	
	public Object getProperty(String key) {
		
		if (propMap == null) {
			propMap = new HashMap();
		}
		// containsKey rather than a null check, so a cached null is returned without another
		// registry lookup.
		if (propMap.containsKey(key)) {
			return propMap.get(key);
		}
		
		Object value = VCTPluginRegistry.getInstance().getProperty(uri, name, key);
		propMap.put(key, value);
		
		return value;
	}
	
	/**
	 * Returns null when there is no model or resolver.
	 */
	private String getFileBaseLocation(IStructuredModel model) {
		if (model == null) {
			return null;
		}
		URIResolver resolver = model.getResolver();
		if (resolver == null) {
			return null;
		}
		return resolver.getFileBaseLocation();
	}

	// org.w3c.dom.Node
	public Node getSelf() {
	
		// Gives the visualizer the cloned tag node, creating it and its node maps on first use.
		return getClonedSelf();
	}

	// org.w3c.dom.Document
	public Document getDocument() {
	
		// The clone document, not the editor's document, so the visualizer builds its nodes where
		// the clones live.
		return getCloneDoc(orgNode.getOwnerDocument());
	}
	
	// com.ibm.etools.webedit.vct.CustomTagVisualizer
	public CustomTagVisualizer getParentVisualizer() {

		// Nearest ancestor whose visualizer is any CustomTagVisualizer.
		return (CustomTagVisualizer)findAncestorWithClass(customTagVisualizerClass == null ? (customTagVisualizerClass = DesignTimeTagAdapter.loadClass("com.ibm.etools.webedit.vct.CustomTagVisualizer")) : customTagVisualizerClass);
	}
	
	// java.lang.String
	public String getSelfString() {

		// Source text of the original tag node in the editor's model.
		return ((XMLNode)orgNode).getSource();
	}
	
	/**
	 * Removes the current clone's registration from the node manager but keeps the clonedNode
	 * field.
	 */
	public void clearChildMap() {
		DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
		if (nodeMgr != null) {
			nodeMgr.remove(clonedNode);
		}
	}
	
	private void clearCloneNode() {
		clearChildMap();
		clonedNode = null;
	}
	
	/**
	 * A new clone always triggers createNodeMap, so the maps never pair an old clone with the
	 * current original.
	 */
	private Node getClonedSelf() {
		
		if (clonedNode != null) {
			return clonedNode;
		}
		clonedNode = cloneNode(orgNode);
		createNodeMap(clonedNode);
		return clonedNode;
	}
	
	/**
	 * For each recorded clone, removes its node-map entry and then the copy-map entry keyed by the
	 * original it pointed to, before dropping the list.
	 */
	public void clearNodeMap() {

		if (clonedNodes != null) {
			DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
			if (nodeMgr != null) {
				for (int i = 0; i < clonedNodes.size(); i++) {
					Node clonedNode = (Node)clonedNodes.get(i);
					Node orgNode = (Node)nodeMgr.getNodeMap().remove(clonedNode);
					if (orgNode != null) {
						nodeMgr.getCopyMap().remove(orgNode);
					}
				}
			}
			clonedNodes.clear();
			clonedNodes = null;
		}	
	}
	
	/**
	 * Pairs clones with originals by their position in the preorder lists from createChildTree.
	 * For example, originals [B, C, D] and clones [B', C', D'] give node-map entries B'→B, C'→C
	 * and D'→D, with the copy map holding the reverse. Any earlier entry whose value is the same
	 * original is removed first, so a stale clone from an older cycle does not keep pointing at
	 * it.
	 */
	private void createNodeMap(Node clonedNode) {

		clearNodeMap();
		DesignTimeNodeManager nodeMgr = getDesignTimeNodeManager();
		if (nodeMgr == null) return;
		
		HashMap map = nodeMgr.getNodeMap();
		List orgnodes = new ArrayList(1);
		List clonednodes = new ArrayList(1);
		createChildTree(orgNode, orgnodes);
		createChildTree(clonedNode, clonednodes);
		if (orgnodes != null && clonednodes != null) {
			for (int i = 0; i < clonednodes.size(); i++) {
				Object obj = null;
				obj = clonednodes.get(i);
				if (obj != null) {
					Object org = orgnodes.get(i);
					if (map.containsValue(org)) {
						map.values().remove(org);
					}
					map.put(obj, org);
					nodeMgr.getCopyMap().put(org, obj);
				}
			}
		}	
		if (map.containsValue(orgNode)) {
			map.values().remove(orgNode);
		}
		map.put(clonedNode, orgNode);
		nodeMgr.getCopyMap().put(orgNode, clonedNode);
		// The clone root is recorded last so clearNodeMap also removes its own entries.
		clonednodes.add(clonedNode);
		this.clonedNodes = clonednodes;
	}
	
    /**
     * Class objects loaded by loadClass on first use and kept for later type lookups.
     */
    static Class pageDirectiveAdapterClass;
    static Class modelQueryAdapterClass;
    static Class htmlModelChangeAdapterClass;
    static Class designTimeTagAdapterClass;
    static Class vtdManagerClass;
    static Class iDesignTimeTagAdapterClass;
    static Class attributeViewProviderClass;
    static Class designTimeTagPropertyClass;
    static Class customTagVisualizerClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so callers
     * need no checked exception handling.
     */
    static Class loadClass(String className) {
        try
        {
            Class newClass = Class.forName(className);
            return newClass;
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
