/*
 * Loads a properties bundle through the plugin and formats its messages by key with
 * java.text.MessageFormat arguments. The $nl$ segment in the path is resolved by the platform's
 * find to a locale-specific location. loadResourceBundle must run first, which plugin startup
 * does; until then every bind returns a fixed placeholder text instead of throwing. Before
 * formatting, bind doubles apostrophes so that literal ones survive, and a formatting error
 * returns the unformatted text.
 */
package com.ibm.etools.iseries.remotebuild.examples;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Externalized message strings repository.
 */
public class Message 
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

 // ==========================================================================
 // Field
 // ==========================================================================

    private static final char             Apostrophe   = '\'';
    /**
     * Null until a load succeeds; bind and dumpResourceBundle both check it before use.
     */
    private static ResourceBundle         Bundle;
    private static final String           BundleName   = "$nl$/messages.properties";

 // ==========================================================================
 // Open/Close
 // ==========================================================================

    public static final void loadResourceBundle() 
    {
		// An IOException is swallowed, so Bundle keeps its previous value and callers see the
		// missing-bundle text rather than an error.
		try 
            {
                IPath path = new Path(BundleName);
				URL url = ExamplesPlugin.getDefault().find(path);
				Bundle = new PropertyResourceBundle(url.openStream());
			}
		catch(IOException e) 
            {
                // do nothing
			}
    }

    /**
     * Prints every key in sorted order with its template, filling the placeholders with visible
     * tokens so the argument positions show.
     */
    public static final void dumpResourceBundle()
    {
        // These fill {0} to {5}; MessageFormat leaves any higher placeholder such as {6} printed
        // as written.
        String[] substitutions = {"&1", "&2", "&3", "&4", "&5", "&6"};

        if (Bundle == null) return;

        Enumeration e = Bundle.getKeys();
        // A TreeSet sorts the keys in natural String order before printing.
        Set keys = new TreeSet();
        while (e.hasMoreElements()) 
            {
                String key = (String)e.nextElement();
                keys.add(key);
            }
        for(Iterator z=keys.iterator(); z.hasNext(); )
            {
                String key = (String)z.next();
                String message = bind(key,substitutions);
                System.out.println(""+key+" = "+message);
            }
    }
    
 // ==========================================================================
 // Resource Bundle Support
 // ==========================================================================

    public static String bind(String key, Object[] objects) 
    {
        if (Bundle == null) return "Missing message resource bundle";
        try 
            {
                String s = Bundle.getString(key);
                // Only text with an unquoted '{' goes through MessageFormat; other text is
                // returned as stored, with its apostrophes left single.
                if (hasSubstitutions(s)) 
                    {
                        // Example: "Can't open {0}" becomes "Can''t open {0}", which MessageFormat
                        // prints with one apostrophe.
                        s = handleApostrophes(s);
                                    
                        String [] strings = new String[objects.length];
                        for(int i=0; i<objects.length;i++) 
                            {
                                // Concatenating with "" turns a null argument into the text
                                // "null".
                                strings[i] = ""+objects[i];
                            }
                    
                        try 
                            {
                                // On an IllegalArgumentException, s keeps the apostrophe-doubled
                                // text from above.
                                s = MessageFormat.format(s, strings);
                            }
                        catch(IllegalArgumentException e) 
                            {
                                // ignore errors and return uninterpolated string
                            }
                    }
                return s;
            }
        catch(MissingResourceException e) 
            {
                return "Missing message for " + key;
            }
    }
    public static String bind(String key) 
    {
        // With an empty argument array, any placeholders in the text come out literally.
        return bind(key, new Object[0]);
    }
    public static String bind(String key, Object obj1) 
    {
        return bind(key, new Object[] {obj1});
    }
    public static String bind(String key, Object obj1, Object obj2) 
    {
        return bind(key, new Object[] {obj1, obj2});
    }
    public static String bind(String key, Object obj1, Object obj2, Object obj3) 
    {
        return bind(key, new Object[] {obj1, obj2, obj3});
    }

    /**
     * Makes two passes: the first counts the apostrophes and the second copies the text, emitting
     * each apostrophe twice. Example: "a'b" has count 1 and capacity 4, and becomes "a''b".
     */
    private static String handleApostrophes(String s) 
    {
        // double all the apostophes so when MessageFormat.format is called, you don't remove all of them.
        int i = 0;
        int firstIx = 0;
        int count=0;

        // how large do we need to make the StringBuffer buf??  One for each of the current aps, plus an extra for each of the
        // ones we're doubling.

        while((firstIx = s.indexOf(Apostrophe, i)) >= 0) 
            {
                count++;
                i = firstIx + 1;
            }

        // The capacity is exact, one extra character for each apostrophe counted.
        StringBuffer buf = new StringBuffer(count + s.length());

        i = 0;
        while((firstIx = s.indexOf(Apostrophe, i)) >= 0) 
            {
                // Copies up to and including the apostrophe; the next append adds its twin.
                buf.append(s.substring(i, firstIx+1));
                buf.append(Apostrophe);
                i = firstIx + 1;
            }
       
        buf.append(s.substring(i));
        return buf.toString();
    }

    /**
     * Example: "{0} x" and "x{0}" give true, while "'{0}" gives false because its only brace is
     * quoted.
     */
    private static boolean hasSubstitutions(String s) 
    {
        // See if there are "{" characters that are not directly preceded by an apostrophe.
        char openBracket = '{';
        char apostrophe = '\'';
                
        int p = s.indexOf(openBracket);
        while(p != -1) 
            {
                // The p != 0 test keeps a brace at index 0 from reading charAt(-1).
                if(p != 0 && s.charAt(p-1) == apostrophe)
                    {
                        p = s.indexOf(openBracket,p+1);
                    }
                    else
                    {
                        return true;
                    }
            }
        return false;
    }
}
