/*
 * Serves as the GEF edit part for one DOM node (usually an element, or a comment node that is
 * shown) in the visual HTML editor. It owns an XMLStyle made by the viewer's style factory and
 * attaches it to the figure. It takes its child models from one of three sources: an embedded
 * sub-model document, a design-time tag adapter's substitute node or children, or the plain DOM.
 * DOM events reach notifyChanged, which either restyles, rebuilds children, or flags a deferred
 * refresh that the next STRUCTURE_CHANGED event consumes. Figure work runs through Runnables on
 * the UI thread, directly or via Display.syncExec, and most of them have a pending-field guard.
 * activate adds highlighters, addNotify creates the style before children are built, and
 * deactivate disposes everything and leaves disposed markers on the adapters.
 */
package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.editparts.adapter.SubModelAdapter;
import com.ibm.etools.webedit.editparts.adapter.SubModelAdapterFactory;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagUtil;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext;
import com.ibm.etools.webedit.editparts.design.IVCTNode;
import com.ibm.etools.webedit.editparts.design.IVisualizerAdapterListener;
import com.ibm.etools.webedit.editparts.design.PartTypeManager;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.editparts.style.jsp.CustomTagStyleAdapter;
import com.ibm.etools.webedit.editparts.style.jsp.CustomTagStyleAdapterFactory;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.internal.HTMLEmbeddedDocPartFactory;
import com.ibm.etools.webedit.viewer.internal.utils.Logger;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
import com.ibm.etools.xve.renderer.internal.style.CSSStyle;
import com.ibm.etools.xve.renderer.style.ActivatableStyle;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.renderer.style.ImageObjectFactory;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.XMLStyleFactory;
import com.ibm.etools.xve.renderer.style.html.AbstractHTMLStyle;
import com.ibm.etools.xve.renderer.utils.URLContext;
import com.ibm.etools.xve.viewer.XMLNodeEditPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LabeledContainer;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.document.AttrImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;

/**
 * Links a DOM Node model to a figure and its XMLStyle. It acts as the StyleOwner that children
 * query for the cascade (parent, previous and next sibling lookups), as a focus target, as a
 * listener on its design-time tag adapter, and as host for an embedded document part.
 */
public class ElementEditPart extends VisibleNodeEditPart implements HTMLStyleOwner, ViewingStyleListener, FocusTarget, IVisualizerAdapterListener, DocumentOwner {
	/**
	 * Created by initStyle, swapped by resetStyles, and disposed and nulled in deactivate.
	 * getModelChildren reads its display type without a null check, so it must exist before
	 * children are computed.
	 */
	private XMLStyle style;
	/**
	 * A non-null value makes isTrackerAvailable true, which getTrackerTarget relies on. It is set
	 * only through setResizeEditPolicy.
	 */
	private SelectionHandlesEditPolicy resizePolicy = null;
	private boolean focused = false;
	/**
	 * isAdapterForType compares against this class, so the part answers as an adapter only for
	 * ViewingStyleListener.
	 */
	static private Class styleListenerClass = ViewingStyleListener.class;
	/**
	 * The last adapter returned by getDesignTimeTagAdapter. This part stays registered as its
	 * listener until the adapter changes or the part is deactivated.
	 */
	private IDesignTimeTagAdapterInContext dtadapter = null;
	/**
	 * Set when notifyChanged defers a visualizer child refresh. updateVisualIfNeeded consumes it
	 * during STRUCTURE_CHANGED, and the structure pass of updateVisual clears it.
	 */
	private boolean isRefreshNeeded = false;

	/**
	 * Hold the last seen parent isChildEditable and node isDataEditable values. updateEditable
	 * recreates edit policies only when one of them differs. Both start true.
	 */
	private boolean isChildEditableCache = true;
	private boolean isDataEditableCache = true;
	
	/**
	 * Created on first use in createDocumentEditPart, reused for later embedded documents, and
	 * disposed in deactivate.
	 */
	private HTMLEmbeddedDocPartFactory viewFactory;
	private SubModelAdapter subModelAdapter;
	private SubModelHighlighter subModelHighlighter;
	private ContentAreaHighlighter contentAreaHighlighter;
	
	/**
	 * Caches super.getRoot() once it has been found; see getRoot.
	 */
	private RootEditPart root = null;

	/**
	 * Pairs a child's style with the force flag, so updateVisual can collect child restyles and
	 * apply them together in one UI-thread run through updateEditPartStyle(List).
	 */
	class StyleContext {
		private XMLStyle style;
		private boolean force;
		StyleContext(XMLStyle style, boolean force) {
			this.style = style;
			this.force = force;
		}
		public XMLStyle getStyle() {
			return style;
		}
		public boolean isForce() {
			return force;
		}

	}
	/**
	 * Activates the figure associated with this part.
	 */
	public void activate() {
		// The superclass runs first so the figure and viewer exist before highlighters are
		// attached to them.
		super.activate();
		// A sub-model highlighter is shown only when this element has a sub-model adapter and the
		// viewer supplies a decorator factory.
		if(getSubModelAdapter() != null) {
			SubModelDecoratorFactory factory = ViewerUtil.getSubModelDecoratorFactory(this);
			if(factory != null) {
				subModelHighlighter = factory.getSubModelHighlighter(this);
				subModelHighlighter.setVisible(true);
			}
		}
		// For template content areas, the highlighter listens for figure moves and is added to the
		// feedback layer. deactivate undoes both steps.
		if(isTemplateContentArea()) {
			contentAreaHighlighter = new ContentAreaHighlighter();
			IFigure f = getFigure();
			if(f != null)
				f.addFigureListener(contentAreaHighlighter);
			contentAreaHighlighter.setVisible(true);
			setContentAreaHighlighter(true);
		}
	}

		
	// Dojo LazyLoading Change Start.
	private static Node childNode = null;
	
	/**
	 * Stores this part's model node in the static childNode, which all instances share.
	 * isParentRefreshRequired and refreshParentAndChild read it right after, inside the same
	 * updateBody run.
	 */
	private void setChildNode()
	{
		if(getModel() instanceof Node)
		{
			childNode = (Node)getModel();			
		}
	}
	
	/**
	 * When node is the stored childNode, walks up from the grandparent to the nearest ancestor
	 * whose element has a non-empty dojoType attribute, or to the top. The walk steps past parts
	 * whose model is not an ElementImpl. If that ancestor is an ElementEditPart, it is refreshed
	 * with null; null never matches the stored node, so the ancestor skips the walk and only
	 * refreshes itself. Example: this, parent P, grandparent G with dojoType set: the walk stops
	 * at G, which rebuilds its children.
	 */
	private void refreshParentAndChild(Node node)
	{		
		// If page layout and page are not in sync and code change to update the
		// parent edit part of the node which is being added/removed from the
		// child node.
		if (getChildNode() == node) {
			ElementImpl element = (ElementImpl) getParent().getModel();
			EditPart parent = this.getParent();
			if (parent != null) {
				while (element instanceof ElementImpl && parent != null) {
					parent = parent.getParent();

					if (parent != null && parent.getModel() instanceof ElementImpl) {
						element = (ElementImpl) parent.getModel();
						if ((element.getAttribute("dojoType") != null) && (!element.getAttribute("dojoType").isEmpty())) {
							break;
						}
					}
				}

				if (parent instanceof ElementEditPart) {
					((ElementEditPart) parent).refreshParentAndChild(null);
				}
			}
		}
		// getModelChildren reads the style's display type, so the style is created before children
		// are refreshed.
		if (style == null)
		{
			initStyle();
		}
		refreshChildren();
	}
	// Dojo LazyLoading Change End
	
	private Node getChildNode()
	{		
		return childNode;
	}
	
	
	/**
	 * Adds the highlighter to, or removes it from, the layer named "Feedback Layer" of the
	 * viewer's LayerManager. It returns quietly when the highlighter, viewer, registry or manager
	 * is missing.
	 */
	private void setContentAreaHighlighter(boolean enable) {
		if(contentAreaHighlighter == null) return;
		EditPartViewer viewer = getViewer();
		if(viewer == null) return;
		java.util.Map map = viewer.getEditPartRegistry();
		if(map == null) return;
		
		Object manager = map.get(LayerManager.ID);
		if(manager instanceof LayerManager) {
			IFigure layer = ((LayerManager)manager).getLayer("Feedback Layer"); //$NON-NLS-1$
			if(enable)
				((Layer)layer).add(contentAreaHighlighter);
			else
				((Layer)layer).remove(contentAreaHighlighter);
		}
	}
	/**
	 * True only for comment-tag elements whose name is exactly tpl:insert or tpl:put. Ordinary
	 * elements and other comment tags give false.
	 */
	private boolean isTemplateContentArea() {
		Node node = getNode();
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			if(node instanceof IDOMElement && ((IDOMElement)node).isCommentTag()) {
				String name = node.getNodeName();
				if(name == null || name.length() == 0) 
					return false;
				else if(name.equals("tpl:insert") || name.equals("tpl:put"))	//$NON-NLS-1$	//$NON-NLS-2$
					return true;
			}
		}
		return false;
	}
	

	/**
	 * Returns null when the view option hides embedded documents, when there is no sub-model
	 * adapter, when the adapter reports a loop, or when it has no model. getAllModelChildren then
	 * falls back to visualizer or DOM children.
	 */
	private Document getEmbeddedDocument() {
		// In Normal Mode, Do share currently opened models. created by SubModelAdapta
		// In Design Mode, do not create editparts of other models
		// SubModel design is supported another method.
		ViewOption viewOption = getViewOption();
		if(viewOption != null && !viewOption.showEmbeddedDocument())
			return null;
		
		SubModelAdapter handler = getSubModelAdapter();	//install adapter, if not yet do so
		if(handler != null && !handler.isLoop()) {
			IDOMModel subModel = handler.getModel();
			return subModel != null ? subModel.getDocument(): null;
		}
		return null;
	}
	/**
	 * Builds the part for the embedded document through the shared factory. The factory holds the
	 * sub-model, design-time tag manager and visualizer context only for this build. The new part
	 * gets this node's name, and it gets this part's context as its root visualizer context when
	 * it has none of its own. Null input returns null.
	 */
	public EditPart createDocumentEditPart(Document embeddedDoc) {
		if(embeddedDoc == null)
			return null;
		
		if(viewFactory == null)
			viewFactory = new HTMLEmbeddedDocPartFactory();

		IDOMModel subModel = ((IDOMNode)embeddedDoc).getModel();	//internal structure loop prevention
		viewFactory.setModel(subModel);	//set model connection should be done. model-update-notify will be done attached.	
		viewFactory.setDesignTimeTagManager(ViewerUtil.getDesignTimeTagManager(this));
		viewFactory.setVisualizerContext(getVisualizerContext());
		EditPart part = viewFactory.getViewPart();	
		//Register nodename for each parts nedting submodel
		if(part instanceof DocumentEditPart) {
			((DocumentEditPart)part).setNodeName(getNode().getNodeName());
		}
		viewFactory.setModel(null);	//clear model connection to retain model factory itself, model connection should be attached.
		if(part instanceof NodeEditPart){
			if(((DocumentEditPart)part).getVisualizerContext()==null){
				((DocumentEditPart)part).setRootVisualizerContext(getVisualizerContext());
			}
		}
		return part;
	}


	/** 
	 * Deactivates the figure associated with this part.
	 */
	public void deactivate() {
		// Teardown order: drop the focus highlighter and reset the focus, style-support and
		// selection state, stop listening to the adapter, and then call super.deactivate. After
		// that the style is detached from the figure before it is disposed, so the figure never
		// holds a disposed style.
		removeElementHighlighter();
		focused = false;
		setSytleAttributeSupportFlagAsUnknown();
		setSelected(EditPart.SELECTED_NONE);

		if (dtadapter != null)
			dtadapter.removeListener(this);

		super.deactivate();
		
		if (style != null) {
			IFigure fig = getFigure();
			if (fig instanceof IFlowFigure)
				((IFlowFigure) fig).setStyle(null);
			style.dispose();
			style = null;
		}
		if(viewFactory != null) {
			viewFactory.dispose();
			viewFactory = null;
		}
		
		if(subModelAdapter != null) {
			SubModelDecoratorFactory factory = ViewerUtil.getSubModelDecoratorFactory(this);
			if(factory != null) {
				factory.releaseSubModelHighlighter(this);
			}
			
			subModelAdapter.dispose();
		}
		// The disposed markers make getSubModelAdapter and getCustomTagStyleAdapter return null
		// from now on, instead of creating fresh adapters for a dead part.
		subModelAdapter = DISPOSED_SUBMODEL_ADAPTER;
		customTagStyleAdapter = DISPOSED_CUSTOMTAGSTYLE_ADAPTER;
		if(contentAreaHighlighter != null) {
			IFigure f = getFigure();
			if(f != null)
				f.removeFigureListener(contentAreaHighlighter);
			setContentAreaHighlighter(false);
			contentAreaHighlighter = null;
		}
		
		// reset picked elements from ChildKeyMap.
		DocumentEditPart doc = PartAnalyzer.getDocumentEditPart(this);
		if (doc != null) {
			DesignTimeTagManager dm = doc.getDesignTimeTagManager();
			if(dm != null) {
				// If the manager has no adapter for this node in the current view context, the
				// child-map entry keyed by the document node and this node is removed directly.
				IDesignTimeTagAdapterInContext da = dm.getDesignTimeTagAdapter(getNode(),null,getVisualizerViewContext());
				if (da != null)
					da.clearChildMap();
				else
					dm.removeChildMapEntry((Document)doc.getNode(),getNode());
			}
		}
	}


	/**
	 * Picks children in this order: the embedded document as the only child, then the design-time
	 * tag manager's children when tags are visualized, then the DOM children of the visual node.
	 * The result is a new mutable list, except that a node with no children gives the shared
	 * immutable empty list.
	 */
	private List getAllModelChildren() {
		// Parts that are not themselves visualized register their node with the manager, so that
		// changes are forwarded to it.
		if (!isVisualizedEditPart()) {
			addNotifyForwarder();
		}
		// getVisualNode may swap in the adapter's substitute node and may call refreshVisuals as a
		// side effect.
		Node model = getVisualNode();
		Document embeddedDoc = getEmbeddedDocument();
		if (embeddedDoc != null) {
			List modelChildren = new ArrayList(1);
			modelChildren.add(embeddedDoc);
			return modelChildren;
		}
		List childs = null;
		if (getViewOption().isVisualizingTag()) {
			DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
			if (dep != null) {
				Document doc = (Document) dep.getNode();
				if (doc != null) {
					DesignTimeTagManager mgr = ViewerUtil.getDesignTimeTagManager(this);
					if (mgr != null)
						childs = mgr.getModelChildren(doc, model,getVisualizerViewContext());
				}
			}
		}

		if (childs == null) {
			Node node = model.getFirstChild();
			if (node == null)
				return Collections.EMPTY_LIST;
			// Copies the sibling chain into a list sized by the child count. For example, three
			// child nodes give a list of three in document order.
			List modelChildren = new ArrayList(model.getChildNodes().getLength());
			for (; node != null; node = node.getNextSibling()) {
				modelChildren.add(node);
			}
			return modelChildren;
		} else {
			// The manager's list is copied so that getModelChildren can remove entries without
			// changing the manager's own list.
			List modelChildren = new ArrayList(childs.size());
			Iterator it = childs.iterator();
			while (it.hasNext()) {
				modelChildren.add(it.next());
			}
			return modelChildren;
		}

	}
	
	/**
	 * Registers this node with the design-time tag manager for the current view context. It does
	 * nothing when there is no manager.
	 */
	protected void addNotifyForwarder() {
		DesignTimeTagManager manager = ViewerUtil.getDesignTimeTagManager(this);
		if (manager != null) {
			manager.addNotifyForwarder(getNode(),getVisualizerViewContext());
		}
	}

	/**
	 * get the corresponding Adapter for the specified node.
	 */
	public IDesignTimeTagAdapterInContext getDesignTimeTagAdapter() {
		// Returns null unless the view option visualizes tags. Each call re-reads the view
		// context, looks up the adapter, and moves listener registration when the adapter differs.
		// This way only the current adapter calls visualizerChanged. Many methods call this, so
		// these side effects happen often.
		ViewOption viewOption = getViewOption();
		if (viewOption == null || !viewOption.isVisualizingTag())
			return null;
		notifyVisualizerContextUsedBySelection();
		IDesignTimeTagAdapterInContext adapter = DesignTimeTagUtil.getDesignTimeTagAdapter(getNode(),getVisualizerViewContext());
		if (dtadapter != adapter) {
			if (dtadapter != null)
				dtadapter.removeListener(this);
			dtadapter = adapter;
			if (dtadapter != null)
				dtadapter.addListener(this);
		}
		return dtadapter;
	}

	public Element getElement() {
		Node n = getNode();
		// Returns null for any node that is not an element, such as a comment.
		return n.getNodeType() == Node.ELEMENT_NODE ? (Element) n : null;
	}

	public Comment getCommentNode() {
		Node n = getNode();
		// Comment nodes wrapped in an IVCTNode are unwrapped to the node they carry. Other node
		// types give null.
		return n.getNodeType() == Node.COMMENT_NODE ? n instanceof IVCTNode ? (Comment) (((IVCTNode) n).getNode()) : (Comment) n : null;
	}

	/**
	 * Gives no highlighter for inactive, caret-root or implicit parts. A NullPointerException from
	 * a missing viewer is logged and turned into null.
	 */
	private ElementHighlighter getElementHighlighter() {
		try {	
			if (!isActive() || PartAnalyzer.isCaretRoot(this) || PartAnalyzer.isImplicit(this))
				return null;
			HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
			return viewer.getElementHighligher(this);
		}
		catch (NullPointerException e) {
			Logger.log(e);
			return null;
		}
	}
	/**
	 * Returns the highlighter it removed, so showFocusFrame can hide it.
	 */
	private ElementHighlighter removeElementHighlighter() {
		HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
		if (viewer != null)
			return viewer.removeElementHighligher(this);
		return null;
	}


	protected LabeledContainer getLabeledContainer() {
		return (LabeledContainer) getFigure();
	}

	/**
	 * Filters the raw children in two passes. For the listed display types it drops text nodes;
	 * then it drops any node the render controller cannot render itself. Example: with display
	 * type 4, children [text, td, text] become [td], and td stays only if canRenderSelf accepts
	 * it.
	 */
	protected List getModelChildren() {
		List modelChildren=getAllModelChildren();
		int numChild=modelChildren.size();
		int displayType=style.getDisplayType();
		// table and list display types take no text children
		if(	displayType==4 ||
			displayType==36 ||
			displayType==7 ||
			displayType==9 ||
			displayType==8 ||
			displayType==6 ||
			displayType==16 ||
			displayType==18
		){
			// Runs back to front, so removing an entry does not shift the indices still to be
			// visited.
			for(int i=numChild-1;i>=0;i--){
				if(((Node)modelChildren.get(i)).getNodeType()==Node.TEXT_NODE){
					modelChildren.remove(i);
				}
			}
		}
		if(getViewOption()!=null){
			for(int i=0;i<modelChildren.size();i++){
				Node child=(Node)modelChildren.get(i);
				if(!getViewOption().getVisualRenderController().canRenderSelf(child)){
					modelChildren.remove(i);
					// Steps back after a removal, so the entry that moved into slot i is checked
					// next.
					i--;
				}
			}
		}
		return convertToNodeWrapper(modelChildren);
	}


	/**
	 * @return for visualizing
	 */
	private Node getVisualNode() {
		Node model = getNode();
		IDesignTimeTagAdapterInContext adapter = getDesignTimeTagAdapter();
		if (adapter != null) {
			//Check whether an uri for this prefix was registered or not.
		    String prefix=null;
		    String nodename=model.getNodeName();
		    // Only a colon after the first character counts. Example: "h:form" gives prefix "h",
		    // while ":x" and "div" give no prefix.
		    int index=nodename.indexOf(":");
		    if(index>0){
		        prefix=nodename.substring(0,index);
		    }
			if(prefix!=null){//If node name has prefix,then
				Document doc=model.getOwnerDocument();
				if(doc==null){
					doc=(Document)model;
				}
				// The handler comes from the owner document, or from the node itself when the node
				// is a Document.
				TaglibDirectiveHandler manager=(TaglibDirectiveHandler)((INodeNotifier)doc).getAdapterFor(TaglibDirectiveHandler.class);				
				String uri=null;
				List taglibDocs=ContextUtil.getDocContextList(PartAnalyzer.getDocumentEditPart(this));
				taglibDocs=ContextUtil.getDocContextRegistryList(this, taglibDocs);				
			    Vector uris=manager.getURIsByPrefixForContext(prefix,taglibDocs);
			    if(uris!=null){
			        // When several URIs match, only the first one is used.
			        uri=(String)uris.get(0);
			    }			    
				// With a prefix but no registered URI, the original node is shown unvisualized,
				// and getSubNode is never called.
				if(uri==null || uris==null){//Since neither uri for the prefix was registered nor the tag which has the prefix was tld-defined,
					return model;			//give up visualizing this tag.
				}
			}
			// The container style is read before and after getSubNode, because that call may
			// change it.
			String old = null;	//compare tmp-styles
			String s = adapter.getContainerStyle();
			if(s != null)
				old = new String(s);
			// The link base is passed before getSubNode, so nested tags resolve relative to this
			// document.
			adapter.setIncludingFile(getURLContext().getLinkBase().toString()); //Originate base for child-tag
			Node node = adapter.getSubNode(ViewerUtil.getClientName(this), ViewerUtil.getOptionSet(this), getNode());
			s = adapter.getContainerStyle();
			// Example: null then "a" refreshes, "a" then null refreshes, and "a" then "a" does
			// not.
			boolean refresh = false;
			if(s != null)
				refresh = old == null || !s.equals(old);
			else
				refresh = old != null;
			if (refresh)
				refreshVisuals();	//refresh
			if (node != null)
				model = node;
		}
		return model;
	}


	public short getNodeType() {
		Node node = getNode();
		if (node != null)
			return node.getNodeType();
		// Returns -1 when the part has no node.
		return -1;
	}


	public ImageObjectFactory getObjectFactory() {
		return ViewerUtil.getImageObjectFactory(this);
	}

	/**
	 * Finds the style parent. A direct StyleOwner parent comes first. Otherwise
	 * OffRenderingEditPart ancestors are skipped, and a document part's implicit element part is
	 * used if its style is an active ActivatableStyle. Failing that, the document's html part is
	 * used, and null is returned when there is no document part.
	 */
	public StyleOwner getParentStyleOwner() {
		EditPart parent = getParent();
		if (parent instanceof StyleOwner)
			return (StyleOwner) parent;

		while (parent instanceof OffRenderingEditPart)
			parent = parent.getParent();

		if (parent instanceof DocumentEditPart) {
			ElementEditPart elePart = ((DocumentEditPart) parent).getImplicitElementEditPart();
			if (elePart != null) {
				XMLStyle parentStyle = elePart.getStyle();
				if (parentStyle instanceof ActivatableStyle && ((ActivatableStyle) parentStyle).isActive())
					return elePart;
			}
		}

		DocumentEditPart docPart = PartAnalyzer.getDocumentEditPart(this);
		if (docPart != null)
			return (docPart.getHtmlPart());
		return null;
	}

	/**
	 * Scans the parent's children forward, remembering the last StyleOwner seen. Example: [A, X,
	 * this], where X is not a StyleOwner, gives A; the first StyleOwner gives null. It returns
	 * null when the parent is not a StyleOwner.
	 */
	public StyleOwner getPreviousSiblingStyleOwner() {
		EditPart parent = getParent();
		if (parent instanceof StyleOwner) {
			EditPart child;
			List siblings = parent.getChildren();
			EditPart prev = null;
			for (int n = 0; n < siblings.size(); n++) {
				child = (EditPart) siblings.get(n);
				if (child instanceof StyleOwner) {
					if (child == this)
						return (StyleOwner) prev;
					prev = child;
				}
			}
			return null;
		} else
			return null;
	}

	/**
	 * The mirror of the previous-sibling search, scanning from the end. Example: [this, X, B]
	 * gives B.
	 */
	public StyleOwner getNextSiblingStyleOwner() {
		EditPart parent = getParent();
		if (parent instanceof StyleOwner) {
			EditPart child;
			List siblings = parent.getChildren();
			int n = siblings.size() - 1;
			EditPart next = null;
			for (; n >= 0; n--) {
				child = (EditPart) siblings.get(n);
				if (child instanceof StyleOwner) {
					if (child == this)
						return (StyleOwner) next;
					next = child;
				}
			}
			return null;
		} else
			return null;
	}

	public XMLStyle getStyle() {
		return style;
	}
	/**
	 * Lets the flow figure add its table-cell layers to owners. It does nothing when the figure is
	 * null or not an IFlowFigure.
	 */
	public void getTableCellStyleOwners(java.util.List owners) {
		IFlowFigure cellFigure;
		try {
			cellFigure = (IFlowFigure) figure;
		} catch (ClassCastException e) {
			cellFigure = null;
		}
		if (cellFigure == null)
			return;
		cellFigure.getTableCellLayers(owners);
	}
	/**
	 * Returns this part if it has a tracker. Otherwise it returns the nearest ElementEditPart
	 * ancestor with a tracker, checking a tracker-root ancestor before stopping there. A tracker
	 * root itself, or a chain that leaves ElementEditParts, gives null.
	 */
	public ElementEditPart getTrackerTarget() {
		if (PartAnalyzer.isTrackerRoot(this))
			return null;

		if (isTrackerAvailable())
			return this;

		EditPart p = getParent();
		for (; p != null && p instanceof ElementEditPart; p = p.getParent()) {
			ElementEditPart parent = (ElementEditPart) p;
			if (parent.isTrackerAvailable())
				return parent;
			if (PartAnalyzer.isTrackerRoot(parent))
				break;
		}
		return null;
	}
	public final RenderOption getRenderOption() {
		// Rendering options and view options are the same object, fetched from the viewer on each
		// call.
		return getViewOption();
	}

	public final ViewOption getViewOption() {
		return ViewerUtil.getViewOption(this);
	}

	public boolean hasVisualizer() {
		IDesignTimeTagAdapterInContext adapter = getDesignTimeTagAdapter();
		if(adapter != null)
			return true;
		else
			return false;
	}
	public boolean hasChildren() {	//embedded-doc, too
		// Counts child parts, which may be a single embedded document part.
		return (children != null && children.size() > 0) ? true : false;
	}
	public boolean hasOriginalChildElement() {
		return hasOriginalChildNode();
	}
	public boolean isVisualizedPart() {
		return isVisualizedEditPart();
	}

	/**
	 * The first call creates the style, initialises it and attaches it to a flow figure. Later
	 * calls only ask the existing style to update its structure. With no factory the style stays
	 * null.
	 */
	protected final void initStyle() {
		if (style == null) {
			XMLStyleFactory styleFactory = ViewerUtil.getStyleFactory(this);
			if (styleFactory == null)
				return;
			style = styleFactory.createStyle(this);
			if (style != null)
			    style.init(this);

			IFigure fig = getFigure();
			if (fig instanceof IFlowFigure)
				((IFlowFigure) fig).setStyle(style);
		} else {
			style.updateStructure();
		}
	}
	public void addNotify() {
		// The style must exist before super.addNotify builds children, because getModelChildren
		// reads its display type. Layout-table neighbours are updated afterwards.
		initStyle();	
		updateFamilyLayoutPart(this);
		super.addNotify();
	}	
	public boolean isAdapterForType(Object type) {
		return type.equals(styleListenerClass);
	}
	public boolean isTrackerAvailable() {
		return (resizePolicy != null) ? true : false;
	}

	public boolean isTrackerVisible() {
		return (getSelected() == SELECTED_PRIMARY) ? true : false;
	}

	/**
	 * Compares the given context with a fresh read using equals. Two nulls count as unchanged, and
	 * null versus non-null counts as changed.
	 */
	private boolean isVisualizerViewContextChanged(IVisualizerViewContext oldContext){
		boolean changed=false;
		IVisualizerViewContext newContext=getVisualizerViewContext();
		if(newContext==null){
			if(oldContext!=null){
				changed=true;
			}
		}else{
			if(oldContext==null || !newContext.equals(oldContext)){
				changed=true;
			}
		}
		return changed;
	}

	/**
	 * Dispatches DOM notifications by event type. Orphaned parts ignore them all. CHANGE restyles
	 * the part or rebuilds the sub-model. STRUCTURE_CHANGED runs deferred visualizer refreshes.
	 * Event type 5 restyles, and the remaining types update children, either now or deferred.
	 * Every ADD is then also forwarded to a nested document part.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (PartAnalyzer.isOrphan(this))
			return;
			
		if (eventType == INodeNotifier.ADD) {
			if(newValue instanceof INodeNotifier) {
				Collection collection = ((INodeNotifier)newValue).getAdapters();
				Iterator itr = collection.iterator();
				while(itr.hasNext()) {
					Object o = itr.next();
					// Each edit part already attached to the added node is marked for a forced
					// refresh.
					if(o instanceof ElementEditPart)
						((ElementEditPart)o).needForcedRefresh = true;	//reset forced setting per element
				}
			}
		}
		if (eventType == INodeNotifier.CHANGE) {
			IVisualizerViewContext oldVisObject=getVisualizerViewContext();
			// oldVisObject is read before getDesignTimeTagAdapter re-reads the context, so a
			// context that changed during that call sends the event down the visualizer path.
			if (getDesignTimeTagAdapter() == null&&!isVisualizerViewContextChanged(oldVisObject)) {
				// A sub-model element with embedded documents shown refreshes its adapter, drops
				// its children and rebuilds them from the sub-model.
				if (getSubModelAdapter() != null && ViewerUtil.getViewOption(this).showEmbeddedDocument()) {
					getSubModelAdapter().refresh();
					removeAllChidlren();
					// General CHILDREN update
					updateVisual(true, false, true, false);
				} else {
					//HTML attribute change
					updateElement(notifier);
					//Visibility - Style change
					if (changedFeature != null) {						
						// A changed feature that passes this test is cast to AttrImpl below, so in
						// this branch it must be an attribute node.
						if(changedFeature.toString().equalsIgnoreCase("STYLE")) {
							XMLStyle myStyle=getStyle();
							if(null != myStyle) {
								boolean updateIt = true;
								// A hidden owner element gets its visibility from the viewer;
								// otherwise the visibility is set directly.
								if(null != ((AttrImpl)changedFeature).getOwnerElement())
								{
									if (((AttrImpl)changedFeature).getOwnerElement().toString().contains("hidden"))
									{
										updateIt = false;										
										updateStyleVisibility(myStyle);
									}
								}								
								if (updateIt)
								{
									CSSStyle cs = (CSSStyle)myStyle.getCSSStyle();
									cs.setVisibility(2,12345678);
								}
							}
						}
					}
				}
			} else {
				// Visualizer CHILDREN Update
				updateVisual(true, false, true, true);
			}
			// Every CHANGE ends by rechecking editability and asking the parent to refresh the
			// edit policies for this child.
			updateEditable();	
			EditPart parent = getParent();
			if (parent instanceof NodeEditPart)
				((NodeEditPart) parent).refreshEditPolicies(this);
		} else if (eventType == INodeNotifier.STRUCTURE_CHANGED) {
			// The viewer's refresh flag is cleared before the subtree walk, and its
			// structure-changed flag is raised only for the walk. The finally block lowers it even
			// if an update throws.
			eraseUnusedNodeMap();
			if (getViewOption().isVisualizingTag()) {	//not necessary for non-visualizing
				HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
				if (viewer != null && viewer.isNeededRereshChildren()) {
					viewer.setRefreshChildrenFlag(false);

					viewer.setStructureChangedFlag(true);
					try {
						updateVisualIfNeeded(this);
					} finally {
						viewer.setStructureChangedFlag(false);
					}
				}
			}
		} else if (eventType == 5) {
			
			// Parts of display type 18 get a body update, through updateVisual when a tag adapter
			// exists and through updateElement otherwise. All other parts only get the free-layout
			// cell restyle.
			if (style != null && style.getDisplayType() == 18) {
				if (getDesignTimeTagAdapter() != null) {
					updateVisual(true, false, true, false);
				} else {
					updateElement(notifier);	//minimum body update
				}
			} else {
				refreshFreeLayoutVisuals();
			}
		} else {
			if (eventType == INodeNotifier.REMOVE) {
				refreshFreeLayoutVisuals();
			}
			// When tags are visualized, the manager is told about the change first. A part with an
			// adapter then only flags itself and the viewer and returns, so the child rebuild
			// waits for the next STRUCTURE_CHANGED.
			if (getViewOption().isVisualizingTag()) {
				//visualizing update
				DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
				if (dep != null) {
					Document doc = (Document) dep.getNode();
					if (doc != null) {
						DesignTimeTagManager mgr = ViewerUtil.getDesignTimeTagManager(this);
						if (mgr != null)
							notifyVisualizerContextUsedBySelection();
						mgr.notifyChanged(doc, getNode(), oldValue, newValue,getVisualizerViewContext());
					}
				}
				if (getDesignTimeTagAdapter() != null) {
					//Refresh only if not from whitespace text.
					if(eventType == INodeNotifier.REMOVE && oldValue instanceof IDOMText && ((IDOMText)oldValue).isElementContentWhitespace()) {
						//nop
						return;
					}
					HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
					if (viewer != null) {
						viewer.setRefreshChildrenFlag(true);
						isRefreshNeeded = true;
						return;	// do not execute updateStructure
					}
				}
			}

			boolean visualUpdated = false;
			// In a table root, adding or removing a comment tag triggers a full self, children and
			// structure update. For an add, the edit policies are updated first.
			if (PartAnalyzer.isTableRoot(this) && (eventType == INodeNotifier.ADD || eventType == INodeNotifier.REMOVE)) {
				if (newValue instanceof IDOMElement && ((IDOMElement)newValue).isCommentTag()) {
					visualUpdated = true;
					updateEditPolicies();
					updateVisual(true, true, true, true);
				} else if (oldValue instanceof IDOMElement && ((IDOMElement)oldValue).isCommentTag()) {
					visualUpdated = true;
					updateVisual(true, true, true, true);
				}
			}
			// An added node whose string form contains "visibility" (case-insensitive) triggers a
			// full forced update.
			if (eventType == INodeNotifier.ADD && !visualUpdated) {
			String newValueLowered = newValue.toString().toLowerCase();
			if(newValueLowered.toString().contains("visibility"))
			{
			//Updating visibility property change.
				updateVisual(true, true, true, true);
			}
			}
			
			// Every event that reaches this point also rebuilds this part's children.
			updateStructure(notifier);
		}
		//Visible update (Document-connected)
		if (eventType == INodeNotifier.ADD) {
			Node model = getNode();
			Document document = model.getOwnerDocument();
			if (document == null)
				document = (Document) model;
			TaglibDirectiveHandler manager = (TaglibDirectiveHandler) ((INodeNotifier) document).getAdapterFor(TaglibDirectiveHandler.class);
			if (manager != null) {
				DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
				if (dep != null) {
					document = PartAnalyzer.getRootDocumentEditPart(this).getDocument();
					if (dep.getDocument() != document) {
						dep.notifyChanged(null, eventType, changedFeature, oldValue, newValue, pos);
					}
				}
			}
		}

	}

	/**
	 * Only table cells inside a layout table that are not themselves layout cells get a non-forced
	 * style update.
	 */
	private void refreshFreeLayoutVisuals() {
		//refresh style for FreeLayout-Table
		if (style != null && PartAnalyzer.isTableCel(this)) {
			EditPart tpart = PartAnalyzer.getTableRoot(this);
			if (tpart instanceof HTMLStyleOwner && ((HTMLStyleOwner) tpart).isLayoutTable() && !isLayoutCell()) {
				//Free-layout
				style.update(false);
			}
		}
	}

	/**
	 * Refreshes this edit part's visuals.
	 */
	protected void refreshVisuals() {
		// Visual refresh here means a forced style update; the figure is not rebuilt.
		updateStyle();
	}

	/**
	 * Replaces current figure object with the new input without refreshing the
	 * content of the new figure.
	 * 
	 * @param newFigure
	 */
	protected void setFigure(IFigure newFigure) {
		// Puts newFigure in oldFigure's slot under the same parent, hands oldFigure's children to
		// newFigure, and attaches the current style. Passing null removes the old figure from its
		// parent.
		IFigure oldFigure = figure;
		if (oldFigure != null) {
			IFigure parent = oldFigure.getParent();
			if (parent != null) {
				List figureChildren = parent.getChildren();
				// The search keeps the index, so the new figure takes the old one's position.
				// Example: an old figure at index 2 of 4 is replaced at index 2.
				for (int i = figureChildren.size() - 1; i >= 0; i--) {
					if (figureChildren.get(i).equals(oldFigure)) {
						parent.remove(oldFigure);
						if (newFigure != null) {
							parent.add(newFigure, i);
						}
						break;
					}
				}
			}

			if (newFigure != null) {
				List figureChildren = oldFigure.getChildren();
				int numChildren = figureChildren.size();
				for (int i = 0; i < numChildren; i++) {
					newFigure.add((IFigure) figureChildren.get(i), i);
				}
			}
		}
		if (newFigure != null) {
			// A figure that is not an IFlowFigure cannot take the style; the ClassCastException is
			// printed and the figure is still installed.
			try {
				((IFlowFigure) newFigure).setStyle(style);
			} catch (ClassCastException ex) {
				ex.printStackTrace();
			}
		}
		super.setFigure(newFigure);
	}

	/**
	 * The focus frame follows set even for read-only targets. The viewer is told about the focus
	 * change only when canEdit is true. Inactive parts ignore the call.
	 */
	public void setFocus(boolean set, boolean canEdit) {
		if (!isActive())
			return;

		HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
		showFocusFrame(set);
		if (!canEdit)
			return;

		if (viewer != null)
			viewer.focusTargetChanged(this, set);
	}
	public void setFocusPoint(int x, int y) {
		ElementHighlighter highlighter = getElementHighlighter();
		if (highlighter != null)
			highlighter.setTargetPosition(new Point(x, y));
	}
	/**
	 * Besides storing the policy, seeds the editability caches. A node without a parent records
	 * child-editable as false.
	 */
	public void setResizeEditPolicy(SelectionHandlesEditPolicy resizePolicy) {
		this.resizePolicy = resizePolicy;
		
		Node obj = getNode();
		if(obj instanceof IDOMNode){
			IDOMNode node = (IDOMNode)obj;
			IDOMNode parent = (IDOMNode)node.getParentNode();
			
			isChildEditableCache = parent != null ? parent.isChildEditable() : false;
			isDataEditableCache = node != null ? node.isDataEditable() : false;
		}
	}
	/**
	 * The frame is shown only while focused and when PartAnalyzer allows it. In every other case
	 * the highlighter is detached from the viewer and hidden.
	 */
	private void showFocusFrame(boolean show) {		
		focused = show;
		if (focused && PartAnalyzer.canShowFocusFrame(this)) {
			ElementHighlighter highlighter = getElementHighlighter();
			if (highlighter != null && !highlighter.isVisible())
				highlighter.setVisible(true);
		} else {
			ElementHighlighter highlighter = removeElementHighlighter();
			if (highlighter != null && highlighter.isVisible())
				highlighter.setVisible(false);
		}
	}
	
	protected boolean isCaretEnabled() {
		return true;
	}
	public boolean isFocused() {		
		return focused;
	}
	public void styleChanged() {
		updateStyle();
	}
	public String toString() {
		
		return "Node(" + getNode().getNodeName() + ")"; //$NON-NLS-1$	//$NON-NLS-2$
	}

	/**
	 * Non-null while a refresh is pending, so repeated calls collapse into one. It is cleared at
	 * the start of run, so a refresh triggered inside run can schedule again. From non-UI threads
	 * the caller blocks in syncExec until the refresh finishes.
	 */
	private Runnable updateElementRunnable;
	private void updateElement(Object property) {
		if(updateElementRunnable != null)
			return;
		updateElementRunnable = new Runnable() {
			public void run() {
				updateElementRunnable = null;
				refreshVisuals();
			}
		};
		if (Display.getDefault() != Display.getCurrent()) {
			Display.getDefault().syncExec(updateElementRunnable);
		} else {
			updateElementRunnable.run();
		}
	}
	
	private void updateStructure(Object property) {
		// The render controller's check list is refreshed first; if this node's children cannot be
		// rendered, no rebuild happens.
		if(!shouldRenderChildren(true))
			return;
			
		if(updateStructureRunnable != null)
			return;
			
		updateStructureRunnable = new Runnable() {
			public void run() {
				updateStructureRunnable = null;
				refreshChildren();
			}
		};
		if (Display.getDefault() != Display.getCurrent()) {		
		
			Display.getDefault().syncExec(updateStructureRunnable);
		} else {
			updateStructureRunnable.run();
		}
	}
	
	private boolean shouldRenderChildren() {
		return shouldRenderChildren(false);
	}
	
	/**
	 * Returns true when there is no view option. When updateCheckList is true, the controller's
	 * check list for the owner document is rebuilt before asking.
	 */
	private boolean shouldRenderChildren(boolean updateCheckList) {		
		if(getViewOption() != null) {
			if(updateCheckList)
				getViewOption().getVisualRenderController().updateCheckList(getNode().getOwnerDocument());
			boolean canRenderChildren = getViewOption().getVisualRenderController().canRenderChildren(getNode());
			if(!canRenderChildren)
				return false;
		}
		return true;		
	}
	
	private Runnable updateBodyRunnable;
	/**
	 * Rebuilds children through the same guarded UI-thread pattern. Before that it records this
	 * node as the shared childNode, so that a node meeting the isParentRefreshRequired test
	 * refreshes its dojoType ancestor instead of only itself.
	 */
	private void updateBody() {
		if(!shouldRenderChildren(true))
			return;
		if(updateBodyRunnable != null)
			return;
			
		updateBodyRunnable = new Runnable() {
			public void run() {
				updateBodyRunnable = null;
				setChildNode();
				if(isParentRefreshRequired())
					refreshParentAndChild(childNode);
				else
					refreshChildren();
			}
		};
		if (Display.getDefault() != Display.getCurrent()) {
		
			Display.getDefault().syncExec(updateBodyRunnable);
		} else {
			updateBodyRunnable.run();
		}
	}
	
	/**
	 * True only when childNode's dojoType value contains "ContentPane" and its DOM parent has any
	 * dojoType attribute. Example: a node with dojoType "a.ContentPane" whose parent has dojoType
	 * "b" gives true, while a parent without the attribute gives false.
	 */
	private boolean isParentRefreshRequired() {
		
		if(childNode == null)
			return false;
		NamedNodeMap childAttributes = childNode.getAttributes();
		if ((childAttributes != null) && (childAttributes.getNamedItem("dojoType") != null) && 
			(childAttributes.getNamedItem("dojoType").getNodeValue().contains("ContentPane"))) {
			Node parentNode = childNode.getParentNode();
			if(parentNode != null) {
				NamedNodeMap parentAttributes = parentNode.getAttributes();
				if ((parentAttributes != null) && (parentAttributes.getNamedItem("dojoType") != null))
					return true;
			}
		}
		return false;	
	}
	
	/**
	 * Uses the updateEditPartStyle field as its pending guard. While one update is pending, later
	 * calls are dropped even if they pass a different style or force value.
	 */
	private void updateEditPartStyle(XMLStyle myStyle, boolean force) {
		if(updateEditPartStyle != null)
			return;

		updateEditPartStyle = new Runnable() {
			public void run() {
				updateEditPartStyle = null;
				if (myStyle != null)
				{
					myStyle.update(force);
				}
			}
		};
		if (Display.getDefault() != Display.getCurrent()) {
			Display.getDefault().syncExec(updateEditPartStyle);
		} else {
			updateEditPartStyle.run();
		}
	}
	
	private Runnable updateEditPartStyle;
	/**
	 * Applies each collected StyleContext with its own force flag. Null entries and null styles
	 * are skipped, and unlike the single-style form this one has no pending guard.
	 */
	private void updateEditPartStyle(List childStyleList) {
		Runnable updateStyleList = new Runnable() {
			public void run() {
				if (childStyleList != null && childStyleList.size() > 0) {
					for (int i = 0; i < childStyleList.size(); i++) {
						StyleContext styleContext = (StyleContext) childStyleList.get(i);
						if (styleContext != null && styleContext.getStyle() != null)
							styleContext.getStyle().update(styleContext.isForce());
					}
				}
			}
		};
		if (Display.getDefault() != Display.getCurrent()) 
		{
			Display.getDefault().syncExec(updateStyleList);
		} 
		else 
		{
			updateStyleList.run();
		}
	}
	/**
	 * Pending guard for updateStructure. It is cleared inside run before refreshChildren.
	 */
	private Runnable updateStructureRunnable;
	/**
	 * Forces a full restyle; it does nothing when no style exists yet.
	 */
	protected void updateStyle() {
		if (style == null)
			return;
		style.update(true);	//absolute parts restyle
	}
	/**
	 * Recreates edit policies only when the parent's child-editable or the node's data-editable
	 * state differs from the cache. Nodes without a parent are left alone.
	 */
	protected void updateEditable() {
        Node obj = getNode();
        if(obj instanceof IDOMNode){
        	IDOMNode node = (IDOMNode)obj;
			IDOMNode parent = (IDOMNode)node.getParentNode();
			if(parent != null){
				if(isChildEditableCache !=  parent.isChildEditable() || 
				   isDataEditableCache !=  node.isDataEditable()){
					isChildEditableCache = parent.isChildEditable();
					isDataEditableCache = node.isDataEditable();
					createEditPolicies(); 
				}
			}
        }		
	}
	/**
	 * Passes the container style to this part's style; it does nothing without a style.
	 */
	public void updateContainer(ContainerStyle cs) {
		if (style != null)
			style.updateContainer(cs);
	}
	/**
	 * Aligns the CSS visibility values with the viewer's current mode. The caller must pass a
	 * non-null style. Mode 1 sets slot 1 and moves slot 2 from 2 to 10; mode 2 moves slot 2 from
	 * 10 back to 2. Other modes, viewers other than HTMLGraphicalViewerImpl, and a null CSS style
	 * change nothing.
	 */
	private void updateStyleVisibility(XMLStyle xs) 
	{
		//Just in order to keep updating the visibility 
		//whenever the visibility property is updated to the selected mode
		CSSStyle cs = (CSSStyle)xs.getCSSStyle();
		EditPartViewer epv = getViewer();
		if ((epv != null) && (epv instanceof HTMLGraphicalViewerImpl))
		{
			HTMLGraphicalViewerImpl vw = (HTMLGraphicalViewerImpl)epv;
			if (cs != null)
			{
				int visibility = vw.getVisibility();
				switch (visibility)
				{
					case 1:
					{
						cs.setVisibility(1,visibility);
						if (cs.getVisibility(2)==2)
						{
							cs.setVisibility(2,10);
							
						}
													
					} break; 
					case 2:
					{
						if(cs.getVisibility(2) == 10)
						{
							cs.setVisibility(2,visibility);
						}
					} break;
					
				}
			}
			
		}
		
	}
	
	/**
	 * Update Visual
	 */
	public void updateVisual(boolean update_myself, boolean update_children, boolean update_structure, boolean force) {
		boolean childrenRefreshed = false;
		//Set the display to none for display types none and hidden.
		DocumentEditPart root = PartAnalyzer.getRootDocumentEditPart(this);
		if(style != null && root != null && style instanceof AbstractHTMLStyle)
			((AbstractHTMLStyle)style).setDisplayNone(root.getDisplay());
			
		if (update_structure) {
			if (getSubModelAdapter() != null) {
				// required for multiple domevent.
				getSubModelAdapter().refresh();
			}
			// Skipped when the viewer reports a structure change and this part has no deferred
			// refresh, because that structure is already resolved.
			if (isStructureChanged()&&!isRefreshNeeded) {
				// nop for structure-resolved
			} else {
				
				ViewOption viewOption = ViewerUtil.getViewOption(this);					
				
				IDesignTimeTagAdapterInContext iadapter = getDesignTimeTagAdapter();				
				
				// Children are dropped when an active visualizer is asked to update children, or
				// when a sub-model is present but embedded documents are hidden.
				if ((iadapter != null && !iadapter.isNoVisualization() && update_children) || 
						(getSubModelAdapter() != null && viewOption != null && !viewOption.showEmbeddedDocument())) {
					removeAllChidlren();
					childrenRefreshed = true;
				}
				if (update_myself) {
					if (style != null) {
						updateEditPartStyle(style, force);
						// Marked done so the self-update block below does not run a second time
						// after the structure pass.
						update_myself = false;
						updateStyleVisibility(style);
					}
					updateEditable();
				}
				updateBody();
				isRefreshNeeded = false;
			}
		}
		if (update_myself) {
			
			XMLStyle myStyle=getStyle();
			if(myStyle != null)
			{
				updateStyleVisibility(myStyle);
			}			
			updateEditable();
		}
		// After dropping children, updateBody has already rebuilt them or left them empty, so the
		// per-child pass is skipped.
		if(childrenRefreshed)
			return;

		List childParts = getChildren();
		
		if(!shouldRenderChildren() || childParts == null) 
			return;

		int nChildren = childParts.size();
		List childStyleList = null;
		for (int i = 0; i < nChildren; i++) {
			XMLNodeEditPart child = null;
			try {
				// Children that are not XMLNodeEditParts are skipped through the caught cast.
				child = (XMLNodeEditPart) childParts.get(i);
			} catch (ClassCastException e) {
				child = null;
			}

			if (child != null) {
				// With update_children, each child recurses with full updates. Otherwise only
				// ElementEditPart children's styles are collected and updated together below.
				if(update_children)
					child.updateVisual(true, true, update_structure, force);
				else if (child instanceof ElementEditPart) {
					XMLStyle childStyle = ((ElementEditPart) child).getStyle();
					if (childStyle != null) {
						if(childStyleList == null)
							childStyleList = new ArrayList();	//for update-all case 
						childStyleList.add(new StyleContext(childStyle,force));
					}
				}
			}
		}
		if(childStyleList != null)
			updateEditPartStyle(childStyleList);
	}//updateVisual
	/**
	 * A depth-first walk over ElementEditPart descendants. Flagged parts are updated before their
	 * child list is read, so children rebuilt by that update are the ones visited.
	 */
	static private void updateVisualIfNeeded(ElementEditPart part){
		if(part.isRefreshNeeded){
			part.updateVisual(true, false, true,true);
		}
		List children=part.getChildren();
		if(children !=null){
			for(int i=0;i<children.size();i++){
				Object child=children.get(i);
				if(child instanceof ElementEditPart){
					updateVisualIfNeeded((ElementEditPart)child);
				}
			}
		}		
	}

	/**
	 * Asks the factory for a fresh style. If it returns null, the old style is detached and
	 * disposed. If it returns a different class, the old one is swapped for it, initialised,
	 * attached and force-updated. If it returns the same class, the existing style is kept. With
	 * reset_children the reset recurses into VisibleNodeEditPart children, and into other
	 * NodeEditPart children through the cast fallback.
	 */
	public void resetStyles(boolean reset_children) {
		XMLStyleFactory styleFactory = ViewerUtil.getStyleFactory(this);
		if (styleFactory != null) {
			IFlowFigure ffig = null;
			IFigure fig = getFigure();
			if (fig instanceof IFlowFigure) {
				ffig = (IFlowFigure) fig;
			}

			XMLStyle newStyle = styleFactory.createStyle(this);
			if (newStyle == null) {
				if (style != null) {
					if (ffig != null)
						ffig.setStyle(null);
					style.dispose();
				}
				style = null;
			} else if (style == null || newStyle.getClass() != style.getClass()) {
				if (style != null) {
					if (ffig != null)
						ffig.setStyle(null);
					style.dispose();
				}
				style = newStyle;
				style.init(this);
				if (ffig != null)
					ffig.setStyle(style);
				updateStyle();
			}
		}
		if(reset_children) {
			List childParts = getChildren();
			if (childParts != null) {
				int nChildren = childParts.size();
				for (int i = 0; i < nChildren; i++) {
					Object obj = null;
					VisibleNodeEditPart child = null;
					try {
						child = (VisibleNodeEditPart) childParts.get(i);
					} catch (ClassCastException e) {
						child = null;
						obj = childParts.get(i);
						if (obj instanceof NodeEditPart) {
							((NodeEditPart) obj).resetStyles(reset_children);
						}
					}
					if (child != null) {
						child.resetStyles(reset_children);
					}
				}
			}
		}
	}

	/**
	 * After a child is removed, siblings of display type 3 get a non-forced restyle. Layout-table
	 * neighbours of the removed part are updated too.
	 */
	protected void removeChild(EditPart childEditPart) {
		super.removeChild(childEditPart);

		//Refresh clear/float for layout-tables
		if (childEditPart != null && children != null) {
			int nChildren = children.size();
			for (int i = 0; i < nChildren; i++) {
				Object child = children.get(i);
				if (child instanceof ElementEditPart) {
					XMLStyle childStyle = ((ElementEditPart) child).getStyle();
					if (childStyle != null && childStyle.getDisplayType() == 3)
						childStyle.update(false);
				}
			}
		}

		if(childEditPart instanceof ElementEditPart)
			updateFamilyLayoutPart((ElementEditPart) childEditPart);
	}

	/**
	 * The children are copied first, because super.removeChild changes the live list. Calling
	 * super directly skips this class's per-removal restyling.
	 */
	private void removeAllChidlren() {
		// Remove all children
		List childParts = getChildren();
		List trash = new ArrayList();
		for (int i = 0; i < childParts.size(); i++) {
			trash.add(childParts.get(i));
		}
		for (int i = 0; i < trash.size(); i++) {
			super.removeChild((EditPart) trash.get(i));
		}
	}


	/**
	 * Does nothing when the render controller rejects this node's children. An adapter that needs
	 * an end tag gets a second refresh plus a manager child-part refresh. Any adapter's node map
	 * is cleared afterwards.
	 */
	protected void refreshChildren() {
		// Refreshes this edit part's visual lcalChildren.
		if(!shouldRenderChildren())
			return;
			
		super.refreshChildren();

		IDesignTimeTagAdapterInContext adapter = getDesignTimeTagAdapter();
		if (adapter != null) {
			if (adapter.isEndTagNeeded()) {
				super.refreshChildren();
				refreshChildParts();
			}
			adapter.clearNodeMap();
		}
	}
	public void refreshChildParts() {
		DesignTimeTagManager mgr = ViewerUtil.getDesignTimeTagManager(this);		
		if (mgr != null) {
			mgr.refreshChildParts();
		}
	}

	/**
	 * Returns null for non-element nodes or when the viewer is missing.
	 */
	public org.w3c.dom.css.CSSStyleDeclaration getDefaultStyle() {
		Node node = getNode();
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		HTMLGraphicalViewer viewer = ViewerUtil.getHTMLGraphicalViewer(this);
		return viewer != null ? viewer.getDefaultStyle((org.w3c.dom.Element) node) : null;
	}
	/**
	 * Called back by the design-time tag adapter. It acts only while an adapter is still present.
	 */
	public void visualizerChanged(boolean update_children) {
		// visualizer
		if (getDesignTimeTagAdapter() != null) {
			updateVisual(true, update_children, true,false);
		}
	}
	private boolean isStructureChanged() {
		HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
		// Without a viewer, no structure change is reported.
		return (viewer != null) ? viewer.isStructureChanged() : false;
	}
	public Document getRootDocumentNode() {
		DocumentEditPart editPart = PartAnalyzer.getRootDocumentEditPart(this);
		return (editPart != null) ? (Document) editPart.getNode() : null;
	}
	/**
	 * These PartTypeManager queries all give false when the viewer supplies no manager.
	 */
	public boolean isLayoutCell() {
		PartTypeManager mgr = ViewerUtil.getPartTypeManager(this);
		if (mgr != null) {
			return mgr.isLayoutCell(this);
		}
		return false;
	}
	public boolean isLayoutTable() {
		PartTypeManager mgr = ViewerUtil.getPartTypeManager(this);
		if (mgr != null) {
			return mgr.isLayoutTable(this);
		}
		return false;
	}
	public boolean isMaskedPart() {
		PartTypeManager mgr = ViewerUtil.getPartTypeManager(this);
		if (mgr != null) {
			return mgr.isMaskedPart(this);
		}
		return false;
	}
	/**
	 * Accessibility reports the node name, and reports focused for a focused or primary-selected
	 * part.
	 */
	protected org.eclipse.gef.AccessibleEditPart createAccessible() {
		return new org.eclipse.gef.editparts.AbstractGraphicalEditPart.AccessibleGraphicalEditPart(this) {
			public void getName(AccessibleEvent e) {
				org.w3c.dom.Node node = getNode();
				if (node != null)
					e.result = node.getNodeName();
			}
			public void getState(AccessibleControlEvent e) {
				if (isFocused() || getSelected() == SELECTED_PRIMARY)
					e.detail = ACC.STATE_FOCUSED;
				else if (getSelected() == SELECTED)
					e.detail = ACC.STATE_SELECTED;
				else
					e.detail = ACC.STATE_NORMAL;
			}
		};
	}

	/**
	 * dynamic layout part modification for layout tables (free-layout tables).
	 */
	protected void updateFamilyLayoutPart(ElementEditPart targetPart) {
		if (targetPart == null)
			return;

		// A layout-table comment restyles its table-root parent and refreshes the grandparent's
		// policies. A layout-cell comment restyles the table cell after it. Any other part that
		// follows a layout-cell comment also restyles the next table cell and refreshes the
		// parent's policies.
		PartTypeManager mgr = ViewerUtil.getPartTypeManager(this);
		if (mgr != null) {
			//1. layout table comment added
			if (mgr.isLayoutTableComment(targetPart)) {
				StyleOwner parent = targetPart.getParentStyleOwner();
				if (parent instanceof ElementEditPart && PartAnalyzer.isTableRoot((ElementEditPart) parent)) {
					Style parentStyle = parent.getStyle();
					if (parentStyle instanceof XMLStyle) {
						((XMLStyle) parentStyle).update(false);
					}
					EditPart grandParent = ((ElementEditPart) parent).getParent();
					if (grandParent instanceof ElementEditPart) {
						((ElementEditPart) grandParent).updateEditPoliciesExceptChildren();
					} else if (grandParent instanceof DocumentEditPart) {
						((DocumentEditPart) grandParent).updateEditPoliciesExceptChildren();
					}
				}
			}
			//2. layout cell comment added
			else if (mgr.isLayoutCellComment(targetPart)) {
				StyleOwner nextSibling = targetPart.getNextSiblingStyleOwner();
				if (nextSibling instanceof ElementEditPart && PartAnalyzer.isTableCel((ElementEditPart) nextSibling)) {
					Style nextSibStyle = nextSibling.getStyle();
					if (nextSibStyle instanceof XMLStyle) {
						((XMLStyle) nextSibStyle).update(false);
					}
					EditPart parent = targetPart.getParent();
					if (parent instanceof ElementEditPart) {
						((ElementEditPart) parent).updateEditPoliciesExceptChildren();
					}
				}
			} else {	//default
				StyleOwner prevSibling = targetPart.getPreviousSiblingStyleOwner();
				if (prevSibling != null && prevSibling instanceof ElementEditPart && mgr.isLayoutCellComment((ElementEditPart) prevSibling)) {
					StyleOwner nextSibling = targetPart.getNextSiblingStyleOwner();
					if (nextSibling instanceof ElementEditPart && PartAnalyzer.isTableCel((ElementEditPart) nextSibling)) {
						Style nextSibStyle = nextSibling.getStyle();
						if (nextSibStyle instanceof XMLStyle) {
							((XMLStyle) nextSibStyle).update(false);
						}
						EditPart parent = targetPart.getParent();
						if (parent instanceof ElementEditPart) {
							((ElementEditPart) parent).updateEditPoliciesExceptChildren();
						}
					}
				}
			}
		}
	}

	/**
	 * Asks the manager to drop node-map entries no longer used in this part's document.
	 */
	private void eraseUnusedNodeMap() {
		DesignTimeTagManager dtmanager = ViewerUtil.getDesignTimeTagManager(this);
		if (dtmanager != null) {
			DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
			if (dep != null) {
				dtmanager.eraseUnusedNodeMap((Document)dep.getNode());
			}
		}
	}

	public boolean isRefreshNeeded() {
		return isRefreshNeeded;
	}
	
	/*************************
	 * Document CSS support
	 */
	public org.w3c.dom.css.CSSStyleDeclaration getDocumentCSSStyle(String pseudoElt) {
		// The root edit part must implement GraphicalDocumentCSS; otherwise the cast fails and no
		// override style is returned.
		GraphicalDocumentCSS doc = null;
		try {
			doc = (GraphicalDocumentCSS) getRoot();
		} catch (ClassCastException e) {}

		if (doc != null)
			return doc.getOverrideStyle(this, pseudoElt);
		return null;
	}
	
	//[CustomTagStyleAdapter]
	private CustomTagStyleAdapter customTagStyleAdapter;
	public CustomTagStyleAdapter getCustomTagStyleAdapter() {
		// Created on first request. After deactivate stores the disposed marker, it returns null.
		if(customTagStyleAdapter == null)
			customTagStyleAdapter = CustomTagStyleAdapterFactory.createCustomTagStyleAdapterFor(this);
		else if(customTagStyleAdapter == DISPOSED_CUSTOMTAGSTYLE_ADAPTER)
			return null;
		return customTagStyleAdapter;
	}
	
	//[SubModelAdapter]
	public SubModelAdapter getSubModelAdapter() {
		// Same lazy pattern as the custom-tag adapter. The first call creates the adapter, and
		// after deactivate it returns null.
		if(subModelAdapter == null)	{
			subModelAdapter = SubModelAdapterFactory.createSubModelAdapterFor(this);
		}	else if(subModelAdapter == DISPOSED_SUBMODEL_ADAPTER) {
			return null;
		}

		return subModelAdapter;
	}
	
	private URLContext urlContext;
	
	public URLContext getURLContext() {
		// Computed once and kept for the life of the part.
		if(urlContext == null)
			urlContext = ContextUtil.getURLContext(this);
		return urlContext;
	}
	
	public RootEditPart getRoot()	{
		if(root != null)
			return root;
		return root = super.getRoot();
	}

	/**
	 * True only when an adapter exists and currently has a model.
	 */
	public boolean hasSubModel() {
		SubModelAdapter adapter = getSubModelAdapter();
		if(adapter != null) {
			if(adapter.getModel() != null)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}
	public void updateMask(boolean update_children) {
		//regarded as ElementEditParts are not masked...
		if (style != null) {
			style.update(false);
		}
		super.updateMask(update_children);
	}
	public ICSSStyleDeclaration getContainerStyle() {
		IDesignTimeTagAdapterInContext a = getDesignTimeTagAdapter();
		if (a != null) {
			// Parses the adapter's style string by setting it as the style attribute of a detached
			// span from the owner document. The span's inline declaration is returned when it is
			// an ICSSStyleDeclaration. Example: "color:red" gives a declaration holding color.
			String value = a.getContainerStyle();
			if (value != null) {
				Element tempElement = getNode().getOwnerDocument().createElement("span"); //$NON-NLS-1$
				tempElement.setAttribute("style", value); //$NON-NLS-1$
				if (tempElement instanceof ElementCSSInlineStyle) {
					CSSStyleDeclaration d = ((ElementCSSInlineStyle) tempElement).getStyle();
					if (d instanceof ICSSStyleDeclaration)
						return (ICSSStyleDeclaration) d;
				}
			}
		}
		return null;
	}
	/**
	 * Once set, getVisualizerViewContext returns the cached context, even a null one, until
	 * notifyVisualizerContextUsedBySelection clears this flag.
	 */
	boolean isVisualizerContextRetreived = false;
	private IVisualizerViewContext currentViewContext;
	/**
	 * A visualizer context is derived by using {@link IVisualizerContext#getViewContextFor(org.w3c.dom.Node)}
	 */
	protected IVisualizerViewContext getVisualizerViewContext() {
		// When no visualizer context exists, null is returned and nothing is cached, so a later
		// call tries again.
		if(isVisualizerContextRetreived){
			return currentViewContext;
		}
		if(getVisualizerContext()==null){
			return null;
		}
		currentViewContext=getVisualizerContext().getViewContextFor(getNode());
		isVisualizerContextRetreived = true;
		return currentViewContext;
	}
	/**
	 * Re-reads the view context and passes it to the visualizer context.
	 */
	public void notifyVisualizerContextUsedBySelection(){
		// Clears the cache flag so the following call re-reads the context, then passes a non-null
		// result back to the visualizer context.
		isVisualizerContextRetreived = false;
		getVisualizerViewContext();
		if(currentViewContext!=null){
			getVisualizerContext().notifyVisualizerContextUsedBySelection(currentViewContext);	
		}
	}
	
	/**
	 * A three-state flag for style attribute support. Its value is set from outside, and
	 * deactivate resets it to unknown.
	 */
	public static final byte STYLE_SUPPORT_UNKNOWN = 0;
	public static final byte STYLE_SUPPORTED_TRUE = 1;
	public static final byte STYLE_SUPPORTED_FALSE = -1;
	private byte sytleAttributeSupportFlag = STYLE_SUPPORT_UNKNOWN;
	public byte getSytleAttributeSupportFlag(){
		return sytleAttributeSupportFlag;
	}
	public boolean isSytleAttributeSupported(){
		if ( sytleAttributeSupportFlag == STYLE_SUPPORTED_TRUE ){
			return true;
		}
		return false;
	}
	public boolean isSytleAttributeSupportUnknown(){
		if ( sytleAttributeSupportFlag == STYLE_SUPPORT_UNKNOWN ){
			return true;
		}
		return false;
	}
	public void setSytleAttributeSupportFlagAsTrue(){
		sytleAttributeSupportFlag = STYLE_SUPPORTED_TRUE;
	}
	public void setSytleAttributeSupportFlagAsFalse(){
		sytleAttributeSupportFlag = STYLE_SUPPORTED_FALSE;
	}
	public void setSytleAttributeSupportFlagAsUnknown(){
		sytleAttributeSupportFlag = STYLE_SUPPORT_UNKNOWN;
	}
	
	/**
	 * Exposes the filtered child list for tests. It needs the style to exist, as getModelChildren
	 * does.
	 */
	public List getModelChildrenForTest() {
		return getModelChildren();
	}

}
