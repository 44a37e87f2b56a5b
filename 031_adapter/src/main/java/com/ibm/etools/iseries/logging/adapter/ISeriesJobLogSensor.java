/*
 * Reads the sensor properties and either uses an existing XML log file or has the host write the
 * named job's log into that file, then checks that the file exists and can be read. update calls
 * super.update() first and then reads the property table. The job fields must be set before
 * createXMLTmpFile, because it reads them through the getters. stop ends the host retrieve process
 * only when update started a retrieval and isRunningWorkbench was true.
 */
package com.ibm.etools.iseries.logging.adapter;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * This class is the sensor for i5/OS JobLog.<br>
 * It retrieves the JobLog using Host API call to i5/OS.<br>
 */
public class ISeriesJobLogSensor extends ISeriesMessageSensor {

	public static final String copyright = "(c) Copyright Example Vendor 2005."; //$NON-NLS-1$

	/**
	 * JobLog input parameters
	 */
	private String jobName = null;
	private String jobUser = null;
	private String jobNumber = null;
	/**
	 * Set from existingLogFileOption; when true, no job fields are read and no host call is made.
	 */
	private boolean useExistingLog = false;
	
	/**
	 * Copy of ISeriesLogUtil.isRunningWorkbench() taken in update; stop uses it to decide whether
	 * to end the retrieve process.
	 */
	private boolean isRunningOnServer = false;
	
	public void update() throws AdapterInvalidConfig {
		super.update();

		Hashtable sensorParameters = getProperties();
		File file = null;
		String tmpFileName = null;

		// Both properties are cast and dereferenced directly, so update expects them to be present
		// in the table.
		useExistingLog = ((String) sensorParameters.get(PARSER_ATTR_EXISTING_LOG_FILE_OPTION)).equalsIgnoreCase(TRUE);
		tmpFileName = ((String) sensorParameters.get(PARSER_ATTR_FILE_PATH)).trim();
		
		isRunningOnServer = ISeriesLogUtil.isRunningWorkbench();
		// Outside the workbench the path is checked and normalised: C:\logs\a.xml is rejected for
		// its ':', while logs\a.xml becomes logs/a.xml.
		if (!isRunningOnServer){
			if (!ISeriesLogUtil.isValidIFSName(tmpFileName)){
				Vector subStitutions = new Vector(1); 
				subStitutions.add(tmpFileName);
				throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString(ERR_ISERIES_LOG_FILE_CREATE, subStitutions));
			}
			else
				tmpFileName = tmpFileName.replace('\\', '/');
		}
		
		if (!useExistingLog) {
			jobName = ((String) sensorParameters.get(PARSER_ATTR_JOB_NAME)).trim().toUpperCase();
			jobUser = ((String) sensorParameters.get(PARSER_ATTR_JOB_USER)).trim().toUpperCase();
			jobNumber = ((String) sensorParameters.get(PARSER_ATTR_JOB_NUMBER)).trim();

			if (jobName.trim().length() == 0 || jobName.indexOf("*") != -1 || jobUser.trim().length() == 0 || jobUser.indexOf("*") != -1 || jobNumber.trim().length() == 0 || jobNumber.indexOf("*") != -1) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				Vector subStitutions = new Vector(1); 
				subStitutions.add(new StringBuffer(String.valueOf(jobName)).append("/").append(jobUser).append("/").append(jobNumber).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString(ERR_ISERIES_JOB_NAME_INVALID, subStitutions));
			}			

			// Runs only after the three job fields are assigned, since the host call reads them.
			createXMLTmpFile(tmpFileName);
		}
		
		setLogFileName(tmpFileName);

		// Checked on both branches: an existing log must already be a readable file, and a
		// retrieved one must have been written by the host call.
		file = new File(getLogFileName());
		if (!file.isFile())
			throw new AdapterInvalidConfig(ParserUtilities.getResourceString("LOG_PARSER_INVALID_FILE_NAME_ERROR_", getLogFileName())); //$NON-NLS-1$
		if (!file.canRead())
			throw new AdapterInvalidConfig(ParserUtilities.getResourceString("LOG_PARSER_CANNOT_READ_FILE_ERROR_", getLogFileName())); //$NON-NLS-1$
	}

	/**
	 * @param tmpFileName the IFS file to be converted from the iSeries JobLog
	 * @throws AdapterInvalidConfig 
	 */
	protected void createXMLTmpFile(String tmpFileName) throws AdapterInvalidConfig {
		SystemUtilWrapper systemUtilWrapper = getSystemUtilWrapper();
		if (!systemUtilWrapper.CBESupported()) {
			throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString(INF_ISERIES_LOG_ADAPTER_V5R4REQUIRED));
		}
				
		String errorCode = null;
		try {
			// A null result means success and any non-null string is reported as an error code,
			// while any exception is reported as a failure of the service program, named by its
			// full path.
			errorCode = systemUtilWrapper.retrieveJobLogToFile(tmpFileName, getJobName(), getJobUser(), getJobNumber());		
		}
		catch (Exception e){
				Vector subStitutions = new Vector(1); 
				subStitutions.add(HOST_API_LOG_CONVERTER_PGM_FULLNAME);
				throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString(ERR_ISERIES_LOG_CONVERT_SRVPGM_FAILED, subStitutions));
		}		
		
		if (errorCode != null) {
			Vector subStitutions = new Vector(1); 
			subStitutions.add(errorCode);
			throw new AdapterInvalidConfig(ISeriesLogUtil.getResourceString(ERR_ISERIES_LOG_FILE_CREATE, subStitutions));
		}
	}

	public String getJobName() {
		return jobName;
	}

	public String getJobUser() {
		return jobUser;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	/**
	 * Stops the sensor and, when the JobLog was retrieved while running
	 * in the workbench, ends the retrieve process.
	 */
	public void stop() {
		super.stop();
		// The retrieve process is ended only when this sensor started one in update.
		if (!useExistingLog){
			if (isRunningOnServer){
				getSystemUtilWrapper().endRetrieveProcess();
			}
		}
	}
}
