/*
 * Supplies the WebLogic 6.1 details the server plugin uses to check an install, launch the server
 * JVM and deploy to it. The install-check files and the server libraries come from comma-separated
 * plugin properties. Each list is parsed once into a static array that every instance shares.
 * getRuntimeClasspath and getRuntimeVMArguments build the launch command from those lists and from
 * the runtime's WLS, BEA and Java home directories. The remaining methods hand out the 6.1
 * deployer, admin command and web-jar resource factory, and place descriptors in the project's
 * "wls61" folder.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.Weblogic61Deployer;
import com.ibm.etools.weblogic.server.util.Weblogic61ServerAdmin;
import com.ibm.etools.weblogic.server.util.WeblogicDeployer;
import com.ibm.etools.weblogic.server.util.WeblogicServerAdmin;
import com.ibm.wtp.server.core.IRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class Weblogic61Handler implements IWeblogicVersionHandler 
{
	/**
	 * Keys into ServerPlugin.getProps(). The verify and libs keys hold comma-separated lists, and
	 * the policy key holds a path taken relative to the WLS home directory.
	 */
	private static final String PROP_VERIFY_61_INSTALL = "verify61install";
	private static final String PROP_SERVER_LIBS_61 = "serverLibs61";
	private static final String PROP_POLICY_61 = "policy61";
	/**
	 * Lazy caches for the parsed lists. Null means not yet loaded, while an empty array means
	 * loading failed, and a failed load is never retried.
	 */
	private static String[] verify61;
	private static String[] libs61;

	//IWeblogicVersionHandler
	
	public boolean verifyInstallPath(IPath installPath)
	{
		// The result comes wholly from WeblogicServer.doFilesExistInPath, given the install path
		// and the cached verify list, which is empty if the property could not be read.
		return WeblogicServer.doFilesExistInPath(installPath, getVerifyFiles());
	}
	
	public String[] getVerifyFiles()
	{
		// Parsed only on the first call. StringTokenizer drops empty tokens, so "a,,b" yields
		// {"a", "b"}. A missing property makes getProperty return null, the calls below then
		// throw, and the catch caches an empty array.
		if(verify61 == null)
		{
			try
			{
				String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_61_INSTALL);
				verify.replace('/', File.separatorChar);
				StringTokenizer st = new StringTokenizer(verify, ",");
				ArrayList list = new ArrayList();
				while(st.hasMoreTokens())
					list.add(st.nextToken());
				verify61 = new String[list.size()];
				list.toArray(verify61);
			}
			catch(Exception e)
			{
				Log.trace("Could not load installation verification properties", e);
				verify61 = new String[0];
			}
		}
		return verify61;
	}
	
	public String[] getServerLibs()
	{
		// Same lazy parse as getVerifyFiles, cached separately in libs61. Each entry is later
		// appended to the runtime location to build the launch classpath.
		if(libs61 == null)
		{
			try
			{
				String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_61);
				libs.replace('/', File.separatorChar);
				StringTokenizer st = new StringTokenizer(libs, ",");
				ArrayList list = new ArrayList();
				while(st.hasMoreTokens())
					list.add(st.nextToken());
				libs61 = new String[list.size()];
				list.toArray(libs61);
			}
			catch(Exception e)
			{
				Log.trace("Could not load installation verification properties", e);
				libs61 = new String[0];
			}
		}
		return libs61;
	}
	
	public IPath getWeblogicJarPath()
	{
		// Returned as a relative path, so the caller supplies the base directory.
		return new Path("lib").append("weblogic.jar");
	}
	
	public IPath getWizardJarPath()
	{
		// No wizard jar is given for this version, so callers must accept null.
		return null;
	}
	
	public String getProcessName(WeblogicServer server)
	{
		// A null server still yields a process name, with an empty string put into the translated
		// pattern.
		String serverName = "";
		if (server != null)
			serverName = server.getName();
	
		return Translate.getString("weblogic61Process", new String[] {serverName});
	}
	
	public File getProcessWorkingDir(WeblogicServer server)
	{
		// Null is returned when there is no server, or when the runtime's WLS home is missing or
		// is not a directory, so callers must cope with an unset working directory.
		File workingDir = null;
		if (server != null)
		{
			WeblogicRuntime runtime = server.getWeblogicRuntime();	
			File wlsHomeDir = new File(runtime.getWlsHomeDir());
			if (wlsHomeDir.exists() && wlsHomeDir.isDirectory())
			{
				workingDir = wlsHomeDir;
			}
		
		}
		return workingDir;
	}

	public String getRuntimeClass()
	{
		return "weblogic.Server";
	}
	
	public List getRuntimeClasspath(IRuntime runtime) 
	{
		IPath installPath = runtime.getLocation();
      	List cp = new ArrayList();

        // Server libs go first, each appended to the runtime location as an OS path. For example,
        // location /opt/wls with entry lib/x.jar gives /opt/wls/lib/x.jar. With no location they
        // are skipped.
        if (installPath != null)
        {
           	String[] libs = getServerLibs();
           	for (int i = 0; i < libs.length; i++) 
           	{
				String lib = libs[i];					
				IPath path = installPath.append(lib);
				cp.add(path.toOSString());
	     	}
      	}

        // The runtime's delegate must be a WeblogicRuntime or the cast throws. The JDK's
        // lib/tools.jar is added last, and only when JdkUtil accepts the Java home.
        WeblogicRuntime wlr = (WeblogicRuntime) runtime.getDelegate();
        IPath jdkLibPath = new Path(wlr.getJavaHomeDir());
        if (JdkUtil.isJdkHomeValid(jdkLibPath))
        {
           jdkLibPath = jdkLibPath.append("lib");
           cp.add(jdkLibPath.append("tools.jar").toOSString());
        }
		return cp;
	}
	
	public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int debugPort)
	{
		List list = new ArrayList();
		// Debug options come first and open a JDWP socket on localhost at debugPort.
		if(debug)
		{					
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
		}

		// Both server and its configuration are dereferenced, so neither may be null. The domain,
		// server name, port, BEA home and management credentials follow as system properties.
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		list.add("-Dweblogic.Domain=" + config.getDomainName());
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" +  config.getListenPort());
		list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());
		list.add("-Dweblogic.management.username=" + server.getUsername());
		list.add("-Dweblogic.management.password=" + server.getPassword());
		list.add("-Dweblogic.management.discover=false");
		list.add("-Dweblogic.ProductionModeEnabled=false");
		
		IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());
		String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_61);
		// The policy property is taken relative to the WLS home directory.
		weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
		list.add("-Djava.security.policy=" + weblogicPolicy);

		IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
		// The native library search order is WLS bin, then JDK bin, then this JVM's own
		// java.library.path, joined with the platform separator. On Unix with homes /w and /j this
		// reads /w/bin:/j/bin:<current>. Double quotes are stripped before use.
		String libraryPath = wlsHomeDir.append("bin").toOSString();
		libraryPath += File.pathSeparator + javaHomeDir.append("bin").toOSString();
		libraryPath += File.pathSeparator + System.getProperty("java.library.path");
		libraryPath = StringUtils.removeDoubleQuotes(libraryPath);
		list.add("-Djava.library.path=" + libraryPath);
		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		// JNDI lookups in the launched JVM point at localhost on the same listen port passed as
		// weblogic.ListenPort.
		list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());
		
		// User properties are added last, each prefixed with -D, so entries are expected as
		// name=value: "foo=bar" becomes "-Dfoo=bar".
		String[] systemProperties = server.getSystemProperties();
		for(int i=0; i<systemProperties.length; i++)
		{
			String systemProperty = systemProperties[i];
			list.add("-D" + systemProperty);
		}

		String[] s = new String[list.size()];
		list.toArray(s);
		return s;
	}

	public WeblogicDeployer getDeployerCommand(WeblogicServer server, String name, IResource resource, byte action)
	{
		// A new deployer is built on every call, and nothing is cached.
		return new Weblogic61Deployer(server, name, resource, action);
	}
	
	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server)
	{
		return new Weblogic61ServerAdmin(server);
	}
	
	public IWeblogicResourceFactory getWeblogicWebJarResourceFactory()
	{
		// The default factory, which is also the one JspServletSourceLocation picks for any folder
		// other than "wls70" or "wls81".
		return WeblogicResourceFactoryRegistry.getWeblogicWebJarResouceFactory();
	}
	
	public String getWebAppContextRoot(IProject project)
	{
		// The context root is the bare project name: project shop maps to shop.
		return project.getName();
	}

	public IPath getDescriptorLocation(IProject project) 
	{
		// The "wls61" folder under the project's file-system location. A folder of this name falls
		// to the default factory in JspServletSourceLocation.
		return project.getLocation().append("wls61");
	}
}
