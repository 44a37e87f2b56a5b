/*
 * Builds a preference page where the user lists prefix and separator pairs that identify
 * command-key text, and picks how such text constants are rendered. createContents builds the
 * widgets, attaches listeners, sets the Add button state and then calls populatePage, which fills
 * the table, the combos and the radio buttons from the WFPreferenceDialog container. Typing or
 * selecting in either combo, and any change to the table, calls setButtonsState, which enables Add
 * only when both combos have text and that pair differs from the selected table row. updateXMLData
 * writes the table rows and the chosen radio option into the CommandKey of a LookandFeel root
 * element. copyXMLData writes the dialog's stored patterns and option into that element instead,
 * reading no widgets.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ITableChanged;
import com.ibm.etools.webfacing.wizard.common.TableStyleInfo;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.CommandKey;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Pattern;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.TextConstant;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Concrete tab page. It defines all widgets on the Pattern tab.
 */
public class PatternsPage
  extends ConversionPage
{

  private static final String copyRight = new String(" (C) Copyright IBM Corporation 1999, 2003");

  /**
   * Pixel widths of the two table columns; setVisible adds them (120 + 120 = 240) to size the
   * table.
   */
  private final int PREFIX_COLUMN_WIDTH = 120;
  private final int SEP_COLUMN_WIDTH = 120;

  // Widgets
  private Combo cbPrefix = null;
  private Combo cbSeparator = null;
  private Button pbAdd = null;
  private TableWithButtons tableWithButtons = null;
  private Button rbReplaceWithBlanks = null;
  private Button rbKeepText = null;
  private Button rbReplaceWithButton = null;
  private Button rbReplaceWithWdwButton = null;
  // App specific flags
  protected boolean hasChanged = false;
  private int originalPatternCount;
  private LookandFeel selectedXML = null;
  private int menuCount;
  private String[] menuSep = null;

  /**
   * Created in createContents for the example group's background and disposed when that group is
   * disposed, because an SWT Color holds a system resource until disposed.
   */
  private Color exampleColor = null;

  /**
   * Option strings stored in the XML; populatePage maps them to radio buttons, and updateXMLData
   * maps the selected button back to one of them.
   */
  public static final String XML_OPTION_BLANKS = "blanks";
  public static final String XML_OPTION_TEXT = "text";
  public static final String XML_OPTION_BUTTON = "button";
  public static final String XML_OPTION_WDW_BUTTON= "windowbutton";

  public PatternsPage(String title, IWebFacingProject wfProject, WFPreferenceDialog dlg)
  {
    super(title, wfProject, dlg);

  }

  /**
   * Add the combo's current text to its list if it is not there yet.
   */
  public void addValueToCombo(Combo combo)
  {
    // The lookup uses the trimmed text, so entering " CF" adds nothing when "CF" is already
    // listed; empty text is never added.
    String text = combo.getText();
    if (text.length() > 0 && combo.indexOf(text.trim()) == -1)
    {
      combo.add(text);
    }
  }

  /**
   * Attach the listeners of the combos and the Add button.
   */
  private void attachListenersAndHandleEvents()
  {
    // This page itself is the selection listener; widgetSelected tells the combos apart from the
    // Add button.
    cbPrefix.addSelectionListener(this);
    cbSeparator.addSelectionListener(this);
    pbAdd.addSelectionListener(this);

    // Each keystroke in either combo re-evaluates whether Add may be pressed.
    cbPrefix.addModifyListener(new ModifyListener()
    {

      public void modifyText(ModifyEvent e)
      {
        setButtonsState();

      }

    });

    cbSeparator.addModifyListener(new ModifyListener()
    {

      public void modifyText(ModifyEvent e)
      {
        setButtonsState();

      }

    });

    // On a traversal event whose keyCode is 0, the typed prefix is kept in the drop-down list for
    // later reuse.
    cbPrefix.addListener(SWT.Traverse, new Listener()
    {
      public void handleEvent(Event e)
      {
        if (e.keyCode == 0)
        {
          if (e.widget instanceof Combo)
          {
            addValueToCombo((Combo) e.widget);
          }
        }
      }
    });

    cbSeparator.addListener(SWT.Traverse, new Listener()
    {
      public void handleEvent(Event e)
      {
        if (e.keyCode == 0)
        {
          if (e.widget instanceof Combo)
          {
            addValueToCombo((Combo) e.widget);
          }
        }
      }
    });

    // One listener is shared by both combos; losing focus also stores the typed value in that
    // combo's list.
    FocusAdapter focusListener = new FocusAdapter()
    {
      public void focusLost(FocusEvent event)
      {
        if (event.widget == cbPrefix || event.widget == cbSeparator)
        {
          addValueToCombo((Combo) event.widget);
        }
      }
    };

    cbPrefix.addFocusListener(focusListener);
    cbSeparator.addFocusListener(focusListener);
  }

  public void validateEntries()
  {

  }

  /**
   * Add the entered prefix and separator to the table.
   */
  protected void buttonSelected(SelectionEvent event)
  {
    Widget widget = event.widget;

    if (widget == pbAdd)
    {
      tableWithButtons.add(getInputValues());
      setButtonsState();
      setChangedFlag(true);
    }

  }

  /**
   * Create all widgets of the page.
   */
  protected Control createContents(Composite parent)
  {
    int compCols;
    int buttons;
    GridData gd = null;

    contentCreated = true;
    noDefaultAndApplyButton();
    compCols = 1;

    Composite composite = new Composite(parent, SWT.NONE);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    composite.setLayoutData(gd);

    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = compCols;
    gridLayout.verticalSpacing = 8;
    gridLayout.horizontalSpacing = 10;
    gridLayout.marginWidth = 10;
    gridLayout.marginHeight = 5;

    composite.setLayout(gridLayout);

    // Page description
    createPageDescription(composite, WFResourceBundle.FUNCTION_DESP, compCols);
    // Page description
    createPageDescription(composite, WFResourceBundle.FUNCTION_TEXT, compCols);

    // Example part
    Group ex = new Group(composite,SWT.SHADOW_NONE);
    // The example group fills the width and lays out its sample in four columns.
    gd = new GridData(GridData.FILL_HORIZONTAL);
    ex.setLayoutData(gd);

    gridLayout = new GridLayout();
    gridLayout.numColumns = 4;
    gridLayout.marginWidth = 0;
    ex.setLayout(gridLayout);
    ex.setText(WFResourceBundle.EXAMPLE_GROUP);
    
    // Pale yellow background shared by the group and each of its labels, so the sample reads as
    // one block.
    exampleColor = new Color(ex.getDisplay(), new RGB(255, 255, 205));

    ex.setBackground(exampleColor);
    ex.addDisposeListener(new DisposeListener()
    {
      public void widgetDisposed(DisposeEvent e)
      {
        exampleColor.dispose();
      }
    });
    
    // The introductory line spans all four columns of the group; the next four controls then fill
    // one row: exit text, dash line, "becomes", and a flat button showing the result.
    Label lExample = 
      createPageDescription(ex, WFResourceBundle.EXAMPLE_BELOW, 4, 10);
    lExample.setBackground(exampleColor);
    
    lExample = new Label(ex, SWT.WRAP);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gd.horizontalIndent = 10;
    lExample.setLayoutData(gd);
    lExample.setText(WFResourceBundle.EXIT_EXAMPLE);
    lExample.setBackground(exampleColor);
    
    lExample = new Label(ex, SWT.WRAP);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    lExample.setLayoutData(gd);
    lExample.setText(WFResourceBundle.DASH_LINE);
    lExample.setBackground(exampleColor);
    
    lExample = new Label(ex, SWT.WRAP);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    lExample.setLayoutData(gd);
    lExample.setText(WFResourceBundle.BECOMES);
    lExample.setBackground(exampleColor);
    
    // This button only illustrates the converted result; no listener is attached to it.
    Button button = new Button(ex, SWT.FLAT);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    button.setLayoutData(gd);
    button.setText(WFResourceBundle.EXIT_BUTTON);

    // Page description
    createPageDescription(composite, WFResourceBundle.FUNCTION_TEXT2);

    // Adding prefix and separator section
    Composite comp1 = new Composite(composite, SWT.NONE);
    gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER);
    comp1.setLayoutData(gd);

    gridLayout = new GridLayout();
    gridLayout.numColumns = 5;
    gridLayout.horizontalSpacing = 20;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    comp1.setLayout(gridLayout);

    Label lCommand = new Label(comp1, SWT.NONE);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    lCommand.setLayoutData(gd);
    lCommand.setText(WFResourceBundle.PREFIX + ":");

    // A DROP_DOWN combo allows free text, so prefixes other than CF, CA and F can be typed in.
    cbPrefix = new Combo(comp1, SWT.DROP_DOWN);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd.widthHint = 60;
    cbPrefix.add("CF", 0);
    cbPrefix.add("CA", 1);
    cbPrefix.add("F", 2);
    cbPrefix.setLayoutData(gd);

    Label lCommandEntry = new Label(comp1, SWT.NONE);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    lCommandEntry.setLayoutData(gd);
    lCommandEntry.setText(WFResourceBundle.SEPARATOR + ":");

    // Common separator characters are offered, but any typed text is accepted.
    cbSeparator = new Combo(comp1, SWT.DROP_DOWN);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd.widthHint = 60;
    cbSeparator.setLayoutData(gd);
    cbSeparator.add("=");
    cbSeparator.add(":");
    cbSeparator.add(".");
    cbSeparator.add("-");

    pbAdd = new Button(comp1, SWT.PUSH);
    gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
    gd.widthHint = 60;
    pbAdd.setLayoutData(gd);
    pbAdd.setText(WFResourceBundle.ADD_BUTTON);

    //Prefix and separator table
    Composite comp2 = new Composite(composite, SWT.NONE);
    // Centres the table block horizontally within the page.
    gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER);
    comp2.setLayoutData(gd);
    gridLayout = new GridLayout();
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    gridLayout.horizontalSpacing = 20;
    comp2.setLayout(gridLayout);

    // Titles and widths are matched by index: column 0 is the prefix and column 1 the separator,
    // the same indexes updateXMLData reads with getText(0) and getText(1).
    Vector titles = new Vector();
    titles.addElement(new String(WFResourceBundle.PREFIX));
    titles.addElement(new String(WFResourceBundle.SEPARATOR));

    Vector titleWidth = new Vector();
    titleWidth.addElement(new Integer(PREFIX_COLUMN_WIDTH));
    titleWidth.addElement(new Integer(SEP_COLUMN_WIDTH));

    // Buttons shown beside the table
    buttons = 7;

    SelectionAdapter selectionListener = new SelectionAdapter()
    {

      public void widgetSelected(SelectionEvent event)
      {
        tableEntrySelected();
      }
    };

    TableStyleInfo tableStyleInfo = new TableStyleInfo(
        titles, titleWidth, 4, buttons, 0, 0);
    // After any change to the table's rows, the callback re-evaluates the Add button.
    tableWithButtons = new TableWithButtons(
        comp2, selectionListener, tableStyleInfo,
        new ITableChanged()
        {

          public void tableChanged(int count)
          {
            setButtonsState();
          }
        });
    gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
    tableWithButtons.setLayoutData(gd);

    // Page description
    createPageDescription(composite, WFPropResourceBundle.SPECIFY_CMDKEY_AREA_TEXT1);
    // This replaces the composite's first layout; because a new GridLayout has one column, the
    // page stays single-column, but the vertical spacing becomes 5 and the horizontal spacing
    // returns to its default.
    gridLayout = new GridLayout();
    gridLayout.verticalSpacing = 5;
    gridLayout.marginWidth = 10;
    gridLayout.marginHeight = 5;
    composite.setLayout(gridLayout);

    // Replace text constants with spaces
    rbReplaceWithBlanks = new Button(composite, SWT.RADIO);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gd.horizontalIndent = 15;
    rbReplaceWithBlanks.setLayoutData(gd);
    rbReplaceWithBlanks.setText(
      WFPropResourceBundle.REPLACE_WITH_BLANKS);

    // Keep text constants
    rbKeepText = new Button(composite, SWT.RADIO);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gd.horizontalIndent = 15;
    rbKeepText.setLayoutData(gd);
    rbKeepText.setText(WFPropResourceBundle.KEEP_TEXT);

    // Replace text constants with an exit button
    rbReplaceWithButton = new Button(composite, SWT.RADIO);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gd.horizontalIndent = 15;
    rbReplaceWithButton.setLayoutData(gd);
    rbReplaceWithButton.setText(
      WFPropResourceBundle.REPLACE_WITH_BUTTON);

    // Replace text constants with a window exit button
    rbReplaceWithWdwButton = new Button(composite, SWT.RADIO);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gd.horizontalIndent = 15;
    rbReplaceWithWdwButton.setLayoutData(gd);
    rbReplaceWithWdwButton.setText(
      WFPropResourceBundle.REPLACE_WITH_BUTTON_WINDOW);

    // Attach listeners and handle events
    attachListenersAndHandleEvents();

    // Set buttons state
    setButtonsState();

    // Populate the widgets
    populatePage();

    // Help context
    WFHelp.setHelp(
      parent,
      WebFacingPlugin.HELPPREFIX + "sreg0000");

    return composite;
  }

  /**
  * Assemble and return the input values of 
  *  prefix and separator.
  */
  private String[] getInputValues()
  {
    // Index 0 is the prefix and index 1 the separator, matching the table's column order so the
    // array can be passed straight to tableWithButtons.add.
    String[] text = new String[2];

    text[0] = cbPrefix.getText();
    text[1] = cbSeparator.getText();

    return text;

  }

  /**
   * Check if the combos has valid text.
   * - both must be non-empty
   */
  private boolean hasText()
  {
    // Text is not trimmed, so a value of only spaces counts as present.
    boolean allHaveText = true;

    if ("".equals(cbPrefix.getText())
      || "".equals(cbSeparator.getText()))
    {
      allHaveText = false;
    }

    return allHaveText;
  }

  /**
   * Fill the table, the combos and the radio buttons from the dialog's values.
   */
  public void populatePage()
  {
    String[][] pData;
    int i;
    int index;
    // Patterns and the text constant option come from the dialog that contains this page.
    WFPreferenceDialog prefDlg =
      (WFPreferenceDialog) getContainer();

    pData = prefDlg.getPatterns();
    // The table is cleared and refilled only when the dialog has at least one pattern; rows with a
    // null prefix or separator are skipped.
    if (pData.length > 0)
    {
      String[] text = new String[2];
      tableWithButtons.removeAll();
      for (i = 0; i < pData.length; i++)
      {
        text[0] = pData[i][0];
        text[1] = pData[i][1];
        if (text[0] != null && text[1] != null)
        {
          tableWithButtons.add(text);
        }
      }
      // The combos end up showing the last row read; for example, patterns {CF,=} and {F,-} fill
      // two rows and leave the combos showing F and -.
      if (text[0] != null)
      {
        index = cbPrefix.indexOf(text[0]);
        if (index != -1)
        {
          cbPrefix.select(index);
        }
        cbPrefix.setText(text[0]);
      }
      if (text[1] != null)
      {
        index = cbSeparator.indexOf(text[1]);
        if (index != -1)
        {
          cbSeparator.select(index);
        }
        cbSeparator.setText(text[1]);
      }
    }
    // Any option other than text, button or blanks, including windowbutton, selects the window
    // exit button.
    String option = prefDlg.getTextConstantOption();
    if (option.equals(XML_OPTION_TEXT))
    {
      rbKeepText.setSelection(true);
    }
    else if (option.equals(XML_OPTION_BUTTON))
    {
      rbReplaceWithButton.setSelection(true);
    }
    else if (option.equals(XML_OPTION_BLANKS))
    {
      rbReplaceWithBlanks.setSelection(true);
    }
    else
    {
      rbReplaceWithWdwButton.setSelection(true);
    }

    setFinishPopulated(true);
  }

  public boolean performOk()
  {
    return true;
  }

  /**
   * Enable only the buttons that are appropriate for the selectable item.
   */
  protected void setButtonsState()
  {
    // Example: with input CF and = and the selected row CF and =, Add is disabled; if the selected
    // row is F and -, or the first selected value is null, Add is enabled.
    String[] tableValues = tableWithButtons.getSelectedValues();
    String[] inputValues = getInputValues();

    if (hasText())
    {

      if ((tableValues[0] != null)
        && tableValues[0].equals(inputValues[0])
        && tableValues[1].equals(inputValues[1]))
      {
        pbAdd.setEnabled(false);
      }

      else
      {
        pbAdd.setEnabled(true);
      }
    }
    else
    {
      pbAdd.setEnabled(false);
    }
  }

  /**
   * Set the hasChanged flag to the value passed in.
   * @param flag boolean
   */
  public void setChangedFlag(boolean flag)
  {

    hasChanged = flag;
  }

  /**
   * Before the page is shown, any error message is cleared, the table is resized to 240 pixels and
   * given its initial selection.
   */
  public void setVisible(boolean visible)
  {

    if (visible)
    {
      setErrorMessage(null);
      tableWithButtons.adjustTableWidth(PREFIX_COLUMN_WIDTH + SEP_COLUMN_WIDTH);
      tableWithButtons.initialSelection();
    }

    super.setVisible(visible);

    // Focus is set only after the page has been made visible, since SWT will not give focus to a
    // hidden control.
    if (visible)
    {
      cbPrefix.setFocus();
    }
  }

  /*
   * The table entry was selected.
   */
  public void tableEntrySelected()
  {
    tableWithButtons.getSelectedValues();
  }

  /**
  * Update the XML object using the values from all the controls.
  */
  public void updateXMLData(IBMXMLElement rootElement)
  {
    CommandKey cmdKey     = null;
    Pattern pattern       = null;
    TextConstant textConstant = null;
    
    Table table           = null;
    TableItem tableItem   = null;
    int items             = 0;
    int i                 = 0;

    // The root element must be a LookandFeel; its CommandKey receives every new element.
    cmdKey = ((LookandFeel) rootElement).getCommandKey();

    // Use the table values
    table = tableWithButtons.getTable();
    items = table.getItemCount();
    // One Pattern element is created per table row, in row order, and given that row's prefix and
    // separator texts.
    for (i = 0; i < items; i++)
    {
      pattern = (Pattern) cmdKey.createElement("Pattern");
      tableItem = table.getItem(i);
      if (tableItem != null)
      {
        pattern.setPrefix(tableItem.getText(0));
        pattern.setSeparator(tableItem.getText(1));
      }
    }

    // The option written is taken from the first selected radio button, checked in the order
    // blanks, text, button, window button; if none is selected, no option is set.
    textConstant =
      (TextConstant) cmdKey.createElement("TextConstant");

    if (textConstant != null)
    {
      if (rbReplaceWithBlanks.getSelection())
      {
        textConstant.setOption(XML_OPTION_BLANKS);
      }
      else if (rbKeepText.getSelection())
      {
        textConstant.setOption(XML_OPTION_TEXT);
      }
      else if (rbReplaceWithButton.getSelection())
      {
        textConstant.setOption(XML_OPTION_BUTTON);
      }
      else if (rbReplaceWithWdwButton.getSelection())
      {
        textConstant.setOption(XML_OPTION_WDW_BUTTON);
      }

    }

  }

  /**
   * Copy the dialog's patterns and text constant option into the XML object.
   */
  public void copyXMLData(IBMXMLElement rootElement)
  {
    String[][] pData = null;
    String textConstantOption = "";
    CommandKey cmdKey = null;
    Pattern pattern   = null;
    TextConstant textConstant = null;

    // Without a preference dialog nothing is written; otherwise each stored pattern becomes a
    // Pattern element with its prefix and separator.
    if (preferenceDialog != null)
    {
      pData = preferenceDialog.getPatterns();
      textConstantOption = preferenceDialog.getTextConstantOption();

      cmdKey = ((LookandFeel) rootElement).getCommandKey();

      for (int i = 0; i < pData.length; i++)
      {
        pattern = (Pattern) cmdKey.createElement("Pattern");
        if (pData[i] != null)
        {
          pattern.setPrefix(pData[i][0]);
          pattern.setSeparator(pData[i][1]);
        }
      }

      // The dialog's option string is copied unchanged, so it need not be one of the four
      // XML_OPTION values.
      textConstant = (TextConstant) cmdKey.createElement("TextConstant");

      if (textConstant != null)
      {
        textConstant.setOption(textConstantOption);
      }
    }
  }

  public void widgetDefaultSelected(SelectionEvent event)
  {
  }

  /**
   * A selection in either combo only re-evaluates the Add button; pressing Add goes to
   * buttonSelected, which adds the row.
   */
  public void widgetSelected(SelectionEvent event)
  {
    Widget widget = event.widget;

    if (widget == cbPrefix || widget == cbSeparator)
    {
      setButtonsState();
    }
    else if (widget == pbAdd)
    {
      buttonSelected(event);
    }
  }

  public void textModified(ModifyEvent event)
  {
  }

  public void textFocusLost(FocusEvent event)
  {
  }

}
