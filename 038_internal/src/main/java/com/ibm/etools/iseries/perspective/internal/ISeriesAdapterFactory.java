/*
 * Adapts iSeries model resources to the Eclipse types listed by getAdapterList, using the
 * workbench resource underneath each one. Property sources come from that resource when it is
 * local, or from the data element of a remote native object or member. Workbench adapters come
 * from the resource only when it is local. Any other requested type is met by the resource itself
 * if its class fits, and everything else gets null.
 */
package com.ibm.etools.iseries.perspective.internal;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class ISeriesAdapterFactory implements IAdapterFactory
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	public Object getAdapter(Object adaptableObject, Class adapterType) 
	{
		IResource corrIResource=null;
		AbstractISeriesResource corrISeriesResource=null;
		if (adaptableObject instanceof AbstractISeriesResource)
		{
			corrISeriesResource = (AbstractISeriesResource) adaptableObject;	
			corrIResource=corrISeriesResource.getBaseIResource();
		    if (adapterType.equals(IPropertySource.class)) // property pages needed for base resources
		    {
				// A remote resource that is neither a native object nor a native member has
				// nothing to ask, so it yields null.
				if (corrISeriesResource.getIsLocal())
					return Platform.getAdapterManager().getAdapter(corrIResource, adapterType);
				else // it's a remote object - see if its got a data store to ask for properties
				{
					 if (corrISeriesResource instanceof AbstractISeriesNativeObject)
					 {
						 Object dataObj = ((AbstractISeriesNativeObject)corrISeriesResource).getBaseISeriesObject().getDataElement();
						 return Platform.getAdapterManager().getAdapter(dataObj, adapterType);
					 }
					 else if (corrISeriesResource instanceof AbstractISeriesNativeMember)
					 {
						 Object dataObj = ((AbstractISeriesNativeMember)corrISeriesResource).getBaseISeriesMember().getDataElement();
						 return Platform.getAdapterManager().getAdapter(dataObj, adapterType);
					 }
					 else return null;
				}
		    }
		    else if (adapterType.equals(IWorkbenchAdapter.class) && corrISeriesResource.getIsLocal()) // workbench adapter needed for local resources
		    {
				// A remote resource asking for IWorkbenchAdapter skips this branch and reaches the
				// class-fit test below.
				return Platform.getAdapterManager().getAdapter(corrIResource, adapterType);
		    }
			else if (adapterType.isAssignableFrom(corrIResource.getClass())) 
			{
		    	// For example, asking for IFolder when the base resource is a folder returns it,
		    	// while asking for IFile returns null.
		    	return corrIResource;
			}
		    else return null;
		}
		else return null;
	}

	public Class[] getAdapterList() 
	{
		// These are the types getAdapter can answer; the platform asks only for types on this
		// list.
		return new Class[] {IPropertySource.class, IResource.class, IFolder.class, IProject.class, IFile.class, IWorkbenchAdapter.class};
	}
}
