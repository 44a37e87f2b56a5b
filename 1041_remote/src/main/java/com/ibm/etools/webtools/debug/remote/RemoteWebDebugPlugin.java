/*
 * Plugin activator that keeps a static reference to the running instance between start and stop,
 * so other code can reach it through getDefault. startHttp looks up the registered OSGi
 * HttpService instances, picks the one bound to DEFAULT_HTTP_PORT and mounts a Servlet on it. The
 * request and response queues are created lazily, on first access, and then shared by every caller
 * of the getters.
 */
package com.ibm.etools.webtools.debug.remote;

import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.server.ResponseQueue;
import com.ibm.etools.webtools.debug.remote.server.Servlet;

import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;

public class RemoteWebDebugPlugin extends Plugin {
	
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.debug.remote"; //$NON-NLS-1$
	public static final int DEFAULT_HTTP_PORT = 63636;

	private static RemoteWebDebugPlugin plugin;
	private LinkedBlockingQueue<RequestPacket> requestQueue;
	private ResponseQueue responseQueue;
	private Servlet servlet;

	
	public RemoteWebDebugPlugin () {
		super();
	}
	
	/**
	 * The static reference is set only after super.start succeeds, so getDefault returns null
	 * until then.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}
	
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);				
	}


	public static RemoteWebDebugPlugin getDefault() {
		return plugin;
	}

	/**
	 * Handles only the listener whose "http.port" property equals 63636. If several match, the
	 * last one in the array is used. If none match, or there are no references at all, no servlet
	 * is registered. A reference without "http.port", or with a non-numeric value, makes this
	 * method throw before anything is registered.
	 */
	public void startHttp(BundleContext context) throws Exception {
		Hashtable<String,String> httpParams = new Hashtable<String,String>();
		Hashtable<String,Object> initparams = new Hashtable<String, Object>();
		ServiceReference[] references = context.getServiceReferences(HttpService.class.getName(), null);
		HttpService service = null;
		if (references != null) {
		    for (ServiceReference reference : references) {
		        int prop = Integer.parseInt(reference.getProperty("http.port").toString());
		        switch (prop) {
		        case DEFAULT_HTTP_PORT:
		            service =  (HttpService) context.getService(reference);
		        }
		    }
		    if (service != null) {
		        servlet = new Servlet();
		        // The servlet is reachable at the "/REMOTE_WEB_DEBUG" alias and uses the service's
		        // default HTTP context with empty init parameters.
		        service.registerServlet("/REMOTE_WEB_DEBUG", servlet, initparams, service.createDefaultHttpContext());
		    }
		}
	}

	/**
	 * Created on the first call and then reused, so every caller shares one queue of pending
	 * request packets.
	 */
	public BlockingQueue<RequestPacket> getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = new LinkedBlockingQueue<RequestPacket>();
		}
		return requestQueue;
	}

	public ResponseQueue getResponseQueue() {
		if (responseQueue == null) {
			responseQueue = new ResponseQueue();
		}
		return responseQueue;
	}
}
