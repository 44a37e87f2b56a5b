/*
 * Lets the user edit a code template's name, description, file type and content, and enables OK
 * only when the input is valid and differs from the template that was passed in. createDialogArea
 * builds the form and an LPEX editor preloaded with the template pattern. Every edit reaches
 * updateUserInterfaceControls through the text, document and selection listeners, and that method
 * sets the dialog status. The Insert variable button opens CobolPreferenceTemplateVariableDialog
 * and inserts the chosen ${name} at the editor cursor. okPressed replaces _template with a new
 * Template built from the fields, and getTemplate returns it.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.lpex.core.LpexDocumentListener;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for Cobol preference template information.
 * 
 */
public class CobolPreferenceTemplateDialog
  extends StatusDialog
  implements DisposeListener, ModifyListener, LpexDocumentListener, SelectionListener
{
  
  public static final String copyright =
    "(c) Copyright Example Company 2005, 2009.";
  
  
  //===========================================
  // Fields...
  //===========================================
  
  /**
   * The insert variable button.
   */
  protected Button _buttonInsertVariable =
    null;
  /**
   * The file type combo.
   */
  protected Combo _comboFileType =
    null;
  /**
   * The LpexView.
   */
  protected LpexView _lpexView =
    null;
  /**
   * The LpexWindow.
   */
  protected LpexWindow _lpexWindow =
    null;
  /**
   * The description text.
   */
  protected Text _textDescription =
    null;
  /**
   * The name text.
   */
  protected Text _textName =
    null;
  /**
   * The template.
   */
  protected Template _template =
    null;
  /**
   * The file type.
   */
  protected String _strFileType =
    null;

  
  //===========================================
  // Constructors...
  //===========================================
  
  /**
   * Constructor for CobolPreferenceTemplateDialog.
   * @param shell The shell
   * @param template The Template
   */
  public CobolPreferenceTemplateDialog(Shell shell, Template template)
  {
    super(shell);
    // The template is kept as the baseline that updateUserInterfaceControls compares edits
    // against, and it must not be null, since its context type id is read right away to seed the
    // file type.
    _template = template;
    _strFileType = template.getContextTypeId();
  }

  
  //===========================================
  // Methods...
  //===========================================
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
   */
  protected Control createContents(Composite composite)
  {
    // The superclass builds the dialog area and the button bar here, so the OK button exists
    // before the validation below sets its state.
    Control control =
      super.createContents(composite);
    
    // Mnemonics are assigned only now, after every label and button of the dialog has been
    // created.
    new Mnemonics().setMnemonics(composite);
    
    CblHelp.setHelp(composite,
                    CblHelp.CobolPreferenceTemplateDialog);
    
    // This is the first validation run. With untouched fields nothing differs from the template
    // yet, so OK starts disabled.
    updateUserInterfaceControls();
    
    return control;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  public Control createDialogArea(Composite composite)
  {
    Composite compositeMain =
      new Composite(composite, SWT.NONE);
    GridData gridDataFill =
      new GridData(GridData.FILL_BOTH);
    compositeMain.setLayoutData(gridDataFill);
    GridLayout gridLayoutMain =
      new GridLayout();
    // Each row pairs a label in the left column with its control in the right column.
    gridLayoutMain.numColumns = 2;
    compositeMain.setLayout(gridLayoutMain);
    
    // file type label
    Label labelFileType =
      new Label(compositeMain, SWT.NONE);
    GridData gridDataLabelFileType =
      new GridData();
    labelFileType.setLayoutData(gridDataLabelFileType);
    labelFileType.setText(CblMessages.CobolPreferenceTemplateDialog_File_typeXcolonX);
    
    // file type combo
    _comboFileType =
      new Combo(compositeMain, SWT.DROP_DOWN);
    GridData gridDataCombo =
      new GridData(GridData.FILL_HORIZONTAL);
    _comboFileType.setLayoutData(gridDataCombo);
    _comboFileType.setToolTipText(CblMessages.CobolPreferenceTemplateDialog_Specify_the_file_type);
    _comboFileType.add(CblMessages.CobolPreferenceTemplateDialog_Source_file);
    _comboFileType.add(CblMessages.CobolPreferenceTemplateDialog_Copybook);
    // Only the exact source-file id selects the first entry. Any other id selects the second
    // entry, which is the same index-to-id mapping used in widgetSelected.
    if (_strFileType.equals("COBOL_SOURCE_FILE_TEMPLATE")) //$NON-NLS-1$
    {
      _comboFileType.select(0);
    }
    else
    {
      _comboFileType.select(1);
    }
    _comboFileType.addSelectionListener(this);
    
    // separator
    Label labelSeparator =
      new Label(compositeMain, SWT.HORIZONTAL | SWT.SEPARATOR);
    GridData gridDataSeparator =
      new GridData(GridData.FILL_HORIZONTAL);
    // The separator spans both columns, so it takes a whole row and does not shift the
    // label/control pairing.
    gridDataSeparator.horizontalSpan = 2;
    labelSeparator.setLayoutData(gridDataSeparator);
    
    // name label
    Label labelName =
      new Label(compositeMain, SWT.NONE);
    GridData gridDataLabelName =
      new GridData();
    labelName.setLayoutData(gridDataLabelName);
    labelName.setText(CblMessages.CobolPreferenceTemplateDialog_NameXcolonX);
    
    // name text field
    _textName =
      new Text(compositeMain, SWT.BORDER);
    GridData gridDataText =
      new GridData(GridData.FILL_HORIZONTAL);
    _textName.setLayoutData(gridDataText);
    _textName.setToolTipText(CblMessages.CobolPreferenceTemplateDialog_Enter_a_name_for_the_template);
    // Typing in the name field runs validation through modifyText.
    _textName.addModifyListener(this);
    
    // description label
    Label labelDescription =
      new Label(compositeMain, SWT.NONE);
    GridData gridDataLabelDescription =
      new GridData();
    labelDescription.setLayoutData(gridDataLabelDescription);
    labelDescription.setText(
      CblMessages.CobolPreferenceTemplateDialog_DescriptionXcolonX);
    
    // description text field
    _textDescription =
      new Text(compositeMain, SWT.BORDER);
    GridData gridDataTextDescription =
      new GridData(GridData.FILL_HORIZONTAL);
    _textDescription.setLayoutData(gridDataTextDescription);
    _textDescription.setToolTipText(
      CblMessages.CobolPreferenceTemplateDialog_Enter_a_description_for_the_template);
    _textDescription.addModifyListener(this);
    
    // separator
    Label separator2 =
      new Label(compositeMain, SWT.HORIZONTAL | SWT.SEPARATOR);
    GridData gridDataSeparator2 =
      new GridData(GridData.FILL_HORIZONTAL);
    gridDataSeparator2.horizontalSpan = 2;
    separator2.setLayoutData(gridDataSeparator2);
    
    // contents label
    Label labelContents =
      new Label(compositeMain, SWT.NONE);
    GridData gridDataContents =
      new GridData();
    // The label is aligned to the top so it sits beside the first line of the tall editor, not its
    // middle.
    gridDataContents.verticalAlignment = GridData.BEGINNING;
    labelContents.setLayoutData(gridDataContents);
    labelContents.setText(
      CblMessages.CobolPreferenceTemplateDialog_ContentXcolonX);

    // This must run before the layout data below is set, because it is what creates _lpexWindow.
    createLpexPreview(compositeMain);
    gridDataFill =
      new GridData(GridData.FILL_BOTH);
    gridDataFill.minimumWidth = 400;
    gridDataFill.minimumHeight = 200;
    _lpexWindow.setLayoutData(gridDataFill);

    // Disposing the editor window calls widgetDisposed, which releases the LpexView tied to it.
    _lpexWindow.addDisposeListener(this);
    
    // empty cell to the left of the button
    Label blastLayout =
      new Label(compositeMain, SWT.NONE);
    gridDataLabelName =
      new GridData();
    blastLayout.setLayoutData(gridDataLabelName);
    
    // "Insert Variable..." button
    _buttonInsertVariable =
      new Button(compositeMain, SWT.PUSH);
    GridData gridDataButtonInsertVariable =
      new GridData();
    gridDataButtonInsertVariable.horizontalAlignment = GridData.END;
    _buttonInsertVariable.setLayoutData(
      gridDataButtonInsertVariable);
    _buttonInsertVariable.setText(
      CblMessages.CobolPreferenceTemplateDialog_Insert_variableXellipsesX);
    _buttonInsertVariable.setToolTipText(CblMessages.CobolPreferenceTemplateDialog_Choose_a_variable_to_insert);
    _buttonInsertVariable.addSelectionListener(this);
    
    // This needs the text fields and _lpexView created above, so it must stay after them.
    initializeUserInterface();
    
    _textName.setFocus();
    
    return compositeMain;
  }
  
  /**
   * Creates the LpexWindow contents.
   * @param compositeMain The parent composite
   */
  protected void createLpexPreview(Composite compositeMain)
  {
    // The editor is set up with its format, status, command and message lines switched off, which
    // leaves a bare editable text area holding the template pattern. Registering as a document
    // listener makes each edit revalidate the dialog.
    _lpexWindow =
      new LpexWindow(compositeMain, SWT.BORDER);
    _lpexView =
      new LpexView(false);
    _lpexView.setWindow(_lpexWindow);
    _lpexView.doDefaultCommand("updateProfile");
    _lpexView.doCommand("set formatLine off");
    _lpexView.doCommand("set statusLine off");
    _lpexView.doCommand("set commandLine off");
    _lpexView.doCommand("set messageLine off");
    _lpexView.doCommand("set text "+_template.getPattern());
    _lpexView.doDefaultCommand("set readonly off");
    
    _lpexView.addLpexDocumentListener(this);
  }
  
  /**
   * Do the insert variable.
   */
  protected void doInsertVariable()
  {
    // The variable dialog is modal on this dialog's shell, so open() returns only after it closes.
    // Only an OK result inserts anything.
    CobolPreferenceTemplateVariableDialog dialogTemplateVariable =
      new CobolPreferenceTemplateVariableDialog(_buttonInsertVariable.getShell());
    dialogTemplateVariable.setTitle(CblMessages.CobolPreferenceTemplateVariableDialog_Cobol_Template_Variable);
    dialogTemplateVariable.open();
    if (dialogTemplateVariable.getReturnCode() == Dialog.OK)
    {
      String strVariable =
        dialogTemplateVariable.getVariable();
      // The ${name} string from the variable dialog goes in at the editor cursor, and screenShow
      // repaints the view so the insertion is visible.
      _lpexView.doCommand("insertText "+strVariable);
      _lpexView.doCommand("screenShow");
    }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.lpex.core.LpexDocumentListener#documentChanged(com.ibm.lpex.core.LpexView, int, int, int, int)
   */
  public void documentChanged(LpexView lpexView,
                              int type,
                              int line,
                              int position,
                              int count)
  {
    // Every document change in the editor, whether typed or inserted as a variable, re-runs
    // validation.
    updateUserInterfaceControls();
  }

  /**
   * Returns the template.
   * @return the template
   */
  protected Template getTemplate()
  {
    // Before OK this is the template passed to the constructor. After OK it is the new one built
    // in okPressed.
    return _template;
  }
  
  /**
   * Fills the controls with the values of the template.
   */
  protected void initializeUserInterface()
  {
    String strName =
      _template.getName();
    if (strName != null)
    {
      // The modify listener is detached while the field is filled, so this programmatic setText
      // does not trigger validation. Validation runs once afterwards from createContents.
      _textName.removeModifyListener(this);
      _textName.setText(strName);
      _textName.addModifyListener(this);
    }
    
    String strDescription =
      _template.getDescription();
    if (strDescription != null)
    {
      _textDescription.removeModifyListener(this);
      _textDescription.setText(strDescription);
      _textDescription.addModifyListener(this);
    }
    
    String strPattern =
      _template.getPattern();
    // A null value leaves the editor as it is, holding whatever createLpexPreview put there.
    if (strPattern != null)
    {
      _lpexView.setText(strPattern);
      // After the text is replaced, the hidden lines and editable state are applied again and the
      // view is repainted.
      _lpexView.doCommand("set commandLine off");
      _lpexView.doCommand("set messageLine off");
      _lpexView.doCommand("set readonly off");
      _lpexView.doCommand("screenShow");
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
   */
  public void modifyText(ModifyEvent e)
  {
    updateUserInterfaceControls();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#okPressed()
   */
  protected void okPressed()
  {
    // A fresh Template is built from the current fields and the chosen file type, with automatic
    // insertion off. It replaces _template, so the original is no longer held by this dialog.
    _template =
      new Template(_textName.getText(),
                   _textDescription.getText(),
                   _strFileType,
                   _lpexView.text(),
                   false);
    
    super.okPressed();
  }

  
  /**
   * Update the user interface controls. Enable/disable the OK button as appropriate.
   */
  protected void updateUserInterfaceControls()
  {
    // OK is enabled only when the name and content are both non-empty and at least one of name,
    // description, content or file type differs from _template.
    boolean bEnableOk =
      true;
    if ((_textName.getText().length() == 0) ||
        (_lpexView.text().length() == 0))
    {
      bEnableOk = false;
    }
    else
    {
      // These comparisons use _template, which still holds the original until okPressed replaces
      // it.
      boolean bNameChanged =
        !_template.getName().equals(_textName.getText());
      boolean bDescriptionChanged =
        !_template.getDescription().equals(_textDescription.getText());
      boolean bPatternChanged =
        !_template.getPattern().equals(_lpexView.text());
      boolean bTypeChanged =
        false;
      // The type counts as changed only when the combo points at the other id: index 0 against a
      // copybook template, or index 1 against a source template. For example, a copybook template
      // with the combo switched to Source file gives bTypeChanged true and enables OK even if no
      // text changed.
      if ((_comboFileType.getSelectionIndex() == 0) &&
          (_template.getContextTypeId().equals("COBOL_COPYBOOK_FILE_TEMPLATE"))) //$NON-NLS-1$
      {
        bTypeChanged = true;
      }
      else if ((_comboFileType.getSelectionIndex() == 1) &&
               (_template.getContextTypeId().equals("COBOL_SOURCE_FILE_TEMPLATE"))) //$NON-NLS-1$
      {
        bTypeChanged = true;
      }
      if ((!bNameChanged) &&
          (!bDescriptionChanged) &&
          (!bPatternChanged) &&
          (!bTypeChanged))
      {
        bEnableOk = false;
      }
    }
    
    if (bEnableOk)
    {
      // An OK status with an empty message clears any error text and enables the OK button.
      updateStatus(new Status(IStatus.OK, "com.ibm.etools.unix.ui", ""));  //$NON-NLS-1$//$NON-NLS-2$
    }
    else
    {
      String strMessage =
        null;
      // A message is chosen only for an empty name or empty content. When OK is disabled just
      // because nothing changed, strMessage stays null, so the dialog shows no prompt.
      if (_textName.getText().length() == 0)
      {
        strMessage = CblMessages.CobolPreferenceTemplateDialog_Enter_a_name_for_the_template;
      }
      else if (_lpexView.text().length() == 0)
      {
        strMessage = CblMessages.CobolPreferenceTemplateDialog_Enter_the_template_text;
      }
      // In this branch bEnableOk is false, so the status is always ERROR, which keeps OK disabled.
      updateStatus(new Status((bEnableOk) ? IStatus.OK : IStatus.ERROR,
                              "com.ibm.etools.unix.ui", //$NON-NLS-1$
                              strMessage));
    }
  }

  // SelectionListener methods...
  
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
  }
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    // One handler serves both the Insert variable button and the file type combo, and the event's
    // widget tells them apart.
    if (e.widget == _buttonInsertVariable)
    {
      doInsertVariable();
    }
    else if (e.widget == _comboFileType)
    {
      // Index 0 maps to the source id and any other index to the copybook id. This keeps
      // _strFileType ready for okPressed.
      if (_comboFileType.getSelectionIndex() == 0)
      {
        _strFileType = "COBOL_SOURCE_FILE_TEMPLATE"; //$NON-NLS-1$
      }
      else
      {
        _strFileType = "COBOL_COPYBOOK_FILE_TEMPLATE"; //$NON-NLS-1$
      }
    }
    
    // Validation re-runs after either event, since a new file type alone can enable OK.
    updateUserInterfaceControls();
  }

  // DisposeListener methods...
  
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
   */
  public void widgetDisposed(DisposeEvent e)
  {
    // The null check and reset make any later dispose event do nothing. The listener is removed
    // before dispose so the disposed view sends no further document callbacks to this dialog.
    if (_lpexView != null)
    {
      _lpexView.removeLpexDocumentListener(this);
      _lpexView.dispose();
      _lpexView = null;
    }
  }
}
