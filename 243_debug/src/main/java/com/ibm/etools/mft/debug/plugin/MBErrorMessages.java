/*
 * Looks up debugger error texts in the "MBErrorMessages" resource bundle, loaded once into a
 * lazily created shared instance. A message number becomes a seven-character key, "IMB" plus four
 * zero-padded digits. A suffix then selects the dialog title, message, reason or resolution text.
 * Any key missing from the bundle comes back as the key wrapped in exclamation marks.
 */
package com.ibm.etools.mft.debug.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Error messages accessor.
 *
 */
public class MBErrorMessages
{
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
            + "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$ 
            + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
            + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The template is seven characters long, and CHAR_COUNT holds that length. getKey overwrites
     * the template's tail with the message number.
     */
    private static String BASIC_KEY = "IMB" + "0000"; //$NON-NLS-1$ //$NON-NLS-2$
    private static int CHAR_COUNT = BASIC_KEY.length();

    private static String DIALOG_TITLE = ".DIALOG_TITLE"; //$NON-NLS-1$

    private static String MESSAGE = ".MESSAGE"; //$NON-NLS-1$

    private static String REASON = ".REASON"; //$NON-NLS-1$

    private static String RESOLUTION = ".RESOLUTION"; //$NON-NLS-1$

    private static String RESOURCE_BUNDLE = "MBErrorMessages"; //not an NLS string //$NON-NLS-1$

    private static MBErrorMessages instance = null;
    
    private ResourceBundle bundle;

    public MBErrorMessages()
    {
        super();
        try
        {
            bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
        }
        catch (MissingResourceException x)
        {
            // If the bundle cannot be found, the field is left null instead of letting
            // construction fail.
            bundle = null;
        }
    }

    public static MBErrorMessages getInstance()
    {
        if (instance == null)
            instance = new MBErrorMessages();

        return instance;
    }

    private static String getString(String key)
    {
        try
        {
            return getInstance().bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields, for example, "!IMB0042.REASON!", so absent texts stand out in
            // the UI.
            return '!' + key + '!';
        }
    }

    private static String getKey(int messageNumber)
    {
        StringBuffer basicKey = new StringBuffer(MBErrorMessages.BASIC_KEY);
        String number = Integer.toString(messageNumber);
        // The last number.length() characters are replaced. For 42, "42" replaces positions 5 to
        // 7, giving "IMB0042". A five-digit number such as 12345 replaces positions 2 to 7, giving
        // "IM12345".
        basicKey.replace(CHAR_COUNT - number.length(), CHAR_COUNT, number);
        return basicKey.substring(0, CHAR_COUNT);
    }

    public static final String getDialogTitle(int messageNumber)
    {
        String key = getKey(messageNumber);
        return getString(key + DIALOG_TITLE);
    }

    public static final String getMessage(int messageNumber)
    {
        return getString(getKey(messageNumber) + MESSAGE);
    }

    public static final String getReason(int messageNumber)
    {
        return getString(getKey(messageNumber) + REASON);
    }

    public static final String getResolution(int messageNumber)
    {
    	return getString(getKey(messageNumber) + RESOLUTION);
    }
    
    /**
     * Returns both the REASON and RESOLUTION texts of a message,
     * ignoring the DIALOG_TITLE and MESSAGE keys.
     */
    public static final String getReasonAndResolution(int messageNumber)
    {
        String key = getKey(messageNumber);
        String resolution = MBDebugPlugin.getDefault().getResourceString("ErrorMessage.resolution");
        // The result is the reason, a blank line, the localized resolution label and a colon, then
        // a new line, a space and the resolution text. For 42 it reads: reason text, blank line,
        // label ":", then " " followed by the resolution text.
        return getString(key + REASON) + "\n\n" + resolution + ":\n " + getString(key + RESOLUTION);
    }  
}
