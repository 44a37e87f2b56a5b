/*
 * Routes verification of Configuration and ProjectConfiguration targets to item verifiers keyed by
 * type name. initialize registers one verifier per RAD model implementation class and a "Default"
 * one. getMatchingItemType derives the key from the configuration's RAD base, and
 * getItemVerifierFor falls back to the default when no verifier matches the key. canVerify and
 * isfamiliarWith decide which requests and targets this handler takes.
 */
package com.ibm.etools.rad.templates.verification;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.common.verification.AbstractContributerVerificationHandler;
import com.ibm.etools.rad.common.verification.AbstractItemVerifier;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;


public class ConfigurationVerificationHandler extends AbstractContributerVerificationHandler {
	
	/**
	 * Method getMatchingItemType.
     * @param target
	 * @see AbstractContributerVerificationHandler#getMatchingItemType(RefObject)
     * @return String
	 */
	public String getMatchingItemType(RefObject target) {
		// The key is the runtime implementation class name of the RAD base, matching the names
		// registered in initialize. For example, a configuration over a FormViewImpl maps to the
		// data view verifier. The target must be a Configuration for the cast to hold.
		return ((Configuration)target).getRADBase().getClass().getName();
	}

	/**
	 * Falls back to the "Default" verifier when none is registered for the type.
     * Method getItemVerifierFor.
     * @param itemType
     * @return AbstractItemVerifier
     */
	public AbstractItemVerifier getItemVerifierFor(String itemType) {
		AbstractItemVerifier verifier = super.getItemVerifierFor(itemType);
		if (verifier == null) {
			// Looks up the "Default" entry registered in initialize, a
			// BaseConfigurationItemVerifier that reports no problems.
			verifier = (AbstractItemVerifier)getItemVerifierFor("Default");
		}
		return verifier;
    }


	/**
	 * @param request
	 * @return boolean
	 * @see ContributerVerificationHandler#canVerify(VerificationRequestDescriptor)
	 */
	public boolean canVerify(VerificationRequestDescriptor request) {
		// Requests are accepted only when the descriptor's include check for the value 8 passes.
		return request.isIncludeRequest(8);
	}

	public boolean isfamiliarWith(RefObject target){
		// Any target that is neither kind of configuration returns false.
		if (!(target instanceof Configuration) &&
			!(target instanceof ProjectConfiguration)){
		     return false;
		}
		return true;
	}


	/**
	 * initialize
	 * @see AbstractContributerVerificationHandler#initialize()
	 */
	public void initialize() {
		//-- register item verifiers

registerItemVerifier(new DataViewConfigurationItemVerifier(com.ibm.etools.rad.model.core.impl.ListViewImpl.class.getName()));
// Form views, like list views registered just above, get the data view verifier.
registerItemVerifier(new DataViewConfigurationItemVerifier(com.ibm.etools.rad.model.core.impl.FormViewImpl.class.getName()));
// Components and interaction units share the flow-entity verifier, which compares roles across
// links and entry points.
registerItemVerifier(new FlowEntityConfigurationItemVerifier(com.ibm.etools.rad.model.core.impl.RADComponentImpl.class.getName()));
registerItemVerifier(new FlowEntityConfigurationItemVerifier(com.ibm.etools.rad.model.core.impl.InteractionUnitImpl.class.getName()));

		// Registered last, as the fallback for RAD base types with no dedicated verifier.
		registerItemVerifier(new BaseConfigurationItemVerifier("Default"));
	}

}
