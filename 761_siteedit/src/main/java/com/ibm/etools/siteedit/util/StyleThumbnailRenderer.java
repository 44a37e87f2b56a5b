/*
 * Builds thumbnail render data for style files. If SiteTemplateUtil reports a cached image for the
 * file, that image is scaled by BiCubicImageRenderer through a CachedThumbnail wrapper. If not,
 * the style's CSS is drawn into the thumbnail HTML page by a StyleThumbnail preview. In both cases
 * the tooltip is the file's last path segment.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.webedit.viewer.CSSThumbnailRenderer;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderData;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;

public class StyleThumbnailRenderer extends CSSThumbnailRenderer{
  /**
   * Wraps the cached image path as an external FileInfo so that it can be passed to
   * BiCubicImageRenderer.
   */
  public class CachedThumbnail implements FileInfo{
    private IPath filePath;

    public CachedThumbnail(IPath filePath){
      this.filePath = filePath;
    }

    public IPath getLocation(){
      return filePath;
    }

    public boolean isExternal() {
      return true;
    }
    
    public String toString(){
      return filePath.toString();
    }
  }
  
  /**
   * Holder that the CSS-preview path fills field by field.
   */
  public class StyleThumbnailRenderData implements IRenderData{
    ImageData image;
    int width;
    int height;
    String tooltipText;

    public ImageData getImageData() {
      return image;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public String getTooltipText() {
      return tooltipText;
    }
  }

  private IRenderData getRenderData(FileInfo info,int width, int height){
    IPath path = info.getLocation();
    path = SiteTemplateUtil.getStyleThumbnailCachedFile(path);
    if(path==null){
      return getRenderDataLikeCSSPreview(info,width,height);
    }else{
      IRenderData rd = null;
      CachedThumbnail thumb = new CachedThumbnail(path);
      BiCubicImageRenderer renderer = new BiCubicImageRenderer();
      // The cast to ImageRenderData makes the tooltip field writable.
      BiCubicImageRenderer.ImageRenderData data = (BiCubicImageRenderer.ImageRenderData)renderer.getRenderData(thumb,width,height);
      data.tooltipText = getLabel(info);
      rd = data;
      return rd;
    }
  }

  private IRenderData getRenderDataLikeCSSPreview(FileInfo info, int width, int height) {
    StyleThumbnailRenderData data = new StyleThumbnailRenderData();
    data.tooltipText = getLabel(info);
    String path = info.getLocation().toString();
    StyleThumbnail preview = null;
    try{
      int targetsize = 320;
      
      //temporaly-hard-cording...
      int pagewidth = 600;
      int pageheight = 640;
 
      // Missing sides are scaled to the 600 by 640 page: width 300 alone gives height 300*640/600
      // = 320, and height 320 alone gives width 300. With neither side positive, width becomes
      // 320*600/640 = 300 and height becomes 320.
      if (width > 0 || height > 0) {
        if (width <= 0)
          width = height * pagewidth / pageheight;
        else if (height <= 0)
          height = width * pageheight / pagewidth;
        preview = new StyleThumbnail();
      } else {
        preview = new StyleThumbnail();
        width = targetsize * pagewidth / pageheight;
        height = targetsize;
      }

      preview.setTargetSize(width, height);
      preview.setPageSize(pagewidth, pageheight);

      preview.setFile(path, SiteTemplateUtil.getSiteStyleThumbnailHTMLPath().toString());
      data.image = preview.getTargetImageData();
      // The reported size is always 320 by 320, whatever the width and height computed above.
      data.height = targetsize;
      data.width = targetsize;
    }catch (Throwable t){
    }finally{
      if (preview != null)
        preview.dispose();
    }
    return data;
  }

  /**
   * The window and control arguments are ignored; both overloads use the same private path.
   */
  public IRenderData getRenderData(FileInfo info, int width, int height, Window window) {
    return getRenderData(info,width,height);
  }

  public IRenderData getRenderData(FileInfo info, int width, int height, Control control) {
    return getRenderData(info,width,height);
  }
  
  public String getLabel(FileInfo info){
    return info.getLocation().lastSegment();
  }
}
