/*
 * Default adapter for a page data node: not required, with no validator or converter tags, and it
 * answers only to IJsfDataAdapter.ADAPTER_KEY. Subclasses reach the node through getNode and its
 * runtime type through getType.
 */
package com.ibm.etools.jsf.databind.adapters;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

public class JsfDataAdapterBase implements IJsfDataAdapter {
	
	private IPageDataNode node;

	public JsfDataAdapterBase(IPageDataNode target) {
		node = target;
	}

	public boolean isAdapterFor(Object key) {
		return IJsfDataAdapter.ADAPTER_KEY.equals(key);
	}

	public boolean isRequired() {
		// by default, all nodes are not required
		return false;
	}

	public ITagDefinition[] getValidatorTags() {
		// Returns null rather than an empty array, so callers must check for null before
		// iterating.
		return null;
	}

	public ITagDefinition getConverterTag() {
		return null;
	}
	
	protected IPageDataNode getNode(){
		return node;
	}
	
	
	/**
	 * Gets the node's IBindingAttribute adapter and asks it for the runtime type; the node must
	 * supply that adapter, or the call on the null result throws.
	 */
	protected String getType(){
		IBindingAttribute tmp = (IBindingAttribute)
							node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		return tmp.getRuntimeType(this.node);
					
	}

}
