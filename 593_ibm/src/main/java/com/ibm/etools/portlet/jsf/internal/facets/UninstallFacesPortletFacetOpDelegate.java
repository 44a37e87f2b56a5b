/*
 * Reverses part of the portlet-bridge facet install. execute deletes the bridge JAR and the tags
 * JAR from WEB-INF/lib when they exist, then updateFacesConfig removes the variable resolver entry
 * from every application element and saves faces-config. The EL resolver, resource handler and
 * view handler entries and the locale builder are not touched here.
 */
package com.ibm.etools.portlet.jsf.internal.facets;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class UninstallFacesPortletFacetOpDelegate implements IDelegate {
	
	/**
	 * Same JAR name that the install delegate copies into the library folder.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar"; //$NON-NLS-1$
	/**
	 * Deleted when present, like the bridge JAR.
	 */
	private static final String JSF_PORTLET_TAGS_RUNTIME_JAR_NAME = "jsf-portlettags.jar"; //$NON-NLS-1$
	
	static private final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$

	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor mon) throws CoreException {

		// remove jars
	    IContainer libFolder = JsfProjectUtil.getWebInfLibFolder(project);
	
	    // findMember returns null for a missing member, so each JAR is deleted only when it is
	    // found.
	    IResource portletJar = libFolder.findMember(JSF_PORTLET_RUNTIME_JAR_NAME);
	    IResource portletTagsJar = libFolder.findMember(JSF_PORTLET_TAGS_RUNTIME_JAR_NAME);
	
	    if(null!=portletJar && portletJar.exists()) {
	      // force=true deletes the file even if the workspace is out of sync with the file system.
	      portletJar.delete(true, null);
	    }
	    if(null!=portletTagsJar && portletTagsJar.exists()) {
	      portletTagsJar.delete(true, null);
	    }

		try {
			// Runs after the deletions; an ExecutionException is printed and the uninstall still
			// returns normally.
			updateFacesConfig(ComponentCore.createComponent(project), mon);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	
	private void updateFacesConfig(IVirtualComponent comp, IProgressMonitor mon) throws ExecutionException{
	    FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
	    FacesConfigType facesConfig =facesConfigArtifactEdit.getFacesConfig();
	    try{
			EList applications = facesConfig.getApplication();

			// Each application element loses at most one matching resolver; the break leaves the
			// inner loop right after the removal, so its iterator is not advanced over the changed
			// list.
			for (Iterator iter = applications.iterator(); iter.hasNext();) {
				ApplicationType application = (ApplicationType) iter.next();
				EList resolvers = application.getVariableResolver();
				for (Iterator iter2 = resolvers.iterator(); iter2.hasNext();) {
					VariableResolverType variableResolver = (VariableResolverType) iter2.next();
					if (variableResolver != null) {
						// Exact comparison with the class name; only an entry holding that exact
						// text is removed.
						if (variableResolver.getTextContent().equals(PARAM_VALUE_VARIABLERESOLVER)) {
							resolvers.remove(variableResolver);
							break;
						}
					}
				}
			}
			// Saved even when no entry matched; dispose in finally releases the model if the save
			// throws.
			facesConfigArtifactEdit.save(mon);
	    }finally{
	    	facesConfigArtifactEdit.dispose();
	    }
	}
}
