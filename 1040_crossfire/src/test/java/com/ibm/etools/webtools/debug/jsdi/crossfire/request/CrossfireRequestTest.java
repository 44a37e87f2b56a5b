package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;
import com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireStepEvent;
import com.ibm.etools.webtools.debug.remote.RemoteWebDebugPlugin;
import com.ibm.etools.webtools.debug.remote.objects.Context;
import com.ibm.etools.webtools.debug.remote.packet.Packet;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;
import com.ibm.json.java.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.StepRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Crossfire requests through the virtual machine: a suspend sends the "suspend" command to every
 * page; a step request turns the thread's resume into a "continue" with its step action and is
 * used up by the step event that answers it.
 */
public class CrossfireRequestTest {

	static final LinkedBlockingQueue<RequestPacket> sent = new LinkedBlockingQueue<RequestPacket>();
	static CrossfireVirtualMachine vm;
	static CrossfireDebugTarget target;
	static CrossfireThread thread;
	static volatile boolean done;

	@BeforeClass
	public static void setUp() throws Exception {
		new RemoteWebDebugPlugin().start(context());
		new DebugPlugin();
		// the browser's side: records each request and answers it
		Thread browser = new Thread() {
			public void run() {
				RemoteWebDebugPlugin plugin = RemoteWebDebugPlugin.getDefault();
				while (!done) {
					try {
						RequestPacket request = plugin.getRequestQueue().poll(100, TimeUnit.MILLISECONDS);
						if (request != null) {
							sent.add(request);
							plugin.getResponseQueue().responseReceived((ResponsePacket) Packet.fromJSON(
									"{\"type\":\"response\",\"request_seq\":" + request.getSeq() + ",\"command\":\""
											+ request.getCommand() + "\",\"success\":true,\"running\":false}"));
						}
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		browser.setDaemon(true);
		browser.start();
		vm = new CrossfireVirtualMachine(null);
		target = new CrossfireDebugTarget(vm, null, null, true, true);
		vm.initialize(target);
		thread = new CrossfireThread(vm, new Context("xul1", "http://localhost/page.html"));
		vm.putThread("xul1", thread);
	}

	@AfterClass
	public static void tearDown() {
		done = true;
		if (thread != null)
			thread.dispose();
		if (vm != null)
			vm.dispose();
	}

	@Test
	public void suspendSendsSuspendCommand() throws Exception {
		sent.clear();
		vm.suspend();
		RequestPacket request = sent.poll(5, TimeUnit.SECONDS);
		assertNotNull("no request sent", request);
		JSONObject json = JSONObject.parse(request.toJSON());
		assertEquals("request", json.get("type"));
		assertEquals("suspend", json.get("command"));
		assertEquals("xul1", json.get("context_id"));
	}

	@Test
	public void stepRequestStepsInsteadOfContinueAndIsUsedUp() throws Exception {
		sent.clear();
		CrossfireEventRequestManager manager = (CrossfireEventRequestManager) vm.eventRequestManager();
		StepRequest step = manager.createStepRequest(thread, StepRequest.STEP_OVER);
		step.setEnabled(true);
		thread.resume();
		RequestPacket request = sent.poll(5, TimeUnit.SECONDS);
		assertNotNull("no request sent", request);
		JSONObject json = JSONObject.parse(request.toJSON());
		assertEquals("continue", json.get("command"));
		assertEquals("next", ((java.util.Map) json.get("arguments")).get("stepaction"));
		assertTrue(thread.isStepping());

		CrossfireStepEvent event = new CrossfireStepEvent(target, thread);
		EventSet set = manager.managify(event);
		assertTrue(set.contains(event));
		assertSame(step, event.request());
		assertTrue("a step request answers one step", manager.stepRequests().isEmpty());
	}

	@Test
	public void eventOfDisabledRequestIsDropped() throws Exception {
		CrossfireEventRequestManager manager = (CrossfireEventRequestManager) vm.eventRequestManager();
		StepRequest step = manager.createStepRequest(thread, StepRequest.STEP_INTO);
		assertEquals(null, manager.managify(new CrossfireStepEvent(target, thread)));
		manager.deleteEventRequest(step);
	}

	static BundleContext context() {
		final Object[] self = new Object[2];
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getSymbolicName") ? RemoteWebDebugPlugin.PLUGIN_ID
								: m.getName().equals("getBundleContext") ? self[0] : null;
					}
				});
		self[1] = bundle;
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getBundle") ? self[1] : null;
					}
				});
		self[0] = context;
		return context;
	}
}
