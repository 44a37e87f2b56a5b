package com.ibm.etools.logging.adapter.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPFault;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.apache.axis.utils.XMLUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.logging.adapter.outputters.IPublisher;

/**
 * The adapter's subscription web service (150_webservices): a manager is assigned to a resource bound in
 * the RMI registry of subscriber.properties (localhost:1099), then switches its event notification on and
 * off; malformed requests are answered with SOAP faults.
 */
public class SubscriberTest {

	/** A resource's publisher, as the AME outputter binds it. */
	public static class Publisher extends UnicastRemoteObject implements IPublisher {
		private static final long serialVersionUID = 1L;
		final List<String> calls = new ArrayList<String>();
		public Publisher() throws RemoteException { super(); }
		public boolean subscribeEvents(String serviceName) { calls.add("subscribe " + serviceName); return true; } //$NON-NLS-1$
		public boolean unsubscribeEvents(String serviceName) { calls.add("unsubscribe " + serviceName); return true; } //$NON-NLS-1$
	}

	private static Registry registry;
	private static Publisher publisher;

	@BeforeClass
	public static void bindResource() throws Exception {
		try {
			registry = LocateRegistry.createRegistry(1099);
		} catch (ExportException inUse) {
			registry = LocateRegistry.getRegistry(1099);
		}
		publisher = new Publisher();
		registry.rebind("Resource1", publisher); //$NON-NLS-1$
	}

	@AfterClass
	public static void unbindResource() throws Exception {
		registry.unbind("Resource1"); //$NON-NLS-1$
		UnicastRemoteObject.unexportObject(publisher, true);
	}

	private static SOAPEnvelope request(String resource, String operation, String value) throws Exception {
		String xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">" //$NON-NLS-1$
				+ (resource == null ? "" : "<soapenv:Header><ResourceReferenceID>" + resource + "</ResourceReferenceID></soapenv:Header>") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "<soapenv:Body><" + operation + ">" + value + "</" + operation + "></soapenv:Body></soapenv:Envelope>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return new Message(xml).getSOAPEnvelope();
	}

	private static AxisFault fault(SOAPEnvelope response) throws Exception {
		for (Object o : response.getBodyElements())
			if (o instanceof SOAPFault)
				return ((SOAPFault) o).getFault();
		return null;
	}

	@Test
	public void assignsAManagerAndSwitchesNotificationOnAndOff() throws Exception {
		Subscriber subscriber = new Subscriber();
		SOAPEnvelope response = new SOAPEnvelope();
		subscriber.assignManager(request("Resource1", "assignManager", "Manager1"), response); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(fault(response));

		// a second manager for the same resource is refused
		response = new SOAPEnvelope();
		subscriber.assignManager(request("Resource1", "assignManager", "Manager2"), response); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("ManagerAlreadySetFault", fault(response).getFaultCode().getLocalPart()); //$NON-NLS-1$

		subscriber.controlNotification(request("Resource1", "controlNotification", "ON"), new SOAPEnvelope()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		subscriber.controlNotification(request("Resource1", "controlNotification", "OFF"), new SOAPEnvelope()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// an empty manager unassigns it, which unsubscribes
		subscriber.assignManager(request("Resource1", "assignManager", ""), new SOAPEnvelope()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("[subscribe Manager1, unsubscribe Manager1, unsubscribe Manager1]", publisher.calls.toString()); //$NON-NLS-1$
	}

	@Test
	public void malformedRequestsAreAnsweredWithFaults() throws Exception {
		Subscriber subscriber = new Subscriber();
		SOAPEnvelope response = new SOAPEnvelope();
		subscriber.controlNotification(request("Resource1", "controlNotification", "MAYBE"), response); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		AxisFault f = fault(response);
		assertEquals("NotificationStateChangeFault", f.getFaultCode().getLocalPart()); //$NON-NLS-1$
		assertTrue(f.dumpToString().contains("'ON' or 'OFF'")); //$NON-NLS-1$

		response = new SOAPEnvelope();
		subscriber.controlNotification(request("NoSuchResource", "controlNotification", "ON"), response); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(fault(response).getFaultString().contains("Manager has not been assigned for NoSuchResource")); //$NON-NLS-1$

		response = new SOAPEnvelope();
		subscriber.assignManager(request("NoSuchResource", "assignManager", "Manager1"), response); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(fault(response).getFaultString().contains("Resource is currently not available")); //$NON-NLS-1$
	}

	/** As deployed: an Axis message service answering SOAP requests. */
	@Test
	public void runsAsAnAxisMessageService() throws Exception {
		// the engine's own local transport, then the service as deploy.wsdd registers it
		String engine = "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\" xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">" //$NON-NLS-1$
				+ "<handler name=\"LocalResponder\" type=\"java:org.apache.axis.transport.local.LocalResponder\"/>" //$NON-NLS-1$
				+ "<transport name=\"local\"><responseFlow><handler type=\"LocalResponder\"/></responseFlow></transport></deployment>"; //$NON-NLS-1$
		AxisServer server = new AxisServer(new FileProvider(new ByteArrayInputStream(engine.getBytes(StandardCharsets.UTF_8))));
		WSDDDocument deploy = new WSDDDocument(XMLUtils.newDocument(Subscriber.class.getResourceAsStream("deploy.wsdd"))); //$NON-NLS-1$
		deploy.deploy(((FileProvider) server.getConfig()).getDeployment());
		server.refreshGlobalOptions();
		Call call = new Call(new Service());
		LocalTransport transport = new LocalTransport(server);
		transport.setRemoteService("Subscriber"); //$NON-NLS-1$
		call.setTransport(transport);
		try {
			// the harmless mistake: a notification state other than ON or OFF
			call.invoke(new Message(request("Resource1", "controlNotification", "YES"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AxisFault f) {
			assertEquals("NotificationStateChangeFault", f.getFaultCode().getLocalPart()); //$NON-NLS-1$
			assertTrue(f.dumpToString().contains("'ON' or 'OFF'")); //$NON-NLS-1$
		}
	}
}
