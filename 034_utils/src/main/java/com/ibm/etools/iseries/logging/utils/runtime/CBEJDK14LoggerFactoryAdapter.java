package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates CBE loggers. It also acts as the file-handler organizer passed as "this", so all loggers
 * from one factory share handlers per directory.
 */
public class CBEJDK14LoggerFactoryAdapter
	extends ProjectSessionFileHandlerOrganizerAdapter
	implements LoggerFactoryAdapter
{
    //---------------------------------------------------------------------------------
    // M E M B E R   V A R I A B L E S
    //---------------------------------------------------------------------------------

    Map _projectLoggerMap = new HashMap();

    //---------------------------------------------------------------------------------
    // C O N S T R U C T O R
    //---------------------------------------------------------------------------------

    /**
     * Default Constructor.
     */
    public CBEJDK14LoggerFactoryAdapter()
    {
    }

    //---------------------------------------------------------------------------------
    // P U B L I C   M E T H O D S
    //---------------------------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String)
     */
    public synchronized Logger getLogger(String name)
    {
        try
        {
            //--------------------------------------------------
            // Get the project instance, creating a new one as
            // needed.
            //--------------------------------------------------
            CBEJDK14LoggerImpl l = null;;
            // The map is recreated if it was cleared, so lookups always have a map to use.
            if (_projectLoggerMap == null)
            {
                _projectLoggerMap = new HashMap();
            }
            else
            {
                l = (CBEJDK14LoggerImpl) _projectLoggerMap.get(name);
            }
            if (l == null)
            {
                // The first request for a name fixes its settings: null here means the default
                // properties file and class loader.
                l = new CBEJDK14LoggerImpl(name, this, null, null);
                _projectLoggerMap.put(name, l);
            }

            //--------------------------------------------------
            // Create and return a package-scoped instance.
            //--------------------------------------------------
            Logger logger = new CBEJDK14Logger(l, (String) null);
            // Each call returns a new wrapper. Two calls with the same name give distinct objects
            // that share one CBEJDK14LoggerImpl.
            return logger;
        }
        catch (Throwable t)
        {
            // Any failure is printed and null is returned, so callers must check for null.
            System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name); //$NON-NLS-1$
            t.printStackTrace();
        }
        return null;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String)
     */
    public synchronized Logger getLogger(String name, String extension)
    {
        // Every overload delegates down to the four-argument form with nulls for the missing
        // arguments.
        return getLogger(name, extension, null);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String, java.lang.String)
     */
    public synchronized Logger getLogger(String name, String extension, String propertiesFileName)
    {
        return getLogger(name, extension, propertiesFileName, null);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter#getLogger(java.lang.String, java.lang.String, java.lang.String, java.lang.ClassLoader)
     */
    public synchronized Logger getLogger(String name, String extension, String propertiesFileName,
            ClassLoader resourceClassLoader)
    {
    	
    	try
        {
        //--------------------------------------------------
        // Get the project instance, creating a new one as
        // needed.
        //--------------------------------------------------
        CBEJDK14LoggerImpl l = null;;
        if (_projectLoggerMap == null)
        {
            _projectLoggerMap = new HashMap();
        }
        else
        {
            l = (CBEJDK14LoggerImpl) _projectLoggerMap.get(name);
        }
        if (l == null)
        {
            // A later request for an existing name reuses the existing instance and ignores its
            // own properties file and class loader.
            l = new CBEJDK14LoggerImpl(name, this, resourceClassLoader, propertiesFileName);
            _projectLoggerMap.put(name, l);
        }

        //--------------------------------------------------
        // Create and return a package-scoped instance.
        //--------------------------------------------------
        Logger logger = new CBEJDK14Logger(l, extension);
        return logger;
        }
    	catch (Throwable t)
        {
            System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + name); //$NON-NLS-1$
            t.printStackTrace();
        }
        return null;
    }

    

    /**
     * Converts a level name through JDK14Level.
     */
    public Level getLevel(String level)
    {
        return JDK14Level.getLevel(level);
    }

}
