package com.ibm.etools.multicore.tuning.model.ui.util;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;

/**
 * Which hosts the tuning tools support: x86 Linux hosts, and this machine when it runs Linux (the
 * checks of the remote plug-in's RemoteUtils).
 */
public class X86LinuxUtil {

	/** The host is this machine and it runs Linux. */
	public static boolean isLocalLinux(IHost host) {
		return RemoteUtils.isLocalLinux(host);
	}

	/** The host is of the x86 Linux system type, or this machine running Linux. */
	public static boolean isX86Linux(IHost host) {
		return RemoteUtils.isX86Linux(host);
	}

	/** The registry's hosts a session can run on: every non-local host, and this machine when it runs Linux. */
	public static IHost[] getSelectableRuntimeHosts() {
		List<IHost> filteredHosts = new ArrayList<IHost>();
		for (IHost host : RSECorePlugin.getTheSystemRegistry().getHosts()) {
			if (!host.getSystemType().isLocal() || isLocalLinux(host))
				filteredHosts.add(host);
		}
		return filteredHosts.toArray(new IHost[filteredHosts.size()]);
	}

	private X86LinuxUtil() {
	}
}
