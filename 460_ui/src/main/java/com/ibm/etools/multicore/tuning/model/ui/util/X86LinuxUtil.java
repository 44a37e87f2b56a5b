package com.ibm.etools.multicore.tuning.model.ui.util;

import com.ibm.etools.multicore.tuning.remote.RemoteUtils;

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

	private X86LinuxUtil() {
	}
}
