/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.j2ee, the forerunner of Web Tools' server tools), which no registry serves: J2EE module helpers.
 */
package com.ibm.wtp.server.j2ee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.ibm.wtp.server.core.ServerUtil;

public class J2EEUtil {

	/** The registered enterprise applications that hold the module. */
	public static IEnterpriseApplication[] getEnterpriseApplications(IJ2EEModule module) {
		List list = new ArrayList();
		for (Iterator it = ServerUtil.getModules(null, null, false).iterator(); it.hasNext();) {
			Object m = it.next();
			if (m instanceof IEnterpriseApplication && Arrays.asList(((IEnterpriseApplication) m).getModules()).contains(module))
				list.add(m);
		}
		return (IEnterpriseApplication[]) list.toArray(new IEnterpriseApplication[list.size()]);
	}

	/** Whether the module is an enterprise application. */
	public static boolean isEnterpriseApplication(Object module) {
		return module instanceof IEnterpriseApplication;
	}
}
