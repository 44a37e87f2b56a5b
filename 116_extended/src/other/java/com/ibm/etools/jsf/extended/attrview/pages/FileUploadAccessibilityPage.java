/*
 * Applies the shared accessibility attribute page to the extended file upload tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class FileUploadAccessibilityPage extends AccessibilityPageBase {

  public FileUploadAccessibilityPage() {
    super();
    tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
  }
}
