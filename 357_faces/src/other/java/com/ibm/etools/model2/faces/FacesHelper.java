package com.ibm.etools.model2.faces;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigType;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.model2.base.Assert;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * Helper class for managing faces config flyover model
 */
public abstract class FacesHelper {

  protected IProject project;


  protected FacesConfigEditModel facesConfigEditModel;
  protected JSFNature jsfNature;

  public FacesHelper(IProject project) {
    super();
    this.project = project;
  }

  protected abstract void performRelease();


  /**
   * call this to release all resources. if the editmodel was changed, changes
   * will be discarded.
   */
  public void release() {
    // The edit model access is released before subclass cleanup, so performRelease sees
    // facesConfigEditModel and jsfNature already null.
    releaseFacesConfig();
    performRelease();
  }

  /**
   * call this to make changes to the facesconfig edit model and
   * release all resources. facesconfig will be saved.
   */
  public void saveAndRelease() {
    // Saving requires that getFacesConfig acquired an edit model first; with none held this
    // assertion fails.
    Assert.isNotNull(facesConfigEditModel, "tried to save to null facesConfigEditModel"); //$NON-NLS-1$
    facesConfigEditModel.save(this);
    release();
  }


  /**
   * Returns the faces config for read access.
   */
  protected FacesConfigType getFacesConfig() {
    return getFacesConfig(false);
  }

  /**
   * Returns the faces config, acquiring the edit model for write or read
   * access if none is held yet.
   */

  protected FacesConfigType getFacesConfig(boolean write) {
    // An edit model already held is reused whatever the requested access mode, so a later write
    // request after a read returns the read model.
    if (facesConfigEditModel == null) {
      try {
        jsfNature = (JSFNature) project.getNature("com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
        if (jsfNature != null) {
          if (write) {
            facesConfigEditModel = (FacesConfigEditModel) jsfNature.getEditModelForWrite("FACESCONFIG_EDITING", this); //$NON-NLS-1$
          } else {
            facesConfigEditModel = (FacesConfigEditModel) jsfNature.getEditModelForRead("FACESCONFIG_EDITING", this); //$NON-NLS-1$
          }
        }
      } catch (CoreException e) {
        // A CoreException is only logged; the model stays null and the method returns null.
        Logger.logException(toString(), e);
      }
    }
    if (facesConfigEditModel != null)  {
      return facesConfigEditModel.getFacesConfig();
    } 
    // Null also means the project has no JSF nature.
    return null;
  }
  
  /**
   * Release an existing Faces Config model
   */
  protected void releaseFacesConfig() {
    if (facesConfigEditModel != null)  {
      // Access is released with this helper as the owner, matching the owner passed when it was
      // acquired.
      facesConfigEditModel.releaseAccess(this);
      jsfNature = null;
      facesConfigEditModel = null;
    } 
  }

}
