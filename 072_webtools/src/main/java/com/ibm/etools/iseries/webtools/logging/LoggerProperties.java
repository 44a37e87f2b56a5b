package com.ibm.etools.iseries.webtools.logging;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LoggerProperties implements ILoggerFileConfig {
	public static final String Copyright =	"(C) Copyright IBM Corporation 2005.  All Rights Reserved.";

	
	private static final String LOGGER_CONFIG_FILE_NAME = "Logger.properties"; //$NON-NLS-1$
	
	private static final String WEBTOOLS_LOGGER_NAME = "com.ibm.etools.iseries.webtools";
	
	
	
	/** 
	 * Configure the logger properties files.
	 */
	public void configurePropertiesFile(String oldLoggerName
										,String newLoggerName
										,String inFileName
										,String outFileName) {
		updateLoggerPropertiesFile(inFileName, outFileName);
	}
	
	
	/**
	 * Updates the logger configuration file.
	 * The modified .properties file will then be saved to the specified file.
	 * 
	 * @param inFileName The logger configuration file input file name
	 * @param outFileName The logger configuration file output file name
	 */
	public void updateLoggerPropertiesFile(String inFileName, String outFileName) {
		
		// The file name is kept so loadWithComments can reopen the file for comments.
		PropertiesWithComments loggerProps = new PropertiesWithComments(inFileName);
		
		// Read the properties so that whitespace is retained.
		loggerProps = readPropertiesFile(inFileName, loggerProps);

		// If input file is the same as the output file, save the properties.
		// Do not worry about preexisting entries yet because there can be no cross-over on
		// an input/output file that are the same. 
		if (inFileName.equals(outFileName)) {
			writePropertiesFile(outFileName, loggerProps, null, false);
		} else {
			PropertiesWithComments loggerProps2 = new PropertiesWithComments(outFileName);

			// Read the existing output file properties so that whitespace is retained on save.
			loggerProps2 = readPropertiesFile(outFileName, loggerProps2);
			
			// remove all entries in this set of properties that already exist in the output file
			loggerProps = makeLoggerPropertiesUnique(loggerProps, loggerProps2);

			// append the new configuration file entries to the existing output file entries ...
			// as long as the properties aren't already in output file.
			writePropertiesFile(outFileName, loggerProps, "\n", true);
		}
	}

	public PropertiesWithComments readPropertiesFile(String fileName, PropertiesWithComments loggerProps) {
		FileInputStream fis = null;

		try {
			// Load in the configuration file's properties so that file whitespace is retained on save.
			fis = new FileInputStream(fileName);
			// Read errors are only printed, so the returned properties may be empty or partly
			// filled.
			loggerProps.loadWithComments(fis);
		} catch (IOException ef) {
			ef.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		return loggerProps;
	}
	
	public void writePropertiesFile(String fileName, PropertiesWithComments loggerProps, String headerComment, boolean appendProperties) {
		FileOutputStream fos = null;

		try {
			// over-write or append to the output file
			fos = new FileOutputStream(fileName, appendProperties);
			loggerProps.storeWithComments(fos, headerComment);
		} catch (IOException ef) {
			ef.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	
	/**
	 * Remove the duplicate properties from the in-consideration set of properties.
	 * These properties will not be removed from the output set of properties.
	 * @param inProps The properties to make unique
	 * @param outProps The properties to consider as existing
	 * @return The updated set of properties that no longer contains outProps entries
	 */
	protected static PropertiesWithComments makeLoggerPropertiesUnique(PropertiesWithComments inProps, PropertiesWithComments outProps) {
		Object[] propKeys = inProps.keySet().toArray();

		for (int i = 0; i < propKeys.length; i++) {
			String propKey = (String)propKeys[i];
			Object prop =  outProps.get(propKey);
			
			// if the property is not null, its already in the output properties file
			if (prop != null) {
				// make the property unique by removing from inProps 
				inProps.remove(propKey);
			}
		}
		
		return inProps;
	}

	public String getWebtoolsLoggerName() {
		return WEBTOOLS_LOGGER_NAME;
	}


	public String getISeriesLoggerName() {
		// This configuration has no iSeries logger name; callers must handle null.
		return null;
	}


    public static String getLoggerConfigFileName() {
        return LOGGER_CONFIG_FILE_NAME;
    }
}
