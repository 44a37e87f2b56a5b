package com.ibm.etools.unix.x86linux.core.connectorservice;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;

import org.eclipse.rse.core.model.IHost;

/**
 * The connector service of an x86 Linux connection: a Unix DataStore connection whose server must
 * run Linux on an x86 processor (32 or 64 bit).
 */
public class x86LinuxConnectorService extends UnixConnectorService {

	public x86LinuxConnectorService(String name, String description, IHost host) {
		super(name, description, host);
	}

	/**
	 * True for a Linux server; with strict checking on, only on an x86 architecture
	 * (x86, i386..i686, x86_64, amd64).
	 */
	public boolean validateOS() {
		String osName = getServerOSName();
		if (osName == null || !osName.toLowerCase().startsWith("linux")) //$NON-NLS-1$
			return false;
		if (!useStrictOSChecking())
			return true;
		String osArch = getServerOSArch();
		return osArch != null && osArch.toLowerCase().matches("x86|i[3-6]86|x86_64|amd64"); //$NON-NLS-1$
	}
}
