/*
 * Adapts diagram model elements to Struts index handles: getAdapter sends nodes to
 * getActionMappingHandle and edges to getLinkHandle, and returns null for any other object. For an
 * edge, its type string picks which handle class to request from the item that
 * EdgeGeneratorService finds among the source node's compartments. Each handle Class is looked up
 * by name on first use and cached in static fields shared by all instances. Action nodes are
 * resolved through StrutsImageUtility from the name, web component and module that StrutsProvider
 * reads off the node.
 */
package com.ibm.etools.model2.diagram.struts.adapters;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsConstants;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.utilities.StrutsImageUtility;

import org.eclipse.core.runtime.IAdapterFactory;

public class HandleAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily filled caches of the handle classes loaded by name in getLinkHandle; null until the
	 * first matching edge is adapted.
	 */
	static Class strutsLinkHandleClass;
	static Class forwardHandleClass;
	static Class exceptionHandleClass;

	/**
	 * Constructor for HandleAdapterFactory
	 */
	public HandleAdapterFactory() {
	}

	/**
	 * The requested adapterType is not consulted: the result depends only on whether the object is
	 * a node or an edge and on its type.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof MNode) {
			return getActionMappingHandle((MNode) adaptableObject);
		}
		
		if (adaptableObject instanceof MEdge) {
			return getLinkHandle((MEdge) adaptableObject);
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return null;
	}	
	
	private Object getLinkHandle(MEdge edge) {
		
		// Both endpoints are required because the item lookup reads the source's compartments; a
		// dangling edge adapts to null.
		if ( edge.getSource()==null || edge.getTarget()==null )  { 
			return null; 
		}
		
		// HTML form and HTML link edges take identical paths and both yield a StrutsLinkHandle.
		if (edge.getType().equals(DiagramStrutsConstants.STRUTS_HTMLFORM_EDGE_ID))  {
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item != null) {
				Class	cls;
				// First call loads the class and stores it; later calls reuse the cached Class.
				if (strutsLinkHandleClass == null) {
					try {
						cls = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException x) {
						// The checked exception is rethrown as an Error, so getAdapter callers
						// need not catch anything.
						throw new NoClassDefFoundError(x.getMessage());
					}
					strutsLinkHandleClass = cls;
				} else {
					cls = strutsLinkHandleClass;
				}
				// The cast assumes the item's adapter for this class is a StrutsLinkHandle or
				// null.
				StrutsLinkHandle handle = (StrutsLinkHandle) item.getAdapter(cls);
				return handle;
			}
			
		} else if (edge.getType().equals(DiagramStrutsConstants.STRUTS_HTMLLINK_EDGE_ID)) {	
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);

			if (item != null) {
				Class	cls;
				if (strutsLinkHandleClass == null) {
					try {
						cls = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException x) {
						throw new NoClassDefFoundError(x.getMessage());
					}
					strutsLinkHandleClass = cls;
				} else {
					cls = strutsLinkHandleClass;
				}
				StrutsLinkHandle handle = (StrutsLinkHandle) item.getAdapter(cls);
				return handle;
			}
			
		} else if (edge.getType().equals(DiagramStrutsConstants.STRUTS_LOCALFORWARD_EDGE_ID) ||
				   edge.getType().equals(DiagramStrutsConstants.STRUTS_GLOBALFORWARD_EDGE_ID)) {
			Item item =
				EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item != null) {
				Class	cls;
				if (forwardHandleClass == null) {
					try {
						cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException x) {
						throw new NoClassDefFoundError(x.getMessage());
					}
					forwardHandleClass = cls;
				} else {
					cls = forwardHandleClass;
				}
				ForwardHandle handle = (ForwardHandle) item.getAdapter(cls);
				return handle;
			}
			
		} else if (edge.getType().equals(DiagramStrutsConstants.STRUTS_LOCALEXCEPTION_EDGE_ID) ||
				   edge.getType().equals(DiagramStrutsConstants.STRUTS_GLOBALEXCEPTION_EDGE_ID)) {
			Item item =
				EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item != null) {
				Class	cls;
				if (exceptionHandleClass == null) {
					try {
						cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException x) {
						throw new NoClassDefFoundError(x.getMessage());
					}
					exceptionHandleClass = cls;
				} else {
					cls = exceptionHandleClass;
				}
				ExceptionHandle handle = (ExceptionHandle) item.getAdapter(cls);
				return handle;
			}
		}
		
		// Reached for an unrecognised edge type or when no item backs the edge.
		return null;
	}
	
	private Object getActionMappingHandle(MNode node)
	{
		// Comparing from the constant side means a node with a null type returns null instead of
		// throwing.
		if(DiagramStrutsConstants.STRUTS_ACTION_TYPE_ID.equals(node.getType())) {
			String actionName = StrutsProvider.getStringProperty(DiagramStrutsConstants.ACTION_MAPPING_NAME_KEY, node);
			ActionMappingHandle actionMappingHandle = StrutsImageUtility.getActionMappingHandle(
				actionName, StrutsProvider.getWebComponentHandle(node), StrutsProvider.getModuleName(node));
			
			return actionMappingHandle;
		}

		return null;
	}
}
