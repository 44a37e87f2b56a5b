/*
 * Builds a numeric entry field as a Text inside a one-column composite. The allowed set is fixed
 * to the ten digits. Only the text limit is read from a platform-prefixed resource, and it sets
 * both the limit and the width. A NumericalVerifyListener is attached before the control registers
 * with the page.
 */
package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public final class EouPortNumberText
             extends EouTextControl
             implements IEouTextControl, IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


  public EouPortNumberText(Composite parent, int style, String dummy, IEouPage page)
  {
    super(parent, dummy, page);
    // EouPortNumberText is a Composite.  Overidden methods call the same method on the child Text.

    GridLayout outerLayout = new GridLayout();
    outerLayout.numColumns = 1;
    setLayout(outerLayout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

    setControl(new Text(this, style));
    String pltfm = page.getPlatformString();
    String key = pltfm + ".EouPortNumberText.txtLimit";
    String temp = page.getResourceString(key);
    // This set is constant rather than read from resources, unlike the name and password fields.
    setAllowedChars("0123456789");
    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    ((Text)getControl()).setLayoutData(layoutData);
    // With no limit resource, the field is 10 characters wide and no text limit is set.
    if ((temp == null) || temp.equals(""))
      layoutData.widthHint = page.getMeanCharWidth() * 10;
    else
    {
      // A non-numeric resource throws NumberFormatException. For example, a limit of 5 gives a
      // width of 6 mean character widths, one more than the limit.
      Integer txtLimit = new Integer(temp);
      ((Text)getControl()).setTextLimit(txtLimit.intValue());
      layoutData.widthHint = page.getMeanCharWidth() * (txtLimit.intValue()+1);
    }
    ((Text)getControl()).addVerifyListener(new NumericalVerifyListener());
    // Registration happens last, after the verify listener is attached to the child Text.
    page.addPageControl(getControlName(), this);
  }


}
