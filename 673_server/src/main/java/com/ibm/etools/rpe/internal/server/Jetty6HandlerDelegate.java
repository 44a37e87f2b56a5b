/*
 * Supplies the Jetty 6 specifics to the handler delegate base: it reads and sets the wrapped
 * resource handler's resource base, marks requests handled, and sends default serving back to the
 * handler's superHandle method.
 */
package com.ibm.etools.rpe.internal.server;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.HttpConnection;
import org.mortbay.jetty.Request;

public class Jetty6HandlerDelegate extends JettyHandlerDelegateBase {
    /**
     * Constructs the delegate which will be given the handler
     * 
     * @param handler
     *            the handler
     */
    public Jetty6HandlerDelegate(Jetty6ServerImpl.Jetty6ResourceHandler handler) {
        this.handler = handler;
    }

    @Override
    protected void setHandled(HttpServletRequest request) {
        // A wrapped request is not Jetty's own Request, so the request of the current connection
        // is marked as handled instead.
        if (request instanceof Request) {
            ((Request) request).setHandled(true);
        }
        else {
            HttpConnection.getCurrentConnection().getRequest().setHandled(true);
        }
    }
    
    @Override
    protected String getResourceBase() {
        return handler.getResourceBase();
    }
    
    @Override
    protected void setResourceBase(String base) {
        handler.setResourceBase(base);
    }

    @Override
    protected void superHandleImpl(String target, HttpServletRequest req, HttpServletResponse resp)
            throws IOException, ServletException {
        // This goes through superHandle rather than handle, because handle would route the request
        // straight back into this delegate.
        handler.superHandle(target, req, resp);
    }

    private Jetty6ServerImpl.Jetty6ResourceHandler handler;
}
