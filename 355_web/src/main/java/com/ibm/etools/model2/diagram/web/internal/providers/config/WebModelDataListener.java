package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Listens to changes on the web model. On add/remove events we will refresh
 * the node with the change on it because the image may have changed as a result. 
 * 
 *
 */
public class WebModelDataListener extends EContentAdapter implements IDisposeListener {
	
	/** Model to listen to */
	private final WebModel model;

	/** Diagram to refresh nodes on */
	private final MDiagram diagram;
	
	/** list of nodes to ignore */
	private final List<MNode> ignoreNodeList = new ArrayList<MNode>();
	
	/**
	 * Constructor
	 * 
	 * @param model Model to listen to 
	 * @param diagram need to refresh nodes on
	 */
	public WebModelDataListener(WebModel model, MDiagram diagram) {
		// The listener adds itself to the model and to the diagram. dispose undoes both
		// registrations.
		this.model = model;
		this.diagram = diagram;
		this.model.eAdapters().add(this);
		this.diagram.addAdapter(this, WebModelDataListener.class);
		ModelLifecycleManager.getInstance().addDisposeListener(this, diagram);
	}
	
	/**
	 * Dispose this listener
	 */
	public void dispose() {
		this.model.eAdapters().remove(this);
		this.diagram.removeAdapter(WebModelDataListener.class);
		// The WebModel adapter is also removed, so a later configure cannot reuse this model.
		this.diagram.removeAdapter(WebModel.class);
		this.ignoreNodeList.clear();
	}

	/**
	 * Ignore the node when refreshing links 
	 * 
	 * @param node to ignore
	 */
	public void ignoreNode(MNode node) {
		// Ignored nodes are skipped on data-change refreshes until unIgnoreNode is called. Adding
		// the same node twice needs two removals, because remove takes out only one entry.
		ignoreNodeList.add(node);
	}

	/**
	 * Event from the model, we are listening for when data is added to/remove from a jsp.
	 * If we hear about a change we refresh the node which has the image changed.
	 * 
	 * @see org.eclipse.emf.ecore.util.EContentAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// The super call must stay first, because EContentAdapter uses it to attach itself to
		// newly added contents.
		super.notifyChanged(notification);
		if(diagram.eResource() == null) {
			return;
		}
		/*
		 * Listen to:
		 * 
		 * o changes to JSP files data, added or removed
		 */
		if(ModelPackage.eINSTANCE.getJSP().equals(((EObject) notification.getNotifier()).eClass()) &&
			ModelPackage.eINSTANCE.getJSP_Data().equals(notification.getFeature()) ){
			switch(notification.getEventType()){
				case Notification.ADD:
				case Notification.REMOVE:
				case Notification.ADD_MANY:
				case Notification.REMOVE_MANY:
				{
					JSP jsp = (JSP) notification.getNotifier();
					// get the file and nodes to refresh
					IFile file = jsp.getFile();
					// The node list is a copy, so removing the ignored nodes does not change the
					// diagram itself.
					List<MNode> nodes = new ArrayList<MNode>(diagram.getNodes());
					nodes.removeAll(ignoreNodeList);
					for(Iterator iter = nodes.iterator(); iter.hasNext( );) {
						MNode node = (MNode) iter.next();
						if(WebProvider.isWebPageNode(node)) {
							IFile fileForNode = WebProvider.getFileForNode(node);
							if(file.equals(fileForNode)) {
								// data has changed for this node, we need to refresh the node
								WebProvider.asyncRefreshNode(node);
							}
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * UnIgnores the node when refreshing links 
	 * 
	 * @param node to unignore
	 */
	public void unIgnoreNode(MNode node) {
		ignoreNodeList.remove(node);
	}
}
