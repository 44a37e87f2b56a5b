/*
 * Loads and saves a TranslatorResource's contents as plain XML, using EMF's XMLLoadImpl and
 * XMLSaveImpl with a helper adjusted for the portlet app extension namespace. setResource must be
 * called before doLoad or doSave, since both hand the stored resource straight to the load or save
 * object. Each load or save builds a fresh helper. The other Renderer methods do nothing or return
 * fixed values; only the batch mode flag is stored.
 */
package com.ibm.etools.portlet.model.ws;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;

public class PortletExtRenderer implements Renderer
{
  protected TranslatorResource resource;
  protected boolean batchMode;

  public PortletExtRenderer()
  {
    super();
    batchMode = false;
  }

  public void setResource(TranslatorResource resource)
  {
    this.resource = resource;
  }

  public TranslatorResource getResource()
  {
    return resource;
  }

  protected XMLLoad createXMLLoad()
  {
    return new XMLLoadImpl(createXMLHelper());
  }

  protected XMLSave createXMLSave()
  {
    return new XMLSaveImpl(createXMLHelper());
  }

  protected XMLHelper createXMLHelper()
  {
    // For a PortletAppExtPackage, getHREF returns its namespace URI. getURI falls back to
    // PORTLET_APP_EXT_URI_STRING when a prefix has no mapping, so an unknown prefix resolves to
    // the extension namespace.
    XMLHelperImpl helper =  new XMLHelperImpl() {
      public String getHREF(EObject obj) {
        if (obj instanceof PortletAppExtPackage) {
          return ((PortletAppExtPackage)obj).getNsURI();
        }
        return super.getHREF(obj);
      }
      public String getURI(String prefix) {
        String uri= super.getURI(prefix);
        return uri!=null ? uri : PortletExtResourceFactory.PORTLET_APP_EXT_URI_STRING;
      }
    };
   return helper;
  }

  public void doLoad(InputStream inputStream, Map options)  throws IOException
  {
    // A null stream makes loading a silent no-op and leaves the resource contents as they were.
    if (inputStream == null)
      return;
    XMLLoad load = createXMLLoad();
    // Null options are replaced by an empty map, so the loader never receives null.
    load.load(resource, inputStream, (options==null) ? Collections.EMPTY_MAP : options);
  }

  public void doSave(OutputStream outputStream, Map options) throws IOException
  {
    if (outputStream == null)
      return;
    XMLSave save = createXMLSave();
    save.save(resource, outputStream, (options==null) ? Collections.EMPTY_MAP : options);
  }

  /**
   * Returning true tells the caller to pass streams to doLoad and doSave.
   */
  public boolean useStreamsForIO()
  {
    return true;
  }

  /**
   * These lifecycle and sharing hooks do nothing: the renderer always reports version 0, not
   * modified, and not shared.
   */
  public void prepareToAddContents() {}
  public int getVersionID() {return 0;}
  public boolean isModified() { return false;}
  public void accessForWrite() {}
  public void accessForRead() {}
  public void releaseFromRead() {}
  public void releaseFromWrite() {}
  public void preDelete() {}
  public void preUnload() {}
  public boolean isShared() { return false;}
  public boolean isSharedForWrite() { return false;}

  /**
   * The flag is only stored and returned here; no other method in this class reads it.
   */
  public void setBatchMode(boolean value)
  {
    batchMode = value;
  }
  public boolean isBatchMode()
  {
    return batchMode;
  }
}
