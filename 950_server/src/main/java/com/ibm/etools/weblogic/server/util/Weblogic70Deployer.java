/*
 * Builds the argument array that runs weblogic.Deployer in a separate Java process, addressing the
 * server by an http URL of host and listen port and passing credentials with -user and -password.
 * Deploy and redeploy both map to -activate, which also sends -source with the resource's OS path;
 * undeploy maps to -remove with no source.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

public class Weblogic70Deployer extends WeblogicDeployer {

	private static String DEPLOY_COMMAND_70 = "weblogic.Deployer"; //$NON-NLS-1$

	// options
	private static final String ADMINURL_OPT = "-adminurl"; //$NON-NLS-1$
	 
	private static final String NAME_OPT = "-name"; //$NON-NLS-1$	
	private static final String SOURCE_OPT = "-source"; //$NON-NLS-1$
	private static final String USER_OPT = "-user"; //$NON-NLS-1$
	private static final String PASSWORD_OPT = "-password"; //$NON-NLS-1$
	private static final String UPLOAD_OPT = "-upload"; //$NON-NLS-1$
	

	// deployer sub-commands
	private static final String ACTIVATE_OPT = "-activate"; //$NON-NLS-1$
	private static final String REMOVE_OPT = "-remove"; //$NON-NLS-1$

	public Weblogic70Deployer(WeblogicServer server, String name, IResource source) {
		this(server, name, source, DEPLOY_ACTION);
	}

	public Weblogic70Deployer(WeblogicServer server, String name, IResource source, byte action) {
		super(DEPLOY_COMMAND_70, server, name, source);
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
		// -upload is added only when the server's configuration is not local.
		if(!server_.getWeblogicConfiguration().isLocal()) {
			args.add(UPLOAD_OPT);
		}
		args.add(NAME_OPT);
		args.add(name_);
		args.add(actionString_);
		// Redeploy shares -activate with deploy, so it sends the source path as well.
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
