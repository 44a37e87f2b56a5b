/*
 * Looks up the image handle for a JSP, given the JSP's name within a web component. getHandle
 * resolves the name to an IFile in the component and stores it in a field. It then passes this
 * reader to image.accept and relies on that call reaching performRead, which stores the handle the
 * image holds for the file. getHandle returns the stored handle only when it is a JSPHandle. State
 * lives in fields between these calls, so one instance serves one lookup at a time.
 */
package com.ibm.etools.model2.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.handles.JSPHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForNamedJSP implements IImageReader {

  private IFile file = null;
  private IHandle handle = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.image.IImageReader#performRead(com.ibm.etools.image.IImage)
   */
  public void performRead(IImage image) {
	
    // The file must already be set, or exists() throws NullPointerException. A file that does not
    // exist yields a null handle. The cast requires the image to be the core Image class, which
    // can look up a handle by file.
    setHandle(getFile().exists() ? ((com.ibm.etools.image.extensible.core.Image) image)
        .getHandle(getFile()) : null);
  }

  /**
   * Returns null when the file has no handle or when its handle is not a JSPHandle.
   */
  public JSPHandle getHandle(String jspName, IImage image, WebComponentHandle component) {
    IVirtualComponent c = component.getComponent();
    this.setFile(Model2Util.fileFor(c,jspName)); 
    image.accept(this);
	JSPHandle jspHandle = null;
	IHandle h = getHandle();
    // The empty branch leaves jspHandle null, so a handle of another kind is treated the same as
    // none.
    if (h == null || h instanceof JSPHandle == false) {  
    } else {
      jspHandle = (JSPHandle) getHandle();
    }
	return jspHandle;
  }

  /**
   * @return Returns the handle.
   */
  private IHandle getHandle() {
    return handle;
  }

  /**
   * @param handle
   *            The handle to set.
   */
  private void setHandle(IHandle handle) {
    this.handle = handle;
  }

  /**
   * @return Returns the file.
   */
  private IFile getFile() {
    return file;
  }

  /**
   * @param file
   *            The file to set.
   */
  private void setFile(IFile file) {
    this.file = file;
  }
}
