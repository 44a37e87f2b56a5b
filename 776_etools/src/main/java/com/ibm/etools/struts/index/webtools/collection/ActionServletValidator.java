package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinkValidationResult;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.management.IExternalValidator;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.osgi.util.NLS;

/**
 * Action Servlet validator
 * Implements IExternalValidator to wrap logic to verify if an action servlet
 * link is valid or not (i.e. if the action exists).
 */
public class ActionServletValidator implements IExternalValidator {
	
	/**
	 * Validate the action servlet link
	 * @return ValidationResult
	 */
	public ILinkValidationResult validate(ILinkTag link) {
		LinkValidationResult result = null;
		// A link with no resolvable target is reported as undefined.
		IHandle target = Util.getTarget((Link) link);
		
		if (target == null) {
			// result 0 = invalid, severity 1 = warning
			result = new LinkValidationResult(0, NLS.bind(ResourceHandler.linkValidation_general_undefined,link.getRawLink()));
			result.setSeverity(1);
				
		}
		else {
			
			// result 1 = valid
			result = new LinkValidationResult (1, ""); //$NON-NLS-1$
		}
		
		LinkLocation location = ((Link) link).getLocation();
		// The location is copied onto both valid and invalid results so markers line up with the
		// source text.
		result.setLocation(location.getColumnStart(), location.getColumnEnd(), location.getLineOffset());
		return result;
	}

}
