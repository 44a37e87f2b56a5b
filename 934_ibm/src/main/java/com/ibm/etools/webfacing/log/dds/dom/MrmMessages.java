package com.ibm.etools.webfacing.log.dds.dom;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the ddslog_mrm resource bundle; the constructor is private.
 */
public class MrmMessages
{

	public final static String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";


    private static final String BUNDLE_NAME = "com.ibm.etools.webfacing.log.dds.dom.ddslog_mrm";//$NON-NLS-1$

    /**
     * Loaded once when the class initialises; a missing bundle makes class loading fail.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private MrmMessages()
    {
        super();
    }
        /**
         * Returns the message for the given key, or the key between '!' marks if the key is missing.
         */

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields "!key!" rather than an exception, so the gap shows in the
            // output.
            return '!' + key + '!';
        }
    }
}
