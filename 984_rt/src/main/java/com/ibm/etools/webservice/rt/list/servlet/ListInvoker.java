/*
 * Serves an HTML page listing the web services found for the request's context path. doGet only
 * logs and delegates to doList, which asks Factory for the service list using the servlet context,
 * the context path and a base URL built from the request. doList then renders that list through
 * LISTWriter as UTF-16 HTML. doList handles its own failures with a 400 error, and doGet's catch
 * covers anything thrown from that handling.
 */
package com.ibm.etools.webservice.rt.list.servlet;

import com.ibm.etools.webservice.rt.framework.ServiceInvoker;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.LISTWriter;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ListInvoker class -- a generic lister for a Web Service
 * repository on a given server.
 */

public class ListInvoker extends HttpServlet {

	public void doGet (HttpServletRequest request,
					   HttpServletResponse response)
		throws IOException
	{
		// Trace entry is logged through the logger obtained for this request before any work
		// starts.
		WORFLogger.getLogger(this, request).log((short) 4, this, "doGet(HttpServletRequest, HttPServletResponse)", "trace entry");

		try {
			doList(request, response);
		}
		catch (Exception e) {
			// Content type and locale are set before sendError so the error page declares the same
			// encoding and locale as a normal listing.
			response.setContentType("text/html; charset=UTF-16");			
			response.setLocale(WORFMessages.getLocale());
			
			System.out.println("### " + e.getMessage());
			// The exception text becomes the 400 reason, flattened to a single line by turning
			// each newline into a space.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST,
							   e.getMessage().replace('\n', ' '));

			// Log the error...
			WORFLogger.getLogger().log((short) 7, this, "doGet(HttpServletRequest, HttpServletResponse)", e);
		}
	}

	private void doList (HttpServletRequest request,
		HttpServletResponse response)
		throws IOException
	{

		WORFLogger.getLogger(this, request).log((short) 4, this, "doList(HttpServletRequest, HttpServletResponse)", "trace entry");
		
		Object servEndPoint=null;
		Object drt=null;
			
		//Get Web service list information from the current app server
		String name = request.getContextPath();
		
		try {
			
			ServletContext context = getServletContext();
			// The context path plus the request-derived base URL let the factory find the services
			// of this application only.
			List wsList = Factory.getServices(context,name,ServiceInvoker.makeBaseURL(request,true));

			// Content type must be set before getWriter is called, otherwise the writer would not
			// encode the page as UTF-16.
			response.setContentType("text/html; charset=UTF-16");			
			response.setLocale(WORFMessages.getLocale());
									
			//print HTML
			PrintWriter output = response.getWriter();
			LISTWriter.printListHtml(output, wsList, name, false);
			
		}
		catch(Exception e) {
			e.printStackTrace();
			
			response.setContentType("text/html; charset=UTF-16");			
			response.setLocale(WORFMessages.getLocale());
			
			System.out.println("### " + e.getMessage());
			response.sendError(HttpServletResponse.SC_BAD_REQUEST,
							   e.getMessage().replace('\n', ' '));

			// Log the error...
			WORFLogger.getLogger().log((short) 7, this, "doList", e);
		}
	}

}
