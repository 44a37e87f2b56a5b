/*
 * Collects a search string and two match options, runs an ObjectNameFinder over the tree content
 * of an MXSDOutlinePage, and selects the element it reports in that outline. The Find Next button
 * calls performSearch, which copies the field text and check-box states into the finder and passes
 * it to run, which executes it through ModalContext on a forked thread. run counts the runnables
 * in flight, and that counter is shared state: close refuses while it is above zero. Cancel either
 * closes at once or sets a flag that performSearch checks after run returns. updateButtonState
 * keeps Find Next enabled only while the field holds text.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDOutlinePage;
import com.ibm.etools.msg.editor.model.ObjectNameFinder;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FindDialog extends Dialog implements IRunnableContext
{
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(FindDialog.class,
                                                   "WBIMessageModel");

  /**
   * Number of runnables currently inside run. While it is above zero, close returns false and
   * Cancel only sets fCancelButtonSelected instead of closing.
   */
  private int runningRunnables;
  /**
   * Never assigned in this class, so it stays null; performSearch passes it to setCursor, and a
   * null cursor makes SWT show the shell's default cursor again.
   */
  private Cursor fArrowCursor;
  /**
   * Created once in configureShell from the shell's display and disposed in close; set on the
   * shell while a search runs.
   */
  private Cursor fWaitCursor;
  protected ObjectNameFinder fObjectNameFinder;
  /**
   * Handed to ModalContext on every run; Cancel marks it canceled so the running finder can see
   * the request through the monitor.
   */
  private NullProgressMonitor fProgressMonitor = new NullProgressMonitor();
  protected Button fFindNextButton;
  protected Button fCancelButton;
  /**
   * Set when Cancel is pressed during a search, so that performSearch drops that search's result
   * and resets the flag rather than the dialog closing mid-run.
   */
  protected boolean fCancelButtonSelected = false;

  protected Text fFindField;
  protected Button fCaseCheckButton;
  protected Button fMatchWholeWordCheckButton;
  protected Label fStatusLabel;
  private MXSDOutlinePage fOutlinePage;

  public FindDialog(Shell parentShell, MXSDOutlinePage page, Object root)
  {
    super(parentShell);
    fOutlinePage = page;
    // The finder gets root and the same content provider the outline uses.
    fObjectNameFinder = new ObjectNameFinder(root, fOutlinePage.getContentProvider());
  }

  public boolean close()
  {
    // Closing while a search is still inside run would dispose cursors and widgets that
    // performSearch uses after run returns, so the request is refused and the dialog stays open.
    if (runningRunnables > 0)
    {
      return false;
    }
    else
    {
      if (EditorWidgetFactory.okToUse(fCancelButton))
      {
        // Cursors are cleared from the widgets before the Cursor objects are disposed, so no
        // control is left holding a disposed cursor.
        fCancelButton.setCursor(null);
      }

      Shell shell = getShell();
      if (shell != null && !shell.isDisposed())
      {
        shell.setCursor(null);
      }

      if (fArrowCursor != null)
      {
        fArrowCursor.dispose();
      }

      if (fWaitCursor != null)
      {
        fWaitCursor.dispose();
      }

      // Nulling the fields lets configureShell create a fresh wait cursor if a new shell is
      // configured later.
      fArrowCursor = null;
      fWaitCursor = null;
      return super.close();
    }
  }

  @Override
  protected void configureShell (Shell newShell)
  {
    super.configureShell(newShell);
    newShell.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.Find.Title")); //$NON-NLS-1$

    // The null guard stops a second configureShell call from allocating an extra cursor over the
    // existing one.
    if (fWaitCursor == null)
    {
      fWaitCursor = new Cursor(newShell.getDisplay(), SWT.CURSOR_WAIT);
    }

  }
  public IProgressMonitor getProgressMonitor()
  {
    return fProgressMonitor;
  }

  public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException,
    InterruptedException
  {
    try
    {
      // The counter is raised before ModalContext.run and lowered in finally, so it returns to its
      // old value even when the runnable throws or is interrupted.
      runningRunnables++;
      // With fork true, the runnable runs on another thread while ModalContext keeps the display's
      // event loop going. This is why Cancel can still be clicked during a search.
      ModalContext.run(runnable, fork, getProgressMonitor(), getShell().getDisplay());
    }
    finally
    {
      runningRunnables--;
    }
  }

  private Composite createButtonSection(Composite parent)
  {
    EditorWidgetFactory dialogWidgetFactory = fOutlinePage.getMXSDDomainModel().getDialogWidgetFactory();

    Composite panel = dialogWidgetFactory.createComposite(parent, 1);

    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    // Spans two rows of the two-column parent, so the buttons occupy the right column beside both
    // the input panel and the option panel.
    gd.verticalSpan = 2;
    panel.setLayoutData(gd);

    fFindNextButton = dialogWidgetFactory.createPushButton(panel,
            MSGEditorPlugin.getMSGString("Messages.Dialog.FindNext.Button")); //$NON-NLS-1$
    fFindNextButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        performSearch();
      }
    });
    // Starts disabled; updateButtonState enables it once the find field holds text.
    fFindNextButton.setEnabled(false);
    Shell shell = parent.getShell();
    if (shell != null)
    {
      // As the default button, pressing Enter in the find field triggers performSearch.
      shell.setDefaultButton(fFindNextButton);

    }
    gd = new GridData(GridData.FILL_BOTH);
    fFindNextButton.setLayoutData(gd);
    fCancelButton = dialogWidgetFactory.createPushButton(panel,
            MSGEditorPlugin.getMSGString("Messages.Dialog.Cancel.Button")); //$NON-NLS-1$
    fCancelButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // The monitor is marked canceled in both branches. With nothing running the dialog closes
        // at once; otherwise close would be refused, so the flag hands the cancel to
        // performSearch.
        fProgressMonitor.setCanceled(true);
        if (runningRunnables == 0)
        {
          close();
        }
        else
        {
          fCancelButtonSelected = true;
        }
      }
    });
    gd = new GridData(GridData.FILL_BOTH);
    fCancelButton.setLayoutData(gd);

    return panel;
  }

  private Composite createConfigPanel(Composite parent)
  {

    Composite panel = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    panel.setLayout(layout);

    Composite optionsGroup = createOptionsGroup(panel);
    GridData gd = new GridData(GridData.FILL_BOTH);
    optionsGroup.setLayoutData(gd);

    return panel;
  }

  /**
   * Builds a two-column grid: the input panel and button section on the first row, and the option
   * panel below the input. The button section's vertical span of two fills the right side of the
   * second row, and the status label spans both columns at the bottom.
   */
  @Override
protected Control createContents (Composite parent)
  {
    // top level group
    Composite panel = new Composite(parent, SWT.NONE);	
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    panel.setLayout(layout);

    Composite inputPanel = createInputPanel(panel);
    GridData gd = new GridData(GridData.FILL_BOTH);
    inputPanel.setLayoutData(gd);

    createButtonSection(panel);

    Composite configPanel = createConfigPanel(panel);
    gd = new GridData(GridData.FILL_BOTH);
    configPanel.setLayoutData(gd);

    createStatusLabel(panel);

   
    // Runs after every widget exists, so Find Next starts disabled while the field is empty.
    updateButtonState();
    fFindField.setFocus();
   
    return panel;
  }

  private Composite createInputPanel (Composite parent)
  {
    // Each text change rechecks the field, so Find Next follows whether it is empty.
    ModifyListener listener = new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        updateButtonState();
      }
    };

    Composite panel = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;

    panel.setLayout(layout);

    Label findLabel = new Label(panel, SWT.LEFT);
    findLabel.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.FindElement.Label")); //$NON-NLS-1$
    GridData gd = new GridData(GridData.FILL_BOTH);
    findLabel.setLayoutData(gd);

    fFindField = new Text(panel, SWT.SINGLE | SWT.BORDER);
    gd = new GridData(GridData.FILL_BOTH);
    gd.widthHint = 200;
    gd.horizontalAlignment = GridData.FILL;
    gd.grabExcessHorizontalSpace = true;
    gd.verticalAlignment = GridData.FILL;
    gd.grabExcessVerticalSpace = false;
    fFindField.setLayoutData(gd);
    fFindField.addModifyListener(listener);

    return panel;
  }
  private Composite createOptionsGroup(Composite parent)
  {

    Composite panel = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    panel.setLayout(layout);

    Composite group = new Composite(panel,SWT.SHADOW_ETCHED_IN);

    GridLayout groupLayout = new GridLayout();
    groupLayout.numColumns = 1;
    group.setLayout(groupLayout);

    fMatchWholeWordCheckButton = new Button(group, SWT.CHECK | SWT.LEFT);
    fMatchWholeWordCheckButton.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.MatchWholeWord.Label")); //$NON-NLS-1$
    GridData gd = new GridData(GridData.FILL_BOTH);
    fMatchWholeWordCheckButton.setLayoutData(gd);

    fCaseCheckButton = new Button(group, SWT.CHECK | SWT.LEFT);
    fCaseCheckButton.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.MatchCase.Label")); //$NON-NLS-1$
    gd = new GridData(GridData.FILL_BOTH);
    fCaseCheckButton.setLayoutData(gd);
   
    return panel;
  }


  private Composite createStatusLabel(Composite parent)
  {

    Composite panel = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    // Spans both columns of the top grid, so the status text runs under the input and button
    // areas.
    gd.horizontalSpan = 2;
    panel.setLayoutData(gd);
    panel.setLayout(layout);
    fStatusLabel = new Label(panel, SWT.LEFT);

    gd = new GridData(GridData.FILL_BOTH);
    fStatusLabel.setLayoutData(gd);

    return panel;
  }

  private String getFindString()
  {
    return fFindField.getText();
  }

  public boolean isFindStringSet()
  {
    // The null check covers calls made before createContents has built the field; an empty string
    // counts as not set.
    if (fFindField != null && getFindString().length() != 0) { return true; }
    return false;
  }

  private boolean isCaseSensitiveSearch()
  {
    // Unless EditorWidgetFactory.okToUse accepts the check box, the option reads as off.
    if (EditorWidgetFactory.okToUse(fCaseCheckButton)) { return fCaseCheckButton.getSelection(); }
    return false;
  }

  private boolean isWholeWordSearch()
  {
    if (EditorWidgetFactory.okToUse(fMatchWholeWordCheckButton)) { return fMatchWholeWordCheckButton.getSelection(); }
    return false;
  }

  private void performSearch()
  {

   
    String findString = getFindString();

    // With an empty field no search runs, and the method only refreshes the button state and focus
    // below.
    if (isFindStringSet())
    {
      fObjectNameFinder.setName(findString);
      fObjectNameFinder.setCase(isCaseSensitiveSearch());
      fObjectNameFinder.setMatchWholeWord(isWholeWordSearch());
     
      try
      {
        // Find Next is disabled during the run because the event loop keeps processing clicks, and
        // a second click would start another search inside the first.
        fFindNextButton.setEnabled(false);
        getShell().setCursor(fWaitCursor);
        run(true, true, fObjectNameFinder);

      }
      catch (InvocationTargetException exe)
      {
        // Failures are only traced; control still reaches the finally block and then reads
        // whatever result the finder holds.
        tc.error("performSearch", new Object[]{exe});
      }
      catch (InterruptedException exe)
      {
    	  tc.error("performSearch", new Object[]{exe});
      }
      finally
      {
        getShell().setCursor(fArrowCursor);
        // A Cancel during the run discards the result: the flag is cleared, the button state is
        // restored, and the method returns before touching the selection or the status label.
        if (fCancelButtonSelected)
        {
          fCancelButtonSelected = false;
          updateButtonState();
          return;
        }
       
      }

      // A null result after the run is reported as a beep plus the no-more-match message; any
      // other value becomes the outline's single selected element.
      Object selection = fObjectNameFinder.getFoundElement();
     
      if (selection == null)
      {
        fStatusLabel.setText("");
        getShell().getDisplay().beep();
        fStatusLabel.setText(MSGEditorPlugin.getMSGString("Messages.Dialog.NoMoreMatch.Label")); //$NON-NLS-1$
      }
      else
      {
        fStatusLabel.setText("");
        fOutlinePage.setSelection(new StructuredSelection(selection));
       
      }
    }

    updateButtonState();
    fFindNextButton.setFocus();
  }

  private void updateButtonState()
  {
    boolean selection = false;
    // The button is enabled only when the shell and the button both pass okToUse and the field
    // text is non-empty. For example, the text "a" enables it and "" disables it.
    if (EditorWidgetFactory.okToUse(getShell()) && EditorWidgetFactory.okToUse(fFindNextButton))
    {
      String selectedText = null;
      if (fFindField != null)
      {
        selectedText = getFindString();
      }
      if (selectedText != null && selectedText.length() > 0)
      {
        selection = true;

      }
    }
    fFindNextButton.setEnabled(selection);
  }

}
