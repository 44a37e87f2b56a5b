/*
 * Declares the checks for a document root. One no-argument validate() sits beside one boolean
 * check per root feature, and each check takes that feature's value: mixed content, the two
 * namespace maps, and each top-level model element.
 */
package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.Services;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.DocumentRoot}.
 */
public interface DocumentRootValidator {
	boolean validate();

	/**
	 * Mixed content arrives as an EMF FeatureMap, a list of feature-and-value entries, rather than
	 * as a single typed value.
	 */
	boolean validateMixed(FeatureMap value);
	boolean validateXMLNSPrefixMap(EMap<String, String> value);
	boolean validateXSISchemaLocation(EMap<String, String> value);
	boolean validateErrors(Errors value);
	boolean validateFlow(Flow value);
	boolean validateFlows(Flows value);
	boolean validateOperation(Operation value);
	boolean validateOperations(Operations value);
	boolean validateService(Service value);
	boolean validateServices(Services value);
}
