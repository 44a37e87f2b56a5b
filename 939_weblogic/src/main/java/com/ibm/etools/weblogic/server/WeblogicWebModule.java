package com.ibm.etools.weblogic.server;

/**
 * A web module inside an application module, with a URI and an optional targets string.
 */
public class WeblogicWebModule extends WeblogicJ2EEModule {
	private String uri;
	private String targets;
	
	/**
	 * Create a new WeblogicWebModule.
	 * 
	 * @param module a WeblogicApplicationModule
	 * @param name a java.lang.String
	 * @param uri a java.lang.String
	 */
	public WeblogicWebModule(WeblogicApplicationModule module, String name, String uri) {
		this(module, name, uri, null);
	}
	
	/**
	 * Create a new WeblogicWebModule.
	 * 
	 * @param module a WeblogicApplicationModule
	 * @param name a java.lang.String
	 * @param uri a java.lang.String
	 * @param targets a target string
	 */
	public WeblogicWebModule(WeblogicApplicationModule module, String name, String uri, String targets) {
		super(module, name);		
		this.uri = uri;
		this.targets = targets;
	}
	
	/**
	 * Return the targets for this module.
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
	 * Set the targets for this module.
	 */
	public void setTargets(String targets) {
		this.targets = targets;
	}
	
	public void setURI(String newUri) {
		this.uri = newUri;
	}

	/**
	 * Return the parent WeblogicApplicationModule.
	 */
	public WeblogicApplicationModule getApplication() {
		// Assumes the parent is a WeblogicApplicationModule; any other parent causes a
		// ClassCastException.
		return (WeblogicApplicationModule) getParent();
	}

	/**
	 * Equality uses the name only; URI and targets are ignored.
	 */
	public boolean equals(Object obj) {		
		if (!(obj instanceof WeblogicWebModule))
			return false;
			
		return getName().equals(((WeblogicWebModule) obj).getName());
	}	
}
