package com.ibm.etools.jsf.util;

import com.ibm.etools.jsf.util.internal.FacesConfigResourceCollection;
import com.ibm.etools.jsf.util.internal.FacesConfigUtil;
import com.ibm.etools.jsf.util.internal.JsfInfoCache;
import com.ibm.etools.jsf.util.internal.ProjectCache;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * 
 * API for dealing with a FacesConfigCollection
 *
 */
public class JsfFacesConfigUtil {

	private JsfFacesConfigUtil() {
		
	}

	/**
	 * Get the JSF resource collection for the specified project
	 * @param project
	 * @return IFacesConfigResourceCollection
	 */
	public static IFacesConfigResourceCollection getResourceCollection(IProject project) {
		// Returns null when the project has no JSF info cache, so callers must check the result.
		JsfInfoCache infoCache = (JsfInfoCache)ProjectCache.getInstance().getJsfInfoCache(project);
		if (infoCache != null)
			return infoCache.getFacesConfigCollection();
		return null;
	}

	/**
	 * Add a listener for changes to the FacesConfigCollection
	 * 
	 * @param listener
	 */
	public static void addCollectionChangedListener(IFacesConfigResourceCollectionListener listener) {
		// Listeners are registered for all projects at once, not for a single collection.
		FacesConfigResourceCollection.addCollectionListener(listener);
	}
	
	/**
	 * Remove a listener for changes to the FacesConfigCollection
	 * 
	 * @param listener
	 */
	public static void removeCollectionChangedListener(IFacesConfigResourceCollectionListener listener) {
		FacesConfigResourceCollection.removeCollectionListener(listener);
	}
	
	/**
	 * Delegates to FacesConfigUtil, which decides how the file is parsed and where the result
	 * goes.
	 */
	public static void parseTransientFile(IFile facesConfigFile, boolean extended) {
		FacesConfigUtil.parseTransientFile(facesConfigFile, extended);
	}

}
