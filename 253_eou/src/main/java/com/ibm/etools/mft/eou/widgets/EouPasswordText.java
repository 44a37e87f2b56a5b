/*
 * Builds a masked text field inside a one-column composite. It reads its text limit and three
 * character rules from platform-prefixed resource keys: the allowed characters, the disallowed
 * characters, and the characters the entry may not consist solely of. Input is echoed as '*'.
 * Width follows the limit, and the control registers itself with the page.
 */
package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public final class EouPasswordText
             extends EouTextControl
             implements IEouTextControl, IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


  public EouPasswordText(Composite parent, int style, String charsAllowed, IEouPage page)
  {
    super(parent, charsAllowed, page);
    // EouPasswordText is a Composite.  Overidden methods call the same method on the child Text.

    GridLayout outerLayout = new GridLayout();
    outerLayout.numColumns = 1;
    setLayout(outerLayout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

    setControl(new Text(this, style));
    String pltfm = page.getPlatformString();
    String key = pltfm + ".EouPasswordText.txtLimit";
    String temp = page.getResourceString(key);
    setAllowedChars(page.getResourceString(pltfm + ".EouPasswordText.allowedChars"));
    // This runs after setAllowedChars, so a non-empty disallowed resource clears the allowed set.
    // isAllowedChar then rejects only the listed characters. An empty resource keeps the allowed
    // set.
    setDisallowedChars(page.getResourceString(pltfm + ".EouPasswordText.disallowedChars"));
    // Null or empty values are ignored and the previous set is kept.
    setDisallowedSoleyOfChars(page.getResourceString(pltfm + ".EouPasswordText.disallowedSoleyOfChars"));
    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    ((Text)getControl()).setLayoutData(layoutData);
    ((Text)getControl()).setEchoChar('*');

    if ((temp == null) || temp.equals(""))
      layoutData.widthHint = page.getMeanCharWidth() * 48;
    else
    {
      // A non-numeric value throws NumberFormatException. For example, a limit of 12 gives a width
      // of 15 mean character widths.
      Integer txtLimit = new Integer(temp);
      ((Text)getControl()).setTextLimit(txtLimit.intValue());
      layoutData.widthHint = page.getMeanCharWidth() * (txtLimit.intValue()+3);
    }
    page.addPageControl(getControlName(), this);
  }


  /**
   * Checks the widget first, so a disposed control raises an SWT error before the echo character
   * changes.
   */
  public void setEchoChar(char echo)
  {
    checkWidget();
    ((Text)getControl()).setEchoChar(echo);
  }


}
