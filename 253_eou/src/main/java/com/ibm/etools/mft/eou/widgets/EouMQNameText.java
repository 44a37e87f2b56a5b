/*
 * Wraps a single-line Text in a one-column composite for entering a name. Its text limit and
 * allowed characters come from resource keys built from the page's platform string. The width is
 * derived from that limit and the page's mean character width. The finished control is registered
 * with the page under its control name.
 */
package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public final class EouMQNameText
             extends EouTextControl
             implements IEouTextControl, IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


  public EouMQNameText(Composite parent, int style, String charsAllowed, IEouPage page)
  {
    super(parent, charsAllowed, page);
    // EouMQNameText is a Composite.  Overidden methods call the same method on the child Text.

    GridLayout outerLayout = new GridLayout();
    outerLayout.numColumns = 1;
    setLayout(outerLayout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

    // The child Text must exist before the casts of getControl() to Text below.
    setControl(new Text(this, style));
    String pltfm = page.getPlatformString();
    String key = pltfm + ".EouMQNameText.txtLimit";
    String temp = page.getResourceString(key);
    // setAllowedChars skips a null or empty resource, so the allowed set is left as it was.
    setAllowedChars(page.getResourceString(pltfm + ".EouMQNameText.allowedChars"));
    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
    ((Text)getControl()).setLayoutData(layoutData);
    // With no limit resource, the width allows 48 characters and no text limit is set.
    if ((temp == null) || temp.equals(""))
      layoutData.widthHint = page.getMeanCharWidth() * 48;
    else
    {
      // A non-numeric resource throws NumberFormatException. For example, a limit of 8 gives a
      // width of 11 mean character widths.
      Integer txtLimit = new Integer(temp);
      ((Text)getControl()).setTextLimit(txtLimit.intValue());
      layoutData.widthHint = page.getMeanCharWidth() * (txtLimit.intValue()+3);
    }
    page.addPageControl(getControlName(), this);
  }


  /**
   * Changes the character the child Text shows for each typed character; the constructor sets
   * none.
   */
  public void setEchoChar(char echo)
  {
    ((Text)getControl()).setEchoChar(echo);
  }


}
