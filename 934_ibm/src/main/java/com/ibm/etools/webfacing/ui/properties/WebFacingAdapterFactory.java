/*
 * Adapts WebFacing model objects for the Eclipse platform: a request for IResource or IProject
 * returns the underlying workspace resource or project, and other requests return a property
 * source for projects, CL commands, DDS files and UIM files. Each property source is taken from
 * the element's own cached property object when present, otherwise built by a shared
 * ResolvePropertyObjects instance.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Adapter factory for WebFacing types. In this approach,  the property source object
 * and the property descriptors are associated with the respective domain 
 * classes.
 */
public class WebFacingAdapterFactory implements IAdapterFactory {
	private static final String copyRight = new String("(C) Copyright Example Company 1999-2003 all rights reserved");
	/**
	 * One resolver per factory instance, used only when an element holds no property object yet.
	 */
	private ResolvePropertyObjects resolver = new ResolvePropertyObjects();

	/*
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(Object, Class)
	 */
	public Object getAdapter(Object object, Class key) {
		
		// An IResource request returns here in every case, yielding null for objects that are
		// neither generated objects nor projects, so it never falls through to the property-source
		// lookup.
		if (IResource.class.equals(key) ) {
			if (object instanceof IGeneratedObject)
			{
				IGeneratedObject gnObj = (IGeneratedObject)object;
				return gnObj.getResource();
			}
			else if (object instanceof IWebFacingProject)
			{
				IWebFacingProject prj = (IWebFacingProject)object;
				return prj.getProject();
			}
			else
			{
				return null;
			}
		}
		if (IProject.class.equals(key) && object instanceof IWebFacingProject )
		{
			IWebFacingProject prj = (IWebFacingProject)object;
			return prj.getProject();
		}
			
		// Reached for any other key, including IPropertySource; objects of other types get null.
		if (object instanceof IWebFacingProject)
		{
			return getProjectProperties((IWebFacingProject)object);
		}
		else if (object instanceof ICLCommand )
		{
			return getCLProperties((ICLCommand)object);
		}
		else if( object instanceof IDDSFile )
		{
			return getDDSProperties((IDDSFile)object);
		}
		else if ( object instanceof IUIMFile )
		{
			return getUIMProperties((IUIMFile)object);
		}

		return null;
	}
		
	/**
	 * The adapter types this factory advertises through getAdapterList.
	 */
	public static Class[] PROPERTIES = {
			IPropertySource.class,
			IResource.class ,
			IProject.class
			};
	/*
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return PROPERTIES;
	}

	/**
	 * The element's cached property object wins; the resolver is asked only when it is null, and
	 * whether its result is kept on the element depends on the resolver.
	 */
	private IPropertySource getCLProperties(ICLCommand element) {
		IWebFacingPropertyData pData = element.getPropertyObject();
		if( pData == null ) {
			pData = resolver.getCLData(element);
		}		
		return pData;	
	}

	private IPropertySource getDDSProperties(IDDSFile element) {
		IWebFacingPropertyData pData = element.getPropertyObject();
		if( pData == null ) {
			pData = resolver.getDDSData(element);
		}		
		return pData;	
	}

	private IPropertySource getUIMProperties(IUIMFile element) {
		IWebFacingPropertyData pData = element.getPropertyObject();
		if( pData == null ) {
			pData = resolver.getUIMData(element);
		}		
		return pData;	
	}


	private IPropertySource getProjectProperties( IWebFacingProject element ) {
		IWebFacingPropertyData pData = element.getPropertyObject();
		if( pData == null ) {
			pData = resolver.getProjectData(element);
		}		
		return pData;
	}
}
