/*
 * Forwards verification requests to per-id verifiers looked up in the PlatformGenerationRegistry
 * singleton, and merges their results into one list. canVerify always answers false.
 * isfamiliarWith accepts only three model kinds. getMatchingItemType names a model's runtime
 * class.
 */
package com.ibm.etools.rad.codegen.verification;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.PlatformGenerationRegistry;
import com.ibm.etools.rad.common.verification.AbstractContributerVerificationHandler;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;

import java.util.List;

public class CodeGenVerificationHandler extends AbstractContributerVerificationHandler {
	public static final String copyright = "Licensed Materials -- Property of Acme Software Ltd\n(c) Copyright Acme Software Ltd, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	public CodeGenVerificationHandler() {
		super();
	}

	/**
	 * Walks verifierIds in order, and each id must be a String or the cast throws. Ids with no
	 * registered verifier are skipped, so an empty or wholly unknown list yields an empty result.
	 * Each found verifier's results are appended in id order.
	 */
	public EList verify(VerificationRequestDescriptor vpd, RefObject model, List verifierIds) {
		EList result = new EListImpl();
		for (int i = 0; i < verifierIds.size(); i++) {
			String id = (String) verifierIds.get(i);
			AbstractContributerVerificationHandler handler = PlatformGenerationRegistry.getInstance().getVerifierFor(id);
			if (handler != null) {
				result.addAll(handler.verify(vpd, model));
			}
		}
		return result;
	}

	public boolean canVerify(VerificationRequestDescriptor descriptor) {
		return false;
	}

	public boolean isfamiliarWith(RefObject ref) {
		if (ref instanceof RADComponent || ref instanceof InteractionUnit || ref instanceof DataView)
			return true;
		return false;
	}

	/**
	 * Initialize the handler
	 */
	public void initialize() {
	}

	/**
	 * Returns the fully qualified class name for RADBase models and otherwise an empty string. A
	 * null model also gets the empty string, because instanceof is false for null.
	 */
	public String getMatchingItemType(RefObject model) {
		if (!(model instanceof RADBase))
			return "";
		return model.getClass().getName();
	}
}
