/*
 * Assigns a generated prefix to each imported namespace and remembers the Import behind each
 * prefix. NamespaceEnvironment calls add while qualifying names, then reads getPrefixes and
 * findImport to write the import elements.
 */
package com.ibm.etools.webservice.rt.xml;

import java.util.Hashtable;

public class ImportEnvironment {

  /**
   * ImportEnvironment constructor.
   */
  public ImportEnvironment() {
    super();
  }

  /**
   * Reuses the namespace's existing prefix or numbers a new one from the map's size. For example,
   * "urn:a" gets "imp1" and "urn:b" gets "imp2". Re-adding "urn:a" keeps "imp1" and replaces its
   * Import.
   */
  public String add(Import imp) {
    String namespace = imp.getNamespace();
    String prefix = findPrefix(namespace);
    if (prefix == null) {
      int i = 1 + namespace_prefix.size();
      prefix = new StringBuffer(NS_PREFIX).append(i).toString();
      namespace_prefix.put(namespace, prefix);
    }
    prefix_import.put(prefix, imp);
    return prefix;
  }

  public Import findImport(String prefix) {
    return (Import) prefix_import.get(prefix);
  }

  public String findPrefix(String namespace) {
    return (String) namespace_prefix.get(namespace);
  }

  /**
   * Report the namespace prefixes.
   */
  public String[] getPrefixes() {
    // Rebuilds the names instead of reading keys, which works because add numbers prefixes
    // consecutively from 1. Both maps therefore hold imp1..impN.
    String[] prefixes = new String[prefix_import.size()];
    for (int i = 0; i < prefixes.length; i++)
      prefixes[i] = new StringBuffer(NS_PREFIX).append(i + 1).toString();
    return prefixes;
  }

  private Hashtable prefix_import = new Hashtable();
  private Hashtable namespace_prefix = new Hashtable();
  public static final String NS_PREFIX = "imp";
}
