package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.webpage.core.IBasicTemplateValidator;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FaceletTemplateValidator implements IBasicTemplateValidator {

	/**
	 * Gives a warning, not an error, so the page can still be created without the Facelets
	 * runtime; null means no problem.
	 */
	public IStatus validate(IDataModel model) {
		// only do the test if we are creating a Facelet
		if (model.getBooleanProperty(FaceletDataModelProvider.FACELET_PROPERTY)) {
			// get the project
			IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$

			// if project is null, it has not been set yet - look for it in the nesting models
			if (project == null) {
				// The first nesting model that defines the project property wins, even if its
				// value is null.
				Iterator it = model.getNestingModels().iterator();
				while (it.hasNext()) {
					IDataModel nestedModel = (IDataModel)it.next();
					if (nestedModel.isProperty("IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
						project = (IProject)nestedModel.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
						break;
					}
				}
			}

			// warn if the Facelets runtime is not available in the project
			if (project != null && !JsfProjectUtil.isFaceletsRuntimeAvailable(project)) {
				return new Status(IStatus.WARNING, "com.ibm.etools.jsf.facelet", IStatus.WARNING, Messages.FaceletDataModelProvider_RuntimeWarning, null); //$NON-NLS-1$
			}
		}
		return null;
	}


}
