/*
 * Lets a caller validate one domain using the prerequisite validator it extends. The two-argument
 * constructor stores the given helper and reporter in the inherited _helper and _reporter fields
 * before validatePreReq passes the domain to the inherited validate.
 */
package com.ibm.etools.websphere.util.v4.internal.validation.helper;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.websphere.validation.WebSpherePlatformValidator;
import com.ibm.websphere.validation.thinadmin.ThinAdminPreReqValidator;

/**
 * Wraps ThinAdminPreReqValidator so a domain can be validated with a given helper and reporter.
 */
public class WASPreReqValidatorWrapper extends ThinAdminPreReqValidator {

	static final public String copyright = "(c) Copyright IBM Corporation 2001.";
	
	public WASPreReqValidatorWrapper(){
		super();
	}
	
	public WASPreReqValidatorWrapper(IHelper h, IReporter r) {
		super();
		_helper = h;
		_reporter= r;
	}
	
    public void validatePreReq(Domain domain) {
    	validate(domain);
    }
	
}
