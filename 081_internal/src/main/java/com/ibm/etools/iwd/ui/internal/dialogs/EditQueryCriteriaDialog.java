package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Provides an application query criteria editor.
 * 
 */
public class EditQueryCriteriaDialog extends TitleAreaDialog {

  protected Text queryText_;
  protected String queryString_;
  protected String winTitle_;
  protected String pageTitle_;
  protected String pageDesc_;

  /**
   * Construct an application query criteria editor.
   * 
   * @param parentShell
   *          the parent dialog shell
   * @param windowTitle
   *          the window title
   * @param pageTitle
   *          the title shown in the title area
   * @param description
   *          the message shown in the title area
   * @param defaultQuery
   *          the initial query text
   * 
   * @see Dialog
   */
  public EditQueryCriteriaDialog(Shell parentShell, String windowTitle,
      String pageTitle, String description, String defaultQuery) {
    super(parentShell);
    // Replaces the inherited style outright: a modal, resizable window with only a close button.
    setShellStyle(SWT.CLOSE | SWT.BORDER | SWT.TITLE | SWT.APPLICATION_MODAL
        | SWT.RESIZE);
    winTitle_ = windowTitle;
    pageTitle_ = pageTitle;
    pageDesc_ = description;
    queryString_ = defaultQuery;
  }

  protected Control createDialogArea(Composite parent) {

    // create composite container for this editor
    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 10;
    container.setLayout(layout);
    container.setLayoutData(new GridData(GridData.FILL_BOTH));

    container.setFont(parent.getFont());

    // Create label
    Label label = new Label(container, SWT.NONE);
    label.setText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_QUERY_FILTER);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // create editable text field
    queryText_ = new Text(container, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL
        | SWT.BORDER);
    GridData gd = new GridData(GridData.FILL_BOTH);
    // Spans three grid rows in a one-column layout; heightHint gives about 120 pixels of initial
    // text height.
    gd.verticalSpan = 3;
    gd.heightHint = 120;
    queryText_.setLayoutData(gd);
    // Text.setText rejects null, so defaultQuery must not be null.
    queryText_.setText(queryString_);

    // configure this modal dialog
    getShell().setText(winTitle_);
    setTitle(pageTitle_);
    setMessage(pageDesc_);
    setTitleImage(Activator.getDefault().getImage("icons/wizban/edit_query_banner.png")); //$NON-NLS-1$
    return container;
  }

  protected void okPressed() {
    // extract the query text string and strip whitespace from both ends
    queryString_ = queryText_.getText().trim();
    super.okPressed();
  }

  /**
   * Returns the edited query after OK, or the constructor's default query otherwise.
   */
  public String getQueryCriteria() {
    return queryString_;
  }

}
