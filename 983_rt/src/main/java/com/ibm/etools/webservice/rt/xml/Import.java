/*
 * Holds a namespace URI and the location to import it from, as recorded by ImportEnvironment and
 * read back when import elements are written.
 */
package com.ibm.etools.webservice.rt.xml;

public class Import {

  /**
   * Import constructor.
   */
  public Import(String namespace, String location) {
    this.namespace = namespace;
    this.location = location;
  }

  public String getLocation() {
    return location;
  }

  public String getNamespace() {
    return namespace;
  }

  private String namespace;
  private String location;

}
