package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Read-only label whose text may carry <BR> and <B>...<\B> tags, rendered into a disabled
 * StyledText.
 */
public final class EouMultiLineLabel extends EouControl implements IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * EouMultiLineLabel is composite control. Only getText(),
   * setText() and append() are supported on the child StyledText control.  
   */

  public EouMultiLineLabel(Composite parent, int style, IEouPage page)
  {
    super(parent, null, page);

    GridLayout outerLayout = new GridLayout();
    outerLayout.numColumns = 1;
    outerLayout.marginWidth = 0;
    setLayout(outerLayout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // The StyledText is disabled so the label cannot be edited or focused.
    setControl(new StyledText(this, style));
    ((StyledText)getControl()).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    ((StyledText)getControl()).setEnabled(false);
  }


  /**
   * Gets the text.
   *
   * @return the text as a String
   */
  public String getText()
  {
    checkWidget();
    return ((StyledText)getControl()).getText();
  }

  /**
   * Sets the text in the control.
   *
   * @param str the text
   */
  public void setText(String str)
  {
    checkWidget();
    ((StyledText)getControl()).setText("");
    // append already clears the control itself, so clearing here is repeated rather than required.
    append(str);
    // Packing resizes the composite to the new number of lines.
    pack();
  }

  /**
   * Replaces the text in the control with the given text.
   * The tags <BR>, <B> and <\B> are rendered; any other '<' is kept as text.
   *
   * @param str0 the text
   */
  public void append(String str0)
  {
    checkWidget();
    String input = str0;
    int openAt = input.indexOf("<");
    int closeAt = -1;
    StyleRange style = null;
    ((StyledText)getControl()).setText("");

    // Each pass consumes the text before the next '<', or one tag, or a lone '<'.
    while (openAt >= 0)
    {
      // <BR> breaks the line, <B> to <\B> is bold, other '<' are kept as text.
      if (openAt == 0)
      {
        if (input.startsWith("<BR>"))
        {
          ((StyledText)getControl()).append(((StyledText)getControl()).getLineDelimiter());
          closeAt = 3;
        }
        else if (input.startsWith("<B>"))
        {
          // The bold range starts at the current end of text with zero length; its length is
          // filled in when the closing tag is met.
          style = new StyleRange(
            ((StyledText)getControl()).getCharCount(),
            0,
            null,
            null,
            SWT.BOLD);
          closeAt = 2;
        }
        else if (input.startsWith("<\\B>"))
        {
          // A closing tag with no earlier <B> leaves style null and throws NullPointerException.
          style.length = ((StyledText)getControl()).getCharCount() - style.start;
          ((StyledText)getControl()).setStyleRange(style);
          closeAt = 3;
        }
        else
        {
          ((StyledText)getControl()).append("<");
          // closeAt is the index of the tag's last character, so the cut below removes 4 chars for
          // <BR>, 3 for <B>, 1 for a lone '<'.
          closeAt = 0;
        }
      }
      else
      {
        ((StyledText)getControl()).append(input.substring(0,openAt));
        // Minus one makes the cut start exactly at the '<', leaving it for the next pass.
        closeAt = -1;
      }

      input = input.substring(openAt + closeAt + 1, input.length());
      openAt  = input.indexOf("<");
    }
    if (input.length() > 0)
      ((StyledText)getControl()).append(input);

    // Match the widget background colour.
    ((StyledText)getControl()).setLineBackground(
      0, ((StyledText)getControl()).getLineCount(), getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
  }
}
