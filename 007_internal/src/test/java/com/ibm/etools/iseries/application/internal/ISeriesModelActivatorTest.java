package com.ibm.etools.iseries.application.internal;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.systems.application.util.ILogger;

public class ISeriesModelActivatorTest {

	/** The plug-in asks for its licence first; with none granted, start fails before the proxy gets a logger. */
	@Test
	public void startIsRefusedWithoutALicence() throws Exception {
		final Bundle bundle = (Bundle) proxy(Bundle.class, null);
		BundleContext context = (BundleContext) proxy(BundleContext.class, bundle);
		ISeriesModelRuntimeProxy.getInstance().setLogger(null);

		try {
			new ISeriesModelActivator().start(context);
			fail("started without a licence");
		} catch (CoreException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("com.ibm.iseries.application.model 7.1.0"));
		}
		assertNull(ISeriesModelRuntimeProxy.getInstance().getLogger());
	}

	/** With no message file read, a message is not found: null, and the proxy's log says why. */
	@Test
	public void messageWithoutAMessageFileIsNullAndLogged() {
		final List<String> warnings = new ArrayList<String>();
		ISeriesModelRuntimeProxy.getInstance().setLogger(new ILogger() {
			public void logInfo(String message) {}
			public void logWarning(String message) { warnings.add(message); }
			public void logError(String message) {}
			public void logError(String message, Throwable exception) {}
		});
		try {
			assertNull(ISeriesModelActivator.getPluginMessage("IAMC1001"));
			assertEquals(2, warnings.size());
			assertEquals("No message file set.", warnings.get(0));
			assertEquals("Unable to find message ID: IAMC1001", warnings.get(1));
		} finally {
			ISeriesModelRuntimeProxy.getInstance().setLogger(null);
		}
	}

	/** A bundle (context) of a framework that is not running: it answers only getBundle and the bundle's name. */
	private static Object proxy(Class type, final Bundle bundle) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getBundle"))
					return bundle;
				if (method.getName().equals("getSymbolicName"))
					return "com.ibm.etools.iseries.application.model";
				return null;
			}
		});
	}
}
