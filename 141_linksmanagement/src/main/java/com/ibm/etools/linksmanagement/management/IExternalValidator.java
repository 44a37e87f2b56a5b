/*
 * Contract for validators plugged in through ExternalValidation: take a link tag, return its
 * validation result.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;

public interface IExternalValidator{
	public ILinkValidationResult validate(ILinkTag link);
}
