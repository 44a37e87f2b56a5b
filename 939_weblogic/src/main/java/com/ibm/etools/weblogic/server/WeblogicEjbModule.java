package com.ibm.etools.weblogic.server;

/**
 * An EJB module inside an application module, with a URI and an optional targets string.
 */
public class WeblogicEjbModule extends WeblogicJ2EEModule {
	private String uri;
	private String targets;

	/**
	 * Create a new WeblogicEjbModule.
	 * 
	 * @param module a WeblogicApplicationModule
	 * @param name a java.lang.String
	 * @param uri a java.lang.String
	 */
	public WeblogicEjbModule(WeblogicApplicationModule module, String name, String uri) {
		// Targets start as null when none are given.
		this(module, name, uri, null);
	}

	/**
	 * Create a new WeblogicEjbModule.
	 * 
	 * @param module a WeblogicApplicationModule
	 * @param name a java.lang.String
	 * @param uri a java.lang.String
	 * @param targets a target string
	 */
	public WeblogicEjbModule(WeblogicApplicationModule module, String name, String uri, String targets) {
		super(module, name);
		this.uri = uri;
		this.targets = targets;
	}
	
	/**
	 * Return the targets that this EJB module should be deployed to.
	 * 
	 * @return java.lang.String
	 */
	public String getTargets() {
		return targets;
	}
	
	public String getURI() {
		return uri;
	}
	
	/**
	 * Set the targets for this EJB module.
	 */
	public void setTargets(String targets) {
		this.targets = targets;
	}
	
	public void setURI(String newUri) {
		this.uri = newUri;
	}

	/**
	 * Return the parent WeblogicApplicationModule.
	 * 
	 * @return a WeblogicApplicationModule
	 */
	public WeblogicApplicationModule getApplication() {
		// Assumes the parent passed to the constructor is a WeblogicApplicationModule; any other
		// parent causes a ClassCastException.
		return (WeblogicApplicationModule) getParent();
	}

	/**
	 * Equality uses the name only, so modules with the same name but different URIs or targets
	 * count as equal.
	 */
	public boolean equals(Object obj) {		
		if (!(obj instanceof WeblogicEjbModule))
			return false;
			
		return getName().equals(((WeblogicEjbModule) obj).getName());
	}
}
