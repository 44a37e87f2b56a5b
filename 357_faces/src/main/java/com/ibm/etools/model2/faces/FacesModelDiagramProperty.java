package com.ibm.etools.model2.faces;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigType;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.model2.exceptions.DuplicatePropertyException;
import com.ibm.etools.model2.exceptions.PropertyNotFoundException;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.web.diagram.model.properties.IWebDiagramDisposableProperty;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Defined Web Diagram property to support faces config modeling. If an instance of 
 * this class attached to an IProviderContext the instance will provide the
 * faces config edit model of the project.
 */


public class FacesModelDiagramProperty implements IWebDiagramDisposableProperty{
  private FacesConfigEditModel facesConfigEditModel;

  /**
   * Return the editing model
   */
  public FacesConfigEditModel getFacesConfigEditModel(){
    return this.facesConfigEditModel;

  }
  
  public FacesModelDiagramProperty (IProject project){
    // The field is always null in a fresh instance, so the model is always requested here, and
    // only with read access.
    if(this.facesConfigEditModel == null)
      this.createFacesConfigModel(project, false);
  }

  
  /**
   * Acquires the faces config edit model for write or read access and
   * returns the faces config.
   */
  private FacesConfigType createFacesConfigModel(IProject project, boolean write) {
    if (facesConfigEditModel == null) {
      JSFNature jsfNature;
      try {
        jsfNature = (JSFNature) project.getNature("com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
        if (jsfNature != null) {
          if (write) {
            // This property is registered as the access owner; dispose() must release with the
            // same owner.
            facesConfigEditModel = (FacesConfigEditModel) jsfNature.getEditModelForWrite("FACESCONFIG_EDITING", this); //$NON-NLS-1$
          } else {
            facesConfigEditModel = (FacesConfigEditModel) jsfNature.getEditModelForRead("FACESCONFIG_EDITING", this); //$NON-NLS-1$
          }
        }
      } catch (CoreException e) {
        // On failure the property keeps a null model, and addFacesConfigModelToContext then
        // declines to add it.
        Logger.logException(toString(), e);
      }
    }
    if (facesConfigEditModel != null)
      return facesConfigEditModel.getFacesConfig();
    return null;
  }


  /**
   * Release the editing model
   */
  public void dispose() {
    // Repeated calls are harmless: after the first, the model is null and nothing is released
    // again.
    if (facesConfigEditModel != null) {
      facesConfigEditModel.releaseAccess(this);
      facesConfigEditModel = null;
    }
  }


  /**
   * This is the name, i.e. the unique key to the 
   * property.
   */
  private static String contextKey = "FACES_MODEL_KEY"; //$NON-NLS-1$

  /**
   *  Given an IProject, get the facesmodeling editing Model and add the editModel to the
   *  context.
   * @param context
   * @param project
   */
  public static void addFacesConfigModelToContext(IProviderContext context, IProject project) {
    // Existence is tested by catching PropertyNotFoundException; if the key is present nothing is
    // created, so one property is shared per context.
    try {
      // This should generate a PropertyNotFoundException
      // if not defined
      context.getPropertyValue(contextKey);
    } catch (PropertyNotFoundException ex) {
      // Else add to the context
      FacesModelDiagramProperty facesModelProperty = new FacesModelDiagramProperty(project);

      try {
        FacesConfigEditModel editModel = facesModelProperty.getFacesConfigEditModel();
        // A property without an edit model is not added and is never disposed. Its constructor
        // acquired nothing, so nothing leaks.
        if (editModel != null) {
          context.addProperty(contextKey, facesModelProperty);
        }
      } catch (DuplicatePropertyException dpe) {
        // Unlikely
        Logger.log(dpe.toString());
      }
    }
  }

}
