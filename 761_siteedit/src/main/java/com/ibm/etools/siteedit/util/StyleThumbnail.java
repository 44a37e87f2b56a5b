/*
 * Shows a style file's stylesheet in a CSS preview, using the default thumbnail HTML page when no
 * HTML content is given.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.webedit.viewer.CSSPreview;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class StyleThumbnail extends CSSPreview{
  
  private void setDefaultHTML(){
    disposeImages();
    applyHTML(SiteTemplateUtil.getSiteStyleThumbnailHTMLPath().toString());
  }
  
  public void setFile(String file, String htmlcontent){
    if(file==null)
      return;
    if(htmlcontent==null)
      htmlcontent = SiteTemplateUtil.getSiteStyleThumbnailHTMLPath().toString();
    IPath path = SiteTemplateUtil.getSourceFolderOf(new Path(file));
    // Builds the stylesheet name from the source folder's own last segment: for a folder ending in
    // Blue, the result is that folder plus Blue.css.
    String cssfilename = path.append(path.toFile().getName()).addFileExtension("css").toString();
    super.setFile(cssfilename,htmlcontent);
  }
}
