package com.ibm.etools.iseries.webtools.logging;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ISeriesLoggingProperties implements ILoggerFileConfig {
	public static final String Copyright =	"(C) Copyright IBM Corporation 2005.  All Rights Reserved.";
	
	private static final String LOGGER_CONFIG_FILE_NAME = "webtoolslogging.properties"; //$NON-NLS-1$
	
	private static final String WEBTOOLS_LOGGER_NAME = "com.ibm.etools.iseries.webtools";
	private static final String ISERIES_LOGGER_NAME = "com.ibm.etools.iseries";
	
	public void configurePropertiesFile(String loggerName, String newLoggerName, String inFileName, String outFileName) {
		updateISeriesLoggingPropertiesFile(newLoggerName, inFileName, outFileName);
	}
	
	/**
	 * Updates the logger configuration file to account for the end-of-line character.
	 * The modified .properties file will then be saved to the specified file.
	 * 
	 * @param newLoggerName  The new logger name
	 * @param inFileName The logger configuration file input file name
	 * @param outFileName The logger configuration file output file name
	 */
	protected static void updateISeriesLoggingPropertiesFile(String newLoggerName, String inFileName, String outFileName) {
		
		// The file name is kept so loadWithComments can reopen the file to read comments.
		PropertiesWithComments loggerProps = new PropertiesWithComments(inFileName);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		
		// Read the properties so that whitespace is retained. 
		try {
			// Load in the configuration file's properties so that file whitespace is retained on save.
			fis = new FileInputStream(inFileName);
			loggerProps.loadWithComments(fis);
			
			// Keys are copied to an array first, because the loop removes and adds entries in the
			// same table.
			Object[] propKeys = loggerProps.keySet().toArray();

			for (int i = 0; i < propKeys.length; i++) {
				String propKey = (String)propKeys[i];
				String propValue = loggerProps.getProperty(propKey);
				
				// ensure the properties value ends with a \r
				if (propValue != null) {
					// Each value gets a trailing \r unless it already ends with one, e.g. "INFO"
					// becomes "INFO\r"; an empty value becomes "\r".
					if (propValue.length() == 0 || propValue.charAt(propValue.length() - 1) != '\r')
						propValue = propValue + '\r';
				}

				// Splits on the last dot, e.g. "com.ibm.etools.iseries.webtools.level" gives
				// logger "com.ibm.etools.iseries.webtools" and name "level"; a key without a dot
				// throws StringIndexOutOfBoundsException.
				String oldLoggerName = propKey.substring(0,propKey.lastIndexOf("."));
				String propName = propKey.substring(propKey.lastIndexOf(".") + 1);
				
				// Any key that contains the webtools logger name gets renamed to newLoggerName.
				if (isLoggerNameChangeRequired(propKey)) {
					loggerProps = replaceLoggerProperty(loggerProps, oldLoggerName, newLoggerName, propName, propValue);
				} else {
					loggerProps = replaceLoggerProperty(loggerProps, oldLoggerName, oldLoggerName, propName, propValue);
				}
			}
			
			// If input file is the same as the output file, save the properties.
			// Do not worry about preexisting entries yet because there can be no cross-over on
			// an input/output file that are the same. 
			if (inFileName.equals(outFileName)) {
				fos = new FileOutputStream(outFileName);
				loggerProps.storeWithComments(fos, null);
			} else {
				PropertiesWithComments loggerProps2 = new PropertiesWithComments(outFileName);
				FileInputStream fis2 = null;

				fis2 = new FileInputStream(outFileName);
				// Plain load reads values only; the output file's comments are not kept.
				loggerProps2.load(fis2);
				
				// remove all entries in this set of properties that already exist in the output file
				loggerProps = makeLoggerPropertiesUnique(loggerProps, loggerProps2);

				// append the new configuration file entries to the existing output file entries ...
				// as long as the properties aren't already in output file.
				fos = new FileOutputStream(outFileName, true);
				// A header of "\n" is written as a bare line break, not as a comment line.
				loggerProps.storeWithComments(fos, "\n");
								
				if (fis2 != null)
					fis2.close();
			}
		} catch (IOException ef) {
			ef.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (fos != null)
					fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	protected static PropertiesWithComments makeLoggerPropertiesUnique(PropertiesWithComments inProps, PropertiesWithComments outProps) {
		Object[] propKeys = inProps.keySet().toArray();

		for (int i = 0; i < propKeys.length; i++) {
			String propKey = (String)propKeys[i];
			Object prop =  outProps.get(propKey);
			
			// if the property is not null, its already in the output properties file
			if (prop != null) {
				// make the property unique
				inProps.remove(propKey);
			}
		}
		
		return inProps;
	}
	
	protected static PropertiesWithComments replaceLoggerProperty(PropertiesWithComments loggerProps,
																  String oldLoggerName,
																  String newLoggerName, 
																  String propName,
																  String propValue) throws IOException {
		loggerProps.remove(oldLoggerName + "." + propName);
		loggerProps.setProperty(newLoggerName + "." + propName, propValue);
		// Moves the comment to the new key so storeWithComments still writes it above the renamed
		// property.
		loggerProps.updatePropertyComment(oldLoggerName + "." + propName, newLoggerName + "." + propName, null);
		
		return loggerProps;
	}
	
	protected static boolean isLoggerNameChangeRequired(String loggerName) {
		// Substring match, so any key containing the name, at any position, counts.
		return (loggerName.indexOf(WEBTOOLS_LOGGER_NAME) != -1);
	}

	public String getWebtoolsLoggerName() {
		return WEBTOOLS_LOGGER_NAME;
	}

	public String getISeriesLoggerName() {
		return ISERIES_LOGGER_NAME;
	}

    public static String getLoggerConfigFileName() {
        return LOGGER_CONFIG_FILE_NAME;
    }
}
