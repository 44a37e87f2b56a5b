/*
 * Read-only view of a WebLogic runtime: its BEA, WLS, Java and domain home directories, the JVM
 * install named by type id and id, and a runtime classpath.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import java.util.List;

import org.eclipse.jdt.launching.IVMInstall;

public interface IWeblogicRuntime extends IRuntimeDelegate {
	public String getBeaHomeDir();
	public String getWlsHomeDir();
	public String getJavaHomeDir();
	public String getDomainHomeDir();
	public String getVMInstallTypeId();
	public String getVMInstallId();
	public IVMInstall getVMInstall();
	public List getRuntimeClasspath();
}
