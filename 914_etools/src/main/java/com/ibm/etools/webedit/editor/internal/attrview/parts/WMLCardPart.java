/*
 * Browse part for a WML card attribute with a two-item menu: one entry picks a file, the other
 * opens a LinkLabelDialog listing card ids for the file named in the field. A non-empty choice is
 * written into the field and announced with fireValueChange.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;

public class WMLCardPart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {

  private static final String FILE = ResourceHandler._UI_WMCP_0;
  private static final String ANCHOR = ResourceHandler._UI_WMCP_1;
  
  private static final String[] MENU_ITEMS = {FILE, ANCHOR};
  
  protected static final int INDEX_FILE = 0;
  protected static final int INDEX_ANCHOR = 1;
  
  public WMLCardPart(AVData item, Composite parent, String title) {
    super(item, parent, title, MENU_ITEMS);
  }

  /**
   * Index 0 selects a file; any other index, not only INDEX_ANCHOR, opens the card dialog.
   */
  protected void browse(int index) {
    
    String attrName = getAttributeName();
    String tagName = getTagName();
    DocumentUtil docUtil = getDocumentUtil();
    String filename = null;
    // The current text without its fragment names the file whose cards the dialog lists.
    String nameOfFile = URLUtil.removeFragment(getString());
            
    if (index == INDEX_FILE) {
      filename = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 1, true);
    }
    else {
      LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), nameOfFile, docUtil, docUtil, docUtil.getLinkContext(), "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
      if (dialog.open() == IDialogConstants.OK_ID) {
        filename = LinkLabelDialog.getLabel();
      }
    }
    
    // A cancelled or empty choice leaves the value untouched.
    if (filename != null && filename.length() > 0) {
      setString(filename);
      fireValueChange();
    }
  }  
  
  /**
   * Returns null instead of an empty string, so callers can test for a missing value with one
   * check.
   */
  public String getString() {
    String string = text.getText();
    if (string != null && string.length() > 0) {
      return string.toString();
    }
    return null;
  }
}
