/*
 * Static entry points that find a JSP or HTML page handle by name in a web component. They search
 * the shared image returned by ImagePlugin. Each call creates a fresh reader, so the per-lookup
 * file and handle fields are never shared between calls.
 */
package com.ibm.etools.model2.webtools;

import com.ibm.etools.image.IImage;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.JSPHandle;

public class ImageUtility {
  
  public ImageUtility() {
    super();
  }
  
  private static IImage getImage() {
      return ImagePlugin.getImage();
  }
  
  /**
   * Returns null when the named JSP has no handle in the image or its handle is not a JSPHandle.
   */
  public static JSPHandle getJSPHandle(String jspName, WebComponentHandle component) {
      ImageReaderForNamedJSP jspReader = new ImageReaderForNamedJSP();
      return jspReader.getHandle(jspName,getImage(), component);
   }
  
  public static HTMLHandle getWebPageHandle(String pageName, WebComponentHandle component) {
    ImageReaderForNamedWebPage webPageReader = new ImageReaderForNamedWebPage();
    return webPageReader.getHandle(pageName,getImage(), component);
  }
  
 
}
