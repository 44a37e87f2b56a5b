/*
 * Answers HTTP GET requests with an HTML page listing the services found for the request's
 * web-application context path. doGet delegates to doList, which fetches the list from Factory and
 * renders it through LISTWriter. Any failure is sent to the client as a 400 error carrying the
 * exception message, and is also printed to standard output and logged.
 */
package com.ibm.etools.webservice.rt.list.servlet;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.LISTWriter;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class for Servlet: ListInvoker
 * 
 */
public class ListInvoker extends HttpServlet {
    
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        WORFLogger.getLogger(this, req).log( (short) 4, this, "doGet(HttpServletRequest, HttPServletResponse)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
        try {

            // doList catches its own exceptions, so this handler sees only what escapes it, such
            // as an IOException thrown by its own sendError call.
            this.doList(req, resp);
        } catch (Exception e) {
            resp.setContentType("text/html; charset=UTF-16"); //$NON-NLS-1$
            resp.setLocale(WORFMessages.getLocale());
            
            System.out.println("### " + e.getMessage()); //$NON-NLS-1$
            // Newlines are replaced with spaces, so the reason text sent with the error status is
            // a single line.
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage().replace('\n', ' '));
            WORFLogger.getLogger().log((short) 7, this, "doGet(HttpServletRequest, HttpServletResponse)", e); //$NON-NLS-1$
        }
    }
    private void doList(HttpServletRequest req, HttpServletResponse resp) throws IOException {

        WORFLogger.getLogger(this, req).log( (short) 4, this, "doList(HttpServletRequest, HttpServletResponse)", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

        String contextPath = req.getContextPath();
        String urlPrefix = null;
        String siteContext = null;
        try {
            // The lookup uses both the servlet context and the request's context path.
            List services = Factory.getServices(this.getServletContext(), contextPath);

            // Content type and locale are set before getWriter is called, because the writer's
            // character encoding is fixed once it is obtained.
            resp.setContentType("text/html; charset=UTF-16"); //$NON-NLS-1$
            resp.setLocale(WORFMessages.getLocale());

            LISTWriter.printListHtml(resp.getWriter(), services, contextPath, false);

        } catch (Exception e) {
            e.printStackTrace();
            
            resp.setContentType("text/html; charset=UTF-16"); //$NON-NLS-1$
            resp.setLocale(WORFMessages.getLocale());
            
            System.out.println("### " + e.getMessage()); //$NON-NLS-1$
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage().replace('\n', ' '));
            WORFLogger.getLogger().log((short) 7, this, "doList", e); //$NON-NLS-1$
        }
    }
}
