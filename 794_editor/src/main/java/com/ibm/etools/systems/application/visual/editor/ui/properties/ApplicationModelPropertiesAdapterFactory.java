/*
 * Hands out one lazily created properties adapter for any object and any requested type. The
 * adapter is held in a static field, so every factory instance shares it.
 */
package com.ibm.etools.systems.application.visual.editor.ui.properties;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts application model objects to their properties adapter.
 */
public class ApplicationModelPropertiesAdapterFactory implements IAdapterFactory
{
	private static IApplicationModelPropertiesAdapter _adapter = null;

	public Object getAdapter(Object adaptableObject, Class adapterType)
	{
		if (_adapter == null) _adapter = new ApplicationModelPropertiesAdapter();
		return _adapter;
	}

	public Class[] getAdapterList()
	{
		return new Class[] { IApplicationModelPropertiesAdapter.class };
	}
}
