/*
 * Reads this plugin's "mrparser" extension point once, when the single shared instance is first
 * requested, and keeps the domains, parser names and descriptions it finds. Later calls only
 * return this stored data, so extensions added after that first call are not seen.
 */
package com.ibm.etools.msg.msgmodel.utilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class exposes all MRParser extensions
 */
public class MRParserExtensions
{
  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  private static MRParserExtensions fInstance = null;
  private List fMRDomainExtensions = new ArrayList();
  private List fMRParserExtensions = new ArrayList();
  /**
   * Maps parser name to description. Hashtable rejects null values, so a missing description is
   * stored as an empty string.
   */
  private Hashtable fMRParserDescriptions = new Hashtable();
  private MRParserExtensions ()
  {
    instanciateMRParsers();
  }

  public static MRParserExtensions getInstance()
  {
    if (fInstance == null)
    {
      fInstance = new MRParserExtensions();
    }
    return fInstance;
  }

  private void instanciateMRParsers()
  {
    IExtensionRegistry reg = Platform.getExtensionRegistry();
    IExtensionPoint point = reg.getExtensionPoint(MSGUtilitiesPlugin._PLUGIN_ID, "mrparser");
    IExtension[] extensions = point.getExtensions();
    for (int iExt = 0; iExt < extensions.length; ++iExt)
    {
      IExtension ext = extensions[iExt];
      IConfigurationElement[] ce = ext.getConfigurationElements();
      for (int iCEl = 0; iCEl < ce.length; ++iCEl)
      {
        IConfigurationElement anExtension = ce[iCEl];

        // A configuration element may give a domain, a parser, both or neither. Each attribute is
        // collected on its own, so the two lists need not line up by index.
        String domain = anExtension.getAttribute("domain"); //$NON-NLS-1$
        if (domain != null)
        {
          fMRDomainExtensions.add(domain);
        }

        String parser = anExtension.getAttribute("parser"); //$NON-NLS-1$
        if (parser != null)
        {
          fMRParserExtensions.add(parser);
          String description = anExtension.getAttribute("description"); //$NON-NLS-1$
          // A parser named twice is listed twice, but the table keeps only the description read
          // last.
          fMRParserDescriptions.put(parser, description != null ? description : ""); //$NON-NLS-1$
        }
      }
    }
  }

  /**
   * Returns the stored list itself, so a change made by one caller is seen by every later caller;
   * the same holds for getMRParsers.
   */
  public List getMRDomains()
  {
    return fMRDomainExtensions;
  }

  public List getMRParsers()
  {
    return fMRParserExtensions;
  }

  /** Parser name to its description ("" when none); a copy, so callers may remove entries. */
  public Hashtable getMRParsersWithDescription()
  {
    return new Hashtable(fMRParserDescriptions);
  }
}
