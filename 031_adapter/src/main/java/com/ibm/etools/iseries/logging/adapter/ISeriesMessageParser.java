package com.ibm.etools.iseries.logging.adapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IComponent;
import org.eclipse.hyades.logging.adapter.IParser;
import org.eclipse.hyades.logging.adapter.MessageString;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class parses IBM iSeries Job Log and Message Queue XML files to 
 * create CommonBaseEvents.
 *
 *
 */

public class ISeriesMessageParser extends ProcessUnit
	implements IParser, IISeriesLogAdapterConstant {

	public final static String copyright = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

	private int currentConvertedMessageCount = 0;
	private int accumulatedConvertedMessageCount = 0;

	private ISeriesMessageSAXHandler saxHandler = null;
	private XMLReader xmlReader = null;
	
	private String localHostId = null;
	private String localHostIdFormat = null;
	private String localHostName = null;
	private String qualifiedJobName = null;	
	private String qualifiedMsgQName = null;
	private boolean isJobLogSensor = true;

	protected static EventFactory eventFactory = 
		(new SimpleEventFactoryHomeImpl())
		.getEventFactory("org.eclipse.hyades.logging.parsers.Parser"); //$NON-NLS-1$	
	protected static long sequenceNumber = 0;
	protected String previousTimeStamp = "2005-01-01T00:00:00.000000+00:00"; //$NON-NLS-1$
 
	/**
	 * update() is called to update the settings of the Parser.
	 * 
	 * @throws AdapterInvalidConfig
	 */
	public void update() throws AdapterInvalidConfig {
		super.update();

		getLocalHostId();
		
		//get the properties from the sensor
		IComponent parent = getParent();
		IComponent[] components = parent.getComponents();
		// The sensor is taken to be the first component of the parent; any other type of sensor
		// leaves both qualified names null.
		ProcessUnit sensor = (ProcessUnit)components[0];
		Hashtable sensorProperties = sensor.getProperties();
		
		if (sensor instanceof ISeriesJobLogSensor)
		{
			isJobLogSensor = true;
			try
			{
				//format job name as jobName/jobUser/jobNumber
				String jobName   = ((String)sensorProperties.get("iSeriesJobName")).trim().toUpperCase(); //$NON-NLS-1$
				String jobUser   = ((String)sensorProperties.get("iSeriesJobUser")).trim().toUpperCase(); //$NON-NLS-1$
				String jobNumber = ((String)sensorProperties.get("iSeriesJobNumber")).trim(); //$NON-NLS-1$
			 
				qualifiedJobName = new StringBuffer(jobName)
									   .append("/") //$NON-NLS-1$
									   .append(jobUser)
									   .append("/") //$NON-NLS-1$
									   .append(jobNumber)
									   .toString();
			}
			catch (NullPointerException nullEx)
			{
				qualifiedJobName = "Unknown"; //$NON-NLS-1$
			}		// job sensor
		}
		else if (sensor instanceof ISeriesMessageQueueSensor)
		{
			isJobLogSensor = false;
			try
			{
				//format queue name as library/queue
				String messageQueueLibName = ((String)sensorProperties.get("iSeriesMessageQueueLibName")).trim().toUpperCase(); //$NON-NLS-1$
				String messageQueueName =    ((String)sensorProperties.get("iSeriesMessageQueueName")).trim().toUpperCase(); //$NON-NLS-1$
				
				qualifiedMsgQName = new StringBuffer(messageQueueLibName)
											   .append("/") //$NON-NLS-1$
											   .append(messageQueueName)
											   .toString();
			}
			catch (NullPointerException nullEx)
			{
				qualifiedMsgQName = "Unknown"; //$NON-NLS-1$
			}
		}	// msg queue sensor
	}		// update()
	

	/**
	 * Processes the Array of MessageStrings passed in. For each message string
	 *  it creates(parse) a CommonBaseEvent and returns an array of CommonBaseEvents 
	 *  to the sender. 
	 * 
	 * @param msgs Array of MessageStrings containing messages read from the log.
	 * @return An Array of CommonBaseEvents created.  
	 */
	public Object[] processEventItems(Object[] msgs) {

		if (msgs == null) {
			return null;
		}

		// Array of CBEs to be returned.
		CommonBaseEvent[] messages = new CommonBaseEvent[msgs.length];

		// Create the event to be passed to the Console
		CommonBaseEvent cbe = null;
		// Initialize the converted message count.
		currentConvertedMessageCount = 0;
		// Loop through each one of the message
		try {
			// Null entries are skipped and leave a null slot in the returned array, so the result
			// always has the same length as the input.
			for (int i = 0; i < msgs.length; i++) {
				if (msgs[i] != null) {
					// Create the associated CommonBaseEvent
					cbe = eventFactory.createCommonBaseEvent();
					cbe.init();

					// Parse the MessageString and create a CommonBaseEvent.
					if (!parseMessageAndMakeCBE(((MessageString) msgs[i])
												.getValue(), cbe)) {
						// Truncate the raw message if it is too long
						if (((MessageString) msgs[i]).getValue().length() > 1024) {
							cbe.setMsg(((MessageString) msgs[i]).getValue()
									   .substring(0, 1023));
						}
						else
						{
							cbe.setMsg(((MessageString) msgs[i]).getValue());
						}

						// use the timestamp of the previous message for this 
						// message which is not parsed correctly.
						cbe.setCreationTime(previousTimeStamp);

						// Add the CommonBaseEvent to the array
						messages[i] = cbe;
					} else {
						ComponentIdentification sourceCompID = cbe
							.getSourceComponentId();
						// When the host name lookup failed, the address and its IPV4 or IPV6
						// format are used for both the source and the reporter.
						if (localHostName == null) {
							//didn't get the host name so default back to Id
							sourceCompID.setLocation(localHostId);
							sourceCompID.setLocationType(localHostIdFormat);
							ComponentIdentification reportCompID = cbe.getReporterComponentId();
							reportCompID.setLocation(localHostId);
							reportCompID.setLocationType(localHostIdFormat);
						}
						else
						{
							sourceCompID.setLocation(localHostName);
							sourceCompID.setLocationType("Hostname"); //$NON-NLS-1$
							ComponentIdentification reportCompID = cbe.getReporterComponentId();
							reportCompID.setLocation(localHostName);
							reportCompID.setLocationType("Hostname"); //$NON-NLS-1$
						}
						
						// put job name/qualified message queue name in context data element						
						EList contextDataElements = cbe.getContextDataElements();
						// The context value is filled in only when the handler produced exactly
						// one context data element; zero or several are left untouched.
						if (contextDataElements.size() == 1)
						{
							ContextDataElement contextDataElement = (ContextDataElement)contextDataElements.get(0);
							if (isJobLogSensor)
							{
								contextDataElement.setContextValue(qualifiedJobName);
								contextDataElement.setType("JOB"); //$NON-NLS-1$
							}
							else
							{
								contextDataElement.setContextValue(qualifiedMsgQName);
								contextDataElement.setType("MSGQ"); //$NON-NLS-1$
							}	// msgq sensor							
						}	// check for 1 context data element

						// Only successfully parsed events move previousTimeStamp forward.
						previousTimeStamp = cbe.getCreationTime();

						// Add the CommonBaseEvent to the array
						messages[i] = cbe;
					}	// end else
				}	// end if (msgs[i] != null)
			}	// end for statement

			return messages;
		} catch (Exception exp) {
			// Any exception ends the loop early; the array is still returned, with the slots after
			// the failing message left null.
			CommonBaseEvent event = getEventFactory()
					.createCommonBaseEvent();
			event.setMsg(exp.toString());
			event.setSeverity((short) 50);
			log(event);
		}
		return messages;

	}	// end processEventItems()

	/**
	 * Utility function to parse the XML data into the SAX handler whose
	 * reference was saved in saxHandler
	 */
	protected boolean parseMessageAndMakeCBE(String currentMessage, 
		 CommonBaseEvent cbe) {
		try {
			// The handler and reader are created once and reused, so each call must re-initialise
			// the handler with the new event before parsing.
			saxHandler = getSAXHandler();
			if (saxHandler == null)
				return false;
			xmlReader = getXMLReader();
			if (xmlReader == null)
				return false;

			saxHandler.init(cbe);

			// Setup the handlers
			xmlReader.setContentHandler(saxHandler);
			xmlReader.setErrorHandler(saxHandler);

			// Parse the input
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					currentMessage.getBytes("UTF-8")); //$NON-NLS-1$

			InputSource inputSource = new InputSource(inputStream);
			inputSource.setEncoding("UTF-8"); //$NON-NLS-1$
			xmlReader.parse(inputSource);

			// Convert the input data into something meaningful.
			if (saxHandler.getCBE() != null)
				return true;
			else
				return false;
		} catch (IOException ioe) {
			// Every failure becomes false, and the caller then stores the raw message with the
			// previous timestamp.
			return false;
		} catch (SAXException sxe) {
			return false;
		} catch (Exception e) {
			return false;
		} // end try-catch
	}	// parseMessageAndMakeCBE()

	/**
	 * Utility function to get the XMLReader
	 * 
	 */
	protected XMLReader getXMLReader() {
		// Open an XML reader
		if (xmlReader == null) {
			try {
				xmlReader = XMLReaderFactory.createXMLReader();
				// do not resolve external entities in the parsed messages
				try {
					// Both external entity features are turned off so the parsed messages cannot
					// pull in outside content; a parser that rejects them is still used.
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				} catch (SAXException notSupported) {
					// the parser does not support these features
				}
			} catch (Exception re) {
				// Returning null leaves xmlReader null, so creation is tried again on the next
				// call.
				return null;
			} // end try-catch
		}
		return xmlReader;
	}

	/**
	 * Utility function to get the SAX Handler.
	 * 
	 * 
	 */
	protected ISeriesMessageSAXHandler getSAXHandler() {
		if (saxHandler == null) {
			try {
				saxHandler = new ISeriesMessageSAXHandler(eventFactory);
			} catch (Exception re) {
				return null;
			} // end try-catch
		}
		return saxHandler;

	}	// getSAXHandler

 
 	/**
	 * Utility function to get the local host id for this machine.
	 *
	 */
	protected void getLocalHostId()
	{
		try
		{
			localHostId = InetAddress.getLocalHost().getHostAddress();
 
			// Only an IPv6 address text contains a colon.
			if (localHostId.indexOf(':') != -1)
			{
				localHostIdFormat = "IPV6"; //$NON-NLS-1$
			}
			else
			{
				localHostIdFormat = "IPV4"; //$NON-NLS-1$
			}
		}
		catch (Exception exc)
		{
			// If we get an exception in trying to find localhost, put
			// unknown in for the address/format.
			localHostId = "Unknown"; //$NON-NLS-1$
			localHostIdFormat = "Unknown"; //$NON-NLS-1$
		}
		try
		{
			// The host name is looked up from the address found above; if that step failed,
			// "Unknown" is passed here and the lookup normally fails, leaving the name null.
			localHostName = InetAddress.getByName(localHostId)
							  .getHostName();
		}
		catch (Exception exc)
		{
			// If we get an exception in trying to find hostname, put
			// null in and use the Id in the cbe
			localHostName = null;
		}		
	}	// getLocalHostId()

}	// ISeriesMessageParser
