/*
 * Wraps a Combo in a one-column composite for entering a name. The text limit and allowed
 * characters come from resource keys prefixed by the page's platform string. The field's width
 * comes from the page's mean character width. The control is then registered with the page.
 */
package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public final class EouMQNameCombo
             extends EouTextControl
             implements IEouTextControl, IEouControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


  public EouMQNameCombo(Composite parent, int style, String charsAllowed, IEouPage page)
  {
    super(parent, charsAllowed, page);
    // EouMQNameCombo is a Composite.  Overidden methods call the same method on the child Combo.

    GridLayout outerLayout = new GridLayout();
    outerLayout.numColumns = 1;
    setLayout(outerLayout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

    // The child Combo must be set here, before the casts of getControl() to Combo below.
    setControl(new Combo(this, style));
    String pltfm = page.getPlatformString();
    String key = pltfm + ".EouMQNameCombo.txtLimit";
    String temp = page.getResourceString(key);
    // A missing or empty resource leaves the allowed set unchanged, because setAllowedChars
    // ignores null or empty input.
    setAllowedChars(page.getResourceString(pltfm + ".EouMQNameCombo.allowedChars"));
    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    ((Combo)getControl()).setLayoutData(layoutData);
    // With no limit resource, the field is sized for 48 characters and the Combo keeps its default
    // text limit.
    if ((temp == null) || temp.equals(""))
      layoutData.widthHint = page.getMeanCharWidth() * 48;
    else
    {
      // A non-numeric resource throws NumberFormatException here. For example, a limit of 20 gives
      // a width of 23 mean character widths.
      Integer txtLimit = new Integer(temp);
      ((Combo)getControl()).setTextLimit(txtLimit.intValue());
      layoutData.widthHint = page.getMeanCharWidth() * (txtLimit.intValue()+3);
    }
    page.addPageControl(getControlName(), this);
  }


}
