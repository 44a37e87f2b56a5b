package com.ibm.etools.iseries.logging.utils.impl;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds the settings for one logger, read from a properties file found on the class path. Each
 * field keeps its declared default when the file is absent or a key is missing. The loaded entries
 * also stay available through the inherited Properties methods.
 */
public class LoggerProperties extends Properties
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2004  All Rights Reserved."; //$NON-NLS-1$

    // Constants
    private static final String LEVEL = "level"; //$NON-NLS-1$
    private static final String LOG_TO_FILE = "logToFile"; //$NON-NLS-1$
    private static final String LOG_TO_CONSOLE = "logToConsole"; //$NON-NLS-1$
    private static final String OVERRIDE_ADMIN_LEVEL_SETTING = "overrideAdminLevelSetting"; //$NON-NLS-1$
    private static final String USE_PARENT_HANDLER = "useParentHandler"; //$NON-NLS-1$
    private static final String LOG_FILE_LOCATION = "logFileLocation"; //$NON-NLS-1$
    private static final String USE_XML_FORMAT_FOR_JSR47_LOGGING = "useXMLFormatForJSR47Logging"; //$NON-NLS-1$
    private static final String USE_XML_FORMAT_FOR_CBE_LOGGING = "useXMLFormatForCBELogging"; //$NON-NLS-1$
    private static final String MAX_LOG = "maxlog"; //$NON-NLS-1$
    private static final String DEFAULT_FILE_NAME = "iserieslogging.properties"; //$NON-NLS-1$
    private static final String TRUE = "true"; //$NON-NLS-1$
    private static final String FALSE = "false"; //$NON-NLS-1$
    private static final String DEFAULT_LOCATION = "%WASTraceDir"; //$NON-NLS-1$

    // Member variables
    private String _propertiesFileName = DEFAULT_FILE_NAME;
    private String _loggerName = null;

    // Properties that can be set:
    private String _level = "SEVERE"; //$NON-NLS-1$
    private String _logFileLocation = DEFAULT_LOCATION;
    private boolean _logToFile = false;
    private boolean _useParentHandler = true;
    private boolean _overrideAdminLevelSetting = true;   
    private boolean _useXMLFormatForJSR47Logging = true;   
    private boolean _useXMLFormatForCBELogging = true;   
    private boolean _logToConsole = false;   
    private int _maxlog = 3;

    //-------------------------------------------------------------------------------
    // C O N S T R U C T O R S
    //-------------------------------------------------------------------------------

    /**
     * Create a <code>LoggerProperties</code> instance.
     * The properties file can be placed in any location or jar file from which the classloader
     * will load resources specifed only by relative name.
     * 
     * @param propertiesFileName the name of the properties file to load, or null if the
     * default name is to be used
     */
    public LoggerProperties(String loggerName, ClassLoader resourceClassLoader, String propertiesFileName)
    {
        // readSettings matches every key's prefix against this name, so it must be non-null before
        // the file is read.
        _loggerName = loggerName;       
        if(propertiesFileName != null)
        {
              _propertiesFileName = propertiesFileName;
        }
        
        //------------------------------------------
        // Read properties in from disk.
        //------------------------------------------
        try
        {
            // Try finding the file on the class path
            boolean loaded = loadDirectFromClassPath(_propertiesFileName, resourceClassLoader);
            // If the file is not found, nothing is read and every setting keeps its default.
            if (loaded)
            {
                // Properties file was loaded successfully; now populate the variables.
                readSettings();
            }
        }
        catch (Exception e)
        {
            // A failure is only printed and the object is still built. Settings already assigned
            // by readSettings before the failure keep their new values.
            e.printStackTrace();
        }        
    }


    //-------------------------------------------------------------------------------
    // P U B L I C   A C C E S S O R A C T I O N    M E T H O D S
    //-------------------------------------------------------------------------------

    public String getLevel()
    {
        return _level;
    }

    public String getLogFileLocation()
    {
        return _logFileLocation;
    }

    public boolean getLogToFile()
    {
        return _logToFile;
    }
    
    public boolean getLogToConsole()
    {
        return _logToConsole;
    }


    public boolean getUseParentHandler()
    {
        return _useParentHandler;
    }

    public boolean getUseXMLFormatForJSR47Logging()
    {
        return _useXMLFormatForJSR47Logging;
    }

    public boolean getUseXMLFormatForCBELogging()
    {
        return _useXMLFormatForCBELogging;
    }


    public boolean getOverrideAdminLevelSetting()
    {
        return _overrideAdminLevelSetting;
    }

    public int getMaxLog()
    {
        return _maxlog;
    }
    
    
       //-------------------------------------------------------------------------------
    // P R I V A T E   M E T H O D S
    //-------------------------------------------------------------------------------

   

    /**
     * This is for the case where the resource bundle is found from the classpath
     */
    protected boolean loadDirectFromClassPath(String fileName, ClassLoader resourceClassLoader)
    {
        // Stays false when the resource cannot be found or loading throws, which tells the
        // constructor to skip readSettings.
        boolean loaded = false;
        try
        {
            // Choose which class loader to use; we need to have one since we'll be looking for
            // this object as a resource.
            ClassLoader myClassLoader = null;
            // An explicit loader takes priority, then this class's loader. The system loader is
            // used when getClassLoader returns null, as it does for classes from the bootstrap
            // loader.
            if (resourceClassLoader != null)
            {
                myClassLoader = resourceClassLoader;
            }
            else
            {
                myClassLoader = getClass().getClassLoader();

                if (myClassLoader == null)
                {
                    myClassLoader = ClassLoader.getSystemClassLoader();
                }
            }

            // Try to load it
            InputStream instream = myClassLoader.getResourceAsStream(fileName);

            // Did we get it?
            if (instream != null)
            {
                // Yes, so store it
                load(instream);

                // Close the stream
                instream.close();
                loaded = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return loaded;
    }


    /**
     * Read and store the settings used by the logger.
     */
    private void readSettings()
    {
        Vector<String> vectorFThreads = new Vector<String>();
        // Every key is tested against every setting name. If several keys match the same setting,
        // the last one in Properties enumeration order (unspecified hash order) wins.
        Enumeration e = propertyNames();
        while (e.hasMoreElements())
        {
            String entryName = (String) e.nextElement();
            boolean isSetting = false;
            isSetting = checkIsSettingWanted(entryName, LEVEL);
            if (isSetting)
            {
                _level = getProperty(entryName);
            }
            isSetting = checkIsSettingWanted(entryName, OVERRIDE_ADMIN_LEVEL_SETTING);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                // For these flags, any value except "false" (ignoring case) turns the setting on,
                // including an empty value or a typo.
                if (propertyValue.equalsIgnoreCase(FALSE))
                {
                    _overrideAdminLevelSetting = false;
                }
                else
                {
                    _overrideAdminLevelSetting = true;
                }
            }            
            isSetting = checkIsSettingWanted(entryName, LOG_FILE_LOCATION);
            if (isSetting)
            {
                _logFileLocation = getProperty(entryName);
            }            
            isSetting = checkIsSettingWanted(entryName, LOG_TO_FILE);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                // logToFile works the other way round: only "true" (ignoring case) enables it, so
                // "yes" or "1" leave it off.
                if (propertyValue.equalsIgnoreCase(TRUE))
                {
                    _logToFile = true;
                }
                else
                {
                    _logToFile = false;
                }                
            }          
            isSetting = checkIsSettingWanted(entryName, USE_PARENT_HANDLER);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                if (propertyValue.equalsIgnoreCase(FALSE))
                {
                    _useParentHandler = false;
                }
                else
                {
                    _useParentHandler = true;
                }
            }
            isSetting = checkIsSettingWanted(entryName, USE_XML_FORMAT_FOR_JSR47_LOGGING);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                if (propertyValue.equalsIgnoreCase(FALSE))
                {
                    _useXMLFormatForJSR47Logging = false;
                }
                else
                {
                    _useXMLFormatForJSR47Logging = true;
                }
            }
            isSetting = checkIsSettingWanted(entryName, USE_XML_FORMAT_FOR_CBE_LOGGING);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                if (propertyValue.equalsIgnoreCase(FALSE))
                {
                    _useXMLFormatForCBELogging = false;
                }
                else
                {
                    _useXMLFormatForCBELogging = true;
                }
            }

            isSetting = checkIsSettingWanted(entryName, LOG_TO_CONSOLE);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                // Unlike logToFile, any value except "false" enables console logging.
                if (propertyValue.equalsIgnoreCase(FALSE))
                {
                    _logToConsole = false;
                }
                else
                {
                    _logToConsole = true;
                }
            }  
            isSetting = checkIsSettingWanted(entryName, MAX_LOG);
            if (isSetting)
            {
                String propertyValue = getProperty(entryName);
                try
                {
                    // A value that is not a number, or is zero or negative, falls back to 3. For
                    // example, "0" and "abc" give 3, and "5" gives 5.
                    _maxlog = Integer.parseInt(propertyValue);
                    if (_maxlog <= 0)
                    {
                        _maxlog = 3;  // ensure to be 3 by default
                    }
                       
                }
                catch (NumberFormatException e1)
                {
                    _maxlog = 3;   // ensure to be 3 by default
                }
            }
        }
    }

    /**
     * True when propertyWant occurs anywhere in the key and the logger name starts with the text
     * before it. A bare key such as "level" leaves an empty prefix, which every logger name starts
     * with, so it applies to all loggers.
     */
    private boolean checkIsSettingWanted(String propertyElement, String propertyWant)
    {
        String tmp = null;
        int index = propertyElement.indexOf(propertyWant);
        if (index != -1)
        {
            tmp = propertyElement.substring(0, index);

            // The part before the setting name is the logger prefix the setting applies to.
            index = tmp.lastIndexOf('.');
            if (index != -1 && index != 0)
            {
                tmp = tmp.substring(0, index-1);
            }
            if (_loggerName.startsWith(tmp))
            {
                return true;
            }
        }
        return false;
    }
}
