package com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard;

import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.ui.internal.wizard.Controller;

/**
 * Refer to the abstract class for documentation
 * @see com.ibm.etools.webtools.services.ui.internal.wizard.Controller
 */
public class SBController extends Controller {

	/**
	 * Registers this controller under the session bean service category key.
	 */
	public SBController() {
		super(ServicesAPI.SERVICE_CATEGORY_SESSION_BEAN);
	}
}
