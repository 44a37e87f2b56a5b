/*
 * Models an enterprise application deployed to a WebLogic server, holding its name (kept by the
 * superclass), archive filename, a deploy-state string, a flag for generating deploy code, and
 * ordered lists of contained EJB and web modules. Equality and hash codes go by name alone, so
 * instances with the same name count as the same application in collections. The nested UTC
 * subclass is a fixed application with one built-in web module; its overrides make later module
 * additions and filename changes do nothing.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;

import java.util.ArrayList;
import java.util.List;

public class WeblogicApplicationModule extends WeblogicJ2EEModule {

	/**
	 * Represents and deployed state of	Deployed
	 */
	public static final String DEPLOYED = "deployed";

	/**
	 *  Represents and deployed state of Needs Deploy
	 */
	public static final String NEEDS_DEPLOY = "needs-deploy";

	/**
	 *  Represents and deployed state of Needs Re-Deploy
	 */
	public static final String NEEDS_REDEPLOY = "needs-redeploy";

	/**
	 *  Represents and deployed state of Needs Un-Deploy
	 */
	public static final String NEEDS_UNDEPLOY = "needs-undeploy";


	/**
	 * Both lists keep insertion order, and the add methods skip a module already present by
	 * equals, so duplicates are not stored.
	 */
	private List ejbModules = new ArrayList();
	private List webModules = new ArrayList();
	
	private String filename;

	private String deployState;

	//Is a code generator needed on this EAR?
	private boolean generateDeployCode;

	/**
	 * Chains through the longer constructors, giving a new application the NEEDS_DEPLOY state with
	 * deploy-code generation off.
	 */
	public WeblogicApplicationModule(String name, String filename) {
		this(name, filename, NEEDS_DEPLOY);
	}

	public WeblogicApplicationModule(
		String name,
		String filename,
		String deployState) {
		this(name, filename, deployState, false);
	}

	public WeblogicApplicationModule(
		String name,
		String filename,
		String deployState,
		boolean generateDeployCode) {
		super(name);
		this.filename = filename;
		this.deployState = deployState;
		this.generateDeployCode = generateDeployCode;
	}

	/**
	 * Return the filename.
	 * @return String
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * Sets the filename.
	 * @param filename The filename to set
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Returns the deployState.
	 * @return String
	 */
	public String getDeployState() {
		return deployState;
	}

	/**
	 * Sets the deployState.
	 * @param deployState The deployState to set
	 */
	public void setDeployState(String deployState) {
		Log.trace(
			"deploy state for " + this.getName() + " set to " + deployState);
		this.deployState = deployState;
	}

	/**
	 * Returns the generateDeploy.
	 * @return boolean
	 */
	public boolean isGenerateDeployCode() {
		return generateDeployCode;
	}

	/**
	 * Sets the generateDeploy.
	 * @param generateDeploy The generateDeploy to set
	 */
	public void setGenerateDeployCode(boolean generateDeploy) {
		Log.trace(
			"generate deploy code for "
				+ this.getName()
				+ " set to "
				+ generateDeploy);
		this.generateDeployCode = generateDeploy;
	}

	public WeblogicWebModule[] getAllWebModules() {
		WeblogicWebModule[] mappings =
			new WeblogicWebModule[webModules.size()];
		// toArray fills the presized typed array and returns it, so an empty list yields a
		// zero-length array rather than null.
		return (WeblogicWebModule[])webModules.toArray(mappings);
	}

	public void addWebModule(WeblogicWebModule m) {
		// contains relies on WeblogicWebModule's equals, so adding an equal module a second time
		// leaves the list unchanged.
		if (!webModules.contains(m))
			webModules.add(m);
	}

	public void removeAllWebModules() {
		webModules.clear();
	}

	public WeblogicEjbModule[] getAllEjbModules() {
		WeblogicEjbModule[] mappings =
			new WeblogicEjbModule[ejbModules.size()];
		return (WeblogicEjbModule[])ejbModules.toArray(mappings);
	}

	public void addEjbModule(WeblogicEjbModule m) {
		if (!ejbModules.contains(m))
			ejbModules.add(m);
	}

	public void removeAllEjbModules() {
		ejbModules.clear();
	}

	/**
	 * Builds a new list each call, with EJB names first and then web names; for example, one EJB
	 * named a and one web module named w give [a, w].
	 */
	public List getModuleNames() {
		ArrayList moduleMappings = new ArrayList();
		for (int i = 0; i < ejbModules.size(); i++) {
			moduleMappings.add(
				((WeblogicEjbModule)ejbModules.get(i)).getName());
		}
		for (int i = 0; i < webModules.size(); i++) {
			moduleMappings.add(((WeblogicWebModule) webModules.get(i)).getName());
		}
		return moduleMappings;
	}

	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof WeblogicApplicationModule) {
			WeblogicApplicationModule such =
				(WeblogicApplicationModule) obj;
			// Only names are compared, so two applications with different filenames, states or
			// modules but the same name are equal.
			result = this.getName().equals(such.getName());
		}
		return result;
	}

	/**
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		// Hashing the name keeps hashCode consistent with the name-only equals.
		return this.getName().hashCode();
	}
	
	/**
	 * Fixed application IBMUTC.ear holding the web module UTC.war.
	 */
	public static class UTC extends WeblogicApplicationModule{
		public static final String APP_NAME = "IBMUTC";
		public static final String EAR_NAME = APP_NAME + ".ear";
		public static final String WEB_APP_NAME = "UTC";
		public static final String WAR_NAME = WEB_APP_NAME + ".war";
		
		public UTC(){
			super(APP_NAME, EAR_NAME);
			// Calls the superclass method because this class overrides addWebModule to do nothing;
			// an unqualified call would leave the web module list empty.
			super.addWebModule(new WeblogicWebModule(this, WEB_APP_NAME, WAR_NAME));
		}
		
		/**
		 * @see com.ibm.etools.weblogic.server.WeblogicApplicationModule#addEjbModule(com.ibm.etools.weblogic.server.WeblogicEjbModule)
		 */
		public void addEjbModule(WeblogicEjbModule m) {
		}
		
		/**
		 * @see com.ibm.etools.weblogic.server.WeblogicApplicationModule#addWebModule(com.ibm.etools.weblogic.server.WeblogicWebModule)
		 */
		public void addWebModule(WeblogicWebModule m) {
		}
		
		/**
		 * @see com.ibm.etools.weblogic.server.WeblogicApplicationModule#setFilename(java.lang.String)
		 */
		public void setFilename(String filename) {
		}
	}
}
