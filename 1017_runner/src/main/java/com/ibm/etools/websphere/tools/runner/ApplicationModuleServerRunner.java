package com.ibm.etools.websphere.tools.runner;

import com.ibm.etools.websphere.tools.runner.api.ServerRunner;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;

/**
 * Serves the application and module requests (APPLICATION_START/STOP/RESTART with the application's
 * name, MODULE_START/STOP/RESTART with the application's and the module's names) through the
 * ServerRunner. The new states come back through the subclass's state listener callbacks; a request
 * the server refuses is answered with the matching CANNOT message and the name.
 */
abstract class ApplicationModuleServerRunner extends CommonServerRunner {

	/**
	 * The dynamic reload admin port given on the command line, or null.
	 */
	private Integer drAdminPort = null;

	ApplicationModuleServerRunner(int port) {
		super(port);
	}

	public void setDrAdminPort(Integer port) {
		drAdminPort = port;
	}

	/**
	 * @return the application named by the request's data, or null.
	 */
	abstract String getEarName();

	/**
	 * @return the application's and the module's names from the request's data; null where missing.
	 */
	abstract String[] getModuleInfo();

	public boolean applicationStart() {
		String name = getEarName();
		try {
			ServerRunner.getInstance().startApplication(name);
			return true;
		} catch (RuntimeException e) {
			return refuse(applicationCannotStartMessage, name, e);
		}
	}

	public boolean applicationStop() {
		String name = getEarName();
		try {
			ServerRunner.getInstance().stopApplication(name);
			return true;
		} catch (RuntimeException e) {
			return refuse(applicationCannotStopMessage, name, e);
		}
	}

	public boolean applicationRestart() {
		String name = getEarName();
		try {
			ServerRunner.getInstance().stopApplication(name);
			ServerRunner.getInstance().startApplication(name);
			return true;
		} catch (RuntimeException e) {
			return refuse(applicationCannotRestartMessage, name, e);
		}
	}

	public boolean moduleStart() {
		String[] info = getModuleInfo();
		try {
			ServerRunner.getInstance().startModule(info[0], info[1]);
			return true;
		} catch (RuntimeException e) {
			return refuse(moduleCannotStartMessage, info[1], e);
		}
	}

	public boolean moduleStop() {
		String[] info = getModuleInfo();
		try {
			ServerRunner.getInstance().stopModule(info[0], info[1]);
			return true;
		} catch (RuntimeException e) {
			return refuse(moduleCannotStopMessage, info[1], e);
		}
	}

	public boolean moduleRestart() {
		String[] info = getModuleInfo();
		try {
			ServerRunner.getInstance().stopModule(info[0], info[1]);
			ServerRunner.getInstance().startModule(info[0], info[1]);
			return true;
		} catch (RuntimeException e) {
			return refuse(moduleCannotRestartMessage, info[1], e);
		}
	}

	private boolean refuse(String cannotMsg, String name, RuntimeException e) {
		System.out.println("Error: " + e.getMessage());
		setResponseMsg(DefaultSocketProtocol.pendMsgStr(cannotMsg, name));
		return false;
	}
}
