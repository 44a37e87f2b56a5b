package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite wrapping a StyledText that fills and grabs all the space its parent gives it.
 */
public final class EouMultiLineTextBox
             extends EouControl 
             implements IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * EouMultiLineTextBox is composite control wrapping a child StyledText control.
   */

  public EouMultiLineTextBox(Composite parent, int style, String addId, IEouPage page)
  {
    super(parent, addId, page);
    GridLayout mainLayout = new GridLayout();
    mainLayout.numColumns = 1;
    mainLayout.marginWidth = 0;  
    setLayout(mainLayout);
    // Grabbing excess space both ways lets the text box grow with the page.
    GridData gd1 = new GridData();
    gd1.horizontalAlignment = GridData.FILL;
    gd1.verticalAlignment = GridData.FILL;
    gd1.grabExcessHorizontalSpace = true;
    gd1.grabExcessVerticalSpace = true;
    setLayoutData(gd1);
    setControl(new StyledText(this, style));
    ((StyledText)getControl()).setLayoutData(new GridData(GridData.FILL_BOTH));
    page.addPageControl(getControlName(), this);
  }


  /**
   * Append the text to the end of what is in the control.  
   *
   * @param str the text
   */
  public void append(String str)
  {
    checkWidget();
    ((StyledText)getControl()).append(str);
  }


  /**
   * Query the end of line delimiter.  
   * 
   * @return the delimiter
   **/
  public String getLineDelimiter()
  {
    checkWidget();
    return ((StyledText)getControl()).getLineDelimiter();
  }


  /**
   * Moves the selection to the start of the last line.
   */
  public void scrollToEnd()
  {
    // Places the caret at the start of the last line, which scrolls it into view.
    int startAt;
    try
    {
      // Math.max keeps the line index at zero if the line count is ever zero.
      startAt = ((StyledText)getControl()).getOffsetAtLine(Math.max(0,((StyledText)getControl()).getLineCount()-1));
      ((StyledText)getControl()).setSelection(startAt);
    } catch (IllegalArgumentException e)
    {
      //Index out of range exception that is occassionally thrown but no problem since just resetting.
    }
  }

  /** The text shown in the box. */
  public String getText()
  {
    checkWidget();
    return ((StyledText)getControl()).getText();
  }

  /** Writes the text shown in the box to the file (replacing it); a failure is shown in an error box. */
  public void writeToFile(String path)
  {
    try {
      java.io.Writer out = new java.io.FileWriter(path);
      try {
        out.write(getText());
      } finally {
        out.close();
      }
    } catch (java.io.IOException e) {
      org.eclipse.jface.dialogs.MessageDialog.openError(getShell(), path, String.valueOf(e.getMessage()));
    }
  }
}
