/*
 * Acts as the GEF edit part for a whole DOM document in the visual editor. It decides which
 * top-level nodes become child edit parts: when BODY elements exist it uses the document's direct
 * children; otherwise it falls back to the outermost FRAMESET, its NOFRAMES, the HTML root, or the
 * plain document children. It attaches itself as a model adapter to the nodes whose changes can
 * alter that choice, and ADD or REMOVE events rebuild the children on the UI thread. The HTML
 * element gets a detached IsolatedElementEditPart that keeps only its style. The part also keeps a
 * registry of nested document edit parts and passes shared taglib document sets to taglib
 * directive handlers.
 */
package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagUtil;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerContext;
import com.ibm.etools.webedit.render.internal.style.extended.AbstractHTMLStyleFactory;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.internal.utils.ElementAliasUtil;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.xve.renderer.figures.FigureFactory;
import com.ibm.etools.xve.renderer.figures.IFlowContainer;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.style.ActivatableStyle;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.XMLStyleFactory;
import com.ibm.etools.xve.viewer.EditPolicyFactoryRegistry;
import com.ibm.etools.xve.viewer.XMLNodeEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LabeledContainer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Also registered as an INodeAdapter on selected DOM nodes, so model events reach notifyChanged
 * below.
 */
public class DocumentEditPart extends NodeEditPart implements SelectionOwner, INodeAdapter {

	/**
	 * Flow container style built in createStyle and installed on the content pane; removeNotify
	 * detaches and disposes it.
	 */
	protected XMLStyle style;
	private boolean display = true;
	
	private static final boolean ENABLE_OFFRENDERING = true;
	
	/**
	 * Document Node
	 */
	private Document document;
	
	/**
	 * List of registered document edit parts
	 */
	private List documentEditParts;

	/**
	 * Edit part for the HTML element, replaced by refreshHtmlChild; its activation and
	 * notification follow this part's lifecycle.
	 */
	private ElementEditPart htmlPart;
	
	/**
	 * Created lazily by addRenderingRoot and dropped back to null when it becomes empty;
	 * getModelChildren also resets it.
	 */
	private List renderingRoots;
	/**
	 * Cache of BODY elements used by isRenderingRoot; null means not yet computed, while an empty
	 * array means there are none.
	 */
	private Node[] bodies;
	
	/**
	 * Model that is adapted by this edit part
	 */
	private List adaptees;
	/**
	 * Non-null while a refresh scheduled by updateBody is pending, so repeated ADD or REMOVE
	 * events collapse into one refresh.
	 */
	private Runnable runnable;
	
	/**
	 * Design-time tag manager whose adapters are added when the model is set
	 */
	private DesignTimeTagManager dtmanager;
	/**
	 * Compared with "jsp:include" when taglib-related documents are pushed to the directive
	 * handler.
	 */
	private String nodeName;
	/**
	 * When set, overrides the visualizer context that would otherwise come from the superclass.
	 */
	private IVisualizerContext rootVisualizerContext;

	
	public void setNodeName(String value) {
		nodeName = value;
	}
	
	public String getNodeName() {
		return nodeName;
	}

	
	public void setDisplay(boolean display) {
		this.display = display;
	}

	public boolean getDisplay() {
		return this.display;
	}

	/**
	 * ElementEdit Part to manage HTML element separately
	 */
	private class IsolatedElementEditPart extends ElementEditPart {
		
		/**
		 * Never builds children; the document's children are walked instead in updateVisual below.
		 */
		protected void refreshChildren() {
			// nothing.
		}
		
		protected List getModelChildren() {
			return Collections.EMPTY_LIST;
		}
		
		/**
		 * Returning null for the next sibling, parent and previous sibling style owners keeps this
		 * style out of any cascade chain.
		 */
		public StyleOwner getNextSiblingStyleOwner() {
			return null;
		}
		
		public StyleOwner getParentStyleOwner() {
			return null;
		}
		
		public StyleOwner getPreviousSiblingStyleOwner() {
			return null;
		}
		
		public void refreshChildParts() {
			// can do nothing
		}
		
		public List getChildren() {
			return Collections.EMPTY_LIST;
		}
		
		/**
		 * Delegates to the outer part because this part is never added as a child and so has no
		 * parent through which to reach the root.
		 */
		public RootEditPart getRoot() {
			return DocumentEditPart.this.getRoot();
		}
		
		/**
		 * Only CHANGE events are handled: the part's own style and the document's children are
		 * force-updated, without a structure refresh.
		 */
		public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
			switch (eventType) {
				case INodeNotifier.CHANGE :
					updateVisual(true, true, false, true);
					break;
				default :
					break;
			}
		}
		
		/**
		 * Sets up style and visuals only; no figure is created, since getFigure returns null.
		 */
		public void addNotify() {
			initStyle();
			refreshVisuals();
		}
		
		public void removeNotify() {
			// do nothing.
		}
		
		public IFigure getFigure() {
			return null;
		}
		
		/**
		 * Without a style nothing is updated, so a part whose initStyle produced no style is
		 * inert.
		 */
		public void updateVisual(boolean update_myself, boolean update_children, boolean update_structure, boolean force) {
			XMLStyle myStyle = getStyle();
			if (myStyle == null)
				return;
			if (update_myself) {
				myStyle.update(force);
				updateEditable();
			}
			if (update_children) {
				List childparts;
				// When the document exposes an implicit element part, only that part is updated;
				// otherwise every child of the document part is updated.
				ElementEditPart part = DocumentEditPart.this.getImplicitElementEditPart();
				if (part != null) {
					childparts = new ArrayList();
					childparts.add(part);
				} else {
					childparts = DocumentEditPart.this.getChildren();
				}
				if (childparts == null)
					return;
				for (int i = 0, max = childparts.size(); i < max; ++i) {
					try {
						// A child that is not an XMLNodeEditPart is logged and skipped, and the
						// loop goes on with the rest.
						XMLNodeEditPart child = (XMLNodeEditPart) childparts.get(i);
						if (child != null) {
							child.updateVisual(true, update_children, update_structure, force);
						}
					} catch (java.lang.ClassCastException cce) {
						Logger.log(cce);
					}
				}
			}
		}
		
		/**
		 * Falls back to the document's context, which may be the root visualizer context set on
		 * the outer part.
		 */
		protected IVisualizerContext getVisualizerContext() {
			IVisualizerContext result = super.getVisualizerContext();
			if (result == null) {
				result = DocumentEditPart.this.getVisualizerContext();
			}
			return result;
		}
	}

	/**
	 * Keeps the list so removeAdapter can detach exactly the same notifiers; each call must be
	 * paired with a removeAdapter before the list is replaced.
	 */
	private void addAdapter(List adapts){
		adaptees = adapts;
		for(int i = adaptees.size()-1; i >= 0; i--)
			((INodeNotifier)adaptees.get(i)).addAdapter(this);
	}

	/**
	 * The model may be a NodeWrapper or a bare Node; only an element named HTML, directly or
	 * through its alias, replaces htmlPart.
	 */
	protected final void refreshHtmlChild(Object model) {
		Node node;
		if (model instanceof NodeWrapper) {
			node = (Node) ((NodeWrapper) model).getNode();
		} else {
			node = (Node) model;
		}
		
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return;
		if (
			!"HTML".equalsIgnoreCase(node.getNodeName() //$NON-NLS-1$ 
		    ) && !"HTML" //$NON-NLS-1$
		    .equalsIgnoreCase(ElementAliasUtil.aliasName(node.getNodeName())))
			return;
		if (htmlPart != null){
			// The same model means the existing part is kept, so repeated child refreshes do not
			// churn the HTML part.
			if (model != null && model.equals(htmlPart.getModel()))
				return;
			// The old part is deactivated and unhooked before being dropped, so it stops reacting
			// to its node.
			if(htmlPart.isActive())
				htmlPart.deactivate();
			htmlPart.removeNotify();
		}
		htmlPart = new IsolatedElementEditPart();
		htmlPart.setModel(model);
		htmlPart.addNotify();
		// A new part is activated only if this part is already active; otherwise activate() does
		// it later.
		if (isActive())
			htmlPart.activate();
	}

	/**
	 * Policies come only from the HTMLGraphicalViewerImpl registry; in any other viewer the part
	 * has no edit policies.
	 */
	protected void createEditPolicies() {
		EditPartViewer viewer = getViewer();
		if (viewer instanceof HTMLGraphicalViewerImpl) {
			EditPolicyFactoryRegistry reg = ((HTMLGraphicalViewerImpl) viewer).getPolicyFactoryRegistry();
			reg.installEditPolicies(this);
		}
	}

	/**
	 * Both the figure and its first child are made opaque; that first child is what getContentPane
	 * returns.
	 */
	protected IFigure createFigure() {
		FigureFactory factory = getFigureFactory();
		if (factory != null) {
			IFigure fig = factory.createFigure(this);
			if (fig != null){
				fig.setOpaque(true);
				List figureChildren = fig.getChildren();
				if (figureChildren.size() > 0) {
					((IFigure)figureChildren.get(0)).setOpaque(true);
				}
				return fig;
			}
		}
		return null;
	}

	/**
	 * deactivate
	 * @see org.eclipse.gef.EditPart#deactivate()
	 */
	public void deactivate() {
		// The HTML part is deactivated first, then adapters are removed so no model events arrive
		// during teardown, then node maps including the child map are erased before the superclass
		// deactivates.
		if (htmlPart != null){
			htmlPart.deactivate();
		}
		removeAdapter();
		eraseUnusedNodeMap(true);
		super.deactivate();
	}

	/**
	 * activate
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		// Superclass activation comes first, so the HTML part is activated only once this part is
		// active.
		super.activate();
		if (htmlPart != null)
			htmlPart.activate();
	}

	protected LabeledContainer getLabeledContainer() {
		return (LabeledContainer) getFigure();
	}

	/**
	 * A node counts as its own ancestor: isAncestor(body, body) is true, as the loop tests target
	 * before climbing.
	 */
	private boolean isAncestor(Node ans, Node target){
		if (ans == null)
			return false;
		while (target != null) {
			if (target == ans)
				return true;
			target = target.getParentNode();
		}
		return false;
	}
	
	/**
	 * can not accept caret
	 */
	public boolean acceptsCaret() {
		return false;
	}

	/**
	 * find all body elements in the document.
	 *
	 * @param doc the document node which contains the body elements.
	 * @return List of body nodes, or null if none
	 */
	protected List getBodyElements(Document doc){
		return getElements(doc, getBodyElementName());
	}
	
	private List getRootElements(Document doc){
		return getElements(doc, getRootElementName());
	}

	/**
	 * find all elements with the given tag name in the document,
	 * skipping those nested in the last found one.
	 * @return List of matching elements, or null if none
	 * @param doc The document which contains the elements.
	 * @param tagName Tag name to search.
	 */
	private List getElements(Document doc, String tagName){
		// Walks elements in document order and keeps a match only if it is not inside the last
		// kept match; for BODY > DIV > BODY the inner BODY is skipped. A document that is not a
		// DocumentTraversal is logged and yields null.
		if (doc == null)
			return null;
		try{
			NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
			if (iter == null)
				return null;
			Vector nodes = new Vector(1);
			Node node;
			while ((node = iter.nextNode()) != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(tagName)) {
					if (nodes.size() == 0 || !isAncestor((Node) nodes.lastElement(), node)) {
						nodes.add(node);
					}
				}
			}
			// No matches give null, never an empty list, so callers test for null.
			return nodes.size() > 0? nodes: null;
		}catch(ClassCastException ex) {
			Logger.log(ex);
		}
		return null;
	}

	/**
	 * getModelChildren
	 */
	public List getModelChildren() {

		// remove adapter
		removeAdapter();
		// Collects every notifier this part must listen to; adapters were just removed so the new
		// set fully replaces the old one.
		ArrayList adapts = new ArrayList();
		
		// get a top element except for document.
		List modelChildren;
		// Body case: BODY elements exist somewhere in the document.
		List newBodies = getBodyElements(document);
		// Both caches are reset on every rebuild so isRenderingRoot and getRenderingRoots reflect
		// the new structure.
		bodies = new Node[0];
		renderingRoots = null;
		if ((newBodies != null)&&(newBodies.size()>0)){
			int numBodies = newBodies.size();
			modelChildren = newBodies;
			bodies = (Node[])newBodies.toArray(new Node[numBodies]);
			modelChildren = new ArrayList();
			// Each direct child of the document that is not text becomes a model child; a text
			// child is kept only if it is among the bodies.
			for (Node child = document.getFirstChild();
				 child != null;
				 child = child.getNextSibling()) {
				if (child.getNodeType()==Node.TEXT_NODE){
					if (newBodies.contains(child))
						modelChildren.add(child);
				} else {
					modelChildren.add(child);
				}
				// Top-level comment-tag elements, and comment tags nested in them, are listened to
				// so changes inside them trigger a rebuild.
				if (child.getNodeType() == Node.ELEMENT_NODE){
					if(((IDOMElement)child).isCommentTag()){
						adapts.add(child);
						collectCommentElements(child, adapts);
					}
				}
			}
			if (document instanceof INodeNotifier)
				adapts.add(document);
		}else{
			// No BODY found: the child list stays empty unless the plain non-HTML fallback below
			// fills it.
			modelChildren = Collections.EMPTY_LIST;
			// With no document element the document itself is the starting point, and no frameset
			// or root search is done.
			Node model = document.getDocumentElement();
			if (model == null)
				model = document;
			Node bodyContainer = null;
			if (model.getNodeType() == Node.ELEMENT_NODE){
				NodeList framesetList = ((Element)model).getElementsByTagName("FRAMESET"); //$NON-NLS-1$
				if (framesetList != null && framesetList.getLength() > 0) {
					// in case of frameset, since html has multi frameset and inner framesets,
					// find a outer frameset with traversing
					Element frameset = (Element)framesetList.item(0);
					// Climbs from the first FRAMESET up to the root element, keeping the highest
					// FRAMESET ancestor seen, so nested framesets resolve to the outermost one.
					Node parent = frameset.getParentNode();
					while (parent != null && parent != model) {
						if (parent.getNodeType() == Node.ELEMENT_NODE &&
							parent.getNodeName().equalsIgnoreCase("FRAMESET")) { //$NON-NLS-1$
							frameset = (Element)parent;
						}
						parent = parent.getParentNode();
					}
					// check noframes
					NodeList noframesList = frameset.getElementsByTagName("NOFRAMES"); //$NON-NLS-1$
					if (noframesList != null && noframesList.getLength() > 0) {
						bodyContainer = noframesList.item(0);
					} else {
						bodyContainer = frameset;
					}
				} else {
					// get a first occurrence of root element of which tag name is defined by getRootElementName() if exists
					List roots = getRootElements(document);
					if ((roots!=null)&&(roots.size()>0)){
						bodyContainer = (Node)roots.get(0);
					}
				}
			}
			// Nothing HTML-like found: every non-text direct child of the document becomes a model
			// child and the document is listened to.
			if (bodyContainer == null) {
				// in case of not html
				modelChildren = new ArrayList();
				for (Node child = document.getFirstChild();
					 child != null;
					 child = child.getNextSibling()) {
					if (child.getNodeType() != Node.TEXT_NODE) {
						modelChildren.add(child);
					}
				}
				if (document instanceof INodeNotifier)
					adapts.add(document);
			}
			
			// Listens on the container, or the starting node, and each ancestor up to the
			// document; the contains check stops the climb at a node already added, avoiding
			// duplicate adapters.
			Node p = bodyContainer != null ? bodyContainer : model;
			while (p != null && !adapts.contains(p)) {
				if (p instanceof INodeNotifier)
					adapts.add(p);
				p = p.getParentNode();
			}
		}
		// add adapter		
		addAdapter(adapts);
		// Model children are returned wrapped by convertToNodeWrapper, so refreshChildren compares
		// them through getNodeObject.
		return convertToNodeWrapper(modelChildren);
	}
	
	/**
	 * Depth-first, but descends only into comment-tag elements; comment tags nested under ordinary
	 * elements are not collected.
	 */
	private static void collectCommentElements(Node parent, List commentElements){
		if(parent == null)
			return;
		Node child = parent.getFirstChild();
			while(child != null){
				if(child.getNodeType() == Node.ELEMENT_NODE && 
				   ((IDOMElement)child).isCommentTag()){
					commentElements.add(child);
					collectCommentElements(child, commentElements);
				}
				child = child.getNextSibling();
			}
	}

	public DragTracker getDragTracker(Request request) {
		// document node should not be dragged.
		return null;
	}

	/**
	 * isAdapterForType
	 * @see org.eclipse.wst.sse.core.INodeAdapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// False means lookups by adapter type never find this part; it is attached and detached
		// only through addAdapter and removeAdapter.
		return false;
	}

	/**
	 * notifyChanged
	 * @see org.eclipse.wst.sse.core.INodeAdapter#notifyChanged(INodeNotifier, int, Object, Object, Object, int)
	 */
	public void notifyChanged(
		INodeNotifier notifier,
		int eventType,
		Object changedFeature,
		Object oldValue,
		Object newValue,
		int position) {

		// ADD and REMOVE rebuild children; CONTENT_CHANGED force-updates visuals without
		// structure; STRUCTURE_CHANGED does a structural update only for facelet-family documents.
		// SWTException from offscreen rendering is swallowed.
		switch (eventType){
			case INodeNotifier.ADD :
				updateBody();
				break;
			case INodeNotifier.REMOVE :
				updateBody();
				break;
			case INodeNotifier.CONTENT_CHANGED :
				try{
					updateVisual(true, true, false, true);
				}
				catch (SWTException ex){
					// can not handle content model in offscreen
				}
				break;
			case INodeNotifier.STRUCTURE_CHANGED : {
				// Only events from the document node itself are considered for structure changes.
				if (!(notifier instanceof IDOMDocument ))
					break;
				if (ModelTypeUtil.isFaceletFamily(((IDOMDocument)notifier).getModel())) {
					try{
						updateVisual(true, true, true, true);
					}
					catch (SWTException ex){
						// can not handle content model in offscreen
					}
				}
				break;
			}
		}
	}

	protected void refreshFromModel(Object property){
	}

	/**
	 * Detaches in reverse order from the list stored by addAdapter and clears it, so a second call
	 * does nothing.
	 */
	private void removeAdapter(){
		if(adaptees != null){
			for(int i = adaptees.size()-1; i >= 0; i--)
				((INodeNotifier)adaptees.get(i)).removeAdapter(this);
			adaptees = null;
		}
	}

	/**
	 * Sets the available size of the figure.
	 * @param width 
	 * @param height 
	 */
	public void setFigureSize(int width, int height) {
		// Skipped when no figure exists, which happens when no figure factory is available.
		IFlowContainer fig = (IFlowContainer) getFigure();
		if (fig!=null) 
			fig.setAvailableSize(new Dimension(width, height));
	}
	
	/**
	 * setModel
	 * @see org.eclipse.gef.editparts.AbstractEditPart#setModel(Object)
	 */
	public void setModel(Object model) {
		// The model may be wrapped; the unwrapped node is kept in document.
		super.setModel(model);
		if (model instanceof NodeWrapper)
			document = (Document)((NodeWrapper)model).getNode();
		else
			document = (Document)model;

		if(document instanceof IDOMNode){
			IStructuredModel xmlModel = ((IDOMNode)document).getModel();
			FactoryRegistry reg = xmlModel.getFactoryRegistry();
			// The design-time tag manager must be set through setDesignTimeTagManager before
			// setModel, or its adapters are never added to the model's factory registry.
			if(dtmanager != null)
				dtmanager.addAdapters(reg);
		}
	}

	public String toString() {
		return "HTML Model View Object";//$NON-NLS-1$
	}

	/**
	 * Calls from another thread wait on Display.syncExec; on the UI thread the refresh runs at
	 * once. While a refresh is waiting, further calls return early.
	 */
	private void updateBody(){
		if(runnable != null)
			return;
		runnable = new Runnable(){
			public void run(){
				// Cleared before refreshChildren, so a change notified during the refresh starts
				// another refresh rather than being dropped.
				runnable = null;
				refreshChildren();
			}
		};
		if (Display.getCurrent() != Display.getDefault())
			Display.getDefault().syncExec(runnable);
		else
			runnable.run();
	}
	
	/**
	 * override updateStructure
	 */
	protected void updateStructure(Object property){
		refreshChildren();
	}
	
	/**
	 * resetStyles method comment.
	 */
	public void resetStyles(boolean reset_children) {
		// Only children are reset; this part's own style is untouched, and false does nothing at
		// all.
		if (!reset_children)
			return;
		List childParts = getChildren();
		if (childParts != null) {
			int nChildren = childParts.size();
			for (int i=0; i<nChildren; ++i) {
				XMLNodeEditPart child;
				try {
					child = (XMLNodeEditPart)childParts.get(i);
				} catch (java.lang.ClassCastException e) {
					child = null;
				}
				if (child != null) {
					child.resetStyles(reset_children);
				}
			}
		}
	}
	
	/**
	 * updateContainer method comment.
	 */
	public void updateContainer(ContainerStyle cs) {
		// Forwards the container style to each XMLNodeEditPart child; other children are skipped.
		List childParts = getChildren();
		if (childParts != null) {
			int nChildren = childParts.size();
			for (int i=0; i<nChildren; ++i) {
				XMLNodeEditPart child;
				try {
					child = (XMLNodeEditPart)childParts.get(i);
				} catch (java.lang.ClassCastException e) {
					child = null;
				}
				if (child != null) {
					child.updateContainer(cs);
				}
			}
		}
	}
	
	/**
	 * Policies are copied first so removal does not disturb the iterator; children update theirs
	 * before this part's own policies are recreated.
	 */
	public void updateEditPolicies() {
		EditPolicyIterator itr = getEditPolicyIterator();
		List policies = new ArrayList();
		while(itr.hasNext()) {
			policies.add(itr.next());
		}
		for (int i=0; i < policies.size(); i++) {
			removeEditPolicy(policies.get(i));
		}
		List childParts = getChildren();
		if (childParts == null)
			return;
		for (int j=0; j < childParts.size(); j++) {
			Object child = childParts.get(j);
			if (child instanceof XMLNodeEditPart)
				((XMLNodeEditPart)child).updateEditPolicies();
		}
		createEditPolicies();
	}
	
	/**
	 * Subclasses can override the body and root names used by getElements.
	 */
	protected String getBodyElementName() {
		return "BODY";//$NON-NLS-1$
	}

	protected String getRootElementName() {
		return "HTML";//$NON-NLS-1$
	}
	/**
	 * getSelectionHandler
	 * @see com.ibm.etools.webedit.editparts.SelectionOwner#getSelectionHandler()
	 */
	public SelectionHandler getSelectionHandler() {
		// Returns null outside HTMLGraphicalViewerImpl or when the viewer has no selection handler
		// factory.
		EditPartViewer viewer = getViewer();
		if (viewer instanceof HTMLGraphicalViewerImpl) {
			SelectionHandlerFactory factory = ((HTMLGraphicalViewerImpl) viewer).getSelectionHandlerFactory();
			return factory != null? factory.createSelectionHandler(this) : null;
		}
		return null;
	}
	
	public void setDesignTimeTagManager(DesignTimeTagManager dtmanager) {
		this.dtmanager = dtmanager;
	}
	
	/**
	 * Used to get the shared DesignTimeTagManager
	 */
	protected final DesignTimeTagManager getDesignTimeTagManager() {
		// Comes from the viewer, not from the dtmanager field set by setDesignTimeTagManager.
		EditPartViewer viewer = getViewer();
		if (viewer instanceof HTMLGraphicalViewerImpl) {
			return ((HTMLGraphicalViewerImpl) viewer).getDesignTimeTagManager();
		}
		return null;
	}

	/**
	 * Passing true also clears the child map for this document; deactivate does that, while
	 * updateVisual does it only for a structural child update.
	 */
	private void eraseUnusedNodeMap(boolean eraseChildMap) {
		DesignTimeTagManager manager = getDesignTimeTagManager();
		if (manager != null) {
			manager.eraseUnusedNodeMap((Document)getNode());
			if (eraseChildMap)
				manager.clearChildMap((Document)getNode());
		}
	}

	/**
	 * addNotify
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#addNotify()
	 */
	public void addNotify() {
		// Taglib documents are linked and the style is created before super.addNotify, so the
		// content pane already has its style when the superclass builds children and visuals.
		updateTaglibRelatedDocuments();
		// Create style
		createStyle();
		super.addNotify();
	}
	
	/**
	 * Only an AbstractHTMLStyleFactory yields a style; with any other factory style stays null.
	 */
	protected void createStyle() {
		// Create style
		XMLStyleFactory styleFactory = ViewerUtil.getStyleFactory(this);
		if (styleFactory instanceof AbstractHTMLStyleFactory) {
			ViewOption viewOption = ViewerUtil.getViewOption(this);
			style = ((AbstractHTMLStyleFactory) styleFactory).createFlowContainerStyle(viewOption);
			if (style != null) {
				IFigure f = getContentPane();
				if (f instanceof IFlowFigure)
					((IFlowFigure) f).setStyle(style);
			}
		}
	}

	/**
	 * removeNotify
	 * @see org.eclipse.gef.EditPart#removeNotify()
	 */
	public void removeNotify() {
		// If this part was the active document part, activity moves to the root document part
		// before the HTML part and style are torn down.
		super.removeNotify();
		DocumentEditPart activePart = ViewerUtil.getActiveDocumentEditPart(this);
		DocumentEditPart rootPart = PartAnalyzer.getRootDocumentEditPart(this);
		
		// safe to update active document edit part first
		if (activePart == this && rootPart != this) {
			ViewerUtil.setActiveDocumentEditPart(this, rootPart);
		}
		
		// remove html element edit part
		if (htmlPart != null) {
			if (htmlPart.isActive())
				htmlPart.deactivate();
			htmlPart.removeNotify();
			htmlPart = null;
		}

		// remove style
		if (style != null) {
			// The style is detached from the content pane before being disposed, so the figure
			// never holds a disposed style.
			IFigure fig = getContentPane();
			if (fig instanceof IFlowFigure)
				((IFlowFigure) fig).setStyle(null);
			style.dispose();
			style = null;
		}
	}

	/**
	 * @return main figure where this edit part contains the other figures.
	 */
	public IFigure getContentPane() {
		// The content pane is the figure's first child, or the figure itself when it has none;
		// getFigure may be null.
		IFigure fig = getFigure();
		if (fig != null) {
			List figureChildren = getFigure().getChildren();
			if (figureChildren.size() > 0) {
				return (IFigure) figureChildren.get(0);
			}
		}
		return fig;
	}

	/**
	 * @return XMLStyle
	 */
	public XMLStyle getStyle(){
		return style;
	}

	/**
	 * Recreates only this part's edit policies, leaving children unchanged.
	 */
	public void updateEditPoliciesExceptChildren() {
		EditPolicyIterator itr = getEditPolicyIterator();
		List policies = new ArrayList();
		while(itr.hasNext()) {
			policies.add(itr.next());
		}
		for (int i=0; i < policies.size(); i++) {
			removeEditPolicy(policies.get(i));
		}
		createEditPolicies();
	}

	/**
	 * returns ActivatableStyle contained in this.
	 */
	protected ActivatableStyle getActivatableStyle() {
		return style instanceof ActivatableStyle? (ActivatableStyle) style : null;
	}
	
	/**
	 * Bodies are recomputed lazily after clearBodies; a node matches by identity, and any element
	 * named BODY also counts as a rendering root.
	 */
	public final boolean isRenderingRoot(Node node){
		if(bodies == null){
			List newBodies = getBodyElements(document);
			if ((newBodies != null)&&(newBodies.size()>0)){
				bodies = (Node[])newBodies.toArray(new Node[newBodies.size()]);
			}else{
				bodies = new Node[0];
			}
		}
		if(bodies != null){
			for(int i = 0; i < bodies.length; i++){
				if(bodies[i] == node)
					return true;
			}
		}
	
		return node.getNodeName().equalsIgnoreCase("BODY");
	}
	
	/**
	 * Forces the next isRenderingRoot call to search the document again.
	 */
	public final void clearBodies(){
		bodies = null;
	}

	/**
	 * Null here; when a subclass returns a part, the isolated HTML part updates only that part
	 * instead of all children.
	 */
	public ElementEditPart getImplicitElementEditPart(){
		return null;
	}
	
	/**
	 * Rendering root is a DTM rendering root.
	 */
	public final void addRenderingRoot(EditPart part) {
		// Duplicates are ignored, so adding the same part twice leaves one entry.
		if (renderingRoots == null) {
			renderingRoots = new ArrayList();
		}
		if (!renderingRoots.contains(part)) {
			renderingRoots.add(part);
		}
	}
	
	/**
	 * Dropping the list when empty makes getRenderingRoots return null rather than an empty array.
	 */
	public final void removeRenderingRoot(EditPart part) {
		if (renderingRoots != null) {
			if (renderingRoots.contains(part)) {
				renderingRoots.remove(part);
				if (renderingRoots.size() == 0) {
					renderingRoots = null;
				}
			}
		}
	}

	protected final EditPart[] getRenderingRoots() {
		return renderingRoots!=null ? (EditPart[])renderingRoots.toArray(new EditPart[renderingRoots.size()]) : null;
	}
	
	/**
	 * Default update algorithm
	 */
	protected void refreshChildren() {
		// Maps each existing child's node to its part so parts can be reused by node identity
		// across a rebuild.
		Map modelToEditPart = new HashMap();
				
		List childParts = getChildren();
		int i;
		for (i = 0; i < childParts.size(); i++) {
			EditPart editPart = (EditPart) childParts.get(i);
			modelToEditPart.put(getNodeObject(editPart.getModel()), editPart);
		}
		
		List modelObjects = getModelChildren();
		for (i = 0; i < modelObjects.size(); i++) {
			Object model = modelObjects.get(i);
			Object newNode = getNodeObject(model);
			EditPart editPart = (EditPart) modelToEditPart.get(newNode);
			// A part is wrong when rendering roots lack a VisibleNodeEditPart or other nodes have
			// one: a BODY with a plain part, or a non-root with a visible part, yields true.
			boolean isWrong = isRenderingRoot((Node)newNode) ^ (editPart instanceof VisibleNodeEditPart);

			Object currentNode; 
			
			// Nothing changes at index i when the part there already shows the same node and is of
			// the right kind.
			if (i >= childParts.size()
				|| (currentNode = getNodeObject(((EditPart) childParts.get(i)).getModel())) != newNode || isWrong) {
				
				// A matching part is moved into place; a missing or wrong-kind part is replaced by
				// a new one inserted at i, pushing the old one later.
				if (editPart != null && !isWrong) {
					reorderChild(editPart, i);
				} else {
					editPart = createChild(model);
					addChild(editPart, i);
				}
				// Each model child that moved or was created is offered to refreshHtmlChild, which
				// acts only on the HTML element.
				refreshHtmlChild(model);
			}
		}
		// Parts beyond the model count are collected first because removeChild changes the
		// children list being indexed.
		List trash = new ArrayList();
		for (; i < childParts.size(); i++) {
			trash.add(childParts.get(i));
		}
		for (i = 0; i < trash.size(); i++) {
			EditPart ep = (EditPart) trash.get(i);
			removeChild(ep);
		}
	}
	

	public final ElementEditPart getHtmlPart() {
		return htmlPart;
	}
	
	
	
	/**
	 * Adds this part to the registry of the document edit part found from its parent, once only.
	 */
	protected void registerDocumentModel() {
		DocumentEditPart documentEditPart = PartAnalyzer.getDocumentEditPart(getParent());
		
		if (documentEditPart != null) {
			List registry = documentEditPart.getDocumentEditPartRegistry();
			if (registry != null && !registry.contains(this)) {
				registry.add(this);
			}
		}
	}
	
	/**
	 * Removes this part from the enclosing document part's registry if present.
	 */
	protected void unregisterDocumentModel() {
		DocumentEditPart documentEditPart = PartAnalyzer.getDocumentEditPart(getParent());
		
		if (documentEditPart != null) {
			List registry = documentEditPart.getDocumentEditPartRegistry();
			if (registry != null && registry.contains(this)) {
				registry.remove(this);
			}
		}
	}

	/**
	 * @return a collection of Document edit part
	 */
	public List getDocumentEditPartRegistry() {
		// Created on first use, so callers never get null.
		if (documentEditParts == null)
			documentEditParts = new ArrayList();
		
		return documentEditParts;
	}

	/**
	 * @return the document
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * @see com.ibm.etools.webedit.editparts.ElementEditPart#isEmbeddedDocument()
	 */
	public boolean isEmbeddedDocument() {
		return false;
	}
	
	/**
	 * Adds this part, then each registered part's own tree, in preorder; a NullPointerException or
	 * ClassCastException is logged and ends the walk.
	 */
	public void getAllDocumentEditParts(List editParts) {
		if (editParts == null)
			return;
		
		// add document edit part
		editParts.add(this);
		
		List registry = getDocumentEditPartRegistry();
		
		if (registry == null || registry.isEmpty())
			return;
		
		try {
			for (int i = 0; i < registry.size(); i++) {
				// get all document edit part recursively
				((DocumentEditPart) registry.get(i)).getAllDocumentEditParts(editParts);
			}
		} catch (NullPointerException e) {
			Logger.log(e);
		} catch (ClassCastException e) {
			Logger.log(e);
		}
	}
	
	public Map getNodeWrapperRegistry() {
		return null;
	}

	/**
	 * Builds one list of related document nodes and passes it, with the root document part as
	 * owner, to this part and every other related DocumentEditPart.
	 */
	public void updateTaglibRelatedDocuments() {
		DocumentEditPart owner = PartAnalyzer.getRootDocumentEditPart(this);
		List editParts = ContextUtil.getTaglibRelatedDocuments(this);
		List taglibDocs = getTaglibRelatedDocuments(editParts);
		updateTaglibRelatedDocuments(owner, taglibDocs);
		
		if (editParts != null) {
			Iterator it = editParts.iterator();
			
			while (it.hasNext()) {
				Object object = it.next();
				
				if (!(object instanceof DocumentEditPart))
					continue;
				
				DocumentEditPart editPart = (DocumentEditPart) object;
				
				if (editPart == this)
					continue;

				editPart.updateTaglibRelatedDocuments(owner, taglibDocs);
			}
		}
	}

	/**
	 * Does nothing without a taglib directive handler for this node.
	 */
	private void updateTaglibRelatedDocuments(Object owner, List taglibDocs) {
		TaglibDirectiveHandler handler = DesignTimeTagUtil.getTaglibDirectiveHandler(getNode());
		
		if (handler != null) {
			handler.setRelatedDocuments(owner, taglibDocs);
			
			// For a jsp:include part, the handler also gets this node as owner with a null list,
			// after the shared owner is set.
			if (nodeName != null && nodeName.equals("jsp:include")) {//$NON-NLS-1$
				handler.setRelatedDocuments(getNode(), null);
			}
		}
	}
	
	/**
	 * Collects the node of each related DocumentEditPart and adds this part's node if absent; when
	 * editParts is null the list is empty and this node is not added.
	 */
	private List getTaglibRelatedDocuments(List editParts) {
		List taglibDocs = new ArrayList();
			
		if (editParts != null) {
			Iterator it = editParts.iterator();
			
			while (it.hasNext()) {
				Object object = it.next();
				
				if (!(object instanceof DocumentEditPart))
					continue;
				
				DocumentEditPart editPart = (DocumentEditPart) object;
				Node node = editPart.getNode();
				
				if (node != null) {
					taglibDocs.add(node);
				}
			}
			
			Node node = getNode();
			
			if (node != null && !taglibDocs.contains(node)) {
				taglibDocs.add(node);
			}
		}
		
		return taglibDocs;
	}
	
	/**
	 * Update visual
	 * @see com.ibm.etools.webedit.editparts.NodeEditPart#updateVisual(boolean, boolean, boolean, boolean)
	 */
	public void updateVisual(boolean update_myself, boolean update_children, boolean update_structure, boolean force) {
		
		// erase unnecessary nodemap
		eraseUnusedNodeMap(update_children && update_structure);
		
		// The structure is refreshed before visuals are updated, so newly created children are
		// included in the loop below.
		if(update_structure)
			refreshChildren();
		
		// The HTML part updates only itself here, since this method walks the document children
		// itself.
		ElementEditPart part = getHtmlPart();
		if (part != null) {
			part.updateVisual(true, false, false, force);
		}
		
		List childParts = getChildren();
		
		if (childParts != null) {
			int nChildren = childParts.size();
			
			for (int i = 0; i < nChildren; ++i) {
				XMLNodeEditPart child;
				
				try {
					child = (XMLNodeEditPart) childParts.get(i);
				} catch (ClassCastException e) {
					child = null;
				}
				
				if (child != null) {
					// call update method
					child.updateVisual(update_myself, update_children, update_structure, force);
				}
			}
		}
	}

	/**
	 * A root context, when set, takes precedence over the context resolved by the superclass.
	 */
	protected IVisualizerContext getVisualizerContext() {
		if (rootVisualizerContext != null)
			return rootVisualizerContext;
		return super.getVisualizerContext();
	}
	
	public void setRootVisualizerContext(IVisualizerContext rootVisualizerContext) {
		this.rootVisualizerContext = rootVisualizerContext;
	}
}
