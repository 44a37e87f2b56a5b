/*
 * Hands out one shared adapter per search-result model type: the constructor builds each adapter
 * once, and getAdapter picks one by the object's runtime class. A request for IPropertySource also
 * points that shared adapter at the object. Any other requested type gets the same adapter back,
 * because adapterType is not checked otherwise.
 */
package com.ibm.etools.remote.search.model;

import org.eclipse.rse.internal.files.ui.view.SystemViewSearchResultAdapterFactory;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Adapter factory for objects contained in the results of an Index search.
 */
public class RemoteIndexSearchAdapterFactory extends SystemViewSearchResultAdapterFactory 
{
	/**
	 * Single instances reused for every object of their type, so state set through
	 * setPropertySourceInput is shared between objects.
	 */
	private RemoteIndexSearchSetAdapter 	searchResultSetAdapter;
	private LineSearchResultAdapter			lineAdapter;
	private RemoteIndexSearchResultAdapter 	searchResultAdapter;

	/**
	 * Creates the adapters handed out by this factory.
	 */
	public RemoteIndexSearchAdapterFactory()
	{
		searchResultSetAdapter = new RemoteIndexSearchSetAdapter();
		lineAdapter = new LineSearchResultAdapter();
		searchResultAdapter = new RemoteIndexSearchResultAdapter();
	}

	/**
	 * Gets the appropriate class for the object.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) 
	{	
		Object adapter = null;
		
		// Checked in this order, so an object matching more than one branch gets the first
		// adapter; PositionSearchResult extends LineSearchResult and gets lineAdapter.
		if (adaptableObject instanceof RemoteIndexSearchSet)
		{
			adapter = searchResultSetAdapter;
		}
		else if (adaptableObject instanceof RemoteIndexSearchResult)
		{
			adapter = searchResultAdapter;
		}
		else if (adaptableObject instanceof LineSearchResult)
		{
			adapter = lineAdapter;
		}

		// The shared adapter serves property values for the last object passed here, so each
		// IPropertySource request rebinds it before it is returned.
		if ((adapter != null) && (adapterType == IPropertySource.class))
		{
			((ISystemViewElementAdapter)adapter).setPropertySourceInput(adaptableObject);
		}
		else if (adapter == null)
		{
			// Unrecognised objects produce null, which callers see as no adapter, plus a logged
			// warning naming the class.
			SystemBasePlugin.logWarning("No adapter found for object of type: " + adaptableObject.getClass().getName());
		}

		return adapter;
	}

	/**
	 * Gets the list of the supported adapter classes 
	 */
	public Class[] getAdapterList() 
	{
		return new Class[] 
		{ ISystemViewElementAdapter.class, ISystemRemoteElementAdapter.class, IPropertySource.class, IWorkbenchAdapter.class, IActionFilter.class };
	}
}
