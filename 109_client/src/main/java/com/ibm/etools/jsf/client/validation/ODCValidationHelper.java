/*
 * Gives the validation framework a readable name for a validation target: a file gets its portable
 * name, any other object its toString() text, and a null target yields null.
 */
package com.ibm.etools.jsf.client.validation;

import com.ibm.etools.validate.AWorkbenchHelper;

import org.eclipse.core.resources.IFile;

public class ODCValidationHelper extends AWorkbenchHelper {
	
    static final String HelperID = "com.ibm.etools.jsf.client.validation.ODCValidationHelper"; //$NON-NLS-1$
    
    public String getTargetObjectName(Object target)
    {
      if (target == null) return null;
      if (target instanceof IFile) {
        return  getPortableName((IFile)target);
      }
      else {
        return target.toString();
      }
    }
 }
