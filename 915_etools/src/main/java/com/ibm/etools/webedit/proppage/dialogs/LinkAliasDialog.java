/*
 * Shows alias and URL pairs in a two-column table and lets the user pick one, then publishes the
 * chosen URL through the static getURL after the dialog closes. The three-argument constructor
 * loads the static url, urls and aliases fields. createLabelsGroup reads them when the dialog area
 * is built and okPressed reads them on confirm, so this state is shared by all instances and
 * changed by each new one. OK stays disabled until a table row is selected, and a left
 * double-click inside a cell of the selected row confirms directly.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class LinkAliasDialog extends Dialog implements SelectionListener {
  private static final String TITLE = ResourceHandler.UI_PROPPAGE_DLG_Select_Alias_1;
  private static final String LABEL = ResourceHandler.UI_PROPPAGE_DLG_Anchor__2;
  private static final String URL = ResourceHandler.UI_PROPPAGE_DLG_URL__3;

  private Table labelsTable = null;
  /**
   * Result of the last confirmed dialog. The three-argument constructor resets it to null, so it
   * stays null if the user cancels.
   */
  private static String url = null;
  private static String[] urls = null;
  private static String[] aliases = null;
  private static String[] COLUMNS = { LABEL, URL };
  private Button buttonOK = null;

  public LinkAliasDialog(Shell parentShell) {
    super(parentShell);
  }

  /**
   * Copies urls element by element; when urls is null the array from an earlier dialog is kept.
   * aliases is stored by reference.
   */
  public LinkAliasDialog(Shell parentShell, String[] aliases, String[] urls) {
    super(parentShell);
    if (urls != null) {
      LinkAliasDialog.urls = new String[urls.length];
      for (int i = 0; i < urls.length; i++)
        LinkAliasDialog.urls[i] = new String(urls[i]);
    }
    url = null;
    LinkAliasDialog.aliases = aliases;
  }

  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(TITLE);
  }

  protected Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);

    // Associates the dialog area with a workbench help context id.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.misc0140"); //$NON-NLS-1$

    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.numColumns = 1;
    layout.makeColumnsEqualWidth = true;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());

    createLabelsGroup(composite);
    return composite;
  }

  private Composite createLabelsGroup(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);

    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);

    labelsTable = new Table(composite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
    GridData gd = new GridData();
    gd.grabExcessHorizontalSpace = true;
    gd.grabExcessVerticalSpace = true;
    gd.verticalAlignment = GridData.FILL_BOTH;
    gd.horizontalAlignment = GridData.FILL_BOTH;
    // Two 200-pixel columns, created below, fill this 400-pixel width hint.
    gd.widthHint = 400;
    gd.heightHint = 200;
    labelsTable.setLayoutData(gd);
    labelsTable.setHeaderVisible(true);
    labelsTable.addMouseListener(new MouseAdapter() {
      public void mouseDoubleClick(MouseEvent event) {
        handleMouseDoubleClick(event);
      }
    });
    labelsTable.addSelectionListener(this);

    for (int i = 0; i < COLUMNS.length; i++) {
      TableColumn col = new TableColumn(labelsTable, SWT.NONE);
      col.setText(COLUMNS[i]);
      col.setWidth(200);
    }

    // Row i pairs aliases[i] with urls[i], so urls needs at least as many entries as aliases.
    if (aliases != null) {
      for (int i = 0; i < aliases.length; i++) {
        String[] item = { aliases[i], urls[i] };
        TableItem tableItem = new TableItem(labelsTable, SWT.NONE);
        if (item != null)
          tableItem.setText(item);
      }

    }

    return composite;
  }

  /**
   * Returns a copy of the last confirmed URL, or null when nothing was confirmed.
   */
  public static String getURL() {
    if (url != null)
      return new String(url);
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#okPressed()
   */
  protected void okPressed() {
    int index = labelsTable.getSelectionIndex();
    // No selection gives index -1, which stores null.
    if ((index >= 0) && (index < aliases.length))
      url = urls[index];
    else
      url = null;
    super.okPressed();
  }

  protected void createButtonsForButtonBar(Composite parent) {
    buttonOK = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    // widgetSelected enables OK later, once a row is selected.
    buttonOK.setEnabled(false);
  }

  private void handleMouseDoubleClick(MouseEvent e) {
    TableItem[] items = labelsTable.getSelection();
    // The double-click counts only for the first mouse button with exactly one selected row, and
    // only when the point lies inside one of that row's cells. Double-clicking empty table space
    // below the rows therefore does nothing.
    if ((e.button == 1) && (items.length == 1)) {
      TableItem tableItem = items[0];
      int columns = labelsTable.getColumnCount();
      for (int i = 0; i < columns; i++) {
        Rectangle bounds = tableItem.getBounds(i);
        if (bounds.contains(e.x, e.y)) {
          okPressed();
          return;
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    // A default selection, such as Enter on a row, only enables OK, the same as a normal
    // selection.
    widgetSelected(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    buttonOK.setEnabled(true);
  }

}
