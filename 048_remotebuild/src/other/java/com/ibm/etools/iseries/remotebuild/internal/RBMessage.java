package com.ibm.etools.iseries.remotebuild.internal;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.Path;

/**
 * Message utility class.  This is used to access NLS enabled messages.
 * Use the bind() methods to get the message text.
 * The message text is retrieved from a resource bundle. A resource
 * bundle is used for NLS purposes.
 * <p>
 * The message text found in the resource bundle may include substitution
 * parameters that are filled in by the bind() methods.
 * <p>
 * The bind() methods will not display the message to the user.
 */
public class RBMessage
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  // ------------------------------------------------------------------ //
  // Private data.                                                      //
  // ------------------------------------------------------------------ //

  private static ResourceBundle Bundle = null;
  /**
   * The $nl$ segment lets the plugin descriptor's find pick a locale-specific copy of the file.
   */
  private static final String BundleName = "$nl$/messages.properties";
  private static final char Apostrophe = '\'';

  // ------------------------------------------------------------------ //
  // Resource bundle loading.                                           //
  // ------------------------------------------------------------------ //

  /**
   * Load the resource bundle. This method is called by the RBPlugin
   * class as part of plugin startup.
   */
  public static final void loadResourceBundle()
  {
    try
    {
      Path path = new Path(BundleName);
      URL url = RBPlugin.getDefault().getDescriptor().find(path);
      // If find returns null or the stream fails, the exception is caught and Bundle stays null.
      // Every bind then returns the missing-bundle text.
      Bundle = new PropertyResourceBundle(url.openStream());
    }

    catch (Exception e)
    {
      // The bundle stays unset; bind() then reports it as missing.
    }
  }

  // ------------------------------------------------------------------ //
  // Utilities for testing.                                             //
  // ------------------------------------------------------------------ //

  /**
   * Display the current contents of the resource bundle.
   * This method is used for testing.
   */
  public static final void dumpResourceBundle()
  {
    // The placeholders fill {0} to {5}, so the dump shows where each insert lands.
    String[] dumpBindings =
    {
      "&1", "&2", "&3", "&4", "&5", "&6",
    };

    if (Bundle == null) return;

    Enumeration keys = Bundle.getKeys();
    // The TreeSet sorts the keys, so the dump is printed in key order.
    Set ks = new TreeSet();
    while (keys.hasMoreElements())
    {
      ks.add(keys.nextElement());
    }

    for (Iterator iter = ks.iterator(); iter.hasNext(); )
    {
      String key = (String)iter.next();
      String value = bind(key, dumpBindings);
      System.out.println(key + " = " + value);
    }
  }

  // ------------------------------------------------------------------ //
  // Obtain the message text from the Bundle.                           //
  // ------------------------------------------------------------------ //

  /**
   * Bind this message to an array of parameters and return the
   * resulting text.
   * @param key Key to lookup the message text in the resource bundle.
   * @param A  Array of parameters.
   * @return The final message text.
   */
  public static String bind(String key, Object[] A)
  {
    // bind never throws for a missing bundle or a missing key. It always returns some text.
    if (Bundle == null) return "Missing message resource bundle";
    try
    {
      String s = Bundle.getString(key);
      // Messages without an unquoted '{' are returned untouched, so their apostrophes are never
      // doubled. Only messages with substitutions go through MessageFormat quoting.
      if (hasSubstitutions(s))
      {
        // Every apostrophe is doubled, so MessageFormat prints it literally. "Can't open {0}"
        // becomes "Can''t open {0}" and then formats as "Can't open x".
        s = handleApostrophes(s);
        String[] bindings = new String[A.length];
        for (int i = 0; i < A.length; ++i)
        {
          // Concatenating with "" turns a null element into "null" and any other object into its
          // toString text.
          bindings[i] = A[i] + "";
        }

        try
        {
          return MessageFormat.format(s, bindings);
        }

        catch (IllegalArgumentException e)
        {
          // A pattern MessageFormat rejects comes back unformatted, with its apostrophes already
          // doubled.
          return s;
        }
      }

      else
      {
        return s;
      }
    }

    catch (MissingResourceException e)
    {
      // A missing key gives text that names the key.
      return "Missing message for " + key;
    }
  }

  /**
   * Return the text of this message with no substitutions.
   * @param key Key to lookup the message text in the resource bundle.
   * @return The text of this message.
   */
  public static String bind(String key)
  {
    // With no arguments, MessageFormat leaves a placeholder such as {0} in the text as it is.
    return bind(key, new Object[0]);
  }

  /**
   * Return the text of this message with inserts from an array of parameters.
   * @param key Key to lookup the message text in the resource bundle.
   * @param p1 First parameter to substitute into the message.
   * @return The final message text.
   */
  public static String bind(String key, Object p1)
  {
    return bind(key, new Object[] { p1, });
  }

  /**
   * Return the text of this message with inserts from an array of parameters.
   * @param key Key to lookup the message text in the resource bundle.
   * @param p1 First parameter to substitute into the message.
   * @param p2 Second parameter to substitute into the message.
   * @return The final message text.
   */
  public static String bind(String key, Object p1, Object p2)
  {
    return bind(key, new Object[] { p1, p2, });
  }

  /**
   * Return the text of this message with inserts from an array of parameters.
   * This form of this method handles up to three arguments. To bind more args,
   * build an array of objects and call bind(String, Object[]) directly.
   * @param key Key to lookup the message text in the resource bundle.
   * @param p1 First parameter to substitute into the message.
   * @param p2 Second parameter to substitute into the message.
   * @param p3 Third parameter to substitute into the message.
   * @return The final message text.
   */
  public static String bind(String key, Object p1, Object p2, Object p3)
  {
    return bind(key, new Object[] { p1, p2, p3, });
  }

  // ------------------------------------------------------------------ //
  // MessageFormat Utilities.                                           //
  // ------------------------------------------------------------------ //

  /**
   * Handle apostrophes in the defaultString.
   * @param s The message.
   * @return The message with apostrophes converted.
   */
  private static String handleApostrophes(final String s)
  {
    /* First find all existing quotes, including doubles */

    int count = 0;
    // The loop body is empty. The count only sizes the buffer, so 2 apostrophes in a 20-character
    // message give a capacity of 22.
    for (int i = 0; (i = s.indexOf(Apostrophe, i)) >= 0; ++i, ++count);

    /* Insert escape quote for quotesToInsert */

    StringBuffer sb = new StringBuffer(count+s.length());
    int i = 0;
    int next;
    while ((next = s.indexOf(Apostrophe, i)) >= 0)
    {
      // Text up to and including each apostrophe is copied, then one more is added. A doubled pair
      // '' therefore becomes four apostrophes.
      sb.append(s.substring(i, next+1));
      sb.append(Apostrophe);
      i = next + 1;
    }

    /* Append remainder of defaultString */

    sb.append(s.substring(i));

    /* Return constructed string */

    return sb.toString();
  } 

  /**
   * Test the given String to see if it has any formatting instructions in it.
   */
  private static boolean hasSubstitutions(String s)
  {
    final int start = '{';
    final int escape = Apostrophe;
    int i = s.indexOf(start);
    while (i != -1)
    {
      // A '{' right after an apostrophe counts as quoted and is skipped. The first unquoted '{'
      // anywhere, including at index 0, returns true.
      if ((i != 0) && (s.charAt(i - 1) == escape))
        i = s.indexOf(start, i + 1);
      else
        return true;
    }
    return false;
  } 
}
