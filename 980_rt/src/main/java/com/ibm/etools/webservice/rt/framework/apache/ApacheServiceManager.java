/*
 * Adapts the Apache SOAP server's service manager to the framework's ServiceManager interface.
 * init must run first, because it builds the native manager from the servlet context; deploy,
 * undeploy, query, isDeployed and callWithEnvelope all go through that manager. callWithEnvelope
 * pulls the RPC call out of the native envelope and chooses a provider from the service's
 * deployment descriptor. That provider locates and invokes the target, and its response context is
 * returned wrapped as an envelope. Apache SOAP exceptions are rethrown as
 * javax.xml.soap.SOAPException carrying only the message text, while the lookup methods log
 * failures and answer false or null.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.xml.soap.SOAPException;

import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.providers.RPCJavaProvider;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.RPCRouter;
import org.apache.soap.server.ServerUtils;
import org.apache.soap.server.http.ServerHTTPUtils;
import org.apache.soap.util.Provider;

public class ApacheServiceManager
	implements ServiceManager
{
	/**
	 * Key of the servlet context init parameter whose value init hands to Apache SOAP as the
	 * configuration file name.
	 */
	private static final String CONFIG_FILE = "ConfigFile";
	
	/**
	 * Native Apache SOAP manager; it stays null until init runs, so every delegating method needs
	 * init to have been called first.
	 */
	org.apache.soap.server.ServiceManager svcMgr;
	
	public ApacheServiceManager() 
	{
		WORFLogger.getLogger().log((short) 4, this, "ApacheServiceManager()", "trace entry");
	}

	public void init(ServletContext servletContext) {
		WORFLogger.getLogger().log((short) 4, this, "init(HttpServlet, HttpServletRequest)", "trace entry");
		
		// If the init parameter is absent, getInitParameter yields null and that null is passed on
		// unchanged; the returned manager is kept for all later calls.
		svcMgr = ServerHTTPUtils.getServiceManagerFromContext(servletContext, servletContext.getInitParameter(CONFIG_FILE));
		}

	/**
	 * Runs one request: extract the call, choose a provider, let it locate the operation and
	 * invoke it, then wrap the filled response context as the result.
	 */
	public SOAPEnvelope callWithEnvelope(Service service, SOAPEnvelope soapEnvelope, String sUri) throws SOAPException {
		WORFLogger.getLogger().log((short) 4, this, "callWithEnvelope(Service, SOAPEnvelope, String)", "trace entry");
		
		try {
			SOAPContext reqContext = new SOAPContext();
			org.apache.soap.Envelope envelope = (org.apache.soap.Envelope)soapEnvelope.getNativeEnvelope();
			// The Service is stored under "WORFService" so that ApacheServiceProvider.locate can
			// find it when the context holds no HttpServletRequest.
			reqContext.setProperty("WORFService", service);
			// The call is resolved against the native manager, so the target service must already
			// be deployed there.
			Call call = RPCRouter.extractCallFromEnvelope(svcMgr, envelope, reqContext);
			DeploymentDescriptor dd = (DeploymentDescriptor)service.getDeploymentDescriptor().getNativeDeploymentDescriptor();
			Provider provider = null;
			// Provider type 3: load the provider named in the deployment descriptor
			if(dd.getProviderType() == 3)
				provider = ServerUtils.loadProvider(dd, reqContext);
			else
				provider = (Provider)new RPCJavaProvider();
				
			// sUri goes in as locate's fourth argument; ApacheServiceProvider stores it as its
			// method name and uses it to look up the operation.
			provider.locate(dd, envelope, call, sUri, 
							((RPCMessage)call).getFullTargetObjectURI(),
							reqContext);
			
			// A fresh response context receives the marshalled reply during invoke and is then
			// handed to ApacheSOAPEnvelope.
			SOAPContext respContext = new SOAPContext();
			provider.invoke(reqContext, respContext);
			return new ApacheSOAPEnvelope(respContext);
		}
		catch (org.apache.soap.SOAPException e) {
			WORFLogger logger = WORFLogger.getLogger();
			if (logger.loggable((short) 7))
				logger.log((short) 7, this, "callWithEnvelope(Service, SOAPEnvelope, String)", e);
			// Only the message text survives the conversion; the Apache fault code and the
			// original exception are not carried over.
			throw new SOAPException(e.getMessage());
		}
	}

	public void deploy(com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor dd) throws SOAPException {
		WORFLogger.getLogger().log((short) 4, this, "deploy(DesploymentDescriptor)", "trace entry");
		
		try {
			svcMgr.deploy((org.apache.soap.server.DeploymentDescriptor)dd.getNativeDeploymentDescriptor());
		}
		catch (org.apache.soap.SOAPException e) {
			throw new SOAPException(e.getMessage());
		}
	}

	public TypeMappingRegistry getTypeMappingRegistry(com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor dd) {
		WORFLogger.getLogger().log((short) 4, this, "getTypeMappingRegistry(DesploymentDescriptor)", "trace entry");
		
		//
		// Build mapping registry for deployed service
		//
		org.apache.soap.server.DeploymentDescriptor deploymentDescriptor =
		    (org.apache.soap.server.DeploymentDescriptor)dd.getNativeDeploymentDescriptor();
		
		DeploymentDescriptor descriptor = deploymentDescriptor;
		// The registry is built with a new, empty SOAPContext, so nothing from a live request
		// affects the mappings returned.
		SOAPMappingRegistry dstMapping = DeploymentDescriptor.buildSOAPMappingRegistry(descriptor, new SOAPContext());
		
		return new ApacheSOAPTMR(dstMapping);
	}

	public String invokeLocalSOAP(InputStream requestStream, Service service) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invokeLocalSOAP(InputStream, Service)", "trace entry");
		
		// This manager throws on every call here, so callers must route local SOAP through another
		// ServiceManager.
		throw new Exception(WORFMessages.getMessage("WORF_MSG_046", "local invocation not supported"));
	}

	public boolean isDeployed(String sUri, String urn) {
		WORFLogger.getLogger().log((short) 4, this, "isDeployed(String)", "trace entry");
		
		try {
			// A service counts as deployed when the native manager returns a descriptor for sUri;
			// urn is not consulted, and any exception makes the answer false.
			return svcMgr.query(sUri) != null;
		}
		catch (Exception e) {
			WORFLogger.getLogger().log((short) 7, this, "isDeployed(String)", e);
			return false;
		}
	}

	public void undeploy(String sUri, String encStyleURI) throws SOAPException {
		WORFLogger.getLogger().log((short) 4, this, "undeploy(String)", "trace entry");
		
		try {
			// Failures are only logged, so the caller gets no exception and cannot tell whether
			// the undeploy took effect.
			svcMgr.undeploy(sUri);
		}
		catch (Exception e) {
			WORFLogger.getLogger().log((short) 7, this, "undeploy(String)", e);
		}
	}

	public SOAPEnvelope createEnvelopeFromString(String aString) {
		WORFLogger.getLogger().log((short) 4, this, "createEnvelopeFromString(String)", "trace entry");
		
		return null;
	}

	public com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor query(String sUri, String encStyle) {
		WORFLogger.getLogger().log((short) 4, this, "query(String)", "trace entry");
		
		try {
			// encStyle is not used; a failed lookup is logged and reported as null rather than
			// thrown.
			return new ApacheDeploymentDescriptor(svcMgr.query(sUri));
		}
		catch (Exception e) {
			WORFLogger.getLogger().log((short) 7, this, "query(String)", e);
			return null;
		}
	}
}
