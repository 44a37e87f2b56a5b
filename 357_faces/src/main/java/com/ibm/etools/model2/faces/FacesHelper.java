package com.ibm.etools.model2.faces;

import com.ibm.etools.jsf.facesconfig.FacesConfigReader;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;

/**
 *
 * Helper class for managing faces config flyover model
 */
public abstract class FacesHelper {

  protected IProject project;


  // The JSF nature's FacesConfigEditModel (pre-Web-Tools edit model) is not built; the project's
  // WEB-INF/faces-config.xml is read through 104_jsf's FacesConfigReader, held per helper.
  protected FacesConfigReader facesConfigEditModel;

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
    // facesConfigEditModel already null.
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
    FacesConfig config = facesConfigEditModel.getFacesConfig();
    if (config != null && config.eResource() != null) {
      try {
        config.eResource().save(Collections.EMPTY_MAP);
      } catch (IOException e) {
        Logger.logException(toString(), e);
      }
    }
    release();
  }


  /**
   * Returns the faces config for read access.
   */
  protected FacesConfig getFacesConfig() {
    return getFacesConfig(false);
  }

  /**
   * Returns the faces config, acquiring the edit model for write or read
   * access if none is held yet.
   */

  protected FacesConfig getFacesConfig(boolean write) {
    // An edit model already held is reused whatever the requested access mode, so a later write
    // request after a read returns the read model.
    if (facesConfigEditModel == null) {
      facesConfigEditModel = FacesConfigReader.forProject(project);
    }
    if (facesConfigEditModel != null)  {
      return facesConfigEditModel.getFacesConfig();
    } 
    // Null also means the project is no web module or has no faces-config.xml.
    return null;
  }
  
  /**
   * Release an existing Faces Config model
   */
  protected void releaseFacesConfig() {
    if (facesConfigEditModel != null)  {
      // The model read by this helper is unloaded; unsaved changes are dropped.
      facesConfigEditModel.release();
      facesConfigEditModel = null;
    } 
  }

}
