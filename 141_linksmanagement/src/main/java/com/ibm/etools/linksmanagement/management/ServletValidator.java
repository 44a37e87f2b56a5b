/*
 * Provides an IExternalValidator whose validate method returns null for every link tag, so it
 * supplies no result.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;

public class ServletValidator implements IExternalValidator {

	/**
		 * Method validate.
		 * @param link
		 * @return ILinkValidationResult
		 */
	public ILinkValidationResult validate(ILinkTag link) {
		return null;
	}

}
