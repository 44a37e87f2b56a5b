package com.ibm.etools.jsf.ri;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up strings in the "jsfri" bundle and never throws for an absent bundle or key; callers get
 * "!key!" instead.
 */
public class ResourceHandler
{
    private static ResourceBundle fgResourceBundle;
    
    /**
     * Constructor for ResourceHandler.
     */
    public ResourceHandler()
    {
        super();
    }

    /**
     * Returns the ResourceBundle.
     */
    public static ResourceBundle getResourceBundle() 
    {
        // A fresh lookup each call, returning null rather than throwing when the bundle is absent.
        try 
        {
            return ResourceBundle.getBundle("jsfri"); //$NON-NLS-1$
        } 
        catch (MissingResourceException x) 
        {
            return null;
        }
    }
    
    /**
     * Returns the string from the resource bundle, or the key string, !key!, if the
     * value cannot be found
     * @param key
     */
    public static String getString(String key)
    {
        // The bundle is cached on first success only; a null result is retried on the next call.
        if(fgResourceBundle == null)
            fgResourceBundle = getResourceBundle();
        if(fgResourceBundle != null)
        {
			try 
			{
				return fgResourceBundle.getString(key);
			} 
			catch (MissingResourceException x) 
			{
			    // An absent key yields the key wrapped in "!" so it is visible in the UI, e.g.
			    // "!UI_X!".
			    return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
			}
        }
        return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
    }
        
    /**
     * Returns the string from the resource bundle using the supplied arguments, or falls
     * back to getString(key) if the arguments cannot be inserted
     * @param key
     * @param arguments
     */
    public static String getString(String key, Object[] arguments)
    {
        try
        {
            // A malformed pattern makes MessageFormat throw IllegalArgumentException; the raw
            // unformatted string is then returned.
            return MessageFormat.format(getString(key), arguments);
        }
        catch(IllegalArgumentException iae)
        {
        	return getString(key);
        }
    }
 
    /**
     * Returns the string from the resource bundle for the key; the arguments and
     * the available amount are ignored
     * @param shortKey
     * @param arguments
     * @param availableAmount
     * @return String
     */
    public static String getString(String shortKey, Object[] arguments, int availableAmount)
    {
    	// arguments and availableAmount are ignored; this is a plain lookup of shortKey.
    	return getString(shortKey);
    }
}
