/*
 * Hands out an RBResourceAdapter whenever an RBResource is asked for ISystemRemoteElementAdapter,
 * and declares that single adapter type as the only one this factory can provide.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * This class is responsible for returning RBResourceAdapters for RBResources.
 */

public class RBResourceAdapterFactory implements IAdapterFactory {
/**
 * Any other adapter type, or any object that is not an RBResource, yields null; each matching call
 * builds a fresh adapter rather than reusing one.
 */
public Object getAdapter(Object adaptableObject, Class adapterType) {
	if (adapterType == ISystemRemoteElementAdapter.class)	{
		if (adaptableObject instanceof RBResource) {
			return new RBResourceAdapter();
		}
	}
	return null;
}
public Class[] getAdapterList() {
	return new Class[] {ISystemRemoteElementAdapter.class};
}
}
