package com.ibm.etools.webservice.was.emitterdata;

import org.eclipse.core.resources.IProject;

/**
 * Input of the WebSphere endpoint enabler: the enterprise application archive to enable, the EJB
 * module in it (null for every module), the transports and the router modules' names and options.
 */
public class EndpointEnablerInput {

	private IProject project;
	private String earPath;
	private String ejbJarOriginalURI;
	private String transports;
	private String contextRoot;
	private String httpRouterSuffix;
	private String jmsRouterSuffix;
	private String jmsDestination;
	private String inputPortName;

	/** @return the project that receives the router modules */
	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }

	/** @return the file system path of the EAR file to enable */
	public String getEarPath() { return earPath; }
	public void setEarPath(String earPath) { this.earPath = earPath; }

	/** @return the URI of the EJB module in the EAR, or null for the defaults of every module */
	public String getEjbJarOriginalURI() { return ejbJarOriginalURI; }
	public void setEjbJarOriginalURI(String ejbJarOriginalURI) { this.ejbJarOriginalURI = ejbJarOriginalURI; }

	/** @return the transports, such as "http" or "http,jms" */
	public String getTransports() { return transports; }
	public void setTransports(String transports) { this.transports = transports; }

	/** @return the context root of the HTTP router module, without its leading slash */
	public String getContextRoot() { return contextRoot; }
	public void setContextRoot(String contextRoot) { this.contextRoot = contextRoot; }

	public String getHttpRouterSuffix() { return httpRouterSuffix; }
	public void setHttpRouterSuffix(String httpRouterSuffix) { this.httpRouterSuffix = httpRouterSuffix; }

	public String getJmsRouterSuffix() { return jmsRouterSuffix; }
	public void setJmsRouterSuffix(String jmsRouterSuffix) { this.jmsRouterSuffix = jmsRouterSuffix; }

	/** @return the JMS destination type, "queue" or "topic" */
	public String getJmsDestination() { return jmsDestination; }
	public void setJmsDestination(String jmsDestination) { this.jmsDestination = jmsDestination; }

	/** @return the name of the listener input port of the JMS router */
	public String getInputPortName() { return inputPortName; }
	public void setInputPortName(String inputPortName) { this.inputPortName = inputPortName; }
}
