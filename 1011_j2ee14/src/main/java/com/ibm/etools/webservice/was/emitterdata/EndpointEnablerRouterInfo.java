package com.ibm.etools.webservice.was.emitterdata;

/**
 * One router module the endpoint enabler made: the temporary file it was saved to, the EJB module
 * it routes to and the URI it is reached at.
 */
public class EndpointEnablerRouterInfo {

	private String routerModulePath;
	private String ejbJarName;
	private String targetURI;

	public EndpointEnablerRouterInfo(String routerModulePath, String ejbJarName, String targetURI) {
		this.routerModulePath = routerModulePath;
		this.ejbJarName = ejbJarName;
		this.targetURI = targetURI;
	}

	public String getRouterModulePath() { return routerModulePath; }
	public String getEjbJarName() { return ejbJarName; }
	public String getTargetURI() { return targetURI; }
}
