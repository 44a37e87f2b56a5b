package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexLanguageHelp;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * This class handles help support for the editor.
 * It maps the token under the cursor to a help page through a token table.
 *
 */
public class SystemTextEditorHelpHandler implements LpexLanguageHelp
{

    public static final String Copyright =
        "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

    
    protected static final String _strEmpty = "";
    protected  String _strHelpTokenTablePluginID = null;
    protected  String _strHelpTokenTableFileName = null;
    protected  String _strHelpDocPluginID = null;
    protected  String _strHelpMessageTokenTablePluginID = null;
    protected  String _strHelpMessageTokenTableFileName = null;
    protected  String _strHelpMessageDocPluginID = null;

    /**
     * Supplies the token under the cursor, which is used as the lookup key in both tables.
     */
    protected  LpexCommonParser _parser = null;

    // The help token table maps strings (like compiler error IDs) to HTML help page names,
    // and is stored in a properties file formatted like:
    //   token=helppage.htm
    //   default_help=default_help.htm
    protected  PropertyResourceBundle _helpTokenResourceBundle = null;
    /**
     * Both bundles are loaded lazily on first use. A failed load leaves them null, so it is
     * retried on the next request.
     */
    protected  PropertyResourceBundle _helpMessageTokenResourceBundle = null;
    
    /**
     * Constructor.
     * This sets up the information needed by the help handler
     * so that when help requests come in, the help page requested can
     * be determined.
     *
     * @param helpPluginID ID of the plugin where the token table is located.
     * @param helpTokenTable file name of the token table, relative to the root of that plugin.
     * @param helpPageTablePluginID ID of the plugin where the help pages are located.
     * @param helpMessagePluginID ID of the plugin where the message help table is located.
     * @param helpMessageTokenTable file name of the message help table.
     * @param helpMessagePageTablePluginID ID of the plugin where the message help pages are located.
     * @param parser the parser used to find the token under the cursor.
     */
		public SystemTextEditorHelpHandler(String helpPluginID, String helpTokenTable,
				String helpPageTablePluginID, String helpMessagePluginID, String helpMessageTokenTable, String helpMessagePageTablePluginID, LpexCommonParser parser)

	{
		//Set things up so we'll be ready for help requests

		_strHelpTokenTablePluginID = helpPluginID;
		_strHelpTokenTableFileName = helpTokenTable;
		_strHelpDocPluginID = helpPageTablePluginID;

		_strHelpMessageTokenTablePluginID = helpMessagePluginID;
		_strHelpMessageTokenTableFileName = helpMessageTokenTable;
		_strHelpMessageDocPluginID = helpMessagePageTablePluginID;
		
		_parser = parser;
	}

	/**
	 * Gets the Help page that will be shown by the help system.
	 * @param view   The Lpex view for which help is being requested.
	 * @return The id for the help page or null if there is no help page.
	 */
	public String getHelpPage(LpexView view)
	{

		// A line that view.show() reports as a show element is treated as a compile message and
		// looked up in the message table. All other lines use the normal token table.
		if (view.show(view.currentElement())) {
			// this is a compile message
			if ((null == _strHelpMessageTokenTablePluginID) && (null == _strHelpMessageDocPluginID)) {
			    // Null here means help is not configured, which is distinct from the empty string
			    // returned when no page is found.
			    return null;
			}
			return getHelpPageFromMessageToken(_parser.getLshToken());
		} else {
			// this is not a compile message
			if ((null == _strHelpTokenTablePluginID) && (null == _strHelpDocPluginID)) {
			    return null;
			}
			return getHelpPageFromToken(_parser.getLshToken());
		}
	}

	/**
	 * Given a compile token, return the help page for that specific message.
	 * 
	 * @return The help page for the token, else the default help page,
	 *         else an empty string; null if the token is null.
	 */
	public String getHelpPageFromMessageToken(String helpToken) {
		if (helpToken == null) {
		    return null;
		}
		
		String helpPageTarget = null;
		
		if (null == _helpMessageTokenResourceBundle) {
            _helpMessageTokenResourceBundle = loadPluginPropertiesFile(_strHelpMessageTokenTablePluginID,
            		                                            _strHelpMessageTokenTableFileName);
        }

		// the bundle could not be loaded, so we don't have any help - return quickly
        if (null == _helpMessageTokenResourceBundle) return _strEmpty;
        
		helpPageTarget = getHelpPageIDFromToken(_strHelpMessageDocPluginID, _helpMessageTokenResourceBundle, helpToken);
		
		return helpPageTarget;	
	}
	
	/**
	 * Find the full path filename for the given token.
	 * @param helpToken the token in the line.
	 * @return  The pathname of the help page associated with the token.
	 */
	public String getHelpPageFromToken(String helpToken)
	{

		String tempHelpPage = null;

        if (null == _helpTokenResourceBundle) {
            _helpTokenResourceBundle =
                loadPluginPropertiesFile(this._strHelpTokenTablePluginID,
                                         this._strHelpTokenTableFileName);
        }

        // the bundle could not be loaded, so we don't have any help - return quickly
        if (null == _helpTokenResourceBundle) {
            return _strEmpty;
        }
        
		// get the help page containing the absolute pathname
		tempHelpPage = getHelpPageIDFromToken(_strHelpDocPluginID, _helpTokenResourceBundle, helpToken);
		
		return tempHelpPage;
	}
	
	/**
	 * Given a help page and a token, this will return the page that will help you.
	 * 
	 * @param pluginID the id of the plugin containing the help pages.
	 * @param rescBundle the resource bundle containing the table.
	 * @param token the token in the line.
	 * @return  The pathname of the help page associated with the token.  
	 */
	protected static String getHelpPageIDFromToken(String pluginID, PropertyResourceBundle rescBundle, String token) 
	{
		// Any missing input yields the empty string rather than null.
		if (pluginID == null || token == null || rescBundle == null) return _strEmpty;

		String tempHelpPage = null;
		
		try {
		    tempHelpPage = rescBundle.getString(token);
	    } catch (MissingResourceException noToken) {
			// no help page found for this token.  Ignore.
		}
			
		if (null == tempHelpPage) {
			try {
			    // An unknown token falls back to the "default_help" entry when the table defines
			    // one.
			    tempHelpPage = rescBundle.getString("default_help");
			} catch (MissingResourceException noToken) {
				// default help page not specified.  Ignore.
			}
		}

		// did not find default page, so return empty string
		if (null == tempHelpPage) {
		    return _strEmpty;
		}
		
		// return the full path, including the plugin
		StringBuffer tempPath = new StringBuffer("/"); //$NON-NLS-1$
		tempPath.append(pluginID);
		tempPath.append("/"); //$NON-NLS-1$
		tempPath.append(tempHelpPage);
		return tempPath.toString();
	}
	
	// Loads the properties file from the root of the given plugin; null if it cannot be loaded.
    protected static PropertyResourceBundle loadPluginPropertiesFile(
            String pluginToLoad,
            String helpTableFileName)
        {
            if (pluginToLoad == null || helpTableFileName == null) return null;

            // find the resource (the properties file) that we want to use
            // in this one case, we find a properties file with the help tokens
            // in it.
            Bundle fileBundle = Platform.getBundle(pluginToLoad);
            if (null == fileBundle) return null;
            
	        URL fullNameURL = null;
	        try
			{
				// The file name is resolved relative to the plugin root, so a name starting with
				// "/" would resolve from the root of that URL.
				fullNameURL = new URL(fileBundle.getEntry("/"),helpTableFileName);
			}
			catch (MalformedURLException e)
			{
				return null;
			}
			
            try {
                // A missing file or a read error makes the whole table unavailable.
                return new PropertyResourceBundle(fullNameURL.openStream());
            } catch (IOException e) {
                return null;
            }
            
        }
    
}
