/*
 * Builds the argument array that runs the weblogic.deploy tool in a separate Java process against
 * the configured port and host. The constructor maps deploy, undeploy and redeploy onto the tool's
 * deploy, delete and update sub-commands. For deploy and update, getCommand finds the application
 * by name in the server configuration, collects its EJB and web child modules, and targets each at
 * the configured server with -component before the positional action, password, name and source
 * path.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.server.WeblogicApplicationModule;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.wtp.ejb.servers.EJBDeployable;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.web.servers.J2EEWebDeployable;
import com.ibm.wtp.web.servers.StaticWebDeployable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

public class Weblogic61Deployer extends WeblogicDeployer {

	private static String DEPLOY_COMMAND_61 = "weblogic.deploy"; //$NON-NLS-1$

	// options
	private static final String COMPONENT_OPT = "-component"; //$NON-NLS-1$
	private static final String PORT_OPT = "-port"; //$NON-NLS-1$
	private static final String HOST_OPT = "-host"; //$NON-NLS-1$

	// deployer sub-commands
	private static final String DEPLOY_OPT = "deploy"; //$NON-NLS-1$
	private static final String UPDATE_OPT = "update"; //$NON-NLS-1$
	private static final String UNDEPLOY_OPT = "delete"; //$NON-NLS-1$

	public Weblogic61Deployer(WeblogicServer server, String name, IResource source) {
		this(server, name, source, DEPLOY_ACTION);
	}

	public Weblogic61Deployer(WeblogicServer server, String name, IResource source, byte action) {
		super(DEPLOY_COMMAND_61, server, name, source);
		// Any other action byte leaves actionString_ null, which getCommand treats as neither
		// deploy nor update.
		switch (action) {
		case DEPLOY_ACTION:
			actionString_ = DEPLOY_OPT;
			break;
		case UNDEPLOY_ACTION:
			actionString_ = UNDEPLOY_OPT;
			break;
		case REDEPLOY_ACTION:
			actionString_ = UPDATE_OPT;
			break;
		}
	}

	public String[] getCommand() {
		// Delete takes no component targets and no source path; only deploy and update need them.
		boolean isDeployOperation = DEPLOY_OPT.equals(actionString_) || UPDATE_OPT.equals(actionString_);
		List args = new ArrayList();
		args.add(JdkUtil.getJavaExec(new Path(server_.getWeblogicRuntime().getJavaHomeDir()))); //Executable with classpath option
		args.add(CLASSPATH_OPT);
		args.add(getWeblogicJarLocation());
		args.add(getCmd());
		args.add(PORT_OPT);
		args.add(String.valueOf(config_.getListenPort()));
		args.add(HOST_OPT);
		args.add(server_.getHost());
		if (isDeployOperation) {
			WeblogicApplicationModule app = getApplicationModule();
			// If no configured application has this name, no -component arguments are added and
			// the command is still built.
			if (app != null) {
				List modules = getChildComponentNames(app);
				for (int i = 0; i < modules.size(); i++) {
					args.add(COMPONENT_OPT);
					StringBuffer sb = new StringBuffer();
					sb.append(((String) modules.get(i)));
					sb.append(":");
					// Each target is module:server, e.g. a module named shop on a server named
					// myserver gives -component shop:myserver.
					sb.append(config_.getServerName());
					args.add(sb.toString());
				}
			}
		}
		args.add(actionString_);
		// The password, name and source are positional, so their order after the sub-command must
		// be kept.
		args.add(server_.getPassword());
		args.add(name_);

		if (isDeployOperation)
			args.add(source_.getLocation().toOSString());

		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);

		return argsArray;
	}

	/**
	 * The application module is a child of the weblogic configuration we are deploying to. We have to
	 * look through all the applications of the config and find the one with the name we want to deploy.
	 */
	protected WeblogicApplicationModule getApplicationModule() {
		WeblogicApplicationModule[] apps = config_.getApplications();
		for (int i = 0; i < apps.length; i++) {
			// Linear search; the first application whose name equals name_ is returned.
			if (name_.equals(apps[i].getName())) {
				return apps[i];
			}
		}
		return null;
	}

	protected List getChildComponentNames(WeblogicApplicationModule app) {
		ArrayList components = new ArrayList();
		// A UTC application is targeted under the fixed component name UTC instead of by its child
		// modules.
		if (!config_.isUtcApplicationModule(app)) {
			EnterpriseApplicationDeployable earDeployable = config_.getApplicationDeployable(app);
			List childDeployables = java.util.Arrays.asList(earDeployable.getModules());
			for (int i = 0; i < childDeployables.size(); i++) {
				IModule childDeployable = (IModule) childDeployables.get(i);

				// Only EJB, static web and J2EE web modules become components; any other module
				// type in the enterprise application is left out.
				if ((childDeployable instanceof EJBDeployable) || (childDeployable instanceof StaticWebDeployable) || (childDeployable instanceof J2EEWebDeployable)) {
					components.add(childDeployable.getName());
				}
			}
		} else {
			// for UTC applications
			components.add("UTC");
		}
		return components;
	}
}
