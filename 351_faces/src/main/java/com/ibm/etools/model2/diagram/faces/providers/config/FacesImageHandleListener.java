/*
 * Keeps a diagram's nodes in step with changes in the handle image. The constructor attaches the
 * listener to the diagram as an adapter, registers it with the global image and registers it for
 * the diagram's disposal; dispose undoes the first two. On each image update, imageUpdate keeps
 * only the handle-change deltas it cares about and inspects each delta's source. It then matches
 * that source against the diagram's nodes by config file, file, managed bean, navigation rule or
 * navigation case, and queues an asynchronous refresh for every matching node. The helpers collect
 * compartment items, the from-actions of a rule's cases, and the faces-action links inside a page.
 */
package com.ibm.etools.model2.diagram.faces.providers.config;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.event.ChildrenChangedEvent;
import com.ibm.etools.image.event.HandleAddedToImage;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.event.ImageChangedEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.providers.item.FacesActionLinkHandleTypeFilter;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.facesconfig.events.ManagedBeanClassChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseFromActionChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseFromOutcomeChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseToViewChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationRuleFromViewChangedEvent;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

/**
 * Listens for changes to any of the Handles which might influence the display of this Diagram.
 * 
 */
public class FacesImageHandleListener implements IDisposeListener, IImageListener {

	/**
	 * Diagram whose nodes are scanned on every image update; it also owns this listener as an
	 * adapter and as a dispose listener.
	 */
	private MDiagram node;

	public FacesImageHandleListener(MDiagram node){
		this.node = node;
		this.node.addAdapter(this, FacesImageHandleListener.class);
		ImagePlugin.getImage().addImageListener(this);
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}
	
	/**
	 * Removes the image registration and the adapter made in the constructor, so later image
	 * events no longer reach this diagram.
	 */
	public void dispose() {
		ImagePlugin.getImage().removeImageListener(this);
		node.removeAdapter(FacesImageHandleListener.class);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.image.IImageListener#imageUpdate(com.ibm.etools.image.event.ImageChangedEvent)
	 */
	public void imageUpdate(ImageChangedEvent event) {
		// Nothing is done while the diagram has no containing resource.
		if (node.eResource() == null)
			return;
		// Only these delta types can lead to a refresh; when none of them are present the method
		// returns before touching any node.
		HandleChangedEvent[] handleChangedEvents = event.getDeltasOfType(
				new Class[]{
						NavigationCaseFromActionChangedEvent.class,
						NavigationCaseToViewChangedEvent.class,
						HandleResourceChangedEvent.class,
						ChildrenChangedEvent.class,
						HandleAddedToImage.class,
						NameChangedEvent.class,
						ManagedBeanClassChangedEvent.class,
						NavigationCaseFromOutcomeChangedEvent.class,
						NavigationCaseToViewChangedEvent.class,
						NavigationRuleFromViewChangedEvent.class, 
						HandleRemovedFromImageEvent.class
				});
		if (handleChangedEvents.length == 0)
			return;

		// One copy of the node list is taken and reused for every event, so each loop walks a
		// fixed list.
		List nodes = new ArrayList(node.getNodes());
		for (int i = 0; i < handleChangedEvents.length; i++) {
			HandleChangedEvent handleEvent = handleChangedEvents[i];
			Object source = handleEvent.getSource();
			
			// Tested before the IAdaptable branch, so a config file handle takes this branch and
			// refreshes every action and page node.
			if (source instanceof FacesConfigFileHandle) {
				//Changed Config File...refresh all action and page nodes.
				Iterator iter = nodes.iterator();
				while(iter.hasNext()){
					final MNode node = (MNode) iter.next();
					if (FacesProvider.isFacesActionNode(node) || FacesProvider.isWebPageNode(node)){
						WebProvider.asyncRefreshNode(node);
					}
				}
			}
			else if (source instanceof IAdaptable) {
				ManagedBeanHandle managedBeanHandle = null;
				
				// One adaptable source is tried against the file, managed bean, rule and case
				// checks in turn, so a node can be queued for refresh more than once.
				IAdaptable adaptable = (IAdaptable) source;
				// A source that adapts to a file refreshes each node backed by that same file.
				IFile file = (IFile)adaptable.getAdapter(IFile.class);
				if(file != null){
					Iterator iter = nodes.iterator();
					while(iter.hasNext()){
						final MNode node = (MNode) iter.next();
						if(file.equals(WebProvider.getFileForNode(node))){
							WebProvider.asyncRefreshNode(node);
							// FacesAction should be refreshed.
							List outputs = new ArrayList(node.getOutput());
							for(Iterator iterator = outputs.iterator(); iterator.hasNext();){
							    MEdge edge = (MEdge)iterator.next();
							    final MNode targetNode = edge.getTarget();
							    if(FacesProvider.isFacesActionNode(targetNode)){
								    WebProvider.asyncRefreshNode(targetNode);
								}
							}
						}	
					}
				}
				
				// A bean matches an action node when class name, name and parent all equal those
				// of the managed bean that owns the node's action handle.
				managedBeanHandle = (ManagedBeanHandle)adaptable.getAdapter(ManagedBeanHandle.class);
				if (managedBeanHandle != null) {
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						MNode node = (MNode) iter.next();
						if (node.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionNode")){
							FacesActionHandle nodeHandle = (FacesActionHandle)node.getAdapter(FacesActionHandle.class);
							if(nodeHandle != null) {
								ManagedBeanHandle mbHandle = (ManagedBeanHandle)nodeHandle.getParent();
								if(mbHandle != null
										&& managedBeanHandle.getClassname().equals(mbHandle.getClassname())
										&& managedBeanHandle.getName().equals(mbHandle.getName())
										&& managedBeanHandle.getParent().equals(mbHandle.getParent())) {
									WebProvider.asyncRefreshNode(node);
								}
							}							
						}
					}					
				}
				
				NavigationRuleHandle navigationRuleHandle = (NavigationRuleHandle)adaptable.getAdapter(NavigationRuleHandle.class);
				if(navigationRuleHandle != null){
					// The rule's case from-actions are gathered once and reused for every node.
					ArrayList containedActions = getContainedActions(navigationRuleHandle);
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						MNode node = (MNode) iter.next();
						if (node.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionNode")) {
							// The node's action name is converted before wildcard matching against
							// the rule's from-actions.
							String actionName = FacesImageUtility.addMethodValueExpression(FacesProvider.getStringProperty("faces.action.node.name", node));
							if (actionNameExistsInNavRule(actionName, containedActions)) {
								WebProvider.asyncRefreshNode(node);
							}
						} else if (node.getType().equals("com.ibm.etools.model2.diagram.web.WebPageNode")) {
							boolean refreshed = false;
							String path = FacesProvider.getStringProperty("web.path.key", node);
							// The stored page path gets a leading slash so it compares to the
							// rule's from-view; for example "pages/a.jsp" becomes "/pages/a.jsp".
							path = new StringBuffer("/").append(path).toString();
							String fromVIew = navigationRuleHandle.getFromView();
							if (fromVIew.equals(path)) {
								WebProvider.asyncRefreshNode(node);	
								refreshed = true;
							}
							
							// A page whose path doesn't match is still refreshed if any of its
							// faces-action links has a from-action the rule covers.
							if (!refreshed) {
								// action on the web page can change due to fromAction in the navrule
								List referencedActionHandles = getActionsInWebPage(node);
								for (int r =0; r<referencedActionHandles.size();r++) {
									LinkToFacesActionHandle handle = (LinkToFacesActionHandle)referencedActionHandles.get(r);
									if (actionNameExistsInNavRule(handle.getFromAction(),containedActions))
									{
										WebProvider.asyncRefreshNode(node);
									}
								}
							}
						}
					}
				}
				NavigationCaseHandle navigationCaseHandle = (NavigationCaseHandle) adaptable.getAdapter(NavigationCaseHandle.class);				
				if(navigationCaseHandle != null) {
					// A change to a case's from-action refreshes every page node and every action
					// node, with no matching.
					if(handleEvent instanceof NavigationCaseFromActionChangedEvent) {
						final Iterator iter = nodes.iterator();
						while (iter.hasNext()) {
							final MNode node = (MNode) iter.next();
							if (FacesProvider.isWebPageNode(node) || FacesProvider.isFacesActionNode(node)){							
								WebProvider.asyncRefreshNode(node);
							}
						}						
					}else {														
						Iterator iter = nodes.iterator();
						while (iter.hasNext()) {
							final MNode node = (MNode) iter.next();
							if (node.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionNode")) {
								String actionName = FacesImageUtility.addMethodValueExpression(FacesProvider.getStringProperty("faces.action.node.name", node));
								// An empty from-action on the case matches every action node;
								// otherwise the match is exact string equality, without the
								// wildcards used for rules.
								if ("".equals(navigationCaseHandle.getFromAction())
										|| actionName.equals(navigationCaseHandle.getFromAction())) {
									WebProvider.asyncRefreshNode(node);				
								}							
							} else if (node.getType().equals("com.ibm.etools.model2.diagram.web.WebPageNode")) {
								String fromView = navigationCaseHandle.getNavigationRuleHandle().getFromView();
								// The page's document-root-relative path is made absolute so it
								// can be compared as text with the owning rule's from-view.
								IPath path = WebProvider.getDocumentRootRelativePath(node);
								if (path != null) {
									path = path.makeAbsolute();
									if (path.toString().equals(fromView)) {
										WebProvider.asyncRefreshNode(node);
									}
								}
								// The page is also refreshed when a link item in its links
								// compartment adapts to this very case object; handles are
								// compared by identity.
								List list = getCompartmentItems(node, "com.ibm.etools.model2.diagram.web.LinksCompartment");
								for (Iterator iter2 = list.iterator(); iter2.hasNext();) {
									Item item = (Item) iter2.next();
									final NavigationCaseHandle handle = (NavigationCaseHandle)item.getAdapter(NavigationCaseHandle.class);
									if (handle != null && handle == navigationCaseHandle) {
										WebProvider.asyncRefreshNode(node);
									}
								}
								//	action on the web page can change due to fromAction in the navrule
								List referencedActionHandles = getActionsInWebPage(node);								
								for (int r =0; r<referencedActionHandles.size();r++) {
									LinkToFacesActionHandle handle = (LinkToFacesActionHandle)referencedActionHandles.get(r);
									// A link whose from-action equals the case's from-action
									// refreshes the page.
									if (handle.getFromAction().equals(navigationCaseHandle.getFromAction())) {
										WebProvider.asyncRefreshNode(node);
									}
								}
																	
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the children of every item in each compartment of the given type, flattened one
	 * level; the top-level items themselves are left out. It returns an empty list when no
	 * compartment matches.
	 */
	private List getCompartmentItems(MNode node, String compartmentId) {
		List allItems = new ArrayList();
		List compartments = node.getCompartments();
		Iterator iter = compartments.iterator();
		while (iter.hasNext()) {
			Compartment compartment = (Compartment) iter.next();
			if (compartmentId.equals(compartment.getType())) {
				List items = compartment.getItems();
				for(Iterator stuff = items.iterator(); stuff.hasNext();) {
					NodeItem item = (NodeItem)stuff.next();
					allItems.addAll(item.getChildren());
				}
			}
		}
		return allItems;
	}
	
	/**
	 * Returns true at the first contained action that matches the name under wildcard rules, and
	 * false for an empty list.
	 */
	protected boolean actionNameExistsInNavRule(String actionName, ArrayList containedActions)
	{
		for(Iterator iter = containedActions.iterator(); iter.hasNext();) 
		{
			String containedAction = (String)iter.next();
			if (FacesImageUtility.checkForMatchWithWildcards(actionName, containedAction) ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Collects the from-action of each of the rule's cases in case order, skipping cases whose
	 * from-action is null.
	 */
	protected ArrayList getContainedActions(NavigationRuleHandle navigationRuleHandle){
		ArrayList ret = new ArrayList();
		NavigationCaseHandle[] caseHandles = navigationRuleHandle.getNavigationCases();
		for(int i = 0; i < caseHandles.length; i++){
			String action = caseHandles[i].getFromAction();
			if(action != null){
				ret.add(action);	
			}
		}
		return ret;
	}
	
	/**
	 * Returns an empty list for a node without an HTML handle; otherwise a fixed-size list of the
	 * faces-action links found recursively in the page.
	 */
	protected List getActionsInWebPage(MNode node)
	{
		HTMLHandle webPageHandle = (HTMLHandle)node.getAdapter(HTMLHandle.class);
		if (webPageHandle == null) {
			return Collections.EMPTY_LIST;
		}
		return Arrays.asList(webPageHandle.getLinksRecursive(new FacesActionLinkHandleTypeFilter()));
		
	}
}
