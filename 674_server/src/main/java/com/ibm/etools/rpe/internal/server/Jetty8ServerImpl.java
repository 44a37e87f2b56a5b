/*
 * Starts an embedded Jetty 8 server bound to the loopback address on a port the OS chooses,
 * serving files from the workspace root's device with no-cache headers. Each request goes to the
 * inner resource handler, which hands it to a delegate; the delegate can call back superHandle to
 * use Jetty's standard file serving. The constructor stores the bound port on the JettyServer
 * singleton and restarts until that port is not one of three excluded numbers.
 */
package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.internal.util.Debug;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jetty.server.AbstractHttpConnection;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class Jetty8ServerImpl {

	/**
	 * Passes itself to the delegate so that it can fall back to superHandle.
	 */
	class Jetty8ResourceHandler extends ResourceHandler {

		private Jetty8HandlerDelegate delegate = new Jetty8HandlerDelegate(this);

		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {

			delegate.handle(target, request, response);

		}

		public void superHandle(String target, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {
			// The Jetty Request is taken from the current connection, so this works only on the
			// thread handling that request.
			super.handle(target, AbstractHttpConnection.getCurrentConnection().getRequest(), request, response);
		}

	}

	public Jetty8ServerImpl() {
		ResourceHandler handler = createHandler();
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		HandlerCollection handlers = new HandlerCollection();
		handlers.setHandlers(new Handler[] { handler });
		server.setHandler(handlers);

		// Up to 10 pooled threads, with at least 4 kept.
		QueuedThreadPool threadPool = new QueuedThreadPool(10);
		threadPool.setMinThreads(4);
		server.setThreadPool(threadPool);
		try {
			boolean usingLegalPort = false;
			while (!usingLegalPort) {
				// Each restart lets the OS pick a new port.
				server.start();
				// save the port number
				JettyServer.getInstance().port = server.getConnectors()[0].getLocalPort();
				// stop server if port is prohibited (2049, 4045, 6000)
				if (JettyServer.getInstance().port == 2049
						|| JettyServer.getInstance().port == 4045
						|| JettyServer.getInstance().port == 6000) {
					Debug.trace("[srv] Jetty started on prohibited port "
							+ JettyServer.getInstance().port + ", restarting...", "server");
					server.stop();
				} else {
					usingLegalPort = true;
				}
			}
			Debug.trace("[srv] Started embedded Jetty server on port: " + JettyServer.getInstance().port,
					"server");
		} catch (Exception e) {
		}

	}

	private ResourceHandler createHandler() {
		Jetty8ResourceHandler handler = new Jetty8ResourceHandler();
		handler.setCacheControl("no-cache");
		String rootDevicePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().getDevice();
		if (rootDevicePath == null) {
			rootDevicePath = "";
		}
		// A device of "C:" gives the base "C:/", and a null device gives "/".
		handler.setResourceBase(rootDevicePath + "/");
		return handler;
	}

}
