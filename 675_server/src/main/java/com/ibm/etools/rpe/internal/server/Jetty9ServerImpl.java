/*
 * Starts an embedded Jetty server on the loopback address and serves files through a resource
 * handler rooted at the device of the workspace root. The operating system picks the port. Each
 * request goes to a delegate, which can call back into Jetty's stock resource handling through
 * superHandle. Once the server has started, the bound port is stored on the JettyServer singleton.
 * If that port is one of three excluded ports, the server is stopped and started again until
 * another port is bound.
 */
package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.internal.util.Debug;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConnection;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class Jetty9ServerImpl {
	/**
	 * Resource handler that sends requests through a delegate, which is built with this handler as
	 * its argument.
	 */
	class Jetty9ResourceHandler extends ResourceHandler {
		private Jetty9HandlerDelegate delegate;

		public Jetty9ResourceHandler() {
			delegate = new Jetty9HandlerDelegate(this);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jetty.server.handler.ResourceHandler#handle(java.lang.String, org.eclipse.jetty.server.Request, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
		 */
		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

			delegate.handle(target,request,response);
		}

		/**
		 * Lets the delegate reach ResourceHandler's own handling. The Jetty base request is taken
		 * from the connection bound to the current thread, so this must run on the thread serving
		 * the request.
		 */
		public void superHandle (String target, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
			super.handle(target, HttpConnection.getCurrentConnection().getHttpChannel().getRequest(), request, response);	
		}
	}

	public Jetty9ServerImpl() {
		ResourceHandler handler = createHandler();
		// The pool allows at most 10 threads and keeps at least 4.
		QueuedThreadPool threadPool = new QueuedThreadPool(10);
		threadPool.setMinThreads(4);
		Server server = new Server(threadPool);
		Connector[] connectors = server.getConnectors();
		for (int cnt = 0; cnt < connectors.length; cnt++) {
			final ServerConnector serverConnector = (ServerConnector) connectors[cnt];

			serverConnector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
			// Port 0 asks the operating system for any free port.
			serverConnector.setPort(0);
		}
		// If the server came with no connectors, one loopback connector on port 0 is added.
		if (connectors.length == 0) {
			final ServerConnector serverConnector = new ServerConnector(server);

			serverConnector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
			serverConnector.setPort(0);
			connectors = new Connector[] { serverConnector };
		}
		server.setConnectors(connectors);
		final HandlerCollection handlers = new HandlerCollection();
		handlers.setHandlers(new Handler[] { handler });
		server.setHandler(handlers);
		try {
			boolean usingLegalPort = false;
			while (!usingLegalPort) {
				server.start();
				// getLocalPort gives the port actually bound, which is read from the first
				// connector.
				JettyServer.getInstance().port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
				// Ports 2049, 4045 and 6000 are rejected. Stopping the server frees the port, and
				// the next start binds again with port 0.
				if (JettyServer.getInstance().port != 2049 && JettyServer.getInstance().port != 4045 && JettyServer.getInstance().port != 6000) {
					usingLegalPort = true;
				} else {
					Debug.trace("[srv] Jetty started on prohibited port " + JettyServer.getInstance().port + ", restarting...", "server");
					server.stop();
				}
			}
			Debug.trace("[srv] Started embedded Jetty server on port: " + JettyServer.getInstance().port, "server");
		} catch (Exception e) {

		}
	}

	private ResourceHandler createHandler() {
		final ResourceHandler handler = new Jetty9ResourceHandler();

		handler.setCacheControl("no-cache");

		// getDevice gives the path's device, such as "C:" on Windows, or null where paths have no
		// device.
		String rootDevicePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().getDevice();

		if (rootDevicePath == null) {
			rootDevicePath = "";
		}

		// With a null device the base becomes "/", the filesystem root. With "C:" it becomes
		// "C:/".
		handler.setResourceBase(rootDevicePath + "/");
		return handler;
	}

}
