package com.ibm.etools.webservice.rt.xml;

/**
 * Maps a namespace URI to a location to import it from, or null when there is none.
 */
public interface NamespaceLocator {

  /**
   * Locate the namespace with the given URI.
   */
  String locateNamespace(String namespaceUri) throws Exception;

}
