package com.ibm.etools.model2.faces.util;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigUtil;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.faces.FacesPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Convenience methods for wizards
 */
public class FacesWizardUtils extends WizardUtils {

	private FacesWizardUtils() {
		super(null, null);
	} // constructor

	/**
	 * A non-empty name is valid unless it equals the placeholder "no name" token.
	 */
	public static IStatus validateManagedBeanName(String name) {
		if (!WizardUtils.isEmpty(name)
				&& !name.equals(ResourceHandler.wizards_common_NoName_token))
			return new Status(IStatus.OK, FacesPlugin.getPluginId(),
					IStatus.OK, "", null);
		int severity = IStatus.ERROR;
		return new Status(severity, FacesPlugin.getPluginId(), severity,
				com.ibm.etools.model2.faces.nls.ResourceHandler.wizards_common_error_mbname_verybad, null);
	} // validateManagedBeanName


	public static boolean containsManagedBean(List managedBeans,
			ManagedBeanType mb) {
		// Beans with a null name in the list are skipped. If mb's own name is null, nothing
		// matches.
		String managedBeanName = mb.getManagedBeanName();

		ListIterator iter = managedBeans.listIterator();
		while (iter.hasNext()) {
			ManagedBeanType configFileMB = (ManagedBeanType) iter.next();

			String configFileMBName = configFileMB.getManagedBeanName();
			if (configFileMBName == null)
				continue;

			if (configFileMBName.equals(managedBeanName))
				return true;
		}

		return false;
	}

	/**
	 * get list of all managed beans for given configFileName
	 * 
	 * @param configFileName
	 */
	private static List getManagedBeans(IProject project, String configFileName) {
		FacesConfigArtifactEdit confEdit = null;
		// The artifact edit is disposed in every path, including early return, because it is
		// opened for read and must be released.
		try {
			confEdit = FacesConfigArtifactEdit
					.getFacesConfigArtifactEditForRead(project, configFileName);
			if (confEdit != null) {
				FacesConfigType config = confEdit.getFacesConfig();
				if (config != null) {
					List managedBeans = config.getManagedBean();
					// An empty bean list is replaced by the shared immutable empty list.
					if (!managedBeans.isEmpty())
						return managedBeans;
				}
			}
		}
		finally {
			if (confEdit != null) {
				confEdit.dispose();
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * get names of all managed beans for the given configFileName
	 * 
	 * @param configFileName
	 */
	public static List getManagedBeanNames(IProject project, String configFileName) {
		List managedBeans = getManagedBeans(project, configFileName);
		if (!managedBeans.isEmpty()) {
			List managedBeanNames = new ArrayList(managedBeans.size());
			Iterator iter = managedBeans.iterator();
			while (iter.hasNext()) {
				ManagedBeanType mb = (ManagedBeanType) iter.next();
				String name = mb.getManagedBeanName();
				// Null and empty names are dropped, so the returned list may be shorter than the
				// bean list.
				if (name != null && name.length() > 0)
					managedBeanNames.add(name);
			}
			if (!managedBeanNames.isEmpty())
				return managedBeanNames;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the paths to the faces config files of the project, or an empty
	 * array if they can't be determined.
	 */
	public static String[] getFacesConfigFileNames(IProject project) {
		// If the lookup succeeds but returns null, null is passed on. Only an exception yields the
		// empty array.
		String [] results=(String[])null;
		try {
		results=FacesConfigUtil.getFacesConfigPaths(project);
		}
		catch (Exception e) {
			// Any failure is logged and becomes an empty array, so callers iterate nothing.
			FacesPlugin.getLogger().log(204,e);
			results = new String [] {};
		}
		return results;
	}	

	/**
	 * Finds all projects that have the jsf facet
	 * 
	 * @return a list of IProject objects
	 */
	public static List getAllFacesProjects() {
		return ProjectFacetUtil.getAllProjectsWithFacet("jsf.base");
	}
	

	/**
	 * This applies the same action-method test as FacesUtils.getActionMethod, a no-argument method
	 * returning "QString;", but returns a boolean.
	 */
	public static boolean methodExists(IType t, String methodName) {
		boolean ret = false;
		assert (t != null);
		assert (methodName != null && methodName.length() > 0);

		IMethod[] methods = null;
		try {
			methods = t.getMethods();
		} catch (JavaModelException e) {
			return false;
		}
		if (methods == null)
			return false;

		if (isEmpty(methods))
			return false;

		// loop through the methods to see if there exists one with a matching
		// name
		for (int i = 0; i < methods.length; i++) {
			IMethod method = methods[i];
			if (method == null)
				continue;
			String name = method.getElementName();
			if (isEmpty(name))
				continue;
			if (!name.equals(methodName))
				continue;

			// we have a method with matching name but now check for parameters
			// to see if it's an action method.
			String[] paramTypes = method.getParameterTypes();
			if (!isEmpty(paramTypes))
				continue; // if the method has params it is not an action method

			// is return type not configured correctly? okay, must not be an
			// action method
			String retTypeSig = null;
			try {
				retTypeSig = method.getReturnType();
			} catch (JavaModelException e) {
				continue;
			}
			if (isEmpty(retTypeSig))
				continue;
			if (!retTypeSig.equals("QString;"))
				continue; // if the method doesn't return a String, it's not an
			// action method.

			// we have found a method that matches the action method
			// signature, so lets return it
			return true;
		}
		return ret;
	}
}
