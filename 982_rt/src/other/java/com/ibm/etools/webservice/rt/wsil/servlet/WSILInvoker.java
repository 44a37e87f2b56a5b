package com.ibm.etools.webservice.rt.wsil.servlet;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.WSILWriter;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class for Servlet: WSILInvoker
 * 
 */
public class WSILInvoker extends HttpServlet 
{
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException 
	{
		WORFLogger.getLogger(this, req)
			.log((short) 4, this, "doGet(HttpServletRequest, HttpServletResponse)", "WSILInvoker entered - trace entry"); //$NON-NLS-1$ //$NON-NLS-2$

		try 
		{

			this.doWSIL(req, resp);
		} 
		catch (Exception e)
		{
			resp.setContentType("text/html, charset=UTF-16"); //$NON-NLS-1$
			resp.setLocale(WORFMessages.getLocale());
			System.out.println("### " + e.getMessage()); //$NON-NLS-1$
			// Newlines become spaces so the error message fits on one line.
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage().replace('\n', ' '));
			WORFLogger.getLogger().log((short) 7, this, "doList", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Writes a WSIL document for the services under this context as UTF-8 XML. Throws when no
	 * services are found, which doGet reports as a 400.
	 */
	private void doWSIL(HttpServletRequest req, HttpServletResponse resp) throws Exception 
	{
		WORFLogger.getLogger(this, req)
			.log((short) 1, 
				this, 
				"doWSIL(HttpServletRequest, HttpServletResponse)", //$NON-NLS-1$
				"WSILInvoker entered - trace info");

		// Context path of the web application
		String contextPath = req.getContextPath();
		
		// Services deployed under this context
		List services = Factory.getServices(this.getServletContext(), contextPath);

		// test if there are any reflected services
		if (services.isEmpty()) 
			 throw new Exception(WORFMessages.getMessage("CANNOT_FIND_WEBSERVICE")); //$NON-NLS-1$

		// Set before getWriter, since the writer's encoding is fixed when it is obtained.
		resp.setContentType("text/xml; charset=utf-8"); //$NON-NLS-1$
		resp.setLocale(WORFMessages.getLocale());
		
		// build the WSIL document and write it to the response
		String wsilContent = WSILWriter.getWsilHtml(req, services, contextPath);
		resp.getWriter().print(wsilContent);
	}
}
