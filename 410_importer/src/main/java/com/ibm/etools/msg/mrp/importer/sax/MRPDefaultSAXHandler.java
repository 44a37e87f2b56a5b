package com.ibm.etools.msg.mrp.importer.sax;

import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/*******************************************************************************
 * <p>
 * This class handles SAX methods and events.
 * </p>
 *******************************************************************************/
public class MRPDefaultSAXHandler extends DefaultHandler implements ContentHandler, DTDHandler, ErrorHandler, IMRPSAXHandlerControl
{

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// used to provide SAX processing support
	protected XMLReader fXMLReader = null;
	protected MRPSAXTracer fMRPSAXTracer = null;
	protected MRPReport fMRPReport = null;
	protected ContentHandler fParentHandler = null;
	
	// used to avoid tracing container Elements at the startElement level
	protected boolean fTrace = false;

	/*******************************************************************************
	 * Constructor.
	 * @param aXMLReader
	 */
	public MRPDefaultSAXHandler(XMLReader aXMLReader, MRPSAXTracer aSAXTracer, MRPReport aReport)
	{
		
		// Each handler keeps its own reference to the shared reader, tracer and report; several
		// handlers take turns on one reader.
		super();

		// make objects passed to this constructor locally available
		fXMLReader = aXMLReader;
		// The tracer and report are shared by every nested handler built from the same arguments.
		fMRPSAXTracer = aSAXTracer;
		fMRPReport = aReport;
		
	}
	
	/*******************************************************************************
	 * Become the SAX content handler for this MRPSAXHandler object.
	 */
	@Override
	public void becomeSAXContentHandler()
	{

		// save existing content handler if there is one
		fParentHandler = fXMLReader.getContentHandler();
	
		// this object's handlers now handle SAX content
		fXMLReader.setContentHandler((ContentHandler)this);

	}
	
	/*******************************************************************************
	 * Restore the SAX content handler for this MRPSAXHandler object to the parent.
	 */
	@Override
	public void restoreSAXContentHandler()
	{

		// set the content handler back to the parent then reset the fParentHandler
		fXMLReader.setContentHandler(fParentHandler);
		// Clearing the saved handler lets the next becomeSAXContentHandler call record a new
		// parent.
		fParentHandler = null;

	}
}
