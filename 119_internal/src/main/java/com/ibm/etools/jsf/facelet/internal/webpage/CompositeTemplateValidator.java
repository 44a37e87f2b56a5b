package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.core.IBasicTemplateValidator;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Accepts a composite component location only when it is exactly one folder below
 * WebContent/resources of the project.
 */
public class CompositeTemplateValidator implements
		IBasicTemplateValidator {

	public IStatus validate(IDataModel model) {
		// get the folder and project
		String location = (String)model.getProperty("IWebPageCreationDataModelProperties.FOLDER"); //$NON-NLS-1$
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		
		// if location is null, it has not been set yet - look for it in the nesting models
		if (location == null) {
			Iterator it = model.getNestingModels().iterator();
			while (it.hasNext()) {
				IDataModel nestedModel = (IDataModel)it.next();
				if (nestedModel.isProperty("IWebPageCreationDataModelProperties.FOLDER")) { //$NON-NLS-1$
					location = (String)nestedModel.getProperty("IWebPageCreationDataModelProperties.FOLDER"); //$NON-NLS-1$
					// The project is still read from the outer model here, not the nested one;
					// only the folder comes from the nested model.
					project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
					break;
				}
			}
		}
		
		// validate the file location
		String resourceDir = "/" + project.getName() + "/WebContent/resources/";
		// Example: project "web", folder "/web/WebContent/resources/comp" gives "comp" and passes;
		// "/web/WebContent/resources/a/b" gives "a/b" and fails.
		String resourceName = null;
		if (location != null && location.startsWith(resourceDir)) {
			// it is inside the resources directory, so make sure it is one level down from there
			resourceName = location.substring(resourceDir.length());
		}
		// A null location, a folder outside resources, or one nested deeper all give the same
		// error status; null means valid.
		if (location == null || resourceName == null || resourceName.contains("/")) {
			return new Status(IStatus.ERROR, "com.ibm.etools.jsf.facelet", IStatus.ERROR, Messages.CompositeTemplateValidator_Location, null); //$NON-NLS-1$
		}
		return null;
	}


}
