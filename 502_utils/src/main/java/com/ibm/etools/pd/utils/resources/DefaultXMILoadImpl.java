/*
 * Loads XMI trace files and chooses a parser by peeking at their header. The stream is wrapped in
 * MyBufferedInputStream so up to 5000 header bytes can be inspected and then replayed to the
 * parser. A file recognised as 5.0.x by its extension and root tag is parsed into a separate
 * Perftrace resource and migrated into the target; anything else goes through doLoad to EMF's
 * standard XMI loading.
 */
package com.ibm.etools.pd.utils.resources;

import com.ibm.etools.perftrace.util.PerftraceScannerPort;
import com.ibm.etools.perftrace.util.PerftraceXMIResourceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.eclipse.hyades.loaders.util.XMLResourceLoader;
import org.eclipse.hyades.models.internal.sdb.util.SDBXMLResourceLoader;

public class DefaultXMILoadImpl extends XMILoadImpl implements XMLResourceLoader,
    SDBXMLResourceLoader {
  /**
   * No helper is passed; setXMLHelper supplies it.
   */
  public DefaultXMILoadImpl() {
    super(null);
  }

  public void setXMLHelper(XMLHelper helper) {
    this.helper = helper;
  }

  public void load(XMLResource resource, InputStream inputStream, Map options) throws IOException {
    // Check for 5.0.x
    String ext = resource.getURI().fileExtension();

    MyBufferedInputStream is = new MyBufferedInputStream(inputStream, 10000);
    int HEADER_SIZE = 5000;
    byte[] header = new byte[HEADER_SIZE];
    is.readHeader(header, 0, HEADER_SIZE);

    // The 5.0.x path parses into a temporary resource, copies it into the target through
    // MigrationSupport and marks the target modified. Any failure is wrapped in an
    // IOWrappedException.
    if (isVersion_5_0_X(header, ext)) {
      PerftraceXMIResourceImpl inputResource = new PerftraceXMIResourceImpl(resource.getURI());
      PerftraceScannerPort scanner = new PerftraceScannerPort(is, inputResource);

      try {
        scanner.parse();

        MigrationSupport migration = new MigrationSupport();
        migration.migrate(inputResource, resource);

        resource.setModified(true);
      } catch (Exception ioex) {
        IOWrappedException e = new IOWrappedException(ioex);
        throw e;
      }
    } else
      doLoad(resource, is, options);

  }

  /**
   * Each listed extension needs its own root tag in the header, and trcpxmi and trcaxmi share one.
   * indexOf must be above 0, so a tag at the very first byte does not match. Unlisted extensions
   * return false.
   */
  protected boolean isVersion_5_0_X(byte[] header, String extension) {
    String headerContent = new String(header);
    if (extension.equals("trcdbxmi")) {
      if (headerContent.indexOf("<SymptomDB:TRCRuntime") > 0)
        return true;
      return false;
    }
    if (extension.equals("trcmxmi")) {
      if (headerContent.indexOf("<Perftrace:TRCMonitor") > 0)
        return true;
      return false;
    }
    if (extension.equals("trcnxmi")) {
      if (headerContent.indexOf("<Perftrace:TRCNode") > 0)
        return true;
      return false;
    }
    if (extension.equals("trcpxmi")) {
      if (headerContent.indexOf("<Perftrace:TRCProcessProxy") > 0)
        return true;
      return false;
    } else if (extension.equals("trcaxmi")) {
      if (headerContent.indexOf("<Perftrace:TRCProcessProxy") > 0)
        return true;
      return false;
    }
    return false;
  }

  protected void doLoad(XMLResource resource, MyBufferedInputStream inputStream, Map options)
      throws IOException {
    super.load(resource, inputStream, options);
  }
}
