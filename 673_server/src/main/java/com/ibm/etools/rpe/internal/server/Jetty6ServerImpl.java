/*
 * Starts an embedded Jetty 6 server at construction time, serving files from the root of the
 * workspace's device, and stores the bound port in the JettyServer singleton. Requests reach a
 * Jetty6ResourceHandler, which passes them to a Jetty6HandlerDelegate. The delegate can fall back
 * to plain ResourceHandler serving through superHandle. The server is restarted until its port is
 * not one of three prohibited ones.
 */
package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.internal.util.Debug;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.ResourcesPlugin;
import org.mortbay.jetty.Handler;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.handler.HandlerCollection;
import org.mortbay.jetty.handler.ResourceHandler;
import org.mortbay.thread.QueuedThreadPool;

public class Jetty6ServerImpl {
    private static final int PORT_2049_NFS = 2049;
    private static final int PORT_4045_NLM = 4045;
    private static final int PORT_6000_X11 = 6000;
    private static final String DEBUG_TAG = "server";

    /**
     * Constructs a Jetty server on a random port
     */
    public Jetty6ServerImpl() {
        ResourceHandler rHandler = createHandler();
        // Port 0 lets the operating system pick a free port, and the real port is read after
        // start.
        Server server = new Server(0);

        HandlerCollection hc = new HandlerCollection();
        hc.setHandlers(new Handler[] { rHandler });
        server.setHandler(hc);

        // The pool holds at most 10 threads and keeps at least 4.
        QueuedThreadPool queuedThreadPool = new org.mortbay.thread.QueuedThreadPool(10);
        queuedThreadPool.setMinThreads(4);
        server.setThreadPool(queuedThreadPool);

        try {
            boolean usingLegalPort = false;
            // Each stop and start binds a new port chosen by the operating system, so the loop
            // ends once the port differs from 2049, 4045 and 6000.
            while (!usingLegalPort) {
                server.start();
                JettyServer.getInstance().port = server.getConnectors()[0].getLocalPort();
                if (JettyServer.getInstance().port == PORT_2049_NFS
                        || (JettyServer.getInstance().port == PORT_4045_NLM || JettyServer.getInstance().port == PORT_6000_X11)) {
                    Debug.trace("[srv] Jetty started on prohibited port " + JettyServer.getInstance().port + ", restarting...",
                            DEBUG_TAG);
                    server.stop();
                }
                else {
                    usingLegalPort = true;
                }
            }
            Debug.trace("[srv] Started embedded Jetty server on port: " + JettyServer.getInstance().port, DEBUG_TAG);
        }
        catch (Exception e) {
        }
    }

    /**
     * @return a handler for serving resources
     */
    private ResourceHandler createHandler() {
        Jetty6ResourceHandler r = new Jetty6ResourceHandler();
        r.setCacheControl("no-cache");
        // On Windows the device is a drive such as "C:", which gives the base "C:/"; where there
        // is no device the value is null and the base becomes "/".
        String rootDevicePath = ResourcesPlugin.getWorkspace().getRoot().getLocation().getDevice();
        if (rootDevicePath == null)
            rootDevicePath = "";
        r.setResourceBase(rootDevicePath + "/");
        return r;
    }

    class Jetty6ResourceHandler extends ResourceHandler {
        /**
         * Constructs the handler
         */
        public Jetty6ResourceHandler() {
            super();
            // The handler and its delegate hold references to each other.
            delegate = new Jetty6HandlerDelegate(this);
        }

        @Override
        public void handle(String target, HttpServletRequest req, HttpServletResponse resp, int dispatch) throws IOException,
                ServletException {
            // The dispatch type is dropped here, so the delegate gets only the target, request and
            // response.
            delegate.handle(target, req, resp);
        }

        public void superHandle(String target, HttpServletRequest req, HttpServletResponse resp) throws IOException,
                ServletException {
            // Dispatch type 1 is passed here instead of the one originally received.
            super.handle(target, req, resp, 1);
        }

        private Jetty6HandlerDelegate delegate;
    }
}
