/*
 * Browse part for a WML link attribute with a menu to pick a file or a card label. The label
 * choice opens a LinkLabelDialog over the document named in the field, loading that file's model
 * for the dialog and releasing it afterwards, or over the current document when the field is
 * empty. A non-empty result is written into the field, marked modified and announced with
 * fireValueChange.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WMLLinkPart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {

  private static final String FILE = ResourceHandler._UI_WLP_0;
  private static final String LABEL = ResourceHandler._UI_WLP_1;
  
  private static final String[] MENU_ITEMS = {FILE, LABEL};
  
  private static final int INDEX_FILE = 0;
  private static final int INDEX_LABEL = 1;

  public WMLLinkPart(AVData item, Composite parent, String title) {
    super(item, parent, title, MENU_ITEMS);
  }
  
  protected void browse(int index) {

  	DocumentUtil docUtil = getDocumentUtil();
    // Without a DocumentUtil no dialog can be built, so the menu choice does nothing.
    if (docUtil == null) return;
    String tagName = getTagName();
    String attrName = getAttributeName();
    

    String href = null;
    
    if (index == INDEX_FILE) {
      href = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 1, true);
    }
    else if (index == INDEX_LABEL) {
      // The fragment is removed so only the target file is looked up; an empty field leads to the
      // current document's cards.
      String fileName = URLUtil.removeFragment(getString());
      if (fileName != null && fileName.length() > 0) {
        URLContextMediator mediator = new URLContextMediator(docUtil.getLinkContext());
        // Loads the target file's model for reading; it is released with releaseFromRead once the
        // dialog closes.
        IStructuredModel model = LinkUtilBase.getModel(mediator, fileName, false, "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
        if (model != null) {
          IDOMModel idomModel = (IDOMModel)model;
          // A DocumentUtil over the target model is passed to the dialog alongside the current one
          // and its link context.
          DocumentUtil myDocUtil = DocumentUtilFactory.create((IDOMModel)idomModel, null);
          LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, myDocUtil, docUtil, docUtil.getLinkContext(), "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
          if (dialog.open() == IDialogConstants.OK_ID) {
            href = LinkLabelDialog.getLabel();
          }
          model.releaseFromRead();
        }
        else {
          // If the file cannot be loaded, a warning names it and href stays null, so the value is
          // unchanged.
          String message = ResourceHandler._UI_WLP_2;
          message += " "; //$NON-NLS-1$
          message += fileName;
          MessageDialog md = new MessageDialog(getContainer().getShell(), ResourceHandler._UI_WLP_3, null,
                                       message, 
                                       MessageDialog.WARNING, 
                                       new String[] { IDialogConstants.CLOSE_LABEL }, 
                                       0);
          md.open();
        }
      }
      else {
        LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, docUtil, docUtil, docUtil.getLinkContext(), "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
        if (dialog.open() == IDialogConstants.OK_ID) {
          href = LinkLabelDialog.getLabel();
        }
      }    
    }
    
    // Only a non-empty result updates the field; cancelling leaves it as it was.
    if (href != null && href.length() > 0) {
      setString(href);
      setModified(true);
      fireValueChange();
    }
  }	
}
