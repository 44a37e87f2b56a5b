/*
 * Builds the same argument array as the weblogic.Deployer variant above: an http admin URL from
 * host and listen port, -upload for non-local configurations, then -name, the action, and
 * credentials. Deploy and redeploy both become -activate with a -source path, and undeploy becomes
 * -remove without one.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

public class Weblogic81Deployer extends WeblogicDeployer {

	private static final String DEPLOY_COMMAND_81 = "weblogic.Deployer";
	
	// options
	private static final String ADMINURL_OPT = "-adminurl";
	 
	private static final String NAME_OPT = "-name";
	private static final String SOURCE_OPT = "-source"; 
	private static final String USER_OPT = "-user";
	private static final String PASSWORD_OPT = "-password";
	private static final String UPLOAD_OPT = "-upload";
	

	// deployer sub-commands
	private static final String ACTIVATE_OPT = "-activate";
	private static final String REMOVE_OPT = "-remove";

	public Weblogic81Deployer(WeblogicServer server, String name, IResource source) {
		this(server, name, source, DEPLOY_ACTION);
	}

	public Weblogic81Deployer(WeblogicServer server, String name, IResource source, byte action) {
		super(DEPLOY_COMMAND_81, server, name, source);
		// Any other action byte leaves actionString_ null, so no -source pair is added.
		switch (action) {
			case DEPLOY_ACTION:
				actionString_ = ACTIVATE_OPT;
				break;
			case UNDEPLOY_ACTION:
				actionString_ = REMOVE_OPT;
				break;
			case REDEPLOY_ACTION:
				actionString_ = ACTIVATE_OPT;
				break;
		}
	}

	public String[] getCommand() {
		List args = new ArrayList();
		args.add(JdkUtil.getJavaExec(new Path(server_.getWeblogicRuntime().getJavaHomeDir()))); //Executable with classpath option
		args.add(CLASSPATH_OPT);
		args.add(getWeblogicJarLocation());
		args.add(getCmd());
		args.add(ADMINURL_OPT);
		args.add(new StringBuffer("http://").append(server_.getHost()).append(":").append(server_.getWeblogicConfiguration().getListenPort()).toString());	 //$NON-NLS-1$
		if(!server_.getWeblogicConfiguration().isLocal()) {
			args.add(UPLOAD_OPT);
		}
		args.add(NAME_OPT);
		args.add(name_);
		args.add(actionString_);
		// Only -activate needs the source, given as the resource's OS location.
		if(ACTIVATE_OPT.equals(actionString_)) {
			args.add(SOURCE_OPT);
			args.add(source_.getLocation().toOSString());
		}
		args.add(USER_OPT);
		args.add(server_.getUsername());
		args.add(PASSWORD_OPT);
		args.add(server_.getPassword());
		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);

		return argsArray;
	}
}
