/*
 * Starts an embedded Jetty server on the plugin's configured port, then uses an inner OSGi
 * ServiceTracker to register the Fireclipse servlet at the root path once an HttpService appears.
 * start launches the server under a fixed id and opens the tracker; stop shuts down the server
 * with that id and resets the plugin's port to 0. When the HttpService goes away, the tracker
 * unregisters the servlet, closes itself and clears the shared tracker field.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.http.jetty.JettyConfigurator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;
import org.osgi.util.tracker.ServiceTracker;

public class ServerControl {

	/**
	 * The same id goes to startServer and stopServer, which is how stop finds the server that
	 * start created.
	 */
	private static final String FIRECLIPSE_SERVER_ID = "Fireclipse Server";
	private ServiceTracker httpServiceTracker;

	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	public void start() throws Exception {
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		BundleContext context = plugin.getBundle().getBundleContext();
		Hashtable<String, Object> settings = new Hashtable<String, Object>();
		settings.put("http.port", plugin.getServerPort());
		JettyConfigurator.startServer(FIRECLIPSE_SERVER_ID, settings);

		
		// Opened after the server starts; opening also reports HttpServices that are already
		// registered, so registration does not depend on timing.
		httpServiceTracker = new HttpServiceTracker(context);
		httpServiceTracker.open();
		if (debug()) {
			System.out.println("ServerControl starting server on port" + plugin.getServerPort());
		}
	}
	
	public void stop() {
		if (debug()) {
			System.out.println("stopping server");
		}
		try {
			JettyConfigurator.stopServer(FIRECLIPSE_SERVER_ID);
			// The port is reset only if stopServer did not throw; failures are printed, not passed
			// to the caller.
			FireclipsePlugin.getInstance().setServerPort(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This service tracker will start the Fireclipse servlet once the HttpService
	 * becomes available.
	 */
	private class HttpServiceTracker extends ServiceTracker {

		private static final String FIRECLIPSE_API_LOCATION = "/";
		public static final String UPDATESITE_LOCATION = "/update";

		public HttpServiceTracker(BundleContext context) {
			super(context, HttpService.class.getName(), null);
		}

		public Object addingService(ServiceReference reference) {
			HttpService httpService = (HttpService) context.getService(reference);
			try {
				FireclipseServlet fireclipseServlet = new FireclipseServlet();
				//httpContext will be null, meaning to use the default HTTP context
				httpService.registerServlet(FIRECLIPSE_API_LOCATION, fireclipseServlet, null, null);
				if (debug()) {
					System.out.println("Fireclipse Server Started");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return httpService;
		}

		@Override
		public void removedService(ServiceReference reference, Object service) {
			HttpService httpService = (HttpService) service;
			httpService.unregister(FIRECLIPSE_API_LOCATION);
			if (debug()) {
				System.out.println("Fireclipse Server Stopped");
			}
			
			super.removedService(reference, service);
			// Nulling the outer field afterwards means a later start builds a new tracker.
			close();
			httpServiceTracker = null;
		}

	}
}
