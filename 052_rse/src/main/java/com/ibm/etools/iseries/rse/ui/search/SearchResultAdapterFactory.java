package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Adapts the elements of a QSYS search result (the root element and its member elements) to the
 * remote systems view adapter that shows them: SearchResultElementAdapter. One adapter instance
 * serves all elements; it is made on first use (and not at all when that adapter class is not
 * installed, in which case the elements have no adapter).
 */
public class SearchResultAdapterFactory implements IAdapterFactory
{
	private static final String ADAPTER_CLASS = "com.ibm.etools.iseries.rse.ui.search.SearchResultElementAdapter"; //$NON-NLS-1$

	private Object adapter;
	private boolean adapterLoaded;

	public void registerWithManager(IAdapterManager manager)
	{
		manager.registerAdapters(this, SearchResultRootElement.class);
		manager.registerAdapters(this, ISeriesSearchResultChildElement.class);
	}

	public Class<?>[] getAdapterList()
	{
		return new Class<?>[] { ISystemViewElementAdapter.class, ISystemRemoteElementAdapter.class, IWorkbenchAdapter.class, IPropertySource.class };
	}

	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType)
	{
		Object a = getElementAdapter();
		if (a == null || !adapterType.isInstance(a))
			return null;
		if (a instanceof ISystemViewElementAdapter)
			((ISystemViewElementAdapter) a).setPropertySourceInput(adaptableObject);
		return (T) a;
	}

	private synchronized Object getElementAdapter()
	{
		if (!adapterLoaded)
		{
			adapterLoaded = true;
			try
			{
				adapter = Class.forName(ADAPTER_CLASS).getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logInfo("SearchResultAdapterFactory: no " + ADAPTER_CLASS); //$NON-NLS-1$
			}
		}
		return adapter;
	}
}
