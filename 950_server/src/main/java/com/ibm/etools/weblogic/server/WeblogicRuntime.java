/*
 * Adapts a generic server runtime into this server's runtime settings. Each directory and VM
 * choice is stored as a string attribute on the wrapped IRuntime, except the install home, which
 * is the runtime location itself. initialize must be called before the getters, since they all
 * read the runtime field. validate checks the name, directories and JDK in a fixed order.
 * extractDtds copies known DTDs out of the server jar and registers each one under its public
 * identifier in the system XML catalog.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.WeblogicUtil;
import com.ibm.etools.xmlcatalog.XMLCatalog;
import com.ibm.etools.xmlcatalog.XMLCatalogEntry;
import com.ibm.etools.xmlcatalog.XMLCatalogPlugin;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.ServerUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;

public class WeblogicRuntime implements IWeblogicRuntime
{
	/**
	 * Attribute keys under which settings are stored on the runtime; the working copy subclass
	 * writes the same keys.
	 */
	protected static final String PROP_VM_INSTALL_TYPE_ID = "vm-install-type-id";
	protected static final String PROP_VM_INSTALL_ID = "vm-install-id";
	protected static final String PROP_BEA_HOME_DIR = "bea-home-dir";
	protected static final String PROP_JAVA_HOME_DIR = "java-home-dir";
	protected static final String PROP_DOMAIN_HOME_DIR = "domain-home-dir";
	protected IRuntime runtime;

	/**
	 * Jar entry paths of the DTDs to extract, matched by index to DTD_KEYS, so both arrays must
	 * keep the same length and order.
	 */
	private static final String[] DTD_PATHS =
	{
		"weblogic/ejb20/dd/xml/weblogic600-ejb-jar.dtd",
		"weblogic/ejb20/dd/xml/weblogic700-ejb-jar.dtd",
		"weblogic/ejb20/dd/xml/weblogic810-ejb-jar.dtd",
		"weblogic/ejb20/cmp11/rdbms/weblogic-rdbms11-persistence-600.dtd",
		"weblogic/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.dtd",
		"weblogic/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-700.dtd",
		"weblogic/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-810.dtd",
		"weblogic/servlet/internal/dd/weblogic-web-jar.dtd",
		"weblogic/servlet/internal/dd/weblogic700-web-jar.dtd",
		"weblogic/servlet/internal/dd/weblogic810-web-jar.dtd",
		"weblogic/j2ee/dd/xml/weblogic-application_1_0.dtd",
		"weblogic/j2ee/dd/xml/weblogic-application_2_0.dtd" };

	/**
	 * Public identifiers under which the extracted DTDs are registered; entry i names the file at
	 * DTD_PATHS[i].
	 */
	private static final String[] DTD_KEYS =
	{
		"-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB RDBMS Persistence//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB RDBMS Persistence//EN",
		"-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB RDBMS Persistence//EN",
		"-//BEA Systems, Inc.//DTD Web Application 6.0//EN",
		"-//BEA Systems, Inc.//DTD Web Application 7.0//EN",
		"-//BEA Systems, Inc.//DTD Web Application 8.1//EN",
		"-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN",
		"-//BEA Systems, Inc.//DTD WebLogic Application 8.1.0//EN" };
	public void initialize(IRuntime runtime)
	{
		this.runtime = runtime;
	}

	public IWeblogicVersionHandler getVersionHandler()
	{
		IRuntimeType type = runtime.getRuntimeType();
		// Picks the version handler by runtime type id; getRuntimeClasspath and validate both go
		// through it.
		return ServerPlugin.getWeblogicVersionHandler(type.getId());
	}

	public String getBeaHomeDir()
	{
		return runtime.getAttribute(PROP_BEA_HOME_DIR, "");
	}

	public String getWlsHomeDir()
	{
		// The install home is not an attribute but the runtime location, converted to a
		// platform-specific path string.
		return runtime.getLocation().toOSString();
	}

	public String getJavaHomeDir()
	{
		return runtime.getAttribute(PROP_JAVA_HOME_DIR, "");
	}

	public String getDomainHomeDir()
	{
		String domainHomeDir = null;
		// WebLogic 6.1 keeps its domain in the config folder of the install location
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtime.getRuntimeType().getId()))
			domainHomeDir = runtime.getLocation().append("config").toOSString();
		else
			domainHomeDir = runtime.getAttribute(PROP_DOMAIN_HOME_DIR, "");
		return domainHomeDir;
	}

	public String getVMInstallTypeId()
	{
		// Defaults to null rather than an empty string when unset.
		return runtime.getAttribute(PROP_VM_INSTALL_TYPE_ID, (String) null);
	}

	public String getVMInstallId()
	{
		return runtime.getAttribute(PROP_VM_INSTALL_ID, (String) null);
	}

	public IVMInstall getVMInstall()
	{
		try
		{
			// Finds the VM type by id, then scans that type's installs for a matching id; the
			// first match wins.
			IVMInstallType vmInstallType = JavaRuntime.getVMInstallType(getVMInstallTypeId());
			IVMInstall[] vmInstalls = vmInstallType.getVMInstalls();
			int size = vmInstalls.length;
			String id = getVMInstallId();
			for (int i = 0; i < size; i++)
				if (id.equals(vmInstalls[i].getId()))
					return vmInstalls[i];
		} catch (Exception e)
		{
		}
		// Reached when no install matches or when any step above throws, since every exception is
		// swallowed. For example, an unset install id makes id.equals throw once any install
		// exists, so the result is null.
		return null;
	}

	public List getRuntimeClasspath()
	{
		return getVersionHandler().getRuntimeClasspath(runtime);
	}

	public IStatus validate()
	{
		// Starts as OK with an empty message, and each branch below replaces it. Because of the
		// else-if chain, only the first failing check is reported, in the order name, duplicate
		// name, home dirs, JDK, domain. The duplicate-name check applies only to working copies.
		Status result = new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, "", null);

		if (runtime.getName() == null || runtime.getName().length() == 0)
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorInvalidRuntimeName"), null);
		else if (runtime.isWorkingCopy() && ServerUtil.isNameInUse(runtime))
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorDuplicateRuntimeName"), null);
		else if (!WeblogicUtil.isBeaHomeValid(getBeaHomeDir()))
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorInvalidBeaHomeDir"), null);		
		else if (!WeblogicUtil.isWlsHomeValid(runtime.getLocation(), getVersionHandler()))
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorInvalidWlsHomeDir"), null);		
		else if (!JdkUtil.isJdkHomeValid(getJavaHomeDir()))
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorInvalidJavaHomeDir"), null);
		else if (!WeblogicUtil.isDomainHomeValid(getDomainHomeDir()))
			result = new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, Translate.getString("errorInvalidDomainHomeDir"), null);		
		
		return result;
	}

	public void dispose()
	{
	}
	
	/**
	 * Only traces when the jar is null or missing. Output goes under a dtds folder in the common
	 * plugin's resolved install directory, mirroring each entry's jar path. Each written file is
	 * added to the system child catalog as a URI keyed by its public identifier.
	 */
	protected void extractDtds(File fromWeblogicJarFile)
	{
		try
		{
			if (fromWeblogicJarFile == null || !fromWeblogicJarFile.exists())
			{
				Log.trace("No weblogic.jar found at: " + fromWeblogicJarFile);	
				return;
				}
			
			JarFile jarFile = new JarFile(fromWeblogicJarFile);
			Log.trace("Extracting DTDs from: " + jarFile);
			URL installUrl = CommonPlugin.getInstance().getBundle().getEntry("/");
			// Platform.resolve turns the bundle entry URL into a local URL so getPath yields a
			// usable directory.
			URL realUrl = Platform.resolve(installUrl);
			File outputRoot = new File(realUrl.getPath(), "dtds");
			XMLCatalogPlugin xmlCatalogPlugin = XMLCatalogPlugin.getInstance();
			XMLCatalog xmlCatalog = xmlCatalogPlugin.getDefaultXMLCatalog();
			XMLCatalog systemXmlCatalog = xmlCatalog.getChildCatalog("SYSTEM_CATALOG_ID");
			// Entries absent from this jar are skipped silently, so a jar holding only some of the
			// DTDs registers just those.
			for (int i=0; i<DTD_PATHS.length; i++)
			{
				String path = DTD_PATHS[i];
				String key = DTD_KEYS[i];
				Log.trace("jar entry: " + path);
				JarEntry jarEntry = jarFile.getJarEntry(path);
				if (jarEntry != null)
				{
					InputStream is = null;
					try
					{
						is = jarFile.getInputStream(jarEntry);
						File jarEntryFile = new File(outputRoot, path);
						// Parent folders are created on demand; if that fails, the entry is
						// neither written nor catalogued and the loop moves on.
						if (!jarEntryFile.getParentFile().exists() && !jarEntryFile.getParentFile().mkdirs())
								Log.trace("could not make dirs");
						else {
							FileUtil.writeStreamToFile(is, jarEntryFile);
							Log.trace("extracted");
							XMLCatalogEntry newEntry = systemXmlCatalog.createEntry();
							newEntry.setKey(key);
							newEntry.setURI(jarEntryFile.toURL().toString());
							systemXmlCatalog.addEntry(newEntry);
							Log.trace("added to xml catalog");
						}
					} catch (IOException ioe)
					{
						// An I/O failure on one entry is only traced, so the remaining entries are
						// still tried.
						Log.trace(ioe);
					} finally
					{
						FileUtil.safeClose(is);
					}
					
				}
			}
		} catch (IOException ioe)
		{
			// Reached when opening the jar itself fails, which abandons every entry.
			Log.trace(ioe);
		}
	}

}
