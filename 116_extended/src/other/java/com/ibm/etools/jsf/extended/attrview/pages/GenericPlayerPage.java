/*
 * Reuses the Flash player layout for the extended playerGenericPlayer tag. It changes the file
 * pair to file type 10 and leaves the right column, with quality and autoplay, empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class GenericPlayerPage extends FlashRealPlayerPage {

  /**
   * Constructor for GenericPlayerPage.
   */
  public GenericPlayerPage() {
    super(""); //$NON-NLS-1$
    this.tagName = EXTENDED_PREFIX + "playerGenericPlayer"; //$NON-NLS-1$
  }

  protected void createLeftColumn(Composite g) {
    super.createLeftColumn(g);
    if(filePair != null ) {
      filePair.setFileType(10);
    }
  }
  
  /**
   * Left empty on purpose, so no quality or autoplay pairs are created; create still makes the
   * empty right area.
   */
  protected void createRightColumn(Composite g) {
    // nothing, override superclass
  }

}
