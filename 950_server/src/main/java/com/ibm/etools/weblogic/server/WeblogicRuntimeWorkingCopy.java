/*
 * Editable counterpart of the runtime that writes each setting into the IRuntimeWorkingCopy
 * captured by initialize, which must be called first. setDefaults picks the workspace default VM
 * and a location taken from plugin preferences. handleSave then extracts and catalogs DTDs from
 * the server jar under that location.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.IRuntimeWorkingCopy;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

public class WeblogicRuntimeWorkingCopy extends WeblogicRuntime implements IWeblogicRuntimeWorkingCopy
{
	protected IRuntimeWorkingCopy wc;

	public void initialize(IRuntimeWorkingCopy runtime)
	{
		wc = runtime;
	}

	public void setDefaults()
	{
		IVMInstall vmInstall = JavaRuntime.getDefaultVMInstall();
		setVMInstall(vmInstall.getVMInstallType().getId(), vmInstall.getId());

		IRuntimeType type = wc.getRuntimeType();
		// The preference key is "location" followed by the runtime type id, so each type keeps its
		// own default location.
		wc.setLocation(new Path(ServerPlugin.getInstance().getPluginPreferences().getString("location" + type.getId())));

		if ("com.ibm.etools.weblogic.server.runtime.61".equals(type.getId()))
		{
			IPath domainHomeDir = wc.getLocation().append("config");
			setDomainHomeDir(domainHomeDir.toOSString());
		}
		else
			setDomainHomeDir(getDomainHomeDir());
	}

	public void setBeaHomeDir(String beaHomeDir)
	{
		wc.setAttribute(PROP_BEA_HOME_DIR, beaHomeDir);
	}

	public void setWlsHomeDir(String wlsHomeDir)
	{
		wc.setLocation(new Path(wlsHomeDir));
		

	}

	public void setJavaHomeDir(String javaHomeDir)
	{
		wc.setAttribute(PROP_JAVA_HOME_DIR, javaHomeDir);
	}

	public void setDomainHomeDir(String domainHomeDir)
	{
		// For the .61 type the argument is ignored and the domain is the config folder under the
		// current location, so the location must be set first.
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(wc.getRuntimeType().getId()))
			wc.setAttribute(PROP_DOMAIN_HOME_DIR, wc.getLocation().append("config").toOSString());
		else
			wc.setAttribute(PROP_DOMAIN_HOME_DIR, domainHomeDir);
	}

	public void setVMInstall(String typeId, String id)
	{
		if (typeId == null)
			wc.setAttribute(PROP_VM_INSTALL_TYPE_ID, (String) null);
		else
			wc.setAttribute(PROP_VM_INSTALL_TYPE_ID, typeId);
			
		if (id == null)
			wc.setAttribute(PROP_VM_INSTALL_ID, (String) null);
		else
			wc.setAttribute(PROP_VM_INSTALL_ID, id);
	}

	public void handleSave(byte kind, IProgressMonitor monitor)
	{
		// on kind 1, register the DTDs shipped in weblogic.jar with the XML catalog
		if (kind == 1)
		{
			// The handler's jar path is relative and is appended to the working copy's location,
			// e.g. location /wls with lib/x.jar gives /wls/lib/x.jar.
			IPath weblogicJarPath = getVersionHandler().getWeblogicJarPath();
			weblogicJarPath = wc.getLocation().append(weblogicJarPath);
			extractDtds(weblogicJarPath.toFile());
		}
	}
}
