/*
 * Produces a WS-Inspection document, sent as UTF-8 XML, for the web services under the request's
 * context path. doWSIL fetches the service list through Factory in the same way as the HTML
 * listing servlet. It rejects an empty list and builds the whole document as a string with
 * WSILWriter before writing it out. doGet converts any exception, including the empty-list case,
 * into a 400 error response.
 */
package com.ibm.etools.webservice.rt.wsil.servlet;

import com.ibm.etools.webservice.rt.framework.ServiceInvoker;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.WSILWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * WSILInvoker class -- a generator of WS-Inspection
 */

public class WSILInvoker extends HttpServlet {	

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		WORFLogger.getLogger(this, request).log((short) 4, this, "doGet(HttpServletRequest, HttpServletResponse)", "WSILInvoker entered - trace entry");
		try {
			doWSIL(request,response);
		} catch (Exception e) {
			response.setContentType("text/html, charset=UTF-16"); 		
			response.setLocale(WORFMessages.getLocale());
									
			System.out.println("### " + e.getMessage());
			// The message, including the not-found text thrown by doWSIL, becomes the 400 reason
			// with its newlines turned into spaces.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST,
							   e.getMessage().replace('\n', ' '));
			WORFLogger.getLogger().log((short) 7, this, "doList", e);
		}
	}

	private void doWSIL(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		WORFLogger.getLogger(this, request).log((short) 1, this, "doWSIL(HttpServletRequest, HttpServletResponse)", "WSILInvoker entered - trace info");

		//getting Web service list from the current server		
		String serviceLocation = request.getContextPath();
		ServletContext context = getServletContext();
		String baseURL = ServiceInvoker.makeBaseURL(request,true);
		List wsList = Factory.getServices(context,serviceLocation,baseURL);  
		
		// An empty list is treated as an error so the client gets a 400 with a message instead of
		// an empty inspection document.
		if(wsList.isEmpty()){
			throw new Exception(WORFMessages.getMessage("CANNOT_FIND_WEBSERVICE"));
		}

		// Set before getWriter so the writer encodes the output as UTF-8.
		response.setContentType("text/xml; charset=utf-8");
		
		//Set the preferred locale 
		response.setLocale(WORFMessages.getLocale());
		
		// Building the full document before touching the writer means a generation failure leaves
		// the response uncommitted, so doGet can still send the error.
		String wsilHTML = WSILWriter.getWsilHtml(request,wsList,serviceLocation);
	
		//print the WSIL document
		PrintWriter output = response.getWriter();
		output.print(wsilHTML);		
	}	
}
