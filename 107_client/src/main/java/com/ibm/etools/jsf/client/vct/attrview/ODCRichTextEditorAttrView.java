/*
 * Builds the attribute view for the rich text editor: a single extra tab that holds
 * ODCRichTextEditorAttrPage. Before the inherited update runs, it sets the class name used for the
 * "all attributes" page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;

import org.eclipse.swt.widgets.Composite;

public class ODCRichTextEditorAttrView extends ODCFSAttrView {
  // will be set in update();
  static Class allAttrPageClass = null;
  public ODCRichTextEditorAttrView(Composite parent) {
    super(parent);
  }
  public void update(ODCControl model) {

    // override customAllAttrPageClassName
    customAllAttrPageClassName = (allAttrPageClass != null) ? allAttrPageClass.getName()
    : ((allAttrPageClass = classForName("com.ibm.etools.jsf.client.vct.attrview.ODCRichTextEditorAllAttrPage"))
    .getName());
    super.update(model);
  }
  protected void createAdditionalPages() {
    // create main page
    Composite c = createTabbedPane(ODCRichTextEditorAttrPage.DEFAULT_PAGE_TITLE, 0);
    fMainPage = new ODCRichTextEditorAttrPage(c);
    registerPage(fMainPage);
  }
  /**
   * This count must match the one page that createAdditionalPages registers.
   */
  protected int getNumOfAdditionalPages() {
    return 1;
  }
  /**
   * The checked ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, which
   * keeps its message, so callers need no try block.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
