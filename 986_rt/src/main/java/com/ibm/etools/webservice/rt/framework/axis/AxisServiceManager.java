/*
 * Keeps a table of Axis deployment descriptors and, after each deploy, undeploy or cleanup, builds
 * a fresh AxisServer whose SimpleProvider holds one RPC SOAPService per descriptor, each with an
 * AxisServiceHandler and the descriptor's options. invokeLocalSOAP and callWithEnvelope both go
 * through invoke, which takes the current engine under the lock and runs a MessageContext aimed at
 * the service's ID. init must run before any call, since engine is only set by rebuildEngine.
 * AxisTMR adapts the engine's Axis registry to the engine-independent TypeMappingRegistry.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.constants.Style;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.server.AxisServer;

import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 * AxisServiceManager
 * Keeps the web services of one web application deployed in an in-process Axis engine: each
 * service is an Axis SOAP service whose pivot is AxisServiceHandler, carrying the deployment
 * descriptor's options. Requests are run in process (local invocation).
 */
public class AxisServiceManager implements ServiceManager
{
	private ServletContext context;
	/**
	 * Keyed by dd.getQName().toString(); for a QName with no namespace that is the local part, so
	 * the key equals the descriptor id that undeploy, isDeployed and query look up.
	 */
	private Hashtable descriptors = new Hashtable();
	/**
	 * Replaced whole by each rebuild and never changed in place; invoke reads it under the lock.
	 */
	private AxisServer engine;

	public AxisServiceManager()
	{
		super();
	}

	public void init(ServletContext servletContext)
	{
		WORFLogger.getLogger().log((short) 4, this, "init(ServletContext)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		context = servletContext;
		rebuildEngine();
	}

	/**
	 * A new engine holding the services now deployed.
	 */
	private synchronized void rebuildEngine()
	{
		// A new provider each time, so an undeployed service is gone from the new engine, while
		// calls already holding the old engine finish on it.
		SimpleProvider provider = new SimpleProvider();
		for (Enumeration e = descriptors.elements(); e.hasMoreElements();) {
			AxisDeploymentDescriptor dd = (AxisDeploymentDescriptor) e.nextElement();
			SOAPService service = new SOAPService(new AxisServiceHandler());
			service.setName(dd.getQName().toString());
			service.setStyle(Style.RPC);
			Hashtable options = dd.getOptions();
			for (Enumeration o = options.keys(); o.hasMoreElements();) {
				String name = (String) o.nextElement();
				// The descriptor's options, such as group.name and group.path, become options of
				// the Axis service.
				service.setOption(name, options.get(name));
			}
			provider.deployService(dd.getQName().toString(), service);
		}
		engine = new AxisServer(provider);
	}

	public synchronized void deploy(DeploymentDescriptor dd) throws SOAPException
	{
		WORFLogger.getLogger().log((short) 4, this, "deploy(DeploymentDescriptor)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!(dd instanceof AxisDeploymentDescriptor))
			throw new SOAPException("not an Axis deployment descriptor: " + dd); //$NON-NLS-1$
		// Deploying an id again replaces its earlier descriptor.
		descriptors.put(dd.getQName().toString(), dd);
		rebuildEngine();
	}

	public synchronized void undeploy(String id, String name) throws SOAPException
	{
		WORFLogger.getLogger().log((short) 4, this, "undeploy(String, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		// The engine is rebuilt only when a descriptor was actually removed; the name argument
		// plays no part in the lookup.
		if (descriptors.remove(id) != null)
			rebuildEngine();
	}

	public boolean isDeployed(String id, String name)
	{
		return descriptors.get(id) != null;
	}

	public DeploymentDescriptor query(String id, String name)
	{
		return (DeploymentDescriptor) descriptors.get(id);
	}

	public TypeMappingRegistry getTypeMappingRegistry(DeploymentDescriptor dd)
	{
		// One registry for the whole engine, whatever the descriptor passed in.
		return new AxisTMR(engine.getTypeMappingRegistry());
	}

	public SOAPEnvelope createEnvelopeFromString(String request) throws SOAPException
	{
		try {
			// The request text is encoded as UTF-8 before parsing; any failure is rethrown as a
			// SOAPException keeping the cause.
			return new SOAPEnvelope(new org.apache.axis.message.SOAPEnvelope(new ByteArrayInputStream(request.getBytes("UTF-8")))); //$NON-NLS-1$
		} catch (Exception e) {
			throw new SOAPException(e.getMessage(), e);
		}
	}

	/**
	 * Runs the request in the engine as a call of the service and returns the response message.
	 */
	public String invokeLocalSOAP(InputStream requestStream, Service service) throws Exception
	{
		WORFLogger.getLogger().log((short) 4, this, "invokeLocalSOAP(InputStream, Service)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		return invoke(new Message(requestStream), service).getSOAPPartAsString();
	}

	public SOAPEnvelope callWithEnvelope(Service service, SOAPEnvelope envelope, String operationName) throws Exception
	{
		WORFLogger.getLogger().log((short) 4, this, "callWithEnvelope(Service, SOAPEnvelope, String)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		Object nativeEnvelope = envelope.getNativeEnvelope();
		// An Axis envelope is passed through as is; any other native envelope is turned into text
		// with toString and parsed again.
		Message request = nativeEnvelope instanceof org.apache.axis.message.SOAPEnvelope
			? new Message(nativeEnvelope) : new Message(nativeEnvelope.toString());
		return new SOAPEnvelope(invoke(request, service).getSOAPEnvelope());
	}

	private Message invoke(Message request, Service service) throws Exception
	{
		AxisServer current;
		// Only the reference is read under the lock, so a long call never blocks deploy, and it
		// runs on one engine even if a rebuild happens meanwhile.
		synchronized (this) {
			current = engine;
		}
		MessageContext msgContext = new MessageContext(current);
		msgContext.setRequestMessage(request);
		// Must match the id the service was deployed under, since that is the name given to the
		// provider.
		msgContext.setTargetService(service.getID());
		current.invoke(msgContext);
		return msgContext.getResponseMessage();
	}

	/**
	 * Drops the deployed services.
	 */
	public synchronized void cleanup()
	{
		// Leaves an empty engine rather than none, so later calls still run but find no service.
		descriptors.clear();
		rebuildEngine();
	}

	/**
	 * The type mappings of the Axis engine.
	 */
	static class AxisTMR extends TypeMappingRegistry
	{
		AxisTMR(org.apache.axis.encoding.TypeMappingRegistry tmr)
		{
			super(tmr);
		}

		private org.apache.axis.encoding.TypeMapping mapping(String encodingStyle)
		{
			org.apache.axis.encoding.TypeMappingRegistry tmr = (org.apache.axis.encoding.TypeMappingRegistry) getNativeTMR();
			// A null encoding style is looked up as the empty string.
			return (org.apache.axis.encoding.TypeMapping) tmr.getOrMakeTypeMapping(encodingStyle == null ? "" : encodingStyle); //$NON-NLS-1$
		}

		public Class getClassForQName(QName qname, String encodingStyle)
		{
			return mapping(encodingStyle).getClassForQName(qname);
		}

		public QName queryElementType(Class javaType, String encodingStyle)
		{
			QName type = mapping(encodingStyle).getTypeQName(javaType);
			// An unmapped class raises IllegalArgumentException with the class name.
			if (type == null)
				throw new IllegalArgumentException(javaType.getName());
			return type;
		}
	}
}
