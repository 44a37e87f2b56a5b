/*
 * Merges a vector of UIM result statistics into the project's UIM XML log and writes it back,
 * logging any failure instead of throwing.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.logs.UIMLogGenerator;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class WebFacingUIMResultHandler extends WebFacingResultHandler
{
	public static String XML_FILE_NAME ="webfacinguimlog.xml";  //$NON-NLS-1$
	
	/**
	 * Constructor for WebFacingUIMResultHandler.
	 */
	public WebFacingUIMResultHandler(IProject prj) 
	{
		super(prj,XML_FILE_NAME);
	}
	
	public void process(Vector stats)
	{
		try
		{
			UIMLogGenerator log = new UIMLogGenerator(xml);
			log.updateLog(stats);
			log.storeFile(xml);
		}
		catch(Exception e)
		{
			// Every exception from building, updating or storing the log ends here, so callers get
			// no sign of failure.
			WFTrace.logError("WebFacingUIMResultHandler.process()",e);
		}
	}
}
