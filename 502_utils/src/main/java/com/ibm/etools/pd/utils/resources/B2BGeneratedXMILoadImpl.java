/*
 * Loads an XML resource by giving the input stream and the resource, cast to XMIResource, to a
 * HyadesScanner and running its parse. The helper stored by setXMLHelper is never read by load.
 */
package com.ibm.etools.pd.utils.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.hyades.loaders.util.XMLResourceLoader;

public class B2BGeneratedXMILoadImpl implements XMLResourceLoader {
  protected XMLHelper helper;
  public void setXMLHelper(XMLHelper helper) {
    this.helper = helper;
  }

  public void load(XMLResource resource, InputStream inputStream, Map options) throws IOException {
    HyadesScanner scanner = new HyadesScanner(inputStream, (XMIResource) resource);
    try {
      scanner.parse();
    } catch (Exception ioex) {
      // An IOException from the scanner reaches the caller; any other exception is printed and
      // swallowed, so load returns normally.
      if (ioex instanceof IOException)
        throw (IOException) ioex;
      ioex.printStackTrace();
    }
  }
}
