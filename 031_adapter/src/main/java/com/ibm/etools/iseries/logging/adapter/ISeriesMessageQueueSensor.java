package com.ibm.etools.iseries.logging.adapter;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * This class provides the ISeries Message Queue Sensor. 
 *
 *
 */
public class ISeriesMessageQueueSensor extends ISeriesMessageSensor {

	public static final String copyright = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

	private String messageQueueLibName = null;
	private String messageQueueName = null;
	private boolean useExistingLog = false;
	private boolean isRunningOnServer = false;
	
	/**
	 * This method is called to update the properties of the PU and recreates
	 * any helper objects if necessary.
	 * 
	 * @throws AdapterInvalidConfig
	 */
	public void update() throws AdapterInvalidConfig {
		super.update();

		Hashtable sensorParameters = getProperties();
		File file = null;
		String tmpFileName = null;
		
		// A missing option or file_path property throws NullPointerException out of update rather
		// than AdapterInvalidConfig.
		useExistingLog = ((String)sensorParameters.get("existingLogFileOption")).equalsIgnoreCase("true"); //$NON-NLS-1$ //$NON-NLS-2$
	    tmpFileName = ((String)sensorParameters.get("file_path")).trim(); //$NON-NLS-1$
		
	    // isRunningOnServer holds the result of isRunningWorkbench, and stop() relies on this same
	    // flag.
	    isRunningOnServer = ISeriesLogUtil.isRunningWorkbench();
	    
		// when not running in the workbench, the file must be a valid IFS name
		if (!(isRunningOnServer)) {
			if (!(ISeriesLogUtil.isValidIFSName(tmpFileName))) {
				Vector subStitutions = new Vector(1);
				subStitutions.add(tmpFileName);
				throw new AdapterInvalidConfig(ISeriesLogUtil
						.getResourceString("com.ibm.etools.iseries.logging.adapter.error.failedToCreateFile", subStitutions)); //$NON-NLS-1$
			}
			
			tmpFileName = tmpFileName.replace('\\', '/');	// must use forward slash in converting file
		}
		
		// convert the queue, if necessary, to the specified IFS location
		if (!(useExistingLog))
		{
			messageQueueLibName = ((String)sensorParameters.get("iSeriesMessageQueueLibName")).trim().toUpperCase(); //$NON-NLS-1$
			messageQueueName = ((String)sensorParameters.get("iSeriesMessageQueueName")).trim().toUpperCase(); //$NON-NLS-1$
			// Empty names or names containing '*' are rejected, since a single specific queue must
			// be named.
			if ((messageQueueLibName.trim().length() == 0) || (messageQueueLibName.indexOf('*') != -1) ||
				(messageQueueName.trim().length() == 0) || (messageQueueName.indexOf('*') != -1))
			{
				Vector subStitutions = new Vector(1);
				subStitutions.add(new StringBuffer(messageQueueLibName).append("/").append(messageQueueName).toString()); 
				throw new AdapterInvalidConfig(ISeriesLogUtil
						.getResourceString("com.ibm.etools.iseries.logging.adapter.error.iSeriesMessageQueueNameInvalid", subStitutions)); //$NON-NLS-1$
			}
			
			// create the xml file
			createXMLTmpFile(tmpFileName);
		}	// use existing log
		
		// Save the file name
		setLogFileName(tmpFileName);
		
		file = new File(getLogFileName());
		// With an existing log, no file is created, so this check is the only thing that confirms
		// the path.
		if (!(file.isFile())) {
			throw new AdapterInvalidConfig(ParserUtilities.getResourceString(
					"LOG_PARSER_INVALID_FILE_NAME_ERROR_", getLogFileName())); //$NON-NLS-1$
		}
		if (!(file.canRead())) {
			throw new AdapterInvalidConfig(ParserUtilities.getResourceString(
					"LOG_PARSER_CANNOT_READ_FILE_ERROR_", getLogFileName())); //$NON-NLS-1$
		}
	}	// update()
	
	
	
	/**
	 * Utility function to create an XML tmp file from the the Message
	 * Queue file. An iSeries server program (from OS Release V5R4)
	 * will be called to create the file.
	 */
	protected void createXMLTmpFile(String fileName) throws AdapterInvalidConfig
	{
		SystemUtilWrapper systemUtilWrapper = getSystemUtilWrapper();
		// The conversion needs the server program, which is only present when CBESupported reports
		// true.
		if (!(systemUtilWrapper.CBESupported()))
		{
			throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString("com.ibm.etools.iseries.logging.adapter.info.V5R4Required")); //$NON-NLS-1$
		}
		
		String errorCode = null;
		try
		{
			// A non-null return is an error code; null means the file was written.
			errorCode = systemUtilWrapper.retrieveMessageQueueToFile(fileName, getMessageQueueName(), getMessageQueueLibName());
		}
		catch (Exception excp)
		{
			// Any exception from the call is reported as a failure of the named service program,
			// and the original exception is dropped.
			Vector subStitutions = new Vector (1);
			subStitutions.add("/QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM"); //$NON-NLS-1$
			throw new AdapterInvalidConfig(ISeriesLogUtil
					.getResourceString("com.ibm.etools.iseries.logging.adapter.error.iSeriesLogConvertSrvPgmFailed", subStitutions)); //$NON-NLS-1$
		}
		
		if (errorCode != null)
		{
			Vector subStitutions = new Vector (1);
			subStitutions.add(errorCode); 
			throw new AdapterInvalidConfig(ISeriesLogUtil
					.getResourceString("com.ibm.etools.iseries.logging.adapter.error.failedToCreateFile", subStitutions)); //$NON-NLS-1$
		}
	}	// createXMLTmpFile()
	
	
	/**
	 * @return the messageQueueLibName
	 */
	public String getMessageQueueLibName() {
		return messageQueueLibName;
	}


	/**
	 * @return the messageQueueName
	 */
	public String getMessageQueueName() {
		return messageQueueName;
	}


	/**
	 * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#stop()
	 */
	public void stop() {
		super.stop();
		
		// tell the server program to end the retrieve process
		// if we had converted a queue on the system
		if (!(useExistingLog))
		{
			if (isRunningOnServer)
			{
				getSystemUtilWrapper().endRetrieveProcess();
			}
		}
	}	// stop()

}	// ISeriesMessageQueueSensor()
