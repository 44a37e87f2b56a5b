/*
 * Maps the current state of the WS-I service policy to a "WSIComplianceLevel" entry in a
 * validation options map: require gives "0", suggest gives "1" and ignore gives "2".
 */
package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import java.util.Map;

import org.eclipse.wst.ws.service.policy.IServicePolicy;
import org.eclipse.wst.ws.service.policy.ServicePolicyPlatform;

public class WSDLValidationHelper {
	private static final String STATE_ENUM_IGNORE = "org.eclipse.wst.sug.ignore"; //$NON-NLS-1$
	private static final String STATE_ENUM_REQUIRE = "org.eclipse.wst.sug.require"; //$NON-NLS-1$
	private static final String STATE_ENUM_SUGGEST = "org.eclipse.wst.sug.suggest"; //$NON-NLS-1$

	/** 
	 * simple helper method to put the WS-I validation preference into the given options
	 * 
	 */
	public static void setWSIValidationPreferences (Map<Object,Object> anOptions) {
		IServicePolicy sp;
		
		sp= ServicePolicyPlatform.getInstance().getServicePolicy("org.eclipse.wst.ws.service.policy.ui.servicepols.wsiprofilecomp.wsissbp"); //$NON-NLS-1$
    	// If the policy is not registered, the options map is left unchanged.
    	if (sp != null) {
    		String wsiPrefPolicyLevel = sp.getPolicyStateEnum(null).getCurrentItem().getId();
    		
    	    String policyLevel = null;

    	    if (STATE_ENUM_REQUIRE.equals(wsiPrefPolicyLevel)){
    	    	policyLevel = "0"; //$NON-NLS-1$
    	    } else if(STATE_ENUM_SUGGEST.equals(wsiPrefPolicyLevel)){
    	    	policyLevel = "1"; //$NON-NLS-1$
    	    } else if(STATE_ENUM_IGNORE.equals(wsiPrefPolicyLevel)){
    	    	policyLevel = "2"; //$NON-NLS-1$
    	    }
    	    // Any other state id adds no entry, so an existing value in the map is kept.
    	    if (policyLevel != null)
    	    	anOptions.put("WSIComplianceLevel", policyLevel); //$NON-NLS-1$
    	}
	}
}
