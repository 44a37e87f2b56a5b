/*
 * Editable runtime that adds setters for the four home directories and picks the JVM as one type
 * id and id pair, matching getVMInstallTypeId and getVMInstallId.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IRuntimeWorkingCopyDelegate;

public interface IWeblogicRuntimeWorkingCopy extends IWeblogicRuntime, IRuntimeWorkingCopyDelegate {
	public void setBeaHomeDir(String beaHomeDir);
	public void setWlsHomeDir(String wlsHomeDir);
	public void setJavaHomeDir(String javaHomeDir);
	public void setDomainHomeDir(String domainHomeDir);
	public void setVMInstall(String typeId, String id);
}
