/*
 * Supplies the WebLogic 7.0 details the server plugin uses to check an install, launch the server
 * JVM and deploy to it. Verify files and server libraries are read from comma-separated plugin
 * properties and cached once in static arrays shared by all instances. The launch methods combine
 * those lists with the runtime's WLS, BEA and Java homes and the server's configuration. The
 * process runs in the domain directory, and the JVM gets no domain property. The other methods
 * return the 7.0 deployer, admin command and resource factory, and use the project's "wls70"
 * descriptor folder.
 */
package com.ibm.etools.weblogic.server.wls70;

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
import com.ibm.etools.weblogic.server.util.Weblogic70Deployer;
import com.ibm.etools.weblogic.server.util.Weblogic70ServerAdmin;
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

public class Weblogic70Handler implements IWeblogicVersionHandler 
{
	/**
	 * Plugin property keys. The verify and libs values are comma-separated lists, and the policy
	 * value is resolved against the WLS home.
	 */
	private static final String PROP_VERIFY_70_INSTALL = "verify70install";
	private static final String PROP_SERVER_LIBS_70 = "serverLibs70";
	private static final String PROP_POLICY_70 = "policy70";
	/**
	 * Lazy caches. Null means not yet read, and an empty array records a failed read that is never
	 * retried.
	 */
	private static String[] verify70;
	private static String[] libs70;
	//IWeblogicVersionHandler
	
	public boolean verifyInstallPath(IPath installPath)
	{
		// Delegates entirely to WeblogicServer.doFilesExistInPath with the cached verify list.
		return WeblogicServer.doFilesExistInPath(installPath, getVerifyFiles());
	}
	
	public String[] getVerifyFiles()
	{
		// Parsed on first use only. Empty tokens are skipped, so "a,,b" gives two entries. If the
		// property is absent, the null value throws and the catch stores an empty array.
		if(verify70 == null)
		{
			try
			{
				String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_70_INSTALL);
				verify.replace('/', File.separatorChar);
				StringTokenizer st = new StringTokenizer(verify, ",");
				ArrayList list = new ArrayList();
				while(st.hasMoreTokens())
					list.add(st.nextToken());
				verify70 = new String[list.size()];
				list.toArray(verify70);
			}
			catch(Exception e)
			{
				Log.trace("Could not load installation verification properties", e);
				verify70 = new String[0];
			}
		}
		return verify70;
	}

	public String[] getServerLibs()
	{
		// Same one-time parse as getVerifyFiles, kept in libs70. The entries become classpath
		// elements under the runtime location.
		if(libs70 == null)
		{
			try
			{
				String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_70);
				libs.replace('/', File.separatorChar);
				StringTokenizer st = new StringTokenizer(libs, ",");
				ArrayList list = new ArrayList();
				while(st.hasMoreTokens())
					list.add(st.nextToken());
				libs70 = new String[list.size()];
				list.toArray(libs70);
			}
			catch(Exception e)
			{
				Log.trace("Could not load installation verification properties", e);
				libs70 = new String[0];
			}
		}
		return libs70;
	}
	
	public IPath getWeblogicJarPath()
	{
		// Relative to a base directory the caller chooses. Here the jar sits under server/lib.
		return new Path("server").append("lib").append("weblogic.jar");
	}
	
	public IPath getWizardJarPath()
	{
		// The wizard jar path is also relative, under common/lib.
		return new Path("common").append("lib").append("dmwiz.jar");
	}
	
	public String getProcessName(WeblogicServer server)
	{
		// With a null server, an empty name is put into the translated process name.
		String serverName = "";
		if (server != null)
			serverName = server.getName();
	
		return Translate.getString("weblogic70Process", new String[] {serverName});
	}
	
	public File getProcessWorkingDir(WeblogicServer server)
	{
		// The working directory is the server's domain path for the configured domain name. It
		// stays null if the server, its configuration or that path is missing.
		File workingDir = null;
		if (server != null)
		{
			WeblogicConfiguration config = server.getWeblogicConfiguration();
			if (config != null)
			{
				IPath domainPath = server.getDomainPath(config.getDomainName());
				if (domainPath != null)
					workingDir = domainPath.toFile();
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

        // Each server lib is appended to the runtime location and turned into an OS path. For
        // example, /opt/wls plus server/lib/x.jar gives /opt/wls/server/lib/x.jar. Without a
        // location, none are added.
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

        // The delegate is cast to WeblogicRuntime. tools.jar from the JDK lib folder is appended
        // last, only if JdkUtil says the Java home is valid.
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
		// With debug on, these four options lead the list and open JDWP on localhost at debugPort.
		if(debug)
		{					
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
		}
		
		// server and its configuration must be non-null. Unlike the working directory, the domain
		// is not passed here as a property.
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" +  config.getListenPort());
		list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());
		list.add("-Dweblogic.management.username=" + server.getUsername());
		list.add("-Dweblogic.management.password=" + server.getPassword());
		list.add("-Dweblogic.management.discover=false");
		list.add("-Dweblogic.ProductionModeEnabled=false");
		
		
		// The policy file path is the WLS home plus the relative value from the policy property.
		IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());
		String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_70);
		weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
		list.add("-Djava.security.policy=" + weblogicPolicy);
		
	
		IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
		// Native libraries are searched in WLS server/bin, then the JDK bin, then this JVM's
		// java.library.path, joined with File.pathSeparator. For example,
		// /w/server/bin:/j/bin:<current> on Unix. Quotes are then removed.
		String libraryPath = wlsHomeDir.append("server").append("bin").toOSString();
		libraryPath += File.pathSeparator + javaHomeDir.append("bin").toOSString();
		libraryPath += File.pathSeparator + System.getProperty("java.library.path");
		libraryPath = StringUtils.removeDoubleQuotes(libraryPath);
		list.add("-Djava.library.path=" + libraryPath);
		
		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		// JNDI lookups go to localhost at the same port given to weblogic.ListenPort.
		list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());
		
		// Each extra system property gets a -D prefix, so "foo=bar" becomes "-Dfoo=bar". These
		// come after all built-in options.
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
		// Creates a new deployer for every request.
		return new Weblogic70Deployer(server, name, resource, action);
	}

	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server)
	{
		return new Weblogic70ServerAdmin(server);
	}


	public IWeblogicResourceFactory getWeblogicWebJarResourceFactory()
	{
		// The 7.0 factory, matching what JspServletSourceLocation chooses for a "wls70" folder.
		return WeblogicResourceFactoryRegistry.getWeblogic700WebJarResouceFactory();
	}

	public String getWebAppContextRoot(IProject project)
	{
		// The context root carries a .war suffix: project shop maps to shop.war.
		return project.getName().concat(".war");
	}

	public IPath getDescriptorLocation(IProject project) 
	{
		// The "wls70" folder under the project's file-system location. That name selects the 7.0
		// factory in JspServletSourceLocation.
		return project.getLocation().append("wls70");
	}
}
