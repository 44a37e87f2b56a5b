package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webtools.webproject.features.taglibs.TaglibServerTargetUtil;
import com.ibm.wtp.server.core.IRuntime;

/**
 * This is Api which clients can call to determine which server
 * is the target application server for this project  
 */
public class SDOServerTargetUtil extends TaglibServerTargetUtil {

	// Compute target server settings.

	public static boolean serverIsAllowed(IRuntime runtime) {
	  // Allowed only for WAS 5.1, WAS 6, Portal 5 and Portal 5.1; every other runtime, including
	  // WAS 5.0, gives false.
	  boolean allowed = false;
	  if (isTargetedAtWASV51(runtime)) {
		  allowed = true;
	  }
	  else
	  if (isTargetedAtWASV6(runtime)) {
		  allowed = true;
	  }
	  else
	  if (isTargetedAtPortalV5(runtime)) {
		  allowed = true;
	  }
	  else
	  if (isTargetedAtPortalV51(runtime)) {
		  allowed = true;
	  }
	  return allowed;
	}

	public static boolean isUseWDOCodeGen(IRuntime runtime) {
		// Portal 5 always uses this code generation; WAS 5.0 or 5.1 uses it only when the runtime
		// is not also a portal server.
		return  isTargetedAtPortalV5(runtime)
				|| ((isTargetedAtWASV51(runtime) ||
										isTargetedAtWASV5(runtime)) && !isTargetedAtPortalServer(runtime));  // WAS 5.1/5.0 (not a portal)			
	}
}
