/*
 * Loads and releases SSE structured models for workspace files. A model obtained with
 * getModelForEdit should be handed back through releaseModelForEdit when the caller is done with
 * it.
 */
package com.ibm.etools.webaccessibility.internal.util;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class ModelUtil {

  /**
   * release the model from edit
   * @param aStructuredModel 
   */
  public static
  void   releaseModelForEdit(Object aStructuredModel){
    // Null and any object that is not an IStructuredModel are ignored, so callers may pass any
    // result of getModelForEdit without checking it.
    if (aStructuredModel == null)
      return;
    if(!(aStructuredModel instanceof IStructuredModel))
      return;
    IStructuredModel structuredModel = (IStructuredModel)aStructuredModel;
    structuredModel.releaseFromEdit();
  }
  
  /**
   * 
   * @param aFile
   * @return IStructuredModel, or null if it could not be loaded
   */
  public static
  IStructuredModel  getModelForEdit(IFile aFile){

    IModelManager modelManager = StructuredModelManager.getModelManager();
    // Returns null both when no model manager is available and when loading fails with an
    // IOException or CoreException, so callers test for null instead of catching.
    if(modelManager == null)
      return null;
    
    IStructuredModel structuredModel = null;
    try {
      structuredModel = modelManager.getModelForEdit(aFile);
    }
    catch (IOException e) {
      releaseModelForEdit(structuredModel);
      structuredModel = null;
    }
    catch (CoreException e) {
      releaseModelForEdit(structuredModel);
      structuredModel = null;
    }
    return structuredModel;
  }
  
}
