package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.IElement;
import com.ibm.etools.spellcheck.ISpellCheckSelectionListener;
import com.ibm.etools.spellcheck.ISpellCheckSelectionManager;
import com.ibm.etools.spellcheck.ISpellCheckTarget;
import com.ibm.etools.spellcheck.ISpellChecker;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;
import com.ibm.etools.spellcheck.SpellCheckException;

import java.util.HashSet;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Implements the spell check dialog.
 */
public class SpellCheckDialog extends Dialog {

  /**
   * The identifier for the Ignore button
   */
  private static final int ID_IGNORE = 102;

  /**
   * The identifier for the Ignore All button
   */
  private static final int ID_IGNORE_ALL = 103;

  /**
   * The identifier for the Change button
   */
  private static final int ID_CHANGE = 104;

  /**
   * The identifier for the Change All button
   */
  private static final int ID_CHANGE_ALL = 105;

  /**
   * The identifier for the Add button
   */
  private static final int ID_ADD = 106;

  /**
   * The identifier for the Dictionary button
   */
  private static final int ID_DICTIONARY = 107;

  /**
   * The identifier for the Options button
   */
  private static final int ID_OPTIONS = 108;

  /**
   * The location where the dialog is to be placed.
   */
  private Point location;

  /**
   * The spell check target associated with the dialog.
   */
  private ISpellCheckTarget target;

  /**
   * The spell checker used by the dialog.
   */
  private ISpellChecker checker;

  /**
   * Indicates whether the dialog is suspended or not.
   */
  private boolean suspended = false;

  /**
   * Indicates whether suspension is prevented or not.
   */
  private boolean preventSuspend = false;

  /**
   * The last spell check target prior to suspension.
   */
  private ISpellCheckTarget prevTarget = null;

  /**
   * The parent shell of the spell check dialog
   */
  private Shell parentShell;

  /**
   * The current active shell, may be either the parent shell, or a dialog which
   * was created as a child of the parent.
   */
  private Shell activeShell;

  /**
   * The initial position of the dialog.
   */
  private Rectangle dialogPositionInit;

  /**
   * The text field that displays the word that was found to be misspelled.
   */
  private Text misspelledField;

  /**
   * The text field that displays what the user is to change the word to.
   */
  private Text changeToField;

  /**
   * The list that displays words that the spell checker has suggested as
   * replacement words.
   */
  private List candidateList;

  /**
   * The Ignore button.
   */
  private Button ignoreButton;

  /**
   * The Ignore All button.
   */
  private Button ignoreAllButton;

  /**
   * The Change button.
   */
  private Button changeButton;

  /**
   * The Change All button.
   */
  private Button changeAllButton;

  /**
   * The Add button.
   */
  private Button addButton;

  /**
   * The Dictionary button.
   */
  private Button dictionaryButton;

  /**
   * The Options button.
   */
  private Button optionsButton;

  /**
   * The label used to display error messages.
   */
  private Label statusLabel;

  /**
   * The set of current "ignores"
   */
  private HashSet ignores = new HashSet();

  /**
   * The activation listener.
   */
  private ActivationListener activationListener = new ActivationListener(this);

  /* The dialog settings */
  private IDialogSettings dialogSettings;

  /**
   * Reloads the configuration and updates the buttons when a watched shell is
   * activated, and stores the settings when it is deactivated.
   */
  static class ActivationListener extends ShellAdapter {

    private final SpellCheckDialog dialog;

    ActivationListener(SpellCheckDialog dialog) {
      this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ShellAdapter#shellActivated(org.eclipse.swt.events.ShellEvent)
     */
    public void shellActivated(ShellEvent event) {

      // Reload the saved location each time a watched shell (this dialog or the parent shell)
      // gains focus.
      dialog.readConfiguration();

      /* Push the text back into the field on reactivation.
       */
      final String currentText = dialog.misspelledField.getText();
      // Setting the same text fires the modify listener, which re-evaluates the Ignore, Ignore All
      // and Add buttons.
      dialog.misspelledField.setText(currentText);
      // Records which watched shell is active; it is cleared again on deactivation.
      dialog.activeShell = (Shell) event.widget;
      dialog.updateButtons();

      /*
       * Only set the focus to the text widget when this dialog's own shell
       * was activated.
       */
      if (dialog.getShell() == dialog.activeShell && !dialog.misspelledField.isDisposed()) {
        dialog.misspelledField.setFocus();
      }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ShellAdapter#shellDeactivated(org.eclipse.swt.events.ShellEvent)
     */
    public void shellDeactivated(ShellEvent event) {
      // Saves the bounds and location on every deactivation, so they are kept even if the dialog
      // is never closed normally.
      dialog.storeSettings();
      dialog.activeShell = null;
      dialog.updateButtons();
    }

  }

  /**
   * The spell check selection listener.
   */
  private SpellCheckSelectionListener selectionListener = new SpellCheckSelectionListener();

  /**
   * This class provides a listener for selection changes that are made
   * in the editor.
   */
  class SpellCheckSelectionListener implements ISpellCheckSelectionListener {

    /* (non-Javadoc)
     * @see com.ibm.etools.spellcheck.ISpellCheckSelectionListener#selectionChanged
     */
    public void selectionChanged() {
      // Any selection change in the target suspends checking until the user resumes. Selections
      // this dialog makes itself are shielded by preventSuspend, so suspend() ignores them.
      suspend();
      updateButtons();
    }

  }

  /**
   * Constructs a spell check dialog for a page editors' spell checker.
   */
  public SpellCheckDialog(Shell shell, SpellChecker checker) {
    this(shell, new WebEditSpellChecker(checker));
  }

  /**
   * Constructs a spell check dialog for the given spell checker.
   *
   * @param shell The parent shell.
   * @param checker The spell checker.
   */
  public SpellCheckDialog(Shell shell, ISpellChecker checker) {
    super(shell);
    this.checker = checker;
    this.target = null;
    this.dialogPositionInit = null;
    // Loads the saved x/y before create() runs, so create() can place the shell there.
    readConfiguration();

    // non-modal
    setShellStyle(SWT.CLOSE | SWT.TITLE | SWT.BORDER);
    // With blocking off, open() returns right away and the dialog stays modeless.
    setBlockOnOpen(false);
  }

  /**
   * Returns the parent shell
   *
   * @return the parent shell
   */
  public Shell getParentShell() {
    return super.getParentShell();
  }

  /**
   * Indicates whether the control associated with the receiver is
   * NOT <code>null</code> and has NOT been disposed.
   *
   * @return true if the control is usable.
   */
  private boolean okToUse(Control control) {
    // Widgets may be null before createContents or disposed after close; both count as unusable.
    return control != null && !control.isDisposed();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#create()
   */
  public void create() {
    super.create();
    Shell shell = getShell();
    shell.addShellListener(activationListener);
    // The stored location is applied first. Bounds kept from an earlier close then override it,
    // since setBounds also sets the position.
    if (location != null) {
      shell.setLocation(location);
    }
    PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.spellcheck.misc0100"); //$NON-NLS-1$
    if (dialogPositionInit != null) {
      shell.setBounds(dialogPositionInit);
    }
    shell.setText(Messages.getString("_UI_Spell_Check")); //$NON-NLS-1$
  }

  /**
   * Creates an inner composite in which the controls will be placed in the
   * dialog.
   *
   * @param parent The parent composite.
   * @param columns The number of columns.
   * @param makeColumnsEqualWidth Indicates whether columns should be equal width.
   * @return The base composite.
   */
  protected Composite createBaseComposite(
    Composite parent, 
    int columns, 
    boolean makeColumnsEqualWidth)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = columns;
    layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    // Gaps are given in dialog units, so they scale with the dialog font.
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL));
    composite.setFont(parent.getFont());
    return composite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
  protected void createButtonsForButtonBar(Composite parent) {
    statusLabel = new Label(parent, SWT.LEFT);
    GridData data = new GridData();
    // The label spans three columns and the Close button takes the fourth. createButton adds a
    // column to the parent layout, so the count is set to 4 afterwards.
    data.horizontalSpan = 3;
    data.horizontalAlignment = GridData.FILL;
    data.verticalAlignment = GridData.CENTER;
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = false;
    statusLabel.setLayoutData(data);

    createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, false);
    GridLayout layout = (GridLayout) parent.getLayout();
    layout.numColumns = 4;
  }

  /**
   * Creates the component area for the Misspelled word portion of the Spell
   * Check dialog. Creates the text field that displays the word that was found
   * to be misspelled. Creates the button group for the buttons.
   *
   * @param c The composite in which the component should be created.
   * @return The newly created component.
   */
  protected Composite createMisspelled(Composite c) {
    Composite buttonGroup, inner;

    inner = createBaseComposite(c, 1, false);

    misspelledField = new Text(inner, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
    // The field is read-only and only changes through checkNext. Its modify listener keeps the
    // buttons that depend on the word in step.
    GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = false;
    data.widthHint = convertWidthInCharsToPixels(30);
    misspelledField.setLayoutData(data);
    misspelledField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        updateIgnoreButton();
        updateIgnoreAllButton();
        updateAddButton();
      }
    });

    buttonGroup = inner;
    // createButton adds one column per button. Starting from 1, the field and both buttons end up
    // in one row of 3 columns.
    ignoreButton   = createButton(buttonGroup, ID_IGNORE,     Messages.getString("_UI_&Ignore"), false); //$NON-NLS-1$
    ignoreAllButton= createButton(buttonGroup, ID_IGNORE_ALL, Messages.getString("_UI_Ig&nore_All"), false); //$NON-NLS-1$

    return inner;
  }

  /**
   * Creates the component area for the Change To portion of the Spell Check
   * dialog. Creates the text field in which the user can type the replacement
   * word. Creates the button group for the buttons.
   *
   * @param c The composite in which the component should be created.
   * @return The newly created component.
   */
  protected Composite createChangeTo(Composite c) {
    Composite buttonGroup, inner;

    inner = createBaseComposite(c, 1, false);

    changeToField = new Text(inner, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = false;
    data.widthHint = convertWidthInCharsToPixels(30);
    changeToField.setLayoutData(data);
    changeToField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        updateChangeButton();
        updateChangeAllButton();
      }
    });
    buttonGroup = inner;
    changeButton   = createButton(buttonGroup, ID_CHANGE,     Messages.getString("_UI_&Change"), false); //$NON-NLS-1$
    changeAllButton= createButton(buttonGroup, ID_CHANGE_ALL, Messages.getString("_UI_Chan&ge_All"), false); //$NON-NLS-1$

    return inner;
  }

  /**
   * Creates the component area for the dictionary portion of the Spell Check
   * dialog. Creates the list area that contains the replacement words
   * suggested for the misspelled word.
   * Creates the button group for the buttons.
   *
   * @param c The composite in which the component should be created.
   * @return The newly created component.
   */
  protected Composite createDictionary(Composite c) {
    Composite inner;

    // Two columns: the suggestion list on the left and the button composite on the right.
    inner = createBaseComposite(c, 2, false);

    candidateList = new List(inner, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    GridData data = new GridData(GridData.FILL_BOTH);
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    data.heightHint = convertHeightInCharsToPixels(6);
    data.widthHint = convertWidthInCharsToPixels(30);
    candidateList.setLayoutData(data);

    createDictionaryButtons(inner);
    candidateList.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        String[] list = candidateList.getSelection();
        // Only a single selected entry is copied into the Change To field. The list is SWT.SINGLE,
        // so there is at most one.
        if (list != null && list.length == 1) {
          changeToField.setText(list[0]);
        }
      }

      /**
       * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
       */
      public void widgetDefaultSelected(SelectionEvent event) {
      }
    });

    candidateList.addMouseListener(new MouseListener() {

      public void mouseDoubleClick(MouseEvent mouseevent) {
        // Double-clicking a suggestion applies it at once. The preceding click has already copied
        // it into the Change To field.
        performChange();
      }

      /**
       * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
       */
      public void mouseDown(MouseEvent mouseevent) {
      }

      /**
       * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
       */
      public void mouseUp(MouseEvent mouseevent) {
      }
    });
    return inner;
  }

  /**
   * Creates the component area for the dictionary portion of the spell check
   * dialog. Add, Dictionary, and Options buttons are created.
   *
   * @param c The composite in which the component should be created.
   * @return The newly created component.
   */
  protected Composite createDictionaryButtons(Composite c) {
    Composite inner;

    // The count starts at 0 because createButton adds one column per button. Three buttons give 3
    // columns, and the decrement leaves 2, so the third button wraps onto a second row.
    inner = createBaseComposite(c, 0, false);

    addButton       = createButton(inner, ID_ADD, Messages.getString("_UI_&Add"), false); //$NON-NLS-1$
    dictionaryButton= createButton(inner, ID_DICTIONARY, Messages.getString("_UI_&Dictionary"), false); //$NON-NLS-1$
    optionsButton   = createButton(inner, ID_OPTIONS, Messages.getString("_UI_&Options"), false); //$NON-NLS-1$

    // correct number of columns
    GridLayout layout = (GridLayout) inner.getLayout();
    layout.numColumns--;

    return inner;
  }

  /**
   * Creates the component areas for the place holding area of the Spell Check
   * dialog. Creates the misspelled word area, the change to area, and the
   * dictionary area.
   *
   * @param parent The parent composite.
   * @return The newly created control.
   */
  protected Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);

    new Label(composite, SWT.LEFT).setText(Messages.getString("_UI_Misspelled_word"));
    createMisspelled(composite);
    new Label(composite, SWT.LEFT).setText(Messages.getString("_UI_Change_to"));
    createChangeTo(composite);
    new Label(composite, SWT.LEFT).setText(Messages.getString("_UI_&Suggestions"));
    createDictionary(composite);
    // Sets the initial enablement once all buttons exist. A null target leaves most buttons
    // disabled.
    updateButtons();

    Label space = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    space.setLayoutData(data);
    return composite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
   */
  protected void buttonPressed(int buttonId) {
    switch (buttonId) {
      case ID_IGNORE: {
        performIgnore();
        break;
      }
      case ID_IGNORE_ALL: {
        performIgnoreAll();
        break;
      }
      case ID_CHANGE: {
        performChange();
        break;
      }
      case ID_CHANGE_ALL: {
        performChangeAll();
        break;
      }
      case ID_ADD: {
        performAdd();
        break;
      }
      case ID_DICTIONARY: {
        performDictionary();
        break;
      }
      case ID_OPTIONS: {
        performOptions();
        break;
      }
      case IDialogConstants.CLOSE_ID: {
        close();
        break;
      }
    }
  }

  /**
   * Returns the bounds of the shell.
   *
   * @return The shell dimensions.
   */
  private Rectangle getDialogBoundaries() {
    if (okToUse(getShell())) {
      return getShell().getBounds();
    }

    // Once the shell is gone, the bounds kept at the last store are returned instead.
    return dialogPositionInit;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#open()
   */
  public int open() {
    int result = super.open();
    // The dialog is modeless, so super.open() has already returned. The first word is then
    // searched and shown in the open dialog.
    checkNext();
    return result;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#close()
   */
  public boolean close() {
    // Cleanup must run before super.close(), because it reads the shell's location and bounds, and
    // the shell is disposed after that.
    handleDialogClose();
    return super.close();
  }

  /**
   * Clean up the activation and selection listeners and store the settings.
   */
  private void handleDialogClose() {
    if (target != null) {
      ISpellCheckSelectionManager manager = target.getSpellCheckSelectionManager();
      if (manager != null) {
        manager.removeSpellCheckSelectionListener(selectionListener);
      }
    }
    if (parentShell != null) {
      parentShell.removeShellListener(activationListener);
      parentShell = null;
    }
    // Listeners are removed first so closing cannot trigger a deactivation store on a half-closed
    // dialog.
    getShell().removeShellListener(activationListener);
    storeSettings();
    activeShell = null;
    // A null target makes checkNext a no-op and disables the target-dependent buttons until
    // updateTarget is called again.
    target = null;
  }

  /**
   * Store the dialog settings.
   * Remembers the bounds of the dialog and writes its location.
   */
  private void storeSettings() {
    dialogPositionInit = getDialogBoundaries();
    writeConfiguration();
  }

  /**
   * Returns the status line manager of the active editor in the active
   * workbench window, or null if there is none.
   *
   * @return the status line manager of the active editor
   */
  private IStatusLineManager getStatusLineManager() {
    IStatusLineManager result = null;
    // Each step can return null when no window, page or editor is active. In that case only the
    // dialog's own label shows messages.
    IWorkbenchWindow window = ((AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
    if (window == null) {
      return null;
    }
    IWorkbenchPage page = window.getActivePage();
    if (page == null) {
      return null;
    }
    IEditorPart editor = page.getActiveEditor();
    if (editor == null) {
      return null;
    }
    IEditorActionBarContributor contrib = editor.getEditorSite().getActionBarContributor();
    // Only EditorActionBarContributor exposes action bars here. Other contributors give no status
    // line.
    if (contrib instanceof EditorActionBarContributor) {
      result = ((EditorActionBarContributor) contrib).getActionBars().getStatusLineManager();
    }
    return result;

  }

  /**
   * Signals an error in the status line and opens an error dialog.
   *
   * @param status The error status.
   */
  private void statusError(IStatus status) {
    statusError(status.getMessage());
    // The status text is set first. The error dialog then shows the full status, including any
    // children.
    ErrorDialog.openError(getShell(), null, null, status);
  }

  /**
   * Signals an error in the status line. Beeps as well.
   *
   * @param message The error message.
   */
  private void statusError(String message) {
    // The dialog's label is always updated. The workbench status line and the beep happen only
    // when an editor status line exists.
    statusLabel.setText(message);
    IStatusLineManager manager = getStatusLineManager();
    if (manager == null) {
      return;
    }
    manager.setErrorMessage(message);
    // Clears the normal message so the error is not shown next to stale text.
    manager.setMessage("");
    getShell().getDisplay().beep();
  }

  /**
   * Sets a message in the status line. Does not beep.
   *
   * @param message The message.
   */
  private void statusMessage(String message) {
    statusLabel.setText(message);
    IStatusLineManager manager = getStatusLineManager();
    if (manager == null) {
      return;
    }
    // Clears any earlier error so it does not stay on the status line above the new message.
    manager.setErrorMessage("");
    manager.setMessage(message);
  }

  /**
   * Selects the next misspelled word in the spell check target that is not in
   * the ignore set and shows it together with its candidates. Reports
   * completion when no further word is found.
   */
  private void checkNext() {

    // With no target there is nothing to search, and the fields keep their last contents.
    if (target == null) {
      return;
    }

    IElement element = null;
    String misspelledString = null;
    int tries = 0;

    // Searching moves the target's selection, which fires selectionChanged. This flag keeps that
    // from suspending the dialog. The finally block resets it even on the early returns.
    preventSuspend = true;
    try {
      do {
        // search for words
        try {
          element = target.getAndSelectNextMisspelledElement(false);
        } catch (SpellCheckException spellcheckexception) {
          statusError(spellcheckexception.getMessage());
          return;
        }

        // no more text objects found for spell checking
        if (element == null) {
          // The first null result means the end was reached with the false argument. Searching
          // again with true is tried once. A second null, or a null in the same pass, ends the
          // check with a completion message.
          tries++;
          // The count guards against a word that is in the ignore set reaching the end of the text
          // twice. In that case the search stops instead of looping forever.
          if (tries == 2) {
            statusMessage(Messages.getString("_UI_Spell_check_completed"));
            return;
          }
          // try again, this time passing true
          try {
            element = target.getAndSelectNextMisspelledElement(true);
          } catch (SpellCheckException spellcheckexception1) {
            statusError(spellcheckexception1.getMessage());
            return;
          }

          if (element == null) {
            statusMessage(Messages.getString("_UI_Spell_check_completed"));
            return;
          }
        }
        // Words in the ignore set are skipped by looping back to the next search.
        misspelledString = element.getString();
        if (misspelledString != null && misspelledString.length() == 0) {
        }
      } while (ignores.contains(misspelledString));
    } finally {
      preventSuspend = false;
    }

    // The field is set before the candidates are loaded, so its modify listener runs with the new
    // word in place.
    misspelledField.setText(misspelledString);
    changeToField.setText("");
    // Suggestions from the previous word are cleared, even if getting the new ones fails.
    candidateList.removeAll();

    try {
      String candidates[] = checker.getCandidates(element);
      if (candidates != null) {
        for (int i = 0; i < candidates.length; i++) {
          candidateList.add(candidates[i]);
        }

        // The first suggestion is preselected and copied into Change To, which enables Change and
        // Change All.
        if (candidates.length > 0) {
          candidateList.setSelection(0);
          changeToField.setText(candidates[0]);
        }
      }

    } catch (SpellCheckException spellcheckexception) {
      statusError(spellcheckexception.getStatus());
    }
  }

  /**
   * Skips the current value in the misspelled word field and moves on to the
   * next misspelled word. Resumes spell checking if it was suspended.
   */
  private void performIgnore() {

    statusMessage("");

    // While suspended, this button reads Resume. Pressing it clears the suspension and continues
    // from the target's current position.
    if (suspended) {
      resume();
    } else {

      // Enablement is recomputed here because the target's state may have changed since the
      // buttons were last updated.
      updateIgnoreButton();

      if (!ignoreButton.isEnabled()) {
        return;
      }
    }
    checkNext();
    updateButtons();
  }

  /**
   * Updates the enablement of the "ignore" button.
   */
  private void updateIgnoreButton() {
    if (ignoreButton == null) {
      return;
    }

    if (suspended) {
      // While suspended, the Ignore button is the only way to resume, so it is always enabled.
      ignoreButton.setText(Messages.getString("_UI_&Resume")); //$NON-NLS-1$
      ignoreButton.setEnabled(true);
    } else {
      ignoreButton.setText(Messages.getString("_UI_&Ignore")); //$NON-NLS-1$
      if (checker == null
        || misspelledField == null
        || misspelledField.getText() == null
        || misspelledField.getText().trim().length() == 0
        || target == null
        || !target.canPerformIgnore()) {
        ignoreButton.setEnabled(false);
      } else {
        ignoreButton.setEnabled(true);
      }
    }
  }

  /**
   * Ignores all occurrences of the current value in the misspelled word field
   * for the current target. No replacement is done.
   */
  private void performIgnoreAll() {

    statusMessage("");
    updateIgnoreAllButton();

    if (!ignoreAllButton.isEnabled()) {
      return;
    }

    // Trimmed to match how the other actions read the field. checkNext compares this value against
    // each element's string.
    ignores.add(misspelledField.getText().trim());

    checkNext();
    updateButtons();
  }

  /**
   * Updates the enablement of the "ignore all" button.
   */
  private void updateIgnoreAllButton() {

    if (ignoreAllButton == null) {
      return;
    }

    if (suspended
      || checker == null
      || misspelledField == null
      || misspelledField.getText() == null
      || misspelledField.getText().trim().length() == 0
      || target == null
      || !target.canPerformIgnoreAll()) {
      ignoreAllButton.setEnabled(false);
    } else {
      ignoreAllButton.setEnabled(true);
    }
  }

  /**
   * Replaces the current selection in the target with the text of the
   * change to field.
   */
  private void performChange() {

    // Each action first clears the previous status text and re-checks its own button, since the
    // state may have changed while the button was enabled.
    statusMessage("");
    updateChangeButton();

    if (!changeButton.isEnabled()) {
      return;
    }

    // replace the text
    preventSuspend = true;
    try {
      // Brackets the edit so the target can treat it as one undoable change named after the spell
      // change.
      target.beginRecording(this, Messages.getString("_UI_Spell_Change")); //$NON-NLS-1$
      try {
        target.replaceSelection(changeToField.getText().trim(), getShell());
      } catch (SpellCheckException spellcheckexception) {
        statusError(spellcheckexception.getStatus());
      }
      // endRecording runs even after a failed replace, so the recording is always closed. The
      // outer finally still clears the flag if it throws.
      target.endRecording(this);
    } finally {
      preventSuspend = false;
    }

    checkNext();
    updateButtons();
  }

  /**
   * Updates the enablement of the "change" button.
   */
  private void updateChangeButton() {
    if (changeButton == null) {
      return;
    }

    if (suspended
      || checker == null
      || misspelledField == null
      || misspelledField.getText() == null
      || misspelledField.getText().trim().length() == 0
      || changeToField == null
      || changeToField.getText() == null
      || changeToField.getText().trim().length() == 0
      || target == null
      || !target.canPerformChangeAll()) {
      changeButton.setEnabled(false);
    } else {
      changeButton.setEnabled(true);
    }
  }

  /**
   * Replaces all occurrences of the misspelled word with the replacement
   * text and reports the number of replacements.
   */
  private void performChangeAll() {

    statusMessage("");
    updateChangeAllButton();

    if (!changeAllButton.isEnabled()) {
      return;
    }

    String notFound;
    String replacement;
    // Replaces every occurrence in the target, not only the current one. The count is shown, or a
    // no-match message when it is 0.
    int replaced = 0;

    // replace the text with the replacement strings for each text
    replacement = changeToField.getText().trim();
    notFound = misspelledField.getText().trim();
    if (replacement == null) {
      replacement = "";
    }
    // do the replace
    replaced = changeAll(notFound, replacement);
    // report on the change
    if (replaced != 0) {
      // The count is appended to the localized prefix.
      statusMessage(Messages.getString("_UI_Replaced_count") + (new Integer(replaced)).toString()); //$NON-NLS-1$
    } else {
      statusMessage(Messages.getString("_UI_No_match")); //$NON-NLS-1$
    }

    // Moves on to the next misspelled word after all occurrences have been replaced.
    checkNext();
    updateButtons();
  }

  /**
   * Changes all instances of the misspelled word with the given replacement. 
   * The value of the changeTo text box is not changed.
   *
   * @param findString The string to find.
   * @param replaceString The replacement string.
   * @return The number of instances that were replaced.
   */
  private int changeAll(String findString, String replaceString) {
    int replaced = 0;
    int startColumn = 0;
    int column;

    // Many selections and replacements happen here. The flag keeps every one of them from
    // suspending the dialog.
    preventSuspend = true;
    try {
      // All replacements fall under one recording, so they form one change.
      target.beginRecording(this, Messages.getString("_UI_Spell_Change")); //$NON-NLS-1$
      column = 0;
      try {
        while (column != -1) {
          // findAndSelect returns the column of the next match at or after startColumn, or -1 when
          // there is none.
          column = target.findAndSelect(startColumn, findString);
          if (column != -1) {
            // The search resumes after the inserted text, so the replacement is never matched
            // again. Example: "teh" found at 10 and replaced by "the" gives a next start of 13. A
            // replacement that contains the search word therefore cannot loop.
            startColumn = column + replaceString.length();
            target.replaceSelection(replaceString, getShell());
            replaced++;
          }
        }
      } catch (SpellCheckException spellcheckexception) {
        // On an error the replacements made so far stay applied and are still counted.
        statusError(spellcheckexception.getMessage());
      }
      target.endRecording(this);
    } finally {
      preventSuspend = false;
    }

    return replaced;
  }

  /**
   * Updates the enablement of the change all button.
   */
  private void updateChangeAllButton() {
    if (changeAllButton == null) {
      return;
    }

    // Enable if there is a word to change and a replacement for it.
    if (suspended
      || checker == null
      || misspelledField == null
      || misspelledField.getText() == null
      || misspelledField.getText().trim().length() == 0
      || changeToField == null
      || changeToField.getText() == null
      || changeToField.getText().trim().length() == 0
      || target == null
      || !target.canPerformChangeAll()) {
      changeAllButton.setEnabled(false);
    } else {
      changeAllButton.setEnabled(true);
    }
  }

  /**
   * Adds the current misspelled word to the spell checker's dictionary and
   * moves on to the next misspelled word.
   */
  private void performAdd() {

    statusMessage("");
    updateAddButton();

    if (!addButton.isEnabled()) {
      return;
    }

    try {
      // The trimmed word goes into the checker's dictionary. checkNext then shows the following
      // word. If adding fails, the current word stays on screen.
      checker.addWord(misspelledField.getText().trim());
      checkNext();
    } catch (SpellCheckException e) {
      statusError(e.getMessage());
    }

    updateButtons();
  }

  /**
   * Updates the Add button.
   */
  private void updateAddButton() {
    if (addButton == null) {
      return;
    }

    if (checker == null
      || misspelledField == null
      || misspelledField.getText() == null
      || misspelledField.getText().trim().length() == 0) {
      addButton.setEnabled(false);
    } else {
      addButton.setEnabled(true);
    }
  }

  /**
   * Opens the user dictionary dialog for the spell checker.
   */
  private void performDictionary() {
    statusMessage("");
    // The user dictionary dialog opens as a child of this dialog and shares the same checker.
    Window dialog = new UserDictionaryDialog(getShell(), checker);
    dialog.create();
    dialog.open();
    // The dictionary may have changed, so button enablement is recomputed.
    updateButtons();
  }

  /**
   * Opens the option dialog to allow the user to directly configure the
   * spell checker.
   */
  private void performOptions() {
    statusMessage("");
    updateOptionsButton();

    if (!optionsButton.isEnabled()) {
      return;
    }

    // Enablement above guarantees that the target and its option dialog are both non-null here.
    target.getOptionDialog().open(getShell());

    updateButtons();
  }

  /**
   * Updates the Options button.
   */
  private void updateOptionsButton() {
    if (optionsButton == null) {
      return;
    }

    // The button is hidden, not only disabled, when the target offers no option dialog.
    if (target == null || target.getOptionDialog() == null) {
      optionsButton.setEnabled(false);
      optionsButton.setVisible(false);
    } else {
      optionsButton.setVisible(true);
      optionsButton.setEnabled(true);
    }
  }

  /**
   * Updates the buttons based upon the current dialog state.
   */
  private void updateButtons() {
    // Each update method returns early if its button has not been created yet, so this can run
    // before the dialog area exists.
    updateIgnoreButton();
    updateIgnoreAllButton();
    updateChangeButton();
    updateChangeAllButton();
    updateAddButton();
    updateOptionsButton();
  }

  /**
   * Updates the dialog to a page editor's spell check target.
   *
   * @param target The new target.
   */
  public void updateTarget(SpellCheckTarget target) {
    updateTarget(WebEditSpellCheckTarget.adapt(target));
  }

  /**
   * Updates the spell check target that this dialog is associated with. The
   * new spell target will continue as though the spell check target is the
   * same as the previous target if they are equal based upon the equals
   * implementation.
   *
   * @param target The new target.
   */
  public void updateTarget(ISpellCheckTarget target) {
    // Only a reference change counts as a new target. Passing the same object again just refreshes
    // the buttons.
    if (this.target != target) {
      // prevTarget keeps the first target seen before a suspension. It is not overwritten until
      // resume() clears it.
      if (this.target != null && prevTarget == null) {
        prevTarget = this.target;
      }

      // The selection listener is moved from the old target's manager to the new one, so only one
      // target reports to this dialog at a time.
      if (this.target != null) {
        ISpellCheckSelectionManager manager = this.target.getSpellCheckSelectionManager();
        if (manager != null) {
          manager.removeSpellCheckSelectionListener(selectionListener);
        }
      }

      this.target = target;
      if (this.target != null) {
        ISpellCheckSelectionManager manager = this.target.getSpellCheckSelectionManager();
        if (manager != null) {
          manager.addSpellCheckSelectionListener(selectionListener);
        }
      }

      // this info does not carry over
      ignores.clear();

      // initialize the target
      if (target != null) {
        // The target is given this dialog's checker before any search runs on it.
        target.setSpellChecker(checker);
      }

      // initialize the search as required
      if (prevTarget != null && target != null) {
        // A different target suspends checking, and the user must press Resume. A target equal to
        // the one before suspension resumes without asking.
        if (!prevTarget.equals(target)) {
          suspend();
        } else {
          resume();
        }
      }

      if (ignoreButton != null && ignoreButton.isEnabled()) {
        ignoreButton.setFocus();
      }
    }
    updateButtons();
  }

  /**
   * Suspends the spell checking ability until further notice.
   */
  private void suspend() {
    // Selection changes caused by the dialog's own searches and replacements are ignored here.
    if (!preventSuspend) {
      suspended = true;
    }
  }

  /**
   * Resumes the spell checking ability.
   */
  private void resume() {
    suspended = false;
    // Clearing prevTarget lets the next target switch record a new baseline.
    prevTarget = null;
  }

  /**
   * Sets the parent shell for the spell check dialog.
   *
   * @param parent The parent shell.
   */
  public void setParentShell(Shell parent) {
    if (parent != parentShell) {
      if (parentShell != null) {
        parentShell.removeShellListener(activationListener);
      }
      parentShell = parent;
      // The parent shell is watched as well, so activating the editor window also refreshes the
      // dialog.
      parentShell.addShellListener(activationListener);
    }
    // Set even when the parent is unchanged, because the caller is treated as the active shell.
    activeShell = parent;
  }

  /**
   * Answers the dialog settings for this class.
   *
   * @return IDialogSettings the dialog settings
   */
  private IDialogSettings getDialogSettings() {
    IDialogSettings settings = ((AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault()).getDialogSettings();
    // Settings are kept in a section named after the runtime class, so subclasses get their own
    // section.
    dialogSettings = settings.getSection(getClass().getName());
    if (dialogSettings == null) {
      dialogSettings = settings.addNewSection(getClass().getName());
    }
    return dialogSettings;
  }

  /**
   * Reads the configuration of the dialog.
   */
  private void readConfiguration() {
    IDialogSettings s = getDialogSettings();
    try {
      // A missing or malformed key makes getInt throw NumberFormatException. The location then
      // stays null and the default placement is used.
      int x = s.getInt("x");
      int y = s.getInt("y");
      location = new Point(x, y);
    } catch (NumberFormatException e) {
      location = null;
    }
  }

  /**
   * Writes the configuration of the dialog.
   */
  private void writeConfiguration() {
    IDialogSettings s = getDialogSettings();
    // Requires a live shell. It is called only while the dialog is open or just before
    // super.close() disposes it.
    Point location = getShell().getLocation();
    s.put("x", location.x);
    s.put("y", location.y);
  }
}
