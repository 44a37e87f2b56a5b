/*
 * Adapter that lets a page data node expose its validator tags, its converter tag and whether it
 * is required; ADAPTER_KEY is the key used to find it.
 */
package com.ibm.etools.jsf.databind.adapters;

import com.ibm.etools.webtools.pagedatamodel.api.IAdapter;

public interface IJsfDataAdapter extends IAdapter {
	
	/**
	 * JsfDataAdapterBase.isAdapterFor compares the requested key against this class object.
	 */
	static Class<IJsfDataAdapter> ADAPTER_KEY = IJsfDataAdapter.class;
	
	public abstract ITagDefinition[] getValidatorTags();
	public abstract ITagDefinition getConverterTag();
	public abstract boolean isRequired();

}
