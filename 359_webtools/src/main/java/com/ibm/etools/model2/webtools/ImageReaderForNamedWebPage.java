/*
 * Looks up the HTMLHandle for a web page, given the page's name within a web component. getHandle
 * resolves the name to an IFile and stores it. It then passes this reader to image.accept and
 * relies on that call reaching performRead, which stores the handle the image holds for that file
 * if the file exists. getHandle returns the stored handle only when it is an HTMLHandle. Because
 * the file and handle are kept in fields across these calls, one instance serves one lookup at a
 * time.
 */
package com.ibm.etools.model2.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.IImageReader;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ImageReaderForNamedWebPage implements IImageReader {

  private IFile file = null;
  private IHandle handle = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.image.IImageReader#performRead(com.ibm.etools.image.IImage)
   */
  public void performRead(IImage image) {
    // The file must be set first, since exists() is called on it. A missing file stores a null
    // handle. The cast requires the core Image class for its by-file handle lookup.
    setHandle(getFile().exists() ? ((com.ibm.etools.image.extensible.core.Image) image)
        .getHandle(getFile()) : null);
  }

  /**
   * Returns null without visiting the image when the page name, image or component is null.
   */
  public HTMLHandle getHandle(String pageName, IImage image, WebComponentHandle component) {
	HTMLHandle webPageHandle = null;
	if(pageName!=null && image!=null && component!=null)
	{
      IVirtualComponent c = component.getComponent();
      this.setFile(Model2Util.fileFor(c,pageName)); 
      image.accept(this);
	  IHandle h = getHandle();
	  // Any handle that is not an HTMLHandle, including null, leaves webPageHandle null.
	  if (h == null || h instanceof HTMLHandle == false) {  
      } else {
        webPageHandle = (HTMLHandle) getHandle();
      }
	}
	return webPageHandle;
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
