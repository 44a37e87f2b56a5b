/*
 * Adds a doLoad that parses the stream with B2BXMIDocumentHandler, using this loader's helper and
 * the given options. Any exception, IOException included, is wrapped in an IOWrappedException.
 */
package com.ibm.etools.pd.utils.resources;

import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.hyades.loaders.util.XMLResourceLoader;
import org.eclipse.hyades.models.internal.sdb.util.SDBXMLResourceLoader;

public class B2BXMILoadImpl extends DefaultXMILoadImpl implements XMLResourceLoader,
    SDBXMLResourceLoader {
  protected void doLoad(XMLResource xmiResource, Map options, InputStream inputStream)
      throws IOWrappedException {
    B2BXMIDocumentHandler handler = new B2BXMIDocumentHandler(xmiResource, inputStream, helper,
        options);
    try {
      handler.parse();
    } catch (Exception ioex) {
      ioex.fillInStackTrace();
      IOWrappedException e = new IOWrappedException(ioex);
      e.fillInStackTrace();
      throw e;
    }
  }
}
