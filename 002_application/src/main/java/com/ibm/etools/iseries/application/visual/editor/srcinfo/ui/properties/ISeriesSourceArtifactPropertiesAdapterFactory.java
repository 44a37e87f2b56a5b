/*
 * Gives the Eclipse adapter framework one shared ISeriesSourceArtifactPropertiesAdapter for every
 * request and creates it on first use.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import org.eclipse.core.runtime.IAdapterFactory;

//Simple Java type factory directly called by the Eclipse adapter framework
public class ISeriesSourceArtifactPropertiesAdapterFactory implements IAdapterFactory {
	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$
	
	/**
	 * The field is static, so once the adapter exists every factory instance returns that same
	 * adapter.
	 */
	private static IApplicationModelPropertiesAdapter _adapter = null;
	
	public ISeriesSourceArtifactPropertiesAdapterFactory() {
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
     */
	public Object getAdapter(Object adaptableObject, Class adapterType) {

		// The same adapter is returned whatever adaptable object or adapter type is asked for, and
		// getAdapterList declares IApplicationModelPropertiesAdapter as the one type offered.
		if (_adapter == null) {
			_adapter = new ISeriesSourceArtifactPropertiesAdapter();
		}

		return _adapter;

	}

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
     */
	public Class[] getAdapterList() {
		return new Class[] { IApplicationModelPropertiesAdapter.class };
	}

}
