package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * An application module with its deploy state and its web and ejb modules.
 * <p>
 */
public class WeblogicApplicationModule extends WeblogicJ2EEModule {
	
	//Possible deployment states for a module	
	public static final String DEPLOYED = "deployed";
	/**
	 * Deploy state is a free string. Only these four values are recognised by the is/needs checks,
	 * and any other value makes all of them false.
	 */
	public static final String NEEDS_DEPLOY = "needs-deploy";
	public static final String NEEDS_REDEPLOY = "needs-redeploy";
	public static final String NEEDS_UNDEPLOY = "needs-undeploy";
	
	private String filename;
	private String deployState;
	
	/**
	 * Child module lists never hold duplicates under the child modules' equals, because the add
	 * methods check contains first.
	 */
	private List ejbModules = new ArrayList();
	private List webModules = new ArrayList();


	/**
	 * Creates a module that still needs to be deployed.
	 */
	public WeblogicApplicationModule(String id, String filename) {
		// A new module defaults to needing deploy.
		this(id, filename, NEEDS_DEPLOY);
	}
	
	public WeblogicApplicationModule(String id, String filename, String deployState) {
		super(id);
		this.filename = filename;
		this.deployState = deployState;
	}

	/** 
	 * Return the filename.
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * Set the filename.
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Get the deploy state.
	 */
	public String getDeployState() {
		return deployState;
	}
	
	/**
	 * Set the deploy state.
	 */
	public void setDeployState(String deployState) {
		// No validation is done, so any string is accepted as the state.
		Log.trace("deploy state for " + getName() + " set to " + deployState);
		this.deployState = deployState;
	}
	
	/**
	 * Return true if this module is deployed.
	 */
	public boolean isDeployed() {
		return DEPLOYED.equals(deployState);
	}

	/**
	 * Return true if this module needs to be deployed.
	 */
	public boolean needsDeploy() {
		return NEEDS_DEPLOY.equals(deployState);
	}

	/**
	 * Return true if this module needs to be redeployed.
	 */
	public boolean needsRedeploy() {
		return NEEDS_REDEPLOY.equals(deployState);
	}

	/**
	 * Return true if this module needs to be undeployed.
	 */
	public boolean needsUndeploy() {
		return NEEDS_UNDEPLOY.equals(deployState);
	}

	/**
	 * Return a list of the web modules in this application.
	 */
	public WeblogicWebModule[] getAllWebModules() {
		// The returned array is a fresh copy, so changing it does not touch this module.
		WeblogicWebModule[] retval = new WeblogicWebModule[webModules.size()];
		webModules.toArray(retval);
		return retval;
		
	}	

	/**
	 * Add a web module to this application.
	 */
	public void addWebModule(WeblogicWebModule web) {
		if (!webModules.contains(web)) {
			webModules.add(web);
		} 
	}

	/**
	 * Remove all web modules from this application.
	 */
	public void removeAllWebModules() {
		webModules.clear();
	}

	/**
	 * Return a list of the ejb modules in this application.
	 */
	public WeblogicEjbModule[] getAllEjbModules() {
		WeblogicEjbModule[] retval = new WeblogicEjbModule[ejbModules.size()];
		ejbModules.toArray(retval);
		return retval;
	}

	/**
	 * Add an ejb module to this application.
	 */
	public void addEjbModule(WeblogicEjbModule ejb) {
		if (!ejbModules.contains(ejb)) {
			ejbModules.add(ejb);
		} 
	}

	/**
	 * Remove all ejb modules from this application.
	 */
	public void removeAllEjbModules() {
		ejbModules.clear();
	}

	/**
	 * Returns a list with the names of all this modules.
	 */
	public List getModuleNames() {
		// EJB names come first, then web names.
		ArrayList names = new ArrayList();
		for (int i = 0; i < ejbModules.size(); i++)
			names.add(((WeblogicEjbModule) ejbModules.get(i)).getName());
		for (int i = 0; i < webModules.size(); i++)
			names.add(((WeblogicWebModule) webModules.get(i)).getName());
		return names;
	}

	/**
	 * Two WeblogicApplicationModules are equal if they have the same name.
	 */
	public boolean equals(Object obj) {
		// Equality and hashCode use only the name, so filename, state and children are ignored.
		// getName must not return null, or both methods throw.
		boolean equals = false;
		if (obj instanceof WeblogicApplicationModule) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) obj;
			equals = this.getName().equals(app.getName());
		}
		return equals;
	}
	
	/**
	 * Implementation of hashCode for HashMaps.
	 */
	public int hashCode() {
		return getName().hashCode();
	}
	
	/**
	 * This inner class represents the UTC.ear.
	 */
	public static class UTC extends WeblogicApplicationModule {
		
		public static final String EAR_NAME = "IBMUTC.ear";
		public static final String APP_NAME = "IBMUTC";
		public static final String WAR_NAME = "UTC.war";
		public static final String WEB_APP_NAME = "UTC";
		
		/**
		 * The web module is added through super because this class's own addWebModule ignores all
		 * calls. UTC therefore always contains exactly one UTC.war web module.
		 */
		public UTC() {
			super(APP_NAME, EAR_NAME);
			super.addWebModule(new WeblogicWebModule(this, WEB_APP_NAME, WAR_NAME));
		}
		
		/**
		 * Filename and child modules are fixed for the UTC application, so these overrides drop
		 * any changes.
		 */
		public void setFilename(String filename) {
			// ignore
		}
		
		public void addWebModule(WeblogicWebModule web) {
			// ignore
		}
		public void addEjbModule(WeblogicEjbModule ejb) {
			// ignore
		}
	}
}
