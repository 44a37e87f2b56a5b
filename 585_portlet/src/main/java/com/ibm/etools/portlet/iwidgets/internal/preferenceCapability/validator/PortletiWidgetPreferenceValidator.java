/*
 * Validator that checks the project's primary facet runtime and installs three preference sets
 * into the project when that runtime maps to the server runtime wps.base.v80. Validation is then
 * passed on to the parent validator. The project and result fields are set again on every call.
 */
package com.ibm.etools.portlet.iwidgets.internal.preferenceCapability.validator;

import com.ibm.etools.portlet.preferenceCapability.AddPreferenceUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;

public class PortletiWidgetPreferenceValidator extends AbstractValidator {
  private IProject project;
  private ValidationResult result;
  public PortletiWidgetPreferenceValidator() {
    super();
  }

  @Override
  public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor){
    result = new ValidationResult();
    project = (IProject)resource.getProject();  	
  	// When the project's primary runtime is WebSphere Portal base 8.0, install the iWidget preferences
  	IRuntime runtime=null;
		try {
            // A project without a primary runtime gets no preferences; a CoreException from the
            // facet lookup is caught below.
            runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
            if (runtime != null) {
    	    String id=  runtime.getProperty("id");
    	    // The facet runtime's "id" property is used to find the matching server runtime, and
    	    // only that server runtime's id is checked.
    	    org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
    		if (realRuntime!=null&&realRuntime.getId().equals("wps.base.v80")){
    			AddPreferenceUtil.installPreferences(runtime, project, "mashups.enabler","3.0.0.1", false);
    			AddPreferenceUtil.installPreferences(runtime, project, "widget_container","2.1", true);
    			AddPreferenceUtil.installPreferences(runtime, project, "mashups.builder","3.0.0.1", false);
    		}
            }
		} catch (CoreException e1) {
			// The exception is printed, and validation still continues to the parent.
			e1.printStackTrace();
		}

    // The returned result comes from the parent validator.
    return super.validate(resource, kind, state, monitor);
  }

}
