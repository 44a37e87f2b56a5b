/*
 * Shows a fixed list of template variable names with their descriptions in a two-column table, and
 * records the chosen one as a ${name} string. createDialogArea fills the table, preselects the
 * first row and records it, so getVariable has a value even if the user only presses OK. Each
 * selection change updates the recorded variable, and a default selection such as a double-click
 * records it and closes the dialog with OK.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Dialog for Cobol preference template variable information.
 * 
 */
public class CobolPreferenceTemplateVariableDialog
  extends StatusDialog implements SelectionListener
{
  
  public static final String copyright =
    "(c) Copyright Example Company 2005, 2009.";
  
  
  //===========================================
  // Constant fields...
  //===========================================

  /**
   * The variables.
   */
  protected static String[] VARIABLES =
    {
      "date",       //$NON-NLS-1$
      "dollar",     //$NON-NLS-1$
      "filenamebase",   //$NON-NLS-1$
      "time",       //$NON-NLS-1$
      "user",       //$NON-NLS-1$
      "year"        //$NON-NLS-1$
    };
  /**
   * The variable descriptions.
   */
  protected static String[] DESCRIPTIONS =
    {
      CblMessages.CobolPreferenceTemplateVariableDialog_The_current_date,
      CblMessages.CobolPreferenceTemplateVariableDialog_The_dollar_symbol,
      CblMessages.CobolPreferenceTemplateVariableDialog_The_name_of_this_file,
      CblMessages.CobolPreferenceTemplateVariableDialog_The_current_time,
      CblMessages.CobolPreferenceTemplateVariableDialog_Your_user_name,
      CblMessages.CobolPreferenceTemplateVariableDialog_The_current_year
    };
  
  
  //===========================================
  // Fields...
  //===========================================
  
  /**
   * The selected variable.
   */
  protected String _strVariable =
    null;
  /**
   * The variables table.
   */
  protected Table _table =
    null;

  
  //===========================================
  // Constructors...
  //===========================================
  
  /**
   * Constructor for CobolPreferenceTemplateVariableDialog.
   * @param shell The shell
   */
  public CobolPreferenceTemplateVariableDialog(Shell shell)
  {
    super(shell);
  }

  //===========================================
  // Methods...
  //===========================================
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  public Control createDialogArea(Composite parent)
  {
    Composite compositeMain =
      new Composite(parent, SWT.NONE);
    GridData gridDataFill =
      new GridData(GridData.FILL_BOTH);
    compositeMain.setLayoutData(gridDataFill);
    GridLayout gridLayoutMain =
      new GridLayout();
    compositeMain.setLayout(gridLayoutMain);
    
    // select a template variable label
    Label labelFileType =
      new Label(compositeMain, SWT.NONE);
    GridData gridDataLabelFileType =
      new GridData();
    labelFileType.setLayoutData(gridDataLabelFileType);
    labelFileType.setText(CblMessages.CobolPreferenceTemplateVariableDialog_Select_a_template_variable_to_insert);
    
    // table...
    _table =
      new Table(compositeMain,
                SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
    GridData gridData =
      new GridData(GridData.FILL_BOTH);
    gridData.minimumWidth = 400;
    gridData.minimumHeight = 200;
    _table.setLayoutData(gridData);
    _table.setLinesVisible(true);
    _table.setHeaderVisible(true);
    TableLayout layout = new TableLayout();
    // the first column contains the variable
    TableColumn column = new TableColumn(_table, SWT.NONE, 0);
    column.setResizable(true);
    column.setText(CblMessages.CobolPreferenceTemplateVariableDialog_VariableColumnTitle);
    layout.addColumnData(new ColumnWeightData(50));
    // the second column contains the description
    column = new TableColumn(_table, SWT.NONE, 1);
    column.setResizable(true);
    column.setText(CblMessages.CobolPreferenceTemplateVariableDialog_DescriptionColumnTitle);
    layout.addColumnData(new ColumnWeightData(50));
    // The loop adds one row per variable, with the name in column 0 and the description in column
    // 1. Column 0 is the text that rememberSelectedVariable reads back.
    for (int iVar = 0; iVar < VARIABLES.length; iVar++)
    { 
      TableItem item = new TableItem(_table, SWT.NONE);
      item.setText(0, VARIABLES[iVar]);
      item.setText(1, DESCRIPTIONS[iVar]);
    }
    // Selecting row 0 before calling rememberSelectedVariable means the selection index is valid
    // there. This relies on VARIABLES being non-empty.
    _table.setSelection(0);
    _table.addSelectionListener(this);
    rememberSelectedVariable();
    // Both columns are sized to fit their content, the description column first and then the
    // variable column.
    column.pack();
    column = _table.getColumn(0);
    column.pack();
    
    CblHelp.setHelp(parent,
                    CblHelp.CobolPreferenceTemplateVariableDialog);
    
    return compositeMain;
  }

  /**
   * Returns the selected variable.
   * @return the selected variable in the form ${name}
   */
  public String getVariable()
  {
    return _strVariable;
  }

  /**
   * Remember the variable.
   */
  protected void rememberSelectedVariable()
  {
    // The selected row's name is wrapped as ${name}; for example, selecting the row "date" stores
    // "${date}". The selection index must be valid, since getItem does not accept -1.
    int iSelection =
      _table.getSelectionIndex();
    TableItem item =
      _table.getItem(iSelection);
    
    StringBuffer strb =
      new StringBuffer();
    strb.append("${"); //$NON-NLS-1$
    strb.append(item.getText(0));
    strb.append("}"); //$NON-NLS-1$
    
    _strVariable = strb.toString();
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    int iSelection =
      _table.getSelectionIndex();
    // The check skips the case where nothing is selected. Otherwise the row is recorded first, so
    // the caller reads the matching variable after okPressed closes the dialog.
    if (iSelection >= 0)
    {
      rememberSelectedVariable();
      okPressed();
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    // This runs on each selection change, so _strVariable always matches the highlighted row.
    rememberSelectedVariable();
  }
}
