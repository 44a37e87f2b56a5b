package com.ibm.etools.webservice.rt.framework.abstraction;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.xml.soap.SOAPException;

import com.ibm.etools.webservice.rt.framework.Service;

/**
 * ServiceManager
 * The SOAP engine's registry of deployed web services of one web application: deploys and
 * undeploys the services' deployment descriptors and answers the engine's type mappings.
 */
public interface ServiceManager
{
	public void init(ServletContext servletContext);

	public void deploy(DeploymentDescriptor dd) throws SOAPException;

	public void undeploy(String id, String name) throws SOAPException;

	public boolean isDeployed(String id, String name);

	/**
	 * The deployment descriptor deployed under the id, or null.
	 */
	public DeploymentDescriptor query(String id, String name);

	public TypeMappingRegistry getTypeMappingRegistry(DeploymentDescriptor dd);

	public SOAPEnvelope createEnvelopeFromString(String request) throws SOAPException;

	/**
	 * Runs a SOAP request read from the stream in process and returns the response document;
	 * only engines whose factory supports local invocation do.
	 */
	public String invokeLocalSOAP(InputStream requestStream, Service service) throws Exception;

	/**
	 * Runs the operation of the service in process with the call envelope and returns the
	 * response envelope. Engines without local invocation refuse.
	 */
	public default SOAPEnvelope callWithEnvelope(Service service, SOAPEnvelope envelope, String operationName) throws Exception {
		throw new SOAPException("local invocation not supported: " + operationName); //$NON-NLS-1$
	}
}
