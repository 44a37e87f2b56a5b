/*
 * Picks the media file for the generic player's "src" attribute with file type 10, shown from the
 * shell of the page's second button.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class GenericPlayerAllPage extends MediaComponentAllPage {

  /**
   * Overrides MediaComponentAllPage method.
   */
  protected String openSelectUrlDialog() {

    String url = docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 10);
    return url;
  }

}
