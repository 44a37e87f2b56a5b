/*
 * Offers the runtime framework at most one JavaScript runtime: the node program found under the
 * platform install location by the install-location helper, named from the externalized messages.
 */
package com.ibm.etools.nodejs.internal.core.install;

import com.ibm.etools.nodejs.internal.core.messages.Messages;
import com.ibm.etools.nodejs.internal.core.util.IBMNodeJSInstallLocationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.wst.jsdt.core.runtime.IJSRuntimeInstall;
import org.eclipse.wst.jsdt.core.runtime.IJSRuntimeInstallProvider;
import org.eclipse.wst.jsdt.core.runtime.IJSRuntimeType;

public class IBMNodeJSInstallProvider implements IJSRuntimeInstallProvider {

	public IBMNodeJSInstallProvider() {
	}

	public Collection<IJSRuntimeInstall> getJSRuntimeInstallContributions(IJSRuntimeType context) {
		List<IJSRuntimeInstall> runtimes = new ArrayList<IJSRuntimeInstall>(1);

		File location = IBMNodeJSInstallLocationUtil.getNodeLocationFromInstall();

		// A null location means no usable node program was found, so an empty list is returned
		// rather than null.
		if( location != null ){
			IJSRuntimeInstall runtime = context.createRuntimeInstall("com.ibm.nodejs");

			runtime.setInstallLocation(location);
			runtime.setName(Messages.NODEJS_NAME);

			runtimes.add(runtime);
		}

		return runtimes;
	}

}
