/*
 * Adds and removes the web.sdo.jdbc facet on an Eclipse project through the faceted-project API.
 * Installing first makes sure jst.java is present, at version 1.4 if it is added. It then adds the
 * mediator facet at a version chosen from the project's primary runtime: 6.0 when either
 * RuntimeUtil check matches, otherwise 6.1. Removing builds one uninstall action for the installed
 * version.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.JDBCMediatorFacetConstants;
import com.ibm.etools.sdo.ui.internal.util.SDOFacetUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class JDBCMediatorFacetUtil implements JDBCMediatorFacetConstants {
	
	public static final String JDBCMEDIATOR_FACET_ID = "web.sdo.jdbc"; //$NON-NLS-1$
	public static final String JDBCMEDIATOR_FACET_6_0_VERSION = "6.0"; //$NON-NLS-1$
	public static final String JDBCMEDIATOR_FACET_6_1_VERSION = "6.1"; //$NON-NLS-1$
	
	
	public static void installJDBCMediatorFacet(IProgressMonitor monitor, IProject project) {
		
		// Add Java 1.4 facet
		if (!SDOFacetUtil.isFacetDefinedOnProject(project, "jst.java")) //$NON-NLS-1$
			SDOFacetUtil.installFacet(project, "jst.java", "1.4", monitor); //$NON-NLS-1$ //$NON-NLS-2$
		
		// add the JDBCMediator facet
		if (!SDOFacetUtil.isFacetDefinedOnProject(project, JDBCMEDIATOR_FACET_ID)) {
			// The version is worked out only when the facet is missing, so an installed mediator
			// facet is never changed here.
			String facetVersion = getDefaultJDBCMediatorVersion(project);
			SDOFacetUtil.installFacet(project, JDBCMEDIATOR_FACET_ID, facetVersion, monitor);
		}
		
		
	}
	
	
	public static void uninstallJDBCMediatorFacet(IProgressMonitor monitor, IProject project) {
		boolean ret = false;
		// If the facet id is not registered at all, nothing is created or modified.
		ret = ProjectFacetsManager.isProjectFacetDefined(JDBCMEDIATOR_FACET_ID);
		if(ret){
			try {
				IFacetedProject fProject = ProjectFacetsManager.create(project);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(JDBCMEDIATOR_FACET_ID);
				
				if(fProject != null && facet != null){
					ret = true;		
				
					// The version comes from the project, so the uninstall action matches
					// whichever version is installed.
					IProjectFacetVersion javafacetversion = fProject.getInstalledVersion(facet);
					Set actions = new HashSet();
					//add this to remove the Facet
					actions.add(new IFacetedProject.Action(
							IFacetedProject.Action.Type.UNINSTALL , javafacetversion, null));
					fProject.modify(actions, monitor);
				} else {
					ret = false;
				}
			} catch (CoreException e) {
				e.printStackTrace();
				ret = false;			
			}	
		}
		
	}
	
	public static String getDefaultJDBCMediatorVersion(IProject project) {
		// 6.1 is kept when neither runtime check matches or when creating the faceted project
		// throws CoreException.
		String ret = JDBCMEDIATOR_FACET_6_1_VERSION;
		try {
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			IRuntime runtime = fProject.getPrimaryRuntime();
			if (isUseSDO60(runtime)) {
				ret = JDBCMEDIATOR_FACET_6_0_VERSION;
			}
		
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ret;
	}	
	
    private static boolean isUseSDO60(IRuntime serverTarget) {
    	if (RuntimeUtil.isTargetedAtPortalServer(serverTarget) || RuntimeUtil.isTargetedAtWASV60(serverTarget)) {
        	return true;        
    	} else {
    		return false;
    	}
    }
}
