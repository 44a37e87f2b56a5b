/*
 * Adapter factory that hands out one ISeriesBoundModulePropertiesAdapter, created on the first
 * request and held in a static field so every factory instance shares it.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import org.eclipse.core.runtime.IAdapterFactory;

public class ISeriesBoundModulePropertiesAdapterFactory implements IAdapterFactory {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	

	private static IApplicationModelPropertiesAdapter _adapter;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Neither argument is checked; any request gets the same adapter.
		if(_adapter == null) {
			_adapter = new ISeriesBoundModulePropertiesAdapter();
		}
		return _adapter;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		// Only the properties adapter interface is advertised.
		return new Class[] {IApplicationModelPropertiesAdapter.class};
	}
}
