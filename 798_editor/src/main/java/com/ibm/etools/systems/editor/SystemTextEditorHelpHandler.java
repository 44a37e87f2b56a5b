package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexLanguageHelp;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * An implementation of the LpexLanguageHelp interface.
 * Maps the parser's help token to a help page through token property tables
 * loaded from plugins.
 */
public class SystemTextEditorHelpHandler implements LpexLanguageHelp
{

    public static final String Copyright = "Copyright (c) 2002, 2006 Acme Corporation. All Rights Reserved.";

    protected static final String _strEmpty = "";

    /**
     * Constant for prefix of tag table tokens.
     */
    public static final String TAGPREFIX = "tag_";

    /**
     * Table #1 for normal help.
     */
    protected String _strHelpTokenTablePluginID       = null;
    protected String _strHelpTokenTableFileName       = null;
    protected String _strHelpDocPluginID              = null;

    /**
     * Table #2 for message help.
     */
    protected String _strHelpMessageTokenTablePluginID = null;
    protected String _strHelpMessageTokenTableFileName = null;
    protected String _strHelpMessageDocPluginID        = null;

    /**
     * iSeries message help.
     */
    protected String _strHelpMessageRSEDocPluginID = null;

    /**
     * The language parser this handler will use for accessing tokens.
     */
    protected LpexCommonParser _parser = null;

    /**
     * Token resource bundle updated as needed.
     */
    protected PropertyResourceBundle _helpTokenResourceBundle = null;

    /**
     * Message token resource bundle updated as needed.
     */
    protected PropertyResourceBundle _helpMessageTokenResourceBundle = null;

    /**
     * Constructor without a doc plugin for tag table tokens.
     */
    public SystemTextEditorHelpHandler(String strHelpTokenTablePluginID, String strHelpTokenTableFileName, String strHelpDocPluginID,
                                       String strHelpMessageTokenTablePluginID, String strHelpMessageTokenTableFileName, String strHelpMessageDocPluginID,
                                       LpexCommonParser parser)
    {
        this(strHelpTokenTablePluginID, strHelpTokenTableFileName, strHelpDocPluginID, strHelpMessageTokenTablePluginID, strHelpMessageTokenTableFileName, strHelpMessageDocPluginID, null, parser);
    }


    /**
     * Constructor with a doc plugin for tag table tokens.
     */
    public SystemTextEditorHelpHandler(String strHelpTokenTablePluginID, String strHelpTokenTableFileName, String strHelpDocPluginID,
                                       String strHelpMessageTokenTablePluginID, String strHelpMessageTokenTableFileName, String strHelpMessageDocPluginID,
                                       String strHelpMessageRSEDocPluginID, LpexCommonParser parser)
    {
        _strHelpTokenTablePluginID = strHelpTokenTablePluginID;
        _strHelpTokenTableFileName = strHelpTokenTableFileName;
        _strHelpDocPluginID        = strHelpDocPluginID;

        _strHelpMessageTokenTablePluginID = strHelpMessageTokenTablePluginID;
        _strHelpMessageTokenTableFileName = strHelpMessageTokenTableFileName;
        _strHelpMessageDocPluginID        = strHelpMessageDocPluginID;

        _strHelpMessageRSEDocPluginID = strHelpMessageRSEDocPluginID;

        _parser = parser;
    }

    /* (non-Javadoc)
     * @see com.ibm.lpex.alef.LpexLanguageHelp#dispose()
     */
    public void dispose()
    {
        // After dispose, getHelpPage works again only if the view supplies an LpexCommonParser.
        _parser = null;
    }



    /**
     * Gets the help page for the current element of a view.
     * It obtains the help id from the properties table mapping
     * of the token at the current location.
     *
     * @param view The view.
     * @return The help page.
     */
    public String getHelpPage(LpexView view)
    {
        String strToken = null;
        int iElement = view.currentElement();
        // Can save parser
        LpexParser parser = view.parser();
        // A parser found on the view replaces the one given at construction, so later lookups
        // follow the view's current parser.
        if (parser != null && parser instanceof LpexCommonParser)
        {
            _parser = (LpexCommonParser)parser;
        }
        // Table depends on token.
        if (view.show(iElement))
        {
            // Cannot do message help without message token table
            // and without message iSeries message help plugin.
            if (_strHelpMessageTokenTablePluginID == null && _strHelpMessageDocPluginID == null)
                return null;
            // Get LSH token at the current screen location, not at current prefix location!
            strToken = _parser.getLshToken();
            // The message branch is taken when the current element is a show line; other elements
            // go through the normal token table.
            return getHelpPageFromMessageToken(strToken);
        }
        // Normal help
        else
        {
            // Cannot do normal help without token TABLE
            // and without iSeries help document plugin.
            if (_strHelpTokenTablePluginID == null && _strHelpDocPluginID == null)
                return null;
            // Get LSH token at the current screen location, not at current prefix location!
            strToken = _parser.getLshToken();
            return getHelpPageFromToken(strToken);
        }
    }


    /**
     * Gets the help memento for a control built from a message token.
     *
     * @param strToken The token.
     * @return The help memento.
     */
    public String getHelpPageFromMessageToken(String strToken)
    {
        // A null token gives null here, unlike the normal help path, which passes a null token on
        // and ends with an empty string.
        if (strToken == null)
            return null;
    	// Load help message table if needed
        if (_helpMessageTokenResourceBundle == null)
        {
        	// The table is loaded once on first use; a failed load leaves it null, so every later
        	// call retries the load.
        	_helpMessageTokenResourceBundle = loadPluginPropertiesFile(_strHelpMessageTokenTablePluginID, _strHelpMessageTokenTableFileName);
        }
        // Cannot find help message table
        if (_helpMessageTokenResourceBundle == null)
        	return _strEmpty;
        // Here we will be in tag mode, looking up a message help token
        return getHelpPageIDFromToken(_strHelpMessageDocPluginID, _helpMessageTokenResourceBundle, strToken);
    }

    /**
     * Gets the help memento for a control built from a token.
     *
     * @param strToken The token.
     * @return The help memento.
     */
    public String getHelpPageFromToken(String strToken)
    {
    	// Load help table if needed
        if (_helpTokenResourceBundle == null)
        {
        	_helpTokenResourceBundle = loadPluginPropertiesFile(_strHelpTokenTablePluginID, _strHelpTokenTableFileName);
        }
        // Cannot find help table
        if (_helpTokenResourceBundle == null)
        	return _strEmpty;
        // Tag table mode means looking up a message help token
        if (strToken != null && strToken.startsWith(TAGPREFIX))
        {
        	// Tokens starting with "tag_" resolve against the doc plugin given only to the
        	// eight-argument constructor; with the seven-argument constructor it is null and the
        	// lookup yields an empty string.
        	return getHelpPageIDFromToken(_strHelpMessageRSEDocPluginID, _helpTokenResourceBundle, strToken);
        }
        // Here we will be in content mode, looking up a content or remark token
        return getHelpPageIDFromToken(_strHelpDocPluginID, _helpTokenResourceBundle, strToken);
    }


    /**
     * Gets the help memento for a control built from a token.
     *
     * @param strDocPluginID The default doc plugin id.
     * @param helpResourceBundle The token table.
     * @param strToken The token.
     * @return The help memento, or an empty string if none.
     */
    protected static String getHelpPageIDFromToken(String strDocPluginID, PropertyResourceBundle helpResourceBundle, String strToken)
    {
        // Any missing input gives an empty string rather than null, so callers can tell "no page"
        // from the null that getHelpPage returns when help is not configured.
        if (strDocPluginID == null || strToken == null || helpResourceBundle == null)
            return _strEmpty;
        // The id we will be returning as the helpContextId...
        String strHelpPageID = null;
    	// Try to get the value from the resource bundle
        // but do not assume bundle will have token, it may just not have it.
        try { strHelpPageID = helpResourceBundle.getString(strToken); } catch (MissingResourceException e) { }
        // If id not found, then see if we have a default
        if (strHelpPageID == null)
        {
        	// A token missing from the table falls back to the "default_help" entry, if the table
        	// has one.
        	try { strHelpPageID = helpResourceBundle.getString("default_help"); } catch (MissingResourceException e) { }
        }
        // If id not found and no default, return an empty string.
        if (strHelpPageID == null)
        {
        	return _strEmpty;
        }

        // An entry may name its own doc plugin after a blank.
        int blankIndex = strHelpPageID.indexOf(' ');
        // A blank at index 0 is ignored, so an entry like " id" keeps the default doc plugin and
        // the whole value, blank included, as the page id.
        if (blankIndex > 0)
        {
            // Example: the entry "page.html my.doc" gives plugin "my.doc" and page "page.html", so
            // the result is "/my.doc/page.html".
            strDocPluginID = strHelpPageID.substring(blankIndex).trim();
            strHelpPageID = strHelpPageID.substring(0,blankIndex);
        }

        // Construct the pluginID/id
        StringBuffer strbHelpPageID = new StringBuffer("/");
        // Result form is "/pluginID/pageID".
        strbHelpPageID.append(strDocPluginID);
        strbHelpPageID.append("/");
        strbHelpPageID.append(strHelpPageID);
        return strbHelpPageID.toString();
    }



    /**
     * Loads a given property file.
     *
     * @param strPluginID The plugin containing the file.
     * @param strHelpTableFileName The file name relative to the plugin root.
     * @return The object loaded so we can cache its reference as we go.
     */
    protected static PropertyResourceBundle loadPluginPropertiesFile(String strPluginID, String strHelpTableFileName)
    {
        if (strPluginID == null || strHelpTableFileName == null)
        	return null;

        Bundle    bundle = Platform.getBundle(strPluginID);
        if ( bundle == null )
        {
        	return null;
        }
        URL fullPathString = null;
        try {
            // The file name resolves against the plugin's root entry, so it is relative to the
            // plugin root; a leading "/" would also resolve from that root.
            fullPathString = new URL(bundle.getEntry("/"), strHelpTableFileName);
        }
        catch (MalformedURLException e) {
        	return null;
        }

        try {
    		// Any read failure gives null, which callers treat like a missing table.
    		return new PropertyResourceBundle( fullPathString.openStream() );
        } catch (IOException ioe) {

        }

        return null;
    }
}
