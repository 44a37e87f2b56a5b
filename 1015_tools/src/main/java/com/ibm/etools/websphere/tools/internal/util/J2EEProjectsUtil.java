package com.ibm.etools.websphere.tools.internal.util;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereEnterpriseApplication;
import com.ibm.etools.websphere.tools.model.IWebSphereWebModule;

/**
 * The child deployables of J2EE deployables.
 */
public class J2EEProjectsUtil {
	private J2EEProjectsUtil() {
	}

	/**
	 * The children of a deployable: an enterprise application's modules (and loose archives), a
	 * web module's loose archives; empty for anything else.
	 */
	public static List getChildDeployableLst(IDeployable parent) {
		List list = new ArrayList();
		if (parent instanceof IEnterpriseApplication) {
			add(list, ((IEnterpriseApplication) parent).getModules());
			if (parent instanceof IWebSphereEnterpriseApplication)
				add(list, ((IWebSphereEnterpriseApplication) parent).getLooseArchives());
		} else if (parent instanceof IWebSphereWebModule) {
			ILooseArchive[] archives = ((IWebSphereWebModule) parent).getLooseArchives();
			add(list, archives);
		}
		return list;
	}

	private static void add(List list, IDeployable[] deployables) {
		if (deployables == null)
			return;
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] != null)
				list.add(deployables[i]);
		}
	}
}
