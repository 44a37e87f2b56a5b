/*
 * Builds a MobilePattern from one pattern directory by reading its MP.MF manifest and, when one
 * exists, a localized MP.properties file. The manifest's id, name, description, vendor and version
 * values pass through Utils.getTranslatedString with the translation properties. The ID gets the
 * set ID as a prefix, which makes it the key MobilePatternsManager stores and
 * MobilePatternCategory looks up. A directory without a manifest, or one that fails to load,
 * yields null.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class MobilePatternFactory
{
	private final static String MANIFEST_FILE_NAME = "MP.MF"; //$NON-NLS-1$
	
	private final static String MANIFEST_TRANSLATION_FILE_NAME = "MP.properties"; //$NON-NLS-1$
	
	/* Mobile Pattern MANIFEST Keys definitions */
	private final static String MANIFEST_KEY_ID = "id"; //$NON-NLS-1$
	private final static String MANIFEST_KEY_NAME = "name"; //$NON-NLS-1$
	private final static String MANIFEST_KEY_DESCRIPTION = "description"; //$NON-NLS-1$
	private final static String MANIFEST_KEY_VENDOR = "vendor"; //$NON-NLS-1$
	private final static String MANIFEST_KEY_VERSION = "version"; //$NON-NLS-1$    
	
	public MobilePatternFactory()
    {
    }
	
	/**
	 * setId is prepended to the manifest ID as is. With setId "core" and manifest id "list", the
	 * pattern ID is "corelist".
	 */
	public MobilePattern createMobilePattern(File mobilePatternDirectory, String setId) {
		
		String location = mobilePatternDirectory.getPath();
		
		// The manifest is looked for only directly inside the pattern directory.
		File manifestFile = new File(location + File.separatorChar + MANIFEST_FILE_NAME);
		
		FileInputStream manifestFileInputStream = null;
		FileInputStream localizedPropertiesFileInputStream = null;
		
		// If this directory contains an MP.MF manifest
		if (manifestFile != null && manifestFile.exists())
		{
			try
			{
				Properties properties = new Properties();
				manifestFileInputStream = new FileInputStream(manifestFile.getPath());
				// The manifest is decoded as UTF-8, whereas the translation file below uses
				// Properties.load(InputStream), which reads ISO 8859-1.
				InputStreamReader isr = new InputStreamReader(manifestFileInputStream, "UTF-8");
				properties.load(isr);
				
				Properties translationProperties = new Properties();
							
				// Get the locale-specific properties file
				String localizedPropertiesFile = Utils.getLocalizedPropertiesFile(location + File.separatorChar + MANIFEST_TRANSLATION_FILE_NAME);
				if (localizedPropertiesFile != null) {
					localizedPropertiesFileInputStream = new FileInputStream(localizedPropertiesFile);
					translationProperties.load(localizedPropertiesFileInputStream);
				}				
				
				// The Mobile Pattern ID is prefixed with the ID of its set
				String id = setId + Utils.getTranslatedString(translationProperties, properties.getProperty(MANIFEST_KEY_ID));
				String name = Utils.getTranslatedString(translationProperties, properties.getProperty(MANIFEST_KEY_NAME));
				String description = Utils.getTranslatedString(translationProperties, properties.getProperty(MANIFEST_KEY_DESCRIPTION));
				String vendor = Utils.getTranslatedString(translationProperties, properties.getProperty(MANIFEST_KEY_VENDOR));
				String version = Utils.getTranslatedString(translationProperties, properties.getProperty(MANIFEST_KEY_VERSION));
				
				// Any exception while reading or building is caught below, logged with the folder
				// name, and the method returns null.
				return new MobilePattern(mobilePatternDirectory, id, name, description, vendor, version);
			}
			catch (Exception e)
			{
				// Log error
				MobilePatternsPlugin.getDefault().logError("An error ocurred while trying to load Mobile Pattern in folder \"" + mobilePatternDirectory.getName() + "\"", e); //$NON-NLS-1$ //$NON-NLS-2$
		
			}
			finally
			{
				// Close the streams
				if (manifestFileInputStream != null)
				{
					// Both streams are closed whether or not loading succeeded; a failed close is
					// ignored so it cannot hide the result.
					try
					{
						manifestFileInputStream.close();
					}
					catch (IOException e)
					{
					}
				}
				
				if (localizedPropertiesFileInputStream != null)
				{
					try
					{
						localizedPropertiesFileInputStream.close();
					}
					catch (IOException e)
					{
					}
				}
			}			
		}		
		
		return null;
	}	
}
