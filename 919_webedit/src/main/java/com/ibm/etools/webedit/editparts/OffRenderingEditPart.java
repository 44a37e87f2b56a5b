/*
 * Edit part for a DOM element whose child figures are placed into the content pane of an
 * ancestor's visual parent instead of its own figure, as located by OffRenderingUtil. Its model
 * children come from one of three sources, tried in order: an embedded sub-model document, the
 * design-time tag manager, or the node's own DOM children. In activate it registers as a node
 * adapter, so DOM events reach notifyChanged, which restyles, redraws, refreshes children or
 * defers a refresh. State is shared through the cached design-time adapter, the isRefreshNeeded
 * flag paired with the viewer's refresh-children and structure-changed flags, and a sentinel that
 * marks the sub-model adapter as disposed.
 */
package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.editparts.adapter.SubModelAdapter;
import com.ibm.etools.webedit.editparts.adapter.SubModelAdapterFactory;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagUtil;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext;
import com.ibm.etools.webedit.editparts.design.IVisualizerAdapterListener;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.internal.HTMLEmbeddedDocPartFactory;
import com.ibm.etools.webedit.viewer.internal.utils.ElementAliasUtil;
import com.ibm.etools.webedit.viewer.utils.OffRenderingUtil;
import com.ibm.etools.xve.renderer.figures.FigureFactory;
import com.ibm.etools.xve.renderer.style.ContainerStyle;
import com.ibm.etools.xve.viewer.EditPolicyFactoryRegistry;
import com.ibm.etools.xve.viewer.XMLNodeEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The OffRenderingEditPart is used for all HTML elements which cannot 
 * be rendered directly.
 */
public class OffRenderingEditPart extends NodeEditPart implements INodeAdapter, IVisualizerAdapterListener, SelectionOwner, DocumentOwner {

	/**
	 * Adapter cached by getDesignTimeTagAdapter, which also moves this part's listener
	 * registration whenever a lookup returns a different adapter. getVisualizerViewContext reads
	 * its context, so that context is null until the first lookup.
	 */
	private IDesignTimeTagAdapterInContext dtadapter = null;
	/**
	 * Set when notifyChanged defers a child refresh, cleared by updateVisual after
	 * refreshChildren, and read by updateVisualIfNeeded during the later tree walk.
	 */
	private boolean isRefreshNeeded = false;

	/**
	 * Each visual child of the new part is inserted into the visual parent of this part's parent;
	 * the index argument is not used, and nothing is added when the child has no visual children.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		List list = OffRenderingUtil.getVisualChildren(childEditPart);		
		if(list.size() > 0){			
			EditPart target = OffRenderingUtil.getVisualParent(getParent());
			for ( int i = 0; i < list.size(); i++ ) {
				// Propogate call up to this new edit part's visual parent					
				addChildVisual(target, (EditPart)list.get(i));
			}				
			return;
		}
	}
	/**
	 * Walks backward over earlier sibling parts and inserts after the first one whose figure is
	 * already in the pane. Example: a predecessor at position 2 of 5 gives index 3, one at
	 * position 4 of 5 gives -1 (append), and if none is found the index stays 0 and the figure
	 * goes first.
	 */
	private void addChildVisual(EditPart parentEditPart, EditPart childEditPart) {
		EditPartIterator iterator = new EditPartIterator(childEditPart);
		iterator.prev();
		IFigure parent = ((GraphicalEditPart)parentEditPart).getContentPane();
		int index = 0;
		while(iterator.hasPrev()){
			EditPart prev = (EditPart)iterator.prev();
			IFigure fig = ((GraphicalEditPart)prev).getFigure();
			int i = parent.getChildren().indexOf(fig);
			if(i == -1)
				continue;
			if ( i != parent.getChildren().size()-1 )
				index = i+1;
			else
				index = -1; //for appending it at the end as no greater-indexed figure is available			
			break;
		}
		IFigure childFigure = ((GraphicalEditPart)childEditPart).getFigure();
		// The contains check keeps the figure from being added twice when the same part is reached
		// again.
		if ( !parent.getChildren().contains(childFigure) )
			parent.add(childFigure, index);
	}
	
	/**
	 * Returns null when the view option hides embedded documents, when there is no sub-model
	 * adapter, when the adapter reports a loop, or when it has no model.
	 */
	private Document getEmbeddedDocument(){
		ViewOption viewOption = ViewerUtil.getViewOption(this);
		if(viewOption != null)
			if(!viewOption.showEmbeddedDocument()) return null;
		SubModelAdapter handler = getSubModelAdapter();
		if(handler == null) return null;
		if(handler.isLoop()) return null;
		IDOMModel subModel = handler.getModel();
		return (subModel != null)? subModel.getDocument() : null;
	}

	/**
	 * Created lazily in createDocumentEditPart and disposed and nulled in deactivate.
	 */
	private HTMLEmbeddedDocPartFactory viewFactory;
	/**
	 * Null means not yet created. After deactivate it holds DISPOSED_SUBMODEL_ADAPTER, so
	 * getSubModelAdapter returns null instead of creating a new adapter.
	 */
	private SubModelAdapter subModelAdapter;

	public EditPart createDocumentEditPart(Document embeddedDoc) {
		if(embeddedDoc == null) return null;

		// Instantiate the edit part for the html node.
		if(viewFactory == null)
			viewFactory = new HTMLEmbeddedDocPartFactory();
		// set the model after the visualizers are decided.		
		IDOMModel subModel = ((IDOMNode)embeddedDoc).getModel();
		// The model is set only while the view part is built, then cleared again.
		viewFactory.setModel(subModel);
		viewFactory.setDesignTimeTagManager(ViewerUtil.getDesignTimeTagManager(this));
		EditPart part = viewFactory.getViewPart();
		viewFactory.setVisualizerContext(getVisualizerContext());
		viewFactory.setModel(null);

		// set my visualizer context as the root visualizer context to the docuemnt edit part
		if(part instanceof NodeEditPart && ((DocumentEditPart)part).getVisualizerContext() == null){
			((DocumentEditPart)part).setRootVisualizerContext(getVisualizerContext());
		}
		return part;
	}	

	protected void createEditPolicies() {
		EditPartViewer viewer = getViewer();
		if (viewer instanceof HTMLGraphicalViewerImpl) {
			EditPolicyFactoryRegistry reg = ((HTMLGraphicalViewerImpl) viewer).getPolicyFactoryRegistry();
			reg.installEditPolicies(this);
		}
	}

	private boolean isHtml(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		// The node matches if either its own name or its alias name is HTML, ignoring case.
		if (!"HTML".equalsIgnoreCase(node.getNodeName()) && !"HTML".equalsIgnoreCase(ElementAliasUtil.aliasName(node.getNodeName()))) //$NON-NLS-1$ //$NON-NLS-2$
			return false;

		return true;
	}

	/**
	 * Text children are dropped unless this node is an HTML element. The loop runs backward so
	 * that removing an entry does not shift the entries still to be checked; for example, [text,
	 * p, text] becomes [p].
	 */
	protected List getModelChildren() {
		List modelChildren = getAllModelChildren();
		int numChild = modelChildren.size();
		if( numChild > 0 ) {
			if( !isHtml(getNode()) ){

				// text have to be deleted when style visualizer type is "off".
				// If HTML have whitespace, HTMLViewer must not have problem with keyboard move of visualizer.
				for(int i=numChild-1; i>=0; --i){
					if ( ((Node) modelChildren.get(i)).getNodeType()
						== Node.TEXT_NODE )
						modelChildren.remove(i);
				}
			}
		}
		return convertToNodeWrapper(modelChildren);
	}
	
	/**
	 * Mirror of addChildVisual: each visual child's figure is removed from the visual parent's
	 * content pane, but only if it is actually there.
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		List list = OffRenderingUtil.getVisualChildren(childEditPart);		
		if(list.size() > 0){			
			EditPart target = OffRenderingUtil.getVisualParent(getParent());			
			IFigure parent = ((GraphicalEditPart)target).getContentPane();			
			for ( int i = 0; i < list.size(); i++ ) {
				EditPart p = (EditPart)list.get(i);
				IFigure child = ((GraphicalEditPart)p).getFigure();
				if ( parent.getChildren().contains(child) )
					parent.remove(child);
			}
			return;
		}
	}
	protected IFigure createFigure() {
		FigureFactory factory = getFigureFactory();
		if (factory != null)
			return factory.createFigure(this);
		return null;
	}
	/**
	 * The constraint is applied to each visual child's figure inside the visual parent's pane; the
	 * passed childFigure is not what gets constrained.
	 */
	public void setLayoutConstraint(EditPart childEditPart, IFigure childFigure, Object constraint) {
		List list = OffRenderingUtil.getVisualChildren(childEditPart);
		if(list.size() > 0){			
			EditPart target = OffRenderingUtil.getVisualParent(getParent());			
			IFigure parent = ((GraphicalEditPart)target).getContentPane();			
			for ( int i = 0; i < list.size(); i++ ) {
				EditPart p = (EditPart)list.get(i);
				IFigure child = ((GraphicalEditPart)p).getFigure();
				if ( parent.getChildren().contains(child) )
					parent.setConstraint(child, constraint);
			}
			return;
		}
	}
	/**
	 * @see org.eclipse.gef.EditPart#getDragTracker(Request)
	 */
	public DragTracker getDragTracker(Request request) {
		// No drag tracker is offered, so drags started on this part get none from it.
		return null;
	}
	/**
	 * Listener callback from the design-time adapter; it redraws only while an adapter is still
	 * found for this node.
	 */
	public void visualizerChanged(boolean update_children) {
		if(getDesignTimeTagAdapter() != null){
			updateVisual(true, update_children, true, false);
		}
	}


	/**
	 * NodeEditPart method
	 */
	public void activate() {
		super.activate();
		// This edit part is interested in any change that
		// could effect its visual.
		Object model = getNode();
		// Registering as an adapter is what routes DOM change events into notifyChanged.
		if (model instanceof INodeNotifier) {
			((INodeNotifier) model).addAdapter(this);
		}


	}

	/**
	 * NodeEditPart method.
	 */
	public void deactivate() {
		// Cleanup order: stop listening to the adapter, detach from the node, dispose the factory
		// and sub-model adapter, mark the adapter disposed, then clear the child maps.
		if(dtadapter != null){
			dtadapter.removeListener(this);
		}
		super.deactivate();
		// This edit part is no longer interested in events reported to it.
		Object model = getNode();
		if (model instanceof INodeNotifier) {
			((INodeNotifier) model).removeAdapter(this);
		}
		if(viewFactory != null){
			viewFactory.dispose();
			viewFactory = null;
		}
		if (subModelAdapter != null) {
			subModelAdapter.dispose();
		}
		subModelAdapter = DISPOSED_SUBMODEL_ADAPTER;
		
		// clear child maps when this part is removed from the document.
		DocumentEditPart doc = PartAnalyzer.getDocumentEditPart(this);
		if(doc != null){
			// clear the treshed childMap.
			DesignTimeTagManager dm = doc.getDesignTimeTagManager();
			if(dm != null){
				// If an adapter exists, its child map is cleared; otherwise this node's entry is
				// removed from the manager under the owning document.
				IDesignTimeTagAdapter da = dm.getDesignTimeTagAdapter(getNode(), null, getVisualizerViewContext());
				if(da != null)
					da.clearChildMap();
				else
					dm.removeChildMapEntry((Document)doc.getNode(), getNode());
			}
		}
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		return false;
	}

	/**
	 * Orphaned parts ignore events. CHANGE restyles and then redraws or reloads the sub-model.
	 * Type 4 erases stale maps and runs any deferred refreshes. Type 5 is ignored. Any other type
	 * notifies the tag manager and either defers the refresh or refreshes children at once.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if ( PartAnalyzer.isOrphan(this) )
			return;

		if (eventType == INodeNotifier.CHANGE) {
			RootEditPart rootPart = getRoot();
			if ((rootPart != null) && (rootPart instanceof HTMLGraphicalRootEditPart)) {
				((HTMLGraphicalRootEditPart) rootPart).updateStyle(this, changedFeature, oldValue, newValue);
			}
			if(getDesignTimeTagAdapter() != null){
				updateVisual(false, false, true, false);
			} else if(getSubModelAdapter() != null && 
						ViewerUtil.getViewOption(this).showEmbeddedDocument()) {
				// The sub-model is reloaded and all children are removed first, so updateVisual
				// rebuilds them from the new embedded document.
				getSubModelAdapter().refresh();
				removeAllChidlren();
				updateVisual(true, false, true, false);
			}
		} else if (eventType == 4) {
			// remove treashed node-map entry.
			clearDocumentBodies();
			eraseUnusedNodeMap();

			if(ViewerUtil.getViewOption(this).isVisualizingTag()){
				// sorry, we can't resolve neccessity of refresh of children by one notification.
				// checks all the parts when anything has been rereshed.
				RootEditPart root = getRoot();
				if(root != null){
					HTMLGraphicalViewerImpl viewer = (HTMLGraphicalViewerImpl)root.getViewer();
					if(viewer != null){
						if(viewer.isNeededRereshChildren()){
							// The request flag is reset before the walk. While the
							// structure-changed flag is set, updateVisual rebuilds only parts
							// whose isRefreshNeeded is true. The finally clause clears the flag
							// even if the walk throws.
							viewer.setRefreshChildrenFlag(false); 
							viewer.setStructureChangedFlag(true);
							try{ updateVisualIfNeeded(this); }
							finally{ viewer.setStructureChangedFlag(false); }
						}
					}
				}
			}
		} else if (eventType == 5) {
			// ignored
		} else {
			
			// clear cache of pagebody.
			clearDocumentBodies();
			
			if( ViewerUtil.getViewOption(this).isVisualizingTag() ) {
				DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
				if (dep != null) {
					Document doc = (Document) dep.getNode();
					if (doc != null) {
						DesignTimeTagManager mgr = ViewerUtil.getDesignTimeTagManager(this);
						if (mgr != null) {
							mgr.notifyChanged(doc, getNode(), oldValue, newValue, getVisualizerViewContext());
						}
					}
				}
				if(getDesignTimeTagAdapter() != null){
					RootEditPart root = getRoot();
					if(root != null){
						HTMLGraphicalViewerImpl viewer = (HTMLGraphicalViewerImpl)root.getViewer();
						if(viewer != null) {
							// The refresh is deferred: the viewer flag and this part's flag are
							// set and the method returns, leaving the later type-4 notification to
							// rebuild this part.
							viewer.setRefreshChildrenFlag(true); 
							isRefreshNeeded = true;
							return;
						}
					}
				}
			}
			
			updateStructure(notifier);
		}
	}
	
	/**
	 * @see com.ibm.etools.xve.viewer.XMLNodeEditPart#resetStyles(boolean)
	 */
	public void resetStyles(boolean reset_children){
		// Forwards to XMLNodeEditPart children only; children of other types are skipped.
		// updateContainer and updateEditPolicies below follow the same pattern.
		List childParts = getChildren();
		if (childParts == null)return;
		for (int i = 0; i < childParts.size(); i++) {
			Object child = childParts.get(i);
			if (child instanceof XMLNodeEditPart) {
				((XMLNodeEditPart)child).resetStyles(reset_children);
			}
		}
	}
	
	/**
	 * @see com.ibm.etools.xve.viewer.XMLNodeEditPart#updateContainer(ContainerStyle)
	 */
	public void updateContainer(ContainerStyle cs) {
		List childParts = getChildren();
		if (childParts == null) return;
		for (int i = 0; i < childParts.size(); i++) {
			Object child = childParts.get(i);
			if (child instanceof XMLNodeEditPart) {
				((XMLNodeEditPart) child).updateContainer(cs);
			}
		}
	}	
	
	/**
	 * @see com.ibm.etools.xve.viewer.XMLNodeEditPart#updateEditPolicies()
	 */
	public void updateEditPolicies() {
		List childParts = getChildren();
		if (childParts == null)return;
		for (int i = 0; i < childParts.size(); i++) {
			Object child = childParts.get(i);
			if (child instanceof XMLNodeEditPart) {
				((XMLNodeEditPart) child).updateEditPolicies();
			}
		}
	}

	/**
	 * @see com.ibm.etools.xve.viewer.XMLNodeEditPart#updateVisual(boolean, boolean, boolean, boolean)
	 */
	public void updateVisual( boolean update_myself, boolean update_children,
							boolean update_structure, boolean force ) {
		// Children are rebuilt when update_structure is true and either the viewer is not in a
		// structure-changed pass or this part was flagged. They are removed entirely first when an
		// adapter that visualizes is present and update_children is true, or when a sub-model
		// exists but embedded documents are hidden; in that case the method returns without
		// recursing.
		boolean childrenRefreshed = false;
		if (update_structure && (!isStructureChanged() || isRefreshNeeded)) {
			ViewOption viewOption = ViewerUtil.getViewOption(this);
			IDesignTimeTagAdapter iadapter = getDesignTimeTagAdapter();
			if ((iadapter != null && !iadapter.isNoVisualization()) && update_children
				|| (getSubModelAdapter() != null && viewOption != null && !viewOption.showEmbeddedDocument())) {
				if (getSubModelAdapter() != null) {
					getSubModelAdapter().refresh();
				}
				removeAllChidlren();
				childrenRefreshed = true;			
			}
			
			refreshChildren();
			isRefreshNeeded = false;
		}
		if (childrenRefreshed)
			return; //This has 0 children, so no need to search
		List childParts = getChildren();
		if (childParts == null)return;
		int nChildren = childParts.size();
		for (int i=0; i<nChildren; i++) {
			XMLNodeEditPart child = null;
			try {
				// Children that are not XMLNodeEditParts cause a ClassCastException here, which is
				// caught, so they are skipped.
				child = (XMLNodeEditPart)childParts.get(i);
			} catch (ClassCastException e) {child = null;}
			if (child != null)
			if (update_children)
				child.updateVisual(true, true, update_structure, force);
		}
	}
	/**
	 * Returns null when tags are not visualized or the node name has an alias. Otherwise the
	 * adapter is looked up on every call, and the listener is moved from the old adapter to the
	 * new one when they differ.
	 */
	private IDesignTimeTagAdapterInContext getDesignTimeTagAdapter(){
		ViewOption viewOption = ViewerUtil.getViewOption(this);
		if(viewOption != null && viewOption.isVisualizingTag()){
			if ( ElementAliasUtil.aliasName(getNode().getNodeName()) != null )
				return null;
			IDesignTimeTagAdapterInContext adapter = (IDesignTimeTagAdapterInContext)DesignTimeTagUtil
				.getDesignTimeTagAdapter(getNode(), getVisualizerViewContext());
			if (adapter != dtadapter) {
				if (dtadapter != null) {
					dtadapter.removeListener(this);
				}
				if (adapter != null) {
					adapter.addListener(this);
				}
				dtadapter = adapter;
			}
			return dtadapter;
		} else {
			return null;
		}
	}
	

	/**
	 * Updates each flagged part with force set, then recurses. It descends only through
	 * OffRenderingEditPart and ElementEditPart children, so parts below any other part type are
	 * never reached.
	 */
	private static void updateVisualIfNeeded(EditPart part) {
		if(part instanceof OffRenderingEditPart){
			if(((OffRenderingEditPart)part).isRefreshNeeded)
				((OffRenderingEditPart)part).updateVisual(true, false, true, true);
		}else if(part instanceof ElementEditPart) {
			if(((ElementEditPart)part).isRefreshNeeded())
				((ElementEditPart)part).updateVisual(true, false, true, true);
		}
		List children = part.getChildren();
		if(children != null){
			for(int i=0; i<children.size(); i++){
				Object child = children.get(i);
				if(child instanceof OffRenderingEditPart){
					updateVisualIfNeeded((OffRenderingEditPart)child);
				}else if(child instanceof ElementEditPart){
					updateVisualIfNeeded((ElementEditPart)child);
				}
			}
		}
	}

	/**
	 * Returns false when there is no root or viewer.
	 */
	private boolean isStructureChanged() {
		RootEditPart root = getRoot();
		if (root == null)return false;
		HTMLGraphicalViewerImpl viewer = (HTMLGraphicalViewerImpl)root.getViewer();
		if (viewer == null)return false;
		return viewer.isStructureChanged();
	}
	
	/**
	 * The property argument is ignored; any structural change refreshes every child.
	 */
	private void updateStructure(Object property) {
		refreshChildren();
	}
	
	private void eraseUnusedNodeMap() {
		DesignTimeTagManager dtmanager = ViewerUtil.getDesignTimeTagManager(this);
		if(dtmanager != null){
			DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
			if(dep != null)
				dtmanager.eraseUnusedNodeMap((Document)dep.getNode());
		}
	}
	

	/**
	 * The children are copied first because removeChild changes the list that getChildren returns.
	 */
	private void removeAllChidlren(){
		List childParts = getChildren();
		List trash = new ArrayList();
		for(int i=0; i<childParts.size(); ++i)
			trash.add(childParts.get(i));
		for(int i=0; i<trash.size(); ++i)
			super.removeChild((EditPart)trash.get(i));
	}


	/**
	 * An embedded document becomes the sole child. Otherwise the manager's children are used,
	 * falling back to the visual node's DOM children. Results are copied into a new list so
	 * getModelChildren can remove text nodes; the immutable empty list is safe because removal
	 * only runs when there is at least one child.
	 */
	private List getAllModelChildren() {
		Node model = getVisualNode();
		Document embeddedDoc = getEmbeddedDocument();
		if(embeddedDoc != null){
			List modelChildren = new ArrayList(1);
			modelChildren.add(embeddedDoc);
			return modelChildren;
		}
		List childs = null;
		if( ViewerUtil.getViewOption(this).isVisualizingTag() ) {
			DocumentEditPart dep = PartAnalyzer.getDocumentEditPart(this);
			if (dep != null) {
				Document doc = (Document) dep.getNode();
				if (doc != null) {
					DesignTimeTagManager mgr = ViewerUtil.getDesignTimeTagManager(this);
					if (mgr != null) {
						childs = mgr.getModelChildren(doc, model, getVisualizerViewContext());
					}
				}
			}
		}

		if (childs == null) {
			Node node = model.getFirstChild();
			if (node == null) return Collections.EMPTY_LIST;
			List modelChildren = new ArrayList(model.getChildNodes().getLength());
			for (; node != null; node = node.getNextSibling()) {
				modelChildren.add(node);
			}
			return modelChildren;
		} else {
			List modelChildren = new ArrayList(childs.size());
			Iterator it = childs.iterator();
			for(; it.hasNext(); ){
				modelChildren.add(it.next());
			}
			return modelChildren;
		}
	}

	/**
	 * The design-time adapter may replace this node with a sub-node, whose children are then shown
	 * instead.
	 */
	private Node getVisualNode() {
		Node model = getNode();
		IDesignTimeTagAdapter adapter = getDesignTimeTagAdapter();
		if(adapter != null){
			Node node = adapter.getSubNode(ViewerUtil.getClientName(this), ViewerUtil.getOptionSet(this), getNode());
			if(node != null)
				model = node;
		}
		return model;
	}	
	
	/**
	 * Created on first use; returns null once deactivate has marked the adapter disposed.
	 */
	public com.ibm.etools.webedit.editparts.adapter.SubModelAdapter getSubModelAdapter(){
		if(subModelAdapter == null) 
			subModelAdapter = SubModelAdapterFactory.createSubModelAdapterFor(this);
		else if(subModelAdapter == DISPOSED_SUBMODEL_ADAPTER)
			return null;
		return subModelAdapter;
	}
	
	public SelectionHandler getSelectionHandler() {
		HTMLGraphicalViewerImpl viewer = ViewerUtil.getHTMLGraphicalViewerImpl(this);
		if (viewer == null) {
			return null;
		}
		final SelectionHandlerFactory factory = viewer.getSelectionHandlerFactory();
		// Returns null when there is no HTML viewer or the viewer has no selection handler
		// factory.
		return factory != null ? factory.createSelectionHandler(this) : null;
	}
	

	/**
	 * When the adapter needs an end tag, children are refreshed a second time and the manager
	 * refreshes its child parts. The adapter's node map is cleared after every refresh while an
	 * adapter exists.
	 */
	protected void refreshChildren() {
		super.refreshChildren();
		IDesignTimeTagAdapter adapter = getDesignTimeTagAdapter();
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

	private void clearDocumentBodies() {
		DocumentEditPart doc = PartAnalyzer.getDocumentEditPart(this);
		if(doc != null)
			doc.clearBodies();
	}
	
	protected void register() {
		super.register();
		try {
			// Styles are registered only when the root is an HTMLGraphicalRootEditPart; for other
			// roots the ClassCastException is swallowed, and a null root is covered by the null
			// check.
			HTMLGraphicalRootEditPart rootPart = (HTMLGraphicalRootEditPart) getRoot();
			if (rootPart != null)
			rootPart.registerStyle(this);
		} catch (ClassCastException e) {
		}
	}

	protected void unregister() {
		try {
			// Unregisters before super.unregister, the reverse of the order used in register.
			HTMLGraphicalRootEditPart rootPart = (HTMLGraphicalRootEditPart) getRoot();
			if (rootPart != null)
				rootPart.unregisterStyle(this);
		} catch (ClassCastException e) {
		}
		super.unregister();
	}

	protected IVisualizerViewContext getVisualizerViewContext() {
		// Null until getDesignTimeTagAdapter has found an adapter.
		if(dtadapter == null) return null;
		return dtadapter.getViewContext();
	}
}
