package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmGroupImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Adapter factory for SCLM view elements (members, filters and groups).
 */
public class SCLMViewAdapterFactory implements IAdapterFactory, IContributorResourceAdapter {
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private Class[] adapterList = new Class[] { IPropertySource.class, IContributorResourceAdapter.class };

	public SCLMViewAdapterFactory() {
		super();
	}

	/***
	 * getAdapter - gets the specified adapter
	 * 
	 * @param adaptableObject
	 * @param adapterType
	 * @return Object
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Stays null for any type other than the three SCLM element types.
		Object adaptedElement = null;

		// Is the object of a type we need do something with?
		if (adaptableObject instanceof SclmMemberImpl || adaptableObject instanceof SclmBaseFilter ||
				adaptableObject instanceof SclmGroupImpl) {
		// Have we been asked for a Contributor Resource Adapter?
		if (adapterType.equals(IContributorResourceAdapter.class))
			adaptedElement = getAdaptedResource((IAdaptable) adaptableObject);
		else // Or have we been asked for some type it does?
		if (isInstanceOf(adaptableObject.getClass(), adapterType.getName()))
			adaptedElement = adaptableObject;
		else // or will it adapt itself to what we want?
		if (adapterType.equals(IPropertySource.class))
			adaptedElement = (SclmMemberImpl) adaptableObject;

		else if (IResource.class.isAssignableFrom(adapterType) && adaptableObject instanceof SclmMemberImpl) {
			// A member that asks for any IResource type gets its remote edit file, even when a
			// narrower subtype was requested.
			adaptedElement = ResourceOperations.findRemoteEditFile((SclmMemberImpl) adaptableObject);
		}
		// Last chance, ask the object if it can adapt itself...
		else if (adaptableObject instanceof IAdaptable)
			adaptedElement = ((IAdaptable) adaptableObject).getAdapter(adapterType);
		}

		return adaptedElement;
	}

	/***
	 * getAdapterList
	 * 
	 * @return Class[]
	 */
	public Class[] getAdapterList() {
		return adapterList;
	}

	/**
	 * 
	 * @param clazz
	 * @param type
	 * @return boolean
	 */
	private static boolean isInstanceOf(Class clazz, String type) {
		// Compare by class name, walking up superclasses and interfaces
		if (clazz.getName().equals(type))
			return true;
		Class superClass = clazz.getSuperclass();
		if (superClass != null)
			if (isInstanceOf(superClass, type))
				return true;
		Class[] interfaces = clazz.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			if (isInstanceOf(interfaces[i], type))
				return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IContributorResourceAdapter#getAdaptedResource(org.eclipse.core.runtime.IAdaptable)
	 */
	public IResource getAdaptedResource(IAdaptable adaptable) {
		if (adaptable instanceof SclmMemberImpl)
			return ResourceOperations.findRemoteEditFile((SclmMemberImpl) adaptable);
		else if (adaptable instanceof SclmGroupImpl)
			return getResourceForGroup((SclmGroupImpl) adaptable);
		else if (adaptable instanceof SclmBaseFilter)
			return getResourceForFilter((SclmBaseFilter) adaptable);
		else
			return (IResource) adaptable.getAdapter(IResource.class);
	}

	/***
	 * getResourceForFilter
	 * 
	 * @param treeProj
	 * @return IResource
	 */
	public static IResource getResourceForFilter(SclmBaseFilter treeProj) {
		// A filter maps to the cache folder for its project definition, keyed by location, project
		// name and alternate.
		return SCLMCacheManager.getProjDefFolder(treeProj.getProject().getLocation().toString(),
				treeProj.getProject().getName(), treeProj.getProject().getAlternate());
	}

	/***
	 * getResourceForGroup
	 * 
	 * @param group
	 * @return IResource
	 */
	public static IResource getResourceForGroup(SclmGroupImpl group) {
		SclmProject project = SclmResourceManager.getProjectFor(group);
		return SCLMCacheManager.getGroupFolder(project.getLocation().toString(), project.getName(),
				project.getAlternate(), group.getName());
	}

}
