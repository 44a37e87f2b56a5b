/*
 * Adapts ThinAdminPreReqValidator so a caller can supply the helper and reporter directly and run
 * the prerequisite check on one Domain. The two-argument constructor stores them in the _helper
 * and _reporter fields of WebSpherePlatformValidator through casts of this. validatePreReq passes
 * the domain to the inherited validate.
 */
package com.ibm.etools.websphere.tools.validation.helper;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.websphere.validation.WebSpherePlatformValidator;
import com.ibm.websphere.validation.thinadmin.ThinAdminPreReqValidator;

/**
 * Wrapper that runs the thin admin prerequisite validation on a domain.
 */
public class WASPreReqValidatorWrapper extends ThinAdminPreReqValidator {
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

public WASPreReqValidatorWrapper() {
	super();
}

public WASPreReqValidatorWrapper(IHelper newHelper, IReporter newReporter) {
	((WebSpherePlatformValidator)(Object)this)._helper = newHelper;
	((WebSpherePlatformValidator)(Object)this)._reporter = newReporter;
}

public void validatePreReq(Domain d) {
	((ThinAdminPreReqValidator)this).validate(d);
}
}
