/*
 * Handles a pattern launch for one named service. It loads the workspace service model, finds each
 * service whose name matches, and marks it enabled when any of its functions is enabled. Only when
 * that happens is the whole model serialized and stored in the instance's "ppMobileServices"
 * parameter. onOpen does nothing.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.launch;

import com.ibm.broker.pattern.api.PatternLaunchInstance;
import com.ibm.broker.pattern.api.PatternLauncher;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Function;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.service.ServiceManager;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ServiceLauncher implements PatternLauncher {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * args[0] is the name of a service. The service is marked enabled when at
	 * least one of its functions is enabled, and the updated services are stored
	 * in the pattern instance.
	 */
	@Override
	public boolean onLaunch(String[] args, PatternLaunchInstance instance) {

		String serviceName = null;
		boolean doUpdatePP = false;
		int count = 0;

		// A null name returns false before the workbench or the workspace model is touched.
		if (args[0] == null)
			return false;

		serviceName = args[0];

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();

		try {
			MobileServices wrapper = ProjectUtility.loadWorkspaceServices(shell);
			List<MobileService> mList = wrapper.getMobileService();
			for (MobileService m : mList) {
				List<Function> fList = m.getFunctions().getFunction();
				// Names are compared exactly and case-sensitively, so "Orders" does not match
				// "orders".
				if (m.getServiceName().equals(serviceName)) {
					for (Function f : fList) {
						if (f.isEnabled()) {
							count++;
						} 
					}
					// For example, functions enabled as false, true, false give a count of 1, so
					// the service is enabled. When no function is enabled, the service's existing
					// enabled value is left as it was and is never set to false here.
					if (count > 0){ // atleast one is enabled
						doUpdatePP = true;
						m.setEnabled(true);
					}
				}
			}

			// When nothing was enabled, the model is not saved and the instance parameter keeps
			// its earlier value.
			if (doUpdatePP) {
				String mobileserviceStr = ServiceManager
						.saveMobileServices(wrapper);
				// A null serialization leaves the parameter untouched, yet the launch still
				// returns true.
				if (mobileserviceStr != null) {
					instance.setParameterValue(
							"ppMobileServices",
							mobileserviceStr);
				}
			} 

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onOpen(PatternLaunchInstance instance) {
	}

}
