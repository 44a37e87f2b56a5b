/*
 * Eclipse plug-in class for the HTML documentation generator: it exposes the shared instance,
 * builds messages from the plug-in's resource strings, and creates the model factories when the
 * plug-in starts.
 */
package com.ibm.etools.msg.gen.htmldoc;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;

public class DocumentationPlugin extends MSGAbstractPlugin
{

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached shared instance; filled on the first getPlugin call, not by the constructor.
     */
    private static DocumentationPlugin fPlugin;

    /**
     * Runs the template through MessageFormat even without arguments, so quoting such as doubled
     * apostrophes is still applied; a key with no resource string comes back unchanged as the
     * message.
     */
    public static String getMSGString(String key)
    {
        String result;
        try
        {
            String template = getPlugin().getString(key);
            result = MessageFormat.format(template, null);
        }
        catch (MissingResourceException e)
        {
            result = key;
        }
        return result;
    }

    public static String getMSGString(String key, Object[] args)
    {
        String result;
        try
        {
            String template = getPlugin().getString(key);
            result = MessageFormat.format(template, args);
        }
        catch (MissingResourceException e)
        {
            result = key;
        }
        return result;
    }

    public static DocumentationPlugin getPlugin()
    {
        if (fPlugin == null)
        {
            // Looked up by plug-in id and cast, so the plug-in registered under that id must be
            // this class.
            fPlugin = (DocumentationPlugin) MSGAbstractPlugin.getPlugin("com.ibm.etools.msg.gen.htmldoc");
        }
        return fPlugin;
    }

    public DocumentationPlugin()
    {
        super();
    }

    public void startup() throws CoreException
    {
        super.startup();
        // Initialise the model factories up front
        EMFUtil.getMSGModelFactory();
        EMFUtil.getXSDFactory();
    }

}
