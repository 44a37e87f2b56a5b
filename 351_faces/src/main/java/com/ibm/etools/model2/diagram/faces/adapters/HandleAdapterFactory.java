/*
 * Adapts diagram elements to index handles for Eclipse's adapter mechanism: nodes and node items
 * become faces action handles, and edges become navigation case handles. The two handle classes
 * are loaded by name on first use and cached in static fields that getAdapter and getLinkHandle
 * share. A node item resolves through its parent's parent node. An edge resolves through the item
 * that the edge generator service finds among its source node's compartments, and that item is
 * then asked to adapt itself.
 */
package com.ibm.etools.model2.diagram.faces.adapters;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import org.eclipse.core.runtime.IAdapterFactory;

public class HandleAdapterFactory implements IAdapterFactory {

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if(adaptableObject instanceof MNode){
			// The cache is read into a local so the null check and the comparison use one value;
			// the first call loads the class by name, and a failed load surfaces as
			// NoClassDefFoundError.
			Class localFacesActionHandle = facesActionHandleClass;
			if(localFacesActionHandle == null){
				try{
					localFacesActionHandle = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				facesActionHandleClass = localFacesActionHandle;
			}
			// Identity comparison: only a request for exactly this class is served here, otherwise
			// control continues to the checks below and ends at null.
			if(adapterType == localFacesActionHandle)
				//use this node to get the view
				return getFacesActionHandle((MNode)adaptableObject);
		}
		if(adaptableObject instanceof NodeItem){
			Class localFacesActionHandle = facesActionHandleClass;
			if(localFacesActionHandle == null){
				try{
					localFacesActionHandle = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				facesActionHandleClass = localFacesActionHandle;
			}
			if(adapterType == localFacesActionHandle)
				//use this item to get the node, then the view
			{
				NodeItem item = (NodeItem)adaptableObject;
				// The item's parent's parent is taken as the owning node.
				MNode node = item.getParent().getParent();
				// Invocation items are refused only when the owning node is neither an action node
				// nor an outcome subitem; other items go to getFacesActionHandle, which returns
				// null for any other node type.
				if(!(DiagramFacesConstants.FACES_ACTION_NODE_ID.equals(node.getType()) || DiagramFacesConstants.FACES_ACTION_OUTCOME_SUBITEM_ID.equals(node.getType())))
					if(DiagramFacesConstants.FACES_ACTION_INVOCATION_ITEM_ID.equals(item.getType()))
						return null;
				return getFacesActionHandle(node);
			}
		}
		if(adaptableObject instanceof MEdge){
			Class localNavigationCaseHandle = navigationCaseHandleClass;
			if(localNavigationCaseHandle == null){
				try{
					localNavigationCaseHandle = Class.forName("com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				navigationCaseHandleClass = localNavigationCaseHandle;
			}
			if(adapterType == localNavigationCaseHandle)
				return getLinkHandle((MEdge)adaptableObject);
		}
		return null;
	}
	/**
	 * Cached class objects, shared by all factory instances and filled on first use.
	 */
	static Class facesActionHandleClass = null;
	static Class navigationCaseHandleClass = null;
	/**
	 * Action nodes need a title property, but their handle is looked up by the stored name
	 * property; outcome subitems use the title's value as the action name; both resolve against
	 * the node's project.
	 */
	private Object getFacesActionHandle(MNode node) {
		if(DiagramFacesConstants.FACES_ACTION_NODE_ID.equals(node.getType())){
			if (node.getTitleProperty() == null) return null;
			FacesActionHandle handle = FacesImageUtility.getFacesActionHandle(FacesProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_NODE_NAME_KEY, node),
					FacesProvider.getProjectForElement(node));
			return handle;
		} else if(DiagramFacesConstants.FACES_ACTION_OUTCOME_SUBITEM_ID.equals(node.getType())){
			FacesActionHandle handle = FacesImageUtility.getFacesActionHandle(node.getTitleProperty().getValue(), 
					FacesProvider.getProjectForElement(node));
			return handle;
		}
		return null;
	}
	private Object getLinkHandle(MEdge edge) {
		// An edge missing either end yields null before its type is read.
		if(edge.getSource() == null || edge.getTarget() == null) return null;
		if(edge.getType().equals(DiagramFacesConstants.FACES_PAGENAVIGATION_EDGE_ID)){
			// The edge's item is looked up among the source node's compartments; that item, not
			// the edge, adapts to the navigation case handle.
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(),edge);
			if(item == null)
				return null;
			Class localNavigationCaseHandle = navigationCaseHandleClass;
			if(localNavigationCaseHandle == null){
				try{
					localNavigationCaseHandle = Class.forName("com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				navigationCaseHandleClass = localNavigationCaseHandle;
			}
			NavigationCaseHandle handle = (NavigationCaseHandle)item.getAdapter(localNavigationCaseHandle);
			return handle;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		// Returns null rather than listing the supported adapter types.
		return null;
	}

}
