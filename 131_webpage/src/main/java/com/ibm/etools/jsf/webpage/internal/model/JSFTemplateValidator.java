package com.ibm.etools.jsf.webpage.internal.model;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.webpage.internal.JSFWebpagePlugin;
import com.ibm.etools.jsf.webpage.internal.nls.Messages;
import com.ibm.etools.jsf.webpage.model.IJSFDataModelProperties;
import com.ibm.etools.webtools.webpage.core.IBasicTemplateValidator;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A validator to warn the user when checking the jsf box if a JSF runtime is not available for the
 * selected project
 * 
 *
 */
public class JSFTemplateValidator implements IBasicTemplateValidator {

	/**
	 * Checks for user checking JSF Core Tags checkbox without a JSF runtime available.
	 */
	public IStatus validate(IDataModel model) {
		// Returns a warning only when JSF is on, a project can be found and it has no JSF runtime;
		// otherwise null.
		boolean isJSF = model.getBooleanProperty(IJSFDataModelProperties.JSF_ENABLED);
		if (isJSF) {
			//check if project has jsf runtime
			IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
			// When this model has no project, the first nesting model that defines the property
			// supplies it.
			if (project == null) {
				Collection nestingModels = model.getNestingModels();
				Iterator it = nestingModels.iterator();
				while (it.hasNext()) {
					IDataModel nestingModel = (IDataModel)it.next();
					if (nestingModel.isProperty("IWebPageCreationDataModelProperties.PROJECT")) {
						project = (IProject)nestingModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
						break;
					}
				}
			}
			if (project != null) {
				if (!JsfProjectUtil.isJSFRuntimeAvailable(project)) {
					IStatus status = new Status(IStatus.WARNING, JSFWebpagePlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, Messages.JSFTemplateValidator_0, null);
					return status;
				}
			}
		}
		return null;
	}
}
