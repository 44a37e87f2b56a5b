package com.ibm.etools.varsubstitution.dialogs;

import com.ibm.etools.varsubstitution.VariableSubstitution;
import com.ibm.etools.varsubstitution.VariableSubstitutionContainer;
import com.ibm.etools.varsubstitution.VariableSubstitutionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * A message dialog showing a table of variable substitutions whose values 
 * can be edited, with an optional details area showing the contents after 
 * substitution.  
 */
public class VariableSubstitutionDialog extends MessageDialog

{
  private int HEIGHT_HINT = 200;
  private FontData defaultFont = new FontData("Courier", 10, SWT.NORMAL);
  private String[] columnHeaders;
  private VariableSubstitutionContainer substitutionContainer;
  private TableViewer viewer;
  private Table table;
  //  This the ID of the detail button
  private int detailButtonID = -1;
  private Text text;
  private String originalContents;
  private boolean specifyCase;
  /**
   * The details area is sized to show this many lines of text.
   */
  private static final int TEXT_LINE_COUNT = 30;

  /**
   * VariableSubstitutionDialog constructor
   * @param parentShell - the parent shell
   * @param dialogTitle - used to set the title of the dialog
   * @param dialogTitleImage - used to set the title image or null for default image
   * @param dialogMessage - message to display in the dialog
   * @param dialogImageType - image type to be displayed can be one
   * of:
   * <ul>
   *<li>ERROR</li>
   *<li>INFORMATION</li>
   *<li>QUESTION</li>
   *<li>WARNING</li>
   *<li>QUESTION_WITH_INPUT</li>
   *<li>NONE</li> 
   *</ul>
   * @param dialogButtonLabels - labels of the buttons to be shown
   * @param defaultIndex - index of the default button
   * @param substitutionContainer - the variable substitutions shown in the table
   * @param columnHeaders - the headers of the table columns
   * @param specifyCase - passed on when building the substituted contents
   */

  public VariableSubstitutionDialog(
    Shell parentShell,
    String dialogTitle,
    Image dialogTitleImage,
    String dialogMessage,
    int dialogImageType,
    String[] dialogButtonLabels,
    int defaultIndex,
    VariableSubstitutionContainer substitutionContainer,
    String[] columnHeaders,
    boolean specifyCase)
  {
    super(
      parentShell,
      dialogTitle,
      dialogTitleImage,
      dialogMessage,
      dialogImageType,
      dialogButtonLabels,
      defaultIndex);
    this.substitutionContainer = substitutionContainer;
    this.columnHeaders = columnHeaders;
    this.text = null;
    this.specifyCase = specifyCase;
  }

  protected Control createCustomArea(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    composite.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(gridData);

    //  Create the table 
    table = createTable(composite);
    // Create and setup the TableViewer
    viewer = createTableViewer(table);
    viewer.setLabelProvider(new VariableSubstitutionLabelProvider());
    viewer.setContentProvider(new VariableSubstitutionContentProvider());
    // The container is the single input; the content provider turns it into one row per
    // substitution.
    viewer.setInput(substitutionContainer);
    return composite;
  }

  private Table createTable(Composite composite)
  {
    int style =
      SWT.SINGLE
        | SWT.BORDER
        | SWT.H_SCROLL
        | SWT.V_SCROLL
        | SWT.FULL_SELECTION;
    Table table = new Table(composite, style);
    TableLayout layout = new TableLayout();
    table.setLayout(layout);
    for (int i = 0; i < columnHeaders.length; i++)
    {
      // Give all columns the same weight
      layout.addColumnData(new ColumnWeightData(160));
      // Index i keeps column order equal to columnHeaders, which the cell modifier relies on when
      // it maps a property back to an index.
      TableColumn column = new TableColumn(table, SWT.LEFT, i);
      column.setResizable(true);
      column.setText(columnHeaders[i]);
    }
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.grabExcessVerticalSpace = true;
    // Initial table height in pixels before the dialog is resized.
    gridData.heightHint = HEIGHT_HINT;
    table.setLayoutData(gridData);
    table.setLinesVisible(true);
    table.setHeaderVisible(true);
    return table;
  }

  private TableViewer createTableViewer(Table table)
  {

    TableViewer viewer = new TableViewer(table);
    // Headers double as column properties, so the cell modifier gets a header string and looks its
    // index up with getColumnHeaders().
    viewer.setColumnProperties(columnHeaders);
    // Hash lookup finds rows by the elements' hashCode and equals.
    viewer.setUseHashlookup(true);
    // Only columns 0 and 1 get editors; the rest of the array stays null.
    CellEditor[] editors = new CellEditor[columnHeaders.length];
    TextCellEditor textEditor = new TextCellEditor(table);
    editors[0] = textEditor;
    textEditor = new TextCellEditor(table);
    editors[1] = textEditor;
    viewer.setCellEditors(editors);
    viewer.setCellModifier(new VariableSubstitutionCellModifier(this));
    return viewer;
  }

  // Accessor methods

  public List<String> getColumnHeaders()
  {
    // Fixed-size list view over the array; indexOf returns the first match, so duplicate headers
    // map to the lower index.
    return Arrays.asList(columnHeaders);
  }

  //  Called by the CellModifier if a variable value is changed 
  public void updateVariableSubstitution(VariableSubstitution substitution)
  {
    // A variable whose case flag is "U" or "u" has its value forced to upper case, e.g. "abc"
    // becomes "ABC".
    if (substitution.getVariableCase().equalsIgnoreCase("U"))
    {
      substitution.setValue(substitution.getValue().toUpperCase());
    }
    // A null property list refreshes every column of this row.
    viewer.update(substitution, null);
    String newContents = null;
    try
    {
      // Always rebuilt from originalContents, so repeated edits replace earlier output rather than
      // stacking on it.
      newContents =
        VariableSubstitutionUtil.buildDataFromSubstitutionContainer(
          originalContents,
          substitutionContainer,
          this.specifyCase);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // Text is null while details are hidden; reopening rebuilds it from the current substitutions.
    if (newContents != null && this.text != null)
    {
      this.text.setText(newContents);
    }

  }

  public void setDetailButton(int index)
  {
    this.detailButtonID = index;
  }

  public void setOriginalContents(String originalContents)
  {
    this.originalContents = originalContents;
  }

  @Override
  protected void buttonPressed(int buttonId)
  {
    // The default of -1 matches no button, so every button goes to MessageDialog until
    // setDetailButton() is called.
    if (buttonId == detailButtonID)
    {
      toggleDetailsArea();
    }
    else
    {
      super.buttonPressed(buttonId);
    }
  }

  private void toggleDetailsArea()
  {
    // Sizes are read before toggling so the change in height can be measured.
    Point windowSize = getShell().getSize();
    Point oldSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
    if (text != null)
    {
      // Disposing removes the widget from the layout; null marks the details as hidden.
      text.dispose();
      text = null;
      //	          Set the button text to reflect the current state
      getButton(detailButtonID).setText(
        IDialogConstants.SHOW_DETAILS_LABEL);
    }
    else
    {
      createDropDownText((Composite) getContents());
      //	      Set the button text to reflect the current state
      getButton(detailButtonID).setText(
        IDialogConstants.HIDE_DETAILS_LABEL);
    }
    Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
    // Width stays; height changes by the content's growth, e.g. preferred height 300 to 750 adds
    // 450 pixels to the shell.
    getShell().setSize(
      new Point(
        windowSize.x,
        windowSize.y + (newSize.y - oldSize.y)));
  }

  //	 * Creates the text area for the "details" part of the dialog
  protected void createDropDownText(Composite parent)
  {
    // create the text widget using a fixed-width font
    text = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    Font font = new Font(parent.getDisplay(), defaultFont);
    text.setFont(font);
    // fill it with the contents after substitution
    try
    {
      String newContents =
        VariableSubstitutionUtil.buildDataFromSubstitutionContainer(
          originalContents,
          substitutionContainer,
          this.specifyCase);
      text.setText(newContents);
    }
    catch (IOException e)
    {
      // The stack trace is shown in the details area instead of substituted text.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      e.printStackTrace(ps);
      ps.flush();
      try
      {
        baos.flush();
        text.setText(baos.toString());
      }
      catch (IOException e1)
      {
        e1.printStackTrace();
      }
      e.printStackTrace();
    }

    // define the layout of the text widget
    GridData data = new GridData(GridData.FILL_BOTH);
    // For example, a line height of 15 pixels gives a hint of 450.
    data.heightHint = text.getLineHeight() * TEXT_LINE_COUNT;
    // Spans two columns of the parent's grid layout.
    data.horizontalSpan = 2;
    text.setLayoutData(data);
  }

}
