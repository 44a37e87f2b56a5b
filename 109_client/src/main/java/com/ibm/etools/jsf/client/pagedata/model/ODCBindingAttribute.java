/*
 * Supplies binding information for ODC page data nodes through one lazily created shared instance.
 * Names, runtime types and collection types come from ODCPageDataNode getters. Reference strings
 * are built by walking from a node up toward the model root or a given ancestor. Queries that
 * check for ODCPageDataNode return null, 0 or false for other nodes.
 */
package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.ENamedElement;

public class ODCBindingAttribute implements IODCBindingAttribute {
	private static ODCBindingAttribute instance = null;
		
	private ODCBindingAttribute(){}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static ODCBindingAttribute getInstance(){
		if (instance == null)
			instance = new ODCBindingAttribute();
		
		return instance;
	}		

	public String getRelativeReferenceString(IPageDataNode relativeTo, IPageDataNode n){		
		return getRelativeReferenceString(relativeTo, n, false);
	}

	/**
	 * Builds a dotted path from n upward, stopping before the model root or relativeTo; a node
	 * without a parent yields null. Each segment is the node's binding name. Model nodes are
	 * prefixed with their server node's reference path minus its last field, so "bean.field" gives
	 * "bean.". Collection nodes get a "[0]" suffix. When fullPath is set, model nodes of server
	 * data type 2 also get "." plus their EClass name.
	 */
	public String getRelativeReferenceString(IPageDataNode relativeTo, IPageDataNode n, boolean fullPath){
		if(n == null || n.getParent() == null || !(n instanceof ODCPageDataNode ))
				return null;

		StringBuffer retVal = new StringBuffer();
		List array = new ArrayList();
		
		// Start from leaf and proceed upwards to the root
		IPageDataNode root = n.getPageDataModel().getRoot();
		for (IPageDataNode node = n; node != null && node != root && node != relativeTo; node = node.getParent()) {
			// Inserting at the front orders the list from the topmost included ancestor down to n.
			array.add(0, node); // add to the beginning sequential array
		}
			
		Class key = IBindingAttribute.ADAPTER_KEY;
		int arraySize = array.size();
		for(int i=0; i<arraySize; i++){
			if (array.get(i) instanceof ODCModelPageDataNode){
				// Append the BO name
				ODCModelPageDataNode ons = (ODCModelPageDataNode)array.get(i);
				IPageDataNode serverPDN = ons.getServerData();
				IBindingAttribute ba = (IBindingAttribute) serverPDN.getAdapter(key);
				String boPath = ba.getReferenceString(serverPDN);
				
				// Remove trailing BO field name
				int index = boPath.lastIndexOf('.');
				if(index >= 0)
					boPath = boPath.substring(0, index+1);
				
				retVal.append(boPath);
			}
			
			IPageDataNode n2 = (IPageDataNode)array.get(i);
			com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute ba = (com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute) n2.getAdapter(key);
			retVal.append(ba.getName(n2));
			if(fullPath && n2 instanceof ODCModelPageDataNode && ((ODCPageDataNode)n2).getServerDataType() == 2){
				retVal.append('.');
				ODCClassPageDataNode mpdn = (ODCClassPageDataNode)n2;
				retVal.append(((ENamedElement)mpdn.getEClass()).getName());
			}
			// isArrayType repeats the collection-type test, so "[0]" is appended at most once per
			// segment.
			if ((getCollectionType(n2) != 0) || isArrayType(n2))
				retVal.append("[0]"); //$NON-NLS-1$

			// A dot separates segments, but none follows the last one.
			if(i<arraySize-1){
				retVal.append('.');
			}
		}

		return retVal.toString();		
	}
	
	public boolean isArrayType(IPageDataNode o){
		return (getCollectionType(o) != 0);
	}
	
	public int getCollectionType(IPageDataNode o){
		if(o != null && o instanceof ODCPageDataNode){
			return ((ODCPageDataNode) o).getCollectionType();
		}
		return 0;	
	}
	
	public String getName(IPageDataNode o){
		if(o != null && o instanceof ODCPageDataNode){
			return ((ODCPageDataNode) o).getLogicalName();
		}
		return null;	
	}
	
	/**
	 * Builds a path relative to the model root only, without fullPath.
	 */
	public String getReferenceString(IPageDataNode o){		
		return getRelativeReferenceString(null, o);
	}

	public String getRuntimeType(IPageDataNode o){
		if(o != null && o instanceof ODCPageDataNode){
			return ((ODCPageDataNode) o).getRuntimeClass();
		}
		return null;	
	}
	
	public String getTypeAsString(IPageDataNode o){
		// Checks the node subclasses in a fixed order and returns a localized description; any
		// other node gets null.
		if(o instanceof ODCAttrPageDataNode)
			return ResourceHandler.getString("_UI_ODC_TOOLS_ODCBindingAttribute.Client_data_node_represents_an_attribute._1"); //$NON-NLS-1$
		else if(o instanceof ODCClientAttrPageDataNode)
			return ResourceHandler.getString("_UI_ODC_TOOLS_ODCBindingAttribute.Client_data_node_represents_a_client_attribute._2"); //$NON-NLS-1$
		else if(o instanceof ODCClassPageDataNode)
			return ResourceHandler.getString("_UI_ODC_TOOLS_ODCBindingAttribute.Client_data_node_represents_a_class._3"); //$NON-NLS-1$
		return null;
	}
}
