// Stand-in for IBM WebSphere's UDDI taxonomy tools (UDDITaxonomyTools.jar, com.ibm.uddi.persistence.jdbc.scripts;
// not served by any registry): only the check of a user-defined category data file. Each line of the file holds
// category_key, identifier, value_label and parent_reference, separated by the column delimiter; a field may be
// enclosed in the string delimiter.
package com.ibm.uddi.persistence.jdbc.scripts;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CategoryManager
{
  /** The database settings (URL, user, password, driver) are kept for the loading commands, which this stand-in lacks. */
  public CategoryManager(String url, String user, String password, String driver, ResourceBundle messages)
  {
  }

  /**
   * Reads the category data file (UTF-8) and returns the category key that all its lines share, or "" when the file
   * holds no values. Throws when a line lacks a field or names another key. The flag is accepted and unused.
   */
  public String checkDataFile(String dataFile, boolean check, char columnDelimiter, char stringDelimiter) throws Exception
  {
    String key = ""; //$NON-NLS-1$
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile), "UTF-8")); //$NON-NLS-1$
    try
    {
      int lineNumber = 0;
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        lineNumber++;
        if (line.trim().length() == 0)
          continue;
        List fields = split(line, columnDelimiter, stringDelimiter);
        if (fields.size() != 4)
          throw new Exception(dataFile + ":" + lineNumber + ": 4 fields expected, found " + fields.size()); //$NON-NLS-1$ //$NON-NLS-2$
        String lineKey = (String)fields.get(0);
        if (key.length() == 0)
          key = lineKey;
        else if (!key.equals(lineKey))
          throw new Exception(dataFile + ":" + lineNumber + ": category key " + lineKey + " differs from " + key); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
    }
    finally
    {
      in.close();
    }
    return key;
  }

  private static List split(String line, char columnDelimiter, char stringDelimiter)
  {
    List fields = new ArrayList();
    StringBuffer field = new StringBuffer();
    boolean quoted = false;
    for (int i = 0; i < line.length(); i++)
    {
      char c = line.charAt(i);
      if (c == stringDelimiter)
        quoted = !quoted;
      else if (c == columnDelimiter && !quoted)
      {
        fields.add(field.toString().trim());
        field.setLength(0);
      }
      else
        field.append(c);
    }
    fields.add(field.toString().trim());
    return fields;
  }
}
