/*
 * Checks that starting the model activator hands a LoggerAdapter to the shared runtime proxy
 * singleton. The framework is faked with dynamic proxies: the context's getBundle yields the
 * bundle stub, whose getSymbolicName yields the plug-in id.
 */
package com.ibm.etools.iseries.application.internal;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.systems.application.LoggerAdapter;

public class ISeriesModelActivatorTest {

	/** Starting the model plug-in gives the model's runtime proxy its logger. */
	@Test
	public void startGivesTheRuntimeProxyALogger() throws Exception {
		// Built with null, so this stub's own getBundle answers null.
		final Bundle bundle = (Bundle) proxy(Bundle.class, null);
		BundleContext context = (BundleContext) proxy(BundleContext.class, bundle);
		// The singleton is shared across the JVM, so this precondition holds only if nothing
		// started the activator earlier in the same run.
		assertNull(ISeriesModelRuntimeProxy.getInstance().getLogger());

		new ISeriesModelActivator().start(context);

		assertTrue(ISeriesModelRuntimeProxy.getInstance().getLogger() instanceof LoggerAdapter);
	}

	/** A bundle (context) of a framework that is not running: it answers only getBundle. */
	private static Object proxy(Class type, final Bundle bundle) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getBundle"))
					return bundle;
				if (method.getName().equals("getSymbolicName"))
					return ISeriesModelActivator.PLUGIN_ID;
				return null;
			}
		});
	}
}
