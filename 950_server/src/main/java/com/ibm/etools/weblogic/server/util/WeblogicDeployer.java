/*
 * Holds the shared state of the deployer subclasses: the target server, its configuration read
 * once in the constructor, the application name, the source resource, and the sub-command string
 * each subclass sets from one of the three action constants. getWeblogicJarLocation gives the jar
 * passed after -classpath.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.WeblogicCommand;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class WeblogicDeployer extends WeblogicCommand {

	// action (deploy/redeploy/undeploy)
	public static final byte DEPLOY_ACTION = 0;
	public static final byte UNDEPLOY_ACTION = 1;
	public static final byte REDEPLOY_ACTION = 2;
	
	protected static final String CLASSPATH_OPT = "-classpath";
	
	protected WeblogicServer server_;
	protected WeblogicConfiguration config_;
	protected String name_;
	protected IResource source_;
	protected String actionString_;

	public WeblogicDeployer(String cmd, WeblogicServer server, String name, IResource source) {
		super(cmd);
		server_ = server;
		config_ = server.getWeblogicConfiguration();
		name_ = name;
		source_ = source;
	}

	protected String getWeblogicJarLocation() {
		WeblogicRuntime weblogicRuntime = server_.getWeblogicRuntime();
		String wlsHomeDir = weblogicRuntime.getWlsHomeDir();
		IPath weblogicJarPath = new Path(wlsHomeDir);
		// Appends the version handler's relative jar path to the runtime's WebLogic home and
		// returns it in OS form.
		weblogicJarPath = weblogicJarPath.append(weblogicRuntime.getVersionHandler().getWeblogicJarPath());
		return (weblogicJarPath.toOSString());
	}
}
