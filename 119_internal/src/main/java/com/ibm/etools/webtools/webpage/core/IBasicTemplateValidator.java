package com.ibm.etools.webtools.webpage.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Checks the web page wizard's data model for one page template (the wizard core is in no part;
 * only the member this bundle's implementors have).
 */
public interface IBasicTemplateValidator {
	/** An error status when the model's choices don't suit the template; null when valid. */
	IStatus validate(IDataModel model);
}
