/*
 * Checks, whenever a resource is validated, that its project's Dojo settings point at the Dojo
 * project that matches the project's WebSphere Portal runtime version. If they don't, or that Dojo
 * project is absent from the workspace, it calls DojoUtil.getDojoLibPath to load the library
 * again. The runtime is found by taking the facet primary runtime's id and adapting the matching
 * server runtime to WPSRuntime.
 */
package com.ibm.etools.portlet.dojo.ui.validator;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.util.DojoUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;

public class DojoPathValidator extends AbstractValidator {
    
    /**
     * Both fields are reassigned at the start of every validate call, so they only hold the state
     * of the latest call.
     */
    private IProject project;
    private ValidationResult result;
	
	public DojoPathValidator() {
		
	}

	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
        result = new ValidationResult();
        project = resource.getProject();
        IProject portalDojoProject = null;
        // A missing setting becomes an empty string, so the equals checks below never see null and
        // an unset path counts as invalid.
        String dojoRoot = DojoUtil.getProjectDojoSetting(project, "dojo-root"); //$NON-NLS-1$
        if (dojoRoot == null) {
            dojoRoot = "";
        }
        
        String dojoMetaData = DojoUtil.getProjectDojoSetting(project, "dojo-source-metadata-root"); //$NON-NLS-1$
        if (dojoMetaData == null) {
            dojoMetaData = "";
        }
        WPSRuntime wpsRuntime = null;
		IRuntime runtime = null;
		// If any lookup step yields null, wpsRuntime stays null and no Dojo check runs.
		try {
			runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();

			if (runtime != null) {
				String id = runtime.getProperty("id"); //$NON-NLS-1$

				org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
				if (realRuntime != null) {
					wpsRuntime = (WPSRuntime) realRuntime.getAdapter(WPSRuntime.class);
				}
			}
		} catch (CoreException e) {
			// A CoreException here is only printed, which leaves wpsRuntime null.
			e.printStackTrace();
		}

		if (wpsRuntime != null) {
			try {
				if (wpsRuntime.isPortal70Runtime()) {
					portalDojoProject = ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo143"); //$NON-NLS-1$
					// Either slash style is accepted, so "/PortalDojo143/WebContent/dojo" and its
					// backslash form both pass; the non-short-circuit | still evaluates both
					// sides.
					boolean dojoRootValid = 
							dojoRoot.equals("/PortalDojo143/WebContent/dojo") | 
							dojoRoot.equals("\\PortalDojo143\\WebContent\\dojo");
					boolean dojoMetaDataValid = 
							dojoMetaData.equals("/PortalDojo143/WebContent/dojo") | 
							dojoMetaData.equals("\\PortalDojo143\\WebContent\\dojo");
					// The library is reloaded when either path mismatches, or when both match but
					// the PortalDojo143 project does not exist.
					if (dojoRootValid && dojoMetaDataValid) {
						IProject pdProj = ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo143"); //$NON-NLS-1$
						if (!pdProj.exists()) {
							DojoUtil.getDojoLibPath(runtime, project);
						}
					}
					else {
						DojoUtil.getDojoLibPath(runtime, project);
					}
				}
				else if (wpsRuntime.isPortal80onWAS85Runtime() || wpsRuntime.isPortal80Runtime()) {
					// Portal 8.0 runtimes, with or without WAS 8.5, expect the PortalDojo17
					// project.
					boolean dojoRootValid = 
							dojoRoot.equals("/PortalDojo17/WebContent/dojo") | 
							dojoRoot.equals("\\PortalDojo17\\WebContent\\dojo");
					boolean dojoMetaDataValid = 
							dojoMetaData.equals("/PortalDojo17/WebContent/dojo") | 
							dojoMetaData.equals("\\PortalDojo17\\WebContent\\dojo");
					portalDojoProject = ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo17"); //$NON-NLS-1$
					boolean shouldLoadDojo = false;
					if (!(dojoRootValid && dojoMetaDataValid)) {
						shouldLoadDojo = true;
					}
					if (!ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo17").exists()) { //$NON-NLS-1$
						shouldLoadDojo = true;
					}
					if (shouldLoadDojo) {
						DojoUtil.getDojoLibPath(runtime, project);
					}					
				}
				else {
					// Every other WPS runtime version expects the PortalDojo19 project.
					boolean dojoRootValid = 
							dojoRoot.equals("/PortalDojo19/WebContent/dojo") | 
							dojoRoot.equals("\\PortalDojo19\\WebContent\\dojo");
					boolean dojoMetaDataValid = 
							dojoMetaData.equals("/PortalDojo19/WebContent/dojo") | 
							dojoMetaData.equals("\\PortalDojo19\\WebContent\\dojo");
					portalDojoProject = ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo19"); //$NON-NLS-1$
					boolean shouldLoadDojo = false;
					if (!(dojoRootValid && dojoMetaDataValid)) {
						shouldLoadDojo = true;
					}
					if (!ResourcesPlugin.getWorkspace().getRoot().getProject("PortalDojo19").exists()) { //$NON-NLS-1$
						shouldLoadDojo = true;
					}
					if (shouldLoadDojo) {
						DojoUtil.getDojoLibPath(runtime, project);
					}
				}
				// reload the Dojo library if the portal Dojo project lacks the hidden-project setting
				String isHiddenProject = DojoUtil.getProjectDojoSetting(portalDojoProject,"isHiddenDojoProject"); //$NON-NLS-1$
				if (isHiddenProject == null) {
					DojoUtil.getDojoLibPath(runtime, project);
				}
			} catch (CoreException e) {
				Logger.logException(e);

			}
		}		
		
        // No messages are ever added, so the returned result is always empty.
        return result;
	}
}
