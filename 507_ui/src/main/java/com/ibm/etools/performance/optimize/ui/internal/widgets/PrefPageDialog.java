/*
 * Shows one rule preference page in a resizable JFace dialog, with the dialog acting as the page's
 * container. Call setPage before the dialog opens, because createDialogArea builds the page's
 * controls only if a page is set. getPreferenceStore and updateTitle use the page without a null
 * check.
 */
package com.ibm.etools.performance.optimize.ui.internal.widgets;

import com.ibm.etools.performance.optimize.ui.AbstractRulePreferencePage;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferencePageContainer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A very simple resizable dialog displaying just a single
 * preference page, acting as that page's container.
 */
public class PrefPageDialog extends Dialog implements IPreferencePageContainer {
  private AbstractRulePreferencePage page;

  public PrefPageDialog(Shell parentShell) {
    super(parentShell);
  }

  @Override
  protected boolean isResizable() {
    return true;
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite)super.createDialogArea(parent);

    // With no page set, the dialog area stays empty.
    if (page != null) {
      page.createControl(composite);
    }

    applyDialogFont(composite);
    return composite;
  }

  public void setPage(AbstractRulePreferencePage newPage) {
    page = newPage;
    // Setting this dialog as the container lets the page call back into getPreferenceStore and
    // updateTitle.
    page.setContainer(this);
  }

  @Override
  public IPreferenceStore getPreferenceStore() {
    return page.getPreferenceStore();
  }

  @Override
  public void updateButtons() {}

  @Override
  public void updateMessage() {}

  @Override
  public void updateTitle() {
    getShell().setText(page.getTitle());
  }
}
