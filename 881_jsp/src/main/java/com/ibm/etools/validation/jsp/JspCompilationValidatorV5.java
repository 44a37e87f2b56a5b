/*
 * Checks every module of every enterprise application on a WebSphere server configuration and
 * fails validation for J2EE web projects that have JSP precompilation turned on but report a JSP
 * level of 0. validate gathers the names of such projects. It then returns one ERROR status whose
 * message lists them, or an OK status when none are found.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.validation.jsp.nls.ResourceHandler;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;
import com.ibm.etools.websphere.tools.model.ValidationError;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * EndUser JSP Precompilation V5 Preference Validator
 */
public class JspCompilationValidatorV5 implements IWebSphereServerConfigValidator
{
  public String getValidationType(){
    return "GENERAL_VALIDATOR";
  }
  public IStatus validate(IWebSphereServerConfiguration config)
  { 
    // Names are collected in the order they are met, so a project that is a module of two
    // applications appears twice.
    List v5list = new ArrayList();

    // Get list of all modules in the server.
    IDeployable deployables[] = ((IServerConfiguration)config).getDeployables();
    for (int i = 0; i < deployables.length; i++)
    {
      IDeployable deployable = deployables[i];
      // Any deployable that is not an enterprise application is skipped, so its modules are never
      // checked.
      if (deployable != null && deployable instanceof IEnterpriseApplication) {
        IJ2EEModule[] ejbProjects = ((IEnterpriseApplication)deployable).getModules();
        for (int j = 0; j < ejbProjects.length; j++) {
          IJ2EEModule module = ejbProjects[j];
          if (module instanceof IDeployableProject) {
            IProject proj = ((IDeployableProject)module).getProject();
            if (proj != null) {
              IBaseWebNature bwn = WebNatureRuntimeUtilities.getRuntime(proj);
              // A project is listed only if all four tests pass: it has a web nature runtime, that
              // runtime is J2EE, the precompile preference is on, and its JSP level is 0.
              if (bwn != null && bwn.isJ2EE()) {
                if (JspValidationPreferencesUtility.isPreferencePrecompileJSPs(proj)) {
                  if (JspValidationServerUtility.getJspLevel(proj) == 0)
                    v5list.add(((IResource)proj).getName());
                }
              }
            }
          }
        }
      }
    }

    if (!v5list.isEmpty()) {
      String errormsg = null;
      String msg = ResourceHandler.wrong_target_v4;
      // The message is the target text, a newline, the fix text and a newline, then one line per
      // project indented by four spaces; for projects A and B the last two lines are "    A" and "
      // B".
      msg += '\n' + ResourceHandler.wrong_target_fix + '\n';      
  
      int size = v5list.size();
      for (int i=0; i<size; i++)
        msg += "    " + v5list.get(i) + '\n';
      
      errormsg = msg;

      return new Status(IStatus.ERROR, "com.ibm.etools.websphere.util.v5", 0, errormsg, null);
    }

    return new Status(IStatus.OK, "com.ibm.etools.websphere.util.v5", 0, "V5 " + "There are no JSP validation errors.", null);
  }

  /**
   * Returns null rather than an empty array, so callers must test for null before iterating.
   */
  public ValidationError[] getDetailedValidationErrors() {
    return null;
  }

}
