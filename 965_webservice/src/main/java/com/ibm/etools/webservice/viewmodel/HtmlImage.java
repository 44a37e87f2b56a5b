package com.ibm.etools.webservice.viewmodel;

import javax.servlet.http.HttpServletResponse;

/**
 * An image of the explorer's view: an enabled image, an optional focused (hover) image and the
 * alternate text, rendered as an HTML img tag whose source passes through the response's URL encoding.
 */
public class HtmlImage {
  private final String fImagePath;
  private final String fImagePathFocused;
  private final String fAlt;

  public HtmlImage(String imagePath, String alt) {
    this(imagePath, null, alt);
  }

  public HtmlImage(String imagePath, String imagePathFocused, String alt) {
    fImagePath = imagePath;
    fImagePathFocused = imagePathFocused;
    fAlt = alt;
  }

  public String getImagePathFocused() {
    return fImagePathFocused;
  }

  public String getHtmlTag(HttpServletResponse response) {
    return getHtmlTag(response, fImagePath);
  }

  public String getHtmlTag(HttpServletResponse response, String imagePath) {
    StringBuffer buf = new StringBuffer("<img src=\"");
    buf.append(response.encodeURL(imagePath)).append("\" alt=\"").append(fAlt).append("\" border=\"0\"");
    if (imagePath == fImagePath && fImagePathFocused != null)
      buf.append(" onmouseover=\"this.src='").append(response.encodeURL(fImagePathFocused))
         .append("'\" onmouseout=\"this.src='").append(response.encodeURL(fImagePath)).append("'\"");
    return buf.append('>').toString();
  }
}
