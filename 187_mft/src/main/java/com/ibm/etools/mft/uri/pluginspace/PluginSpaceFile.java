/*
 * Holds one plugin-space file entry made of a plugin, a name and an encoding, and sorts entries by
 * plugin and name.
 */
package com.ibm.etools.mft.uri.pluginspace;

public class PluginSpaceFile implements Comparable{
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26"
    + " (c)Copyright IBM Corp. 2005, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  String       name;
  String       encoding;
  String       plugin;
  public String getEncoding() {
    return encoding;
  }
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getPlugin() {
    return plugin;
  }
  public void setPlugin(String plugin) {
    this.plugin = plugin;
  }
  public PluginSpaceFile(String plugin, String name, String encoding) {
    this.plugin = plugin;
    this.name = name;
    this.encoding = encoding;
  }
  
  /**
   * Builds the text "plugin:name" for each side and compares them lexicographically, so "a:b"
   * sorts before "a:c". A null field appends as "null", and an argument that is not a
   * PluginSpaceFile fails the cast with ClassCastException.
   */
  public int compareTo(Object o) {
    PluginSpaceFile psf = (PluginSpaceFile) o;
    return (new StringBuffer()).append(this.plugin).append(":").append(this.name).toString().compareTo((new StringBuffer()).append(psf.plugin).append(":").append(psf.name).toString());
  }
  
  /**
   * Returns the text after the last dot, so "x.tar.gz" gives "gz". A name without dots comes back
   * whole. Because split drops trailing empty parts, "file." gives "file".
   */
  public String getExtension(){
    String[] parts = name.split("\\.");
    return parts[parts.length -1];
  }
}
