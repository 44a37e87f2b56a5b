/*
 * Connects the design view to per-document services that live as adapters on the DOM. addAdapters
 * registers the factories first; then each document-level call looks up the document's VTDManager
 * adapter and delegates to its node manager, doing nothing or returning null when none is
 * attached. Overloads without a view context pass null on to the context-aware versions. Change
 * notifications keep the node manager's child lists in step with the DOM, and refreshChildParts
 * refreshes the edit parts of nodes reported by the CloneNodeAdapter singleton.
 */
package com.ibm.etools.webedit.editparts.vct;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagManager;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterInContext;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapterWithContext;
import com.ibm.etools.webedit.editparts.design.IVisualizerAdapterListener;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerManagerAdapter;
import com.ibm.etools.webedit.internal.visualizer.impl.VisualizerManagerAdapterFactory;
import com.ibm.etools.webedit.taglib.design.CloneNodeAdapter;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapterFactory;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.taglib.vct.VTDManagerFactory;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class DesignTimeTagManagerImpl implements DesignTimeTagManager {

	/**
	 * Must be an HTMLGraphicalViewer, because refreshChildParts casts it to look up the edit parts
	 * for each node.
	 */
	private EditPartViewer viewer;
	
	public DesignTimeTagManagerImpl( EditPartViewer viewer ){
		this.viewer = viewer;
	}
	
	/**
	 * Each factory is added only if the registry has none for its type, so repeated calls on one
	 * registry add no duplicates. The NotifyForwarder factory registered here is what lets
	 * addNotifyForwarder obtain a forwarder on any node.
	 */
	public void addAdapters(FactoryRegistry reg) {
		if( reg == null) return;
		Object adapterClass = DesignTimeTagAdapter.class;
		if(reg.getFactoryFor(adapterClass)==null) {
			reg.addFactory(new DesignTimeTagAdapterFactory());
		}
		if(reg.getFactoryFor(VTDManager.class)==null) {
			reg.addFactory(new VTDManagerFactory());
		}
		if(reg.getFactoryFor(VisualizerManagerAdapter.class)==null) {
			reg.addFactory(new VisualizerManagerAdapterFactory());
		}
		if(reg.getFactoryFor(NotifyForwarder.class)==null){
			reg.addFactory(new NotifyForwarderFactory());
		}
	}

	public List getModelChildren( org.w3c.dom.Document document, org.w3c.dom.Node node ){
		return getModelChildren(document,node,null);
	}
	
	
	/**
	 * Casts the document to INodeNotifier without checking, and returns null rather than an empty
	 * list when the document carries no VTDManager.
	 */
	public List getModelChildren( org.w3c.dom.Document document, org.w3c.dom.Node node, IVisualizerViewContext viewContext ){
		VTDManager vm = (VTDManager) ((INodeNotifier)document).getAdapterFor(VTDManager.class);
		return vm != null ? vm.getNodeManager(viewContext).getChildren(node) : null;
	}
	
	public void notifyChanged( org.w3c.dom.Document document, org.w3c.dom.Node node, Object oldValue, Object newValue ){
		notifyChanged(document,node,oldValue,newValue,null);
	}
	
	/**
	 * Keeps the node manager's child list for node in step with a DOM change. A new node not yet
	 * listed is inserted before whatever follows it in the DOM; otherwise a listed old node is
	 * removed. For example, a span added just before a p is placed ahead of the p. Nothing happens
	 * when the manager has no list for node.
	 */
	public void notifyChanged( org.w3c.dom.Document document, org.w3c.dom.Node node, Object oldValue, Object newValue, IVisualizerViewContext viewContext ){
		VTDManager vm = (VTDManager) ((INodeNotifier)document).getAdapterFor(VTDManager.class);
		if( vm!=null ){
			List childs = vm.getNodeManager(viewContext).getChildren(node);
			if( childs != null ){
				// The insert branch wins when both values are nodes, and the contains check stops
				// a node from being inserted twice.
				if( newValue instanceof Node && !childs.contains(newValue)){
					Node next = ((Node)newValue).getNextSibling();
					vm.getNodeManager(viewContext).insertBefore((Node)newValue, next, node);
				} else if( oldValue instanceof Node && childs.contains(oldValue)) {
					vm.getNodeManager(viewContext).removeChild((Node)oldValue, node);
				}
					
			}
			
		}
	}

	
	public void refreshChildParts(){
		List notifiers = CloneNodeAdapter.getInstance().getNotifiers();
		if( notifiers == null) return;
		
		int size = notifiers.size();
		// Nodes with no edit parts are skipped, as are null entries inside a node's edit-part
		// list.
		for( int i=0; i<size; i++){
			List eps = ((HTMLGraphicalViewer)viewer).getEditPartsFor(notifiers.get(i));
			if(eps != null) {
				for( int j=0;j<eps.size(); j++){
					EditPart ep = (EditPart)eps.get(j);
					if(ep != null){
						ep.refresh();
					}
				}
			}
		}
	}

	
	public void addNotifyForwarder(Node node) {
		addNotifyForwarder(node,null);
	}

	
	/**
	 * Walks the subtree only when the node's own design-time adapter, resolved for viewContext,
	 * reports watchDescendant as true (0). For "false", "ignore", a missing property or no
	 * adapter, it returns after touching the node alone. Looking the forwarder up with
	 * getAdapterFor lets the NotifyForwarderFactory registered in addAdapters attach it when the
	 * node has none.
	 */
	public void addNotifyForwarder(Node node, IVisualizerViewContext viewContext) {
		
		if(node instanceof INodeNotifier) {
			INodeNotifier notifier = (INodeNotifier)node;
			NotifyForwarder forwarder = (NotifyForwarder) notifier.getAdapterFor(NotifyForwarder.class);
			IDesignTimeTagAdapterWithContext dtAdapter = (IDesignTimeTagAdapterWithContext)notifier.getAdapterFor(DesignTimeTagAdapter.class);
			IDesignTimeTagAdapterInContext dtContextAdapter = dtAdapter==null ? null : dtAdapter.getDTTAInContext(viewContext);
			// descend only when the adapter watches its descendants
			if(forwarder.watchDescendant(dtContextAdapter) != 0)
				return;
				
			DocumentTraversal traversal = (DocumentTraversal)node.getOwnerDocument();
			NodeIterator iterator = traversal.createNodeIterator(node, NodeFilter.SHOW_ELEMENT, null, false);
			// The iterator's first node is the root itself, so this call consumes it and the loop
			// starts at the first descendant element.
			Node child = iterator.nextNode();
			for(child = iterator.nextNode(); child != null; child = iterator.nextNode()) {
				// The recursion passes no view context, so each descendant is judged by its
				// adapter resolved for a null context.
				addNotifyForwarder(child);
			}
		}	
	}
	
	/**
	 * The listener is not used; the adapter is returned as found, or null for nodes that are not
	 * INodeNotifier.
	 */
	public IDesignTimeTagAdapter getDesignTimeTagAdapter( org.w3c.dom.Node node, IVisualizerAdapterListener listener ){
		if( node instanceof INodeNotifier ){
			DesignTimeTagAdapter dtadapter = (DesignTimeTagAdapter) ((INodeNotifier) node).getAdapterFor(DesignTimeTagAdapter.class);
			return dtadapter;
		}
		return null;
	}

	
	/**
	 * Returns null for non-notifier nodes or nodes without a design-time adapter; otherwise
	 * returns the adapter narrowed to viewContext. The listener is again unused.
	 */
	public IDesignTimeTagAdapterInContext getDesignTimeTagAdapter( org.w3c.dom.Node node, IVisualizerAdapterListener listener, IVisualizerViewContext viewContext ){
		if( node instanceof INodeNotifier){
			IDesignTimeTagAdapterWithContext dtadapter = (IDesignTimeTagAdapterWithContext) ((INodeNotifier) node).getAdapterFor(DesignTimeTagAdapter.class);
			if(dtadapter != null){
				return dtadapter.getDTTAInContext(viewContext);
			}
		}
		return null;
	}

	public INodeAdapter getDesignTimeCommentTagAdapter( org.w3c.dom.Node node , IVisualizerAdapterListener listener ){
		return null;
	}

	/**
	 * This and the two map operations below share one pattern: they act only on INodeNotifier
	 * documents that have a VTDManager, and silently do nothing otherwise.
	 */
	public void eraseUnusedNodeMap(org.w3c.dom.Document document) {
		if( document instanceof INodeNotifier ) {
			VTDManager vm = ((VTDManager) ((INodeNotifier)document).getAdapterFor(VTDManager.class));
			if( vm != null) {
				vm.eraseUnusedNodeMap();
			}	
		}
		
	}

	public void clearChildMap(org.w3c.dom.Document document) {
		if( document instanceof INodeNotifier ) {
			VTDManager vm = ((VTDManager) ((INodeNotifier)document).getAdapterFor(VTDManager.class));
			if( vm != null) {
				vm.clearChildMap();
			}	
		}
		
	}
	
	public void removeChildMapEntry(org.w3c.dom.Document document, org.w3c.dom.Node node ) {
		if( document instanceof INodeNotifier ) {
			VTDManager vm = ((VTDManager) ((INodeNotifier)document).getAdapterFor(VTDManager.class));
			if( vm != null) {
				vm.removeChildMapEntry(node);
			}	
		}
		
	}
}
