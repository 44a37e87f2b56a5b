package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.WeblogicCommand;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Runs weblogic.Admin against a server: PING to see whether it answers, SHUTDOWN to stop it.
 * Each version supplies its ping and shutdown commands.
 */
public abstract class WeblogicServerAdmin {

	protected static final String ADMIN_COMMAND = "weblogic.Admin";
	protected static final String CLASSPATH_OPT = "-classpath";

	protected WeblogicServer server_;
	protected WeblogicConfiguration config_;

	public WeblogicServerAdmin(WeblogicServer server) {
		server_ = server;
		config_ = server.getWeblogicConfiguration();
	}

	public abstract WeblogicCommand getPingCommand();

	public abstract WeblogicCommand getShutdownCommand();

	/**
	 * Pings the server; true when weblogic.Admin succeeded.
	 */
	public boolean ping() {
		WeblogicCommand cmd = getPingCommand();
		cmd.run();
		return cmd.isCommandSucceeded();
	}

	/**
	 * Asks the server to shut down; true when weblogic.Admin succeeded.
	 */
	public boolean shutdown() {
		WeblogicCommand cmd = getShutdownCommand();
		cmd.run();
		return cmd.isCommandSucceeded();
	}

	protected String getWeblogicJarLocation() {
		WeblogicRuntime weblogicRuntime = server_.getWeblogicRuntime();
		IPath weblogicJarPath = new Path(weblogicRuntime.getWlsHomeDir());
		weblogicJarPath = weblogicJarPath.append(weblogicRuntime.getVersionHandler().getWeblogicJarPath());
		return weblogicJarPath.toOSString();
	}

	/**
	 * java -classpath weblogic.jar weblogic.Admin -url t3://host:port -username u -password p,
	 * followed by the arguments of the action.
	 */
	protected class AbstractAdminCommand extends WeblogicCommand {

		public AbstractAdminCommand() {
			super(ADMIN_COMMAND);
		}

		protected List getCommandAsList() {
			List args = new ArrayList();
			args.add(JdkUtil.getJavaExec(new Path(server_.getWeblogicRuntime().getJavaHomeDir())));
			args.add(CLASSPATH_OPT);
			args.add(getWeblogicJarLocation());
			args.add(getCmd());
			args.add("-url");
			args.add(new StringBuffer("t3://").append(server_.getHost()).append(":").append(config_.getListenPort()).toString());
			args.add("-username");
			args.add(server_.getUsername());
			args.add("-password");
			args.add(server_.getPassword());
			return args;
		}

		public String[] getCommand() {
			List args = getCommandAsList();
			return (String[]) args.toArray(new String[args.size()]);
		}
	}

	/** weblogic.Admin PING. */
	protected class WeblogicPingCommand extends AbstractAdminCommand {
		protected List getCommandAsList() {
			List args = super.getCommandAsList();
			args.add("PING");
			return args;
		}
	}

	/** weblogic.Admin SHUTDOWN of the configured server. */
	protected class WeblogicShutdownCommand extends AbstractAdminCommand {
		protected List getCommandAsList() {
			List args = super.getCommandAsList();
			args.add("SHUTDOWN");
			String serverName = config_.getServerName();
			if (serverName != null && serverName.length() > 0)
				args.add(serverName);
			return args;
		}
	}
}
