package com.ibm.etools.iseries.rse.ui.view.job;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

public class JobLogView extends ViewPart {


  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

  public static final String ID = "com.ibm.etools.iseries.rse.ui.JobLogView"; //$NON-NLS-1$

  private Text text;

  /**
   * The JobLogView constructor
   */
  public JobLogView() {
  }

  /**
   * This is a callback that will allow us
   * to create the viewer and initialize it.
   */
  public void createPartControl(Composite parent) {

    // Read-only multi-line text with both scroll bars, so the log can be copied and selected but
    // never edited by the user.
    text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.CANCEL);

    // set up the global actions
    IActionBars bars = getViewSite().getActionBars();
    // Clearing first drops handlers left by an earlier creation, so only the copy and select-all
    // handlers below apply to this view.
    bars.clearGlobalActionHandlers();
    bars.setGlobalActionHandler(ITextEditorActionConstants.COPY, new JobLogViewAction(parent.getShell(), text, JobLogViewAction.copyAction));
    bars.setGlobalActionHandler(ITextEditorActionConstants.SELECT_ALL, new JobLogViewAction(parent.getShell(), text, JobLogViewAction.selectAllAction));
    // Without this refresh the new global handlers are not picked up by the workbench menus and
    // key bindings.
    bars.updateActionBars();
    
    // Add help     
    SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.jobLogView");  //$NON-NLS-1$
  }

  public void dispose() {
    // After dispose the field is left null, and the null checks in setFocus, add and removeAll
    // make later calls do nothing.
    if (text != null) {
      text.dispose();
      text = null;
    }
    super.dispose();
  }

  /**
   * Passing the focus request to the viewer's control.
   */
  public void setFocus() {
    if (text == null) return;
    text.setFocus();
  }

  /**
   * Appends the line and then the platform's own line delimiter, so each call always ends with a
   * line break; calls before the part control exists are ignored.
   */
  public void add(String line) {
    if (text == null) return;
    text.append(line);
    text.append(text.getLineDelimiter());
  }

  public void removeAll() {
    if (text == null) return;
    text.setText(""); //$NON-NLS-1$
  }
}
