/*
 * Lays out a JFace file field editor so that its text box and browse button share one row beside
 * the label. Both widgets go into an extra two-column composite that getTextButtonComposite
 * creates on first use. The overridden getTextControl and getChangeControl route every widget the
 * inherited editor builds into that composite. doFillIntoGrid therefore only sizes the composite
 * and its two children, and it keeps the button for callers of getBrowseButton.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A concrete implementation of the FileFieldEditor
 * that overrides the doFillIntoGrid() method to allow for
 * a new layout that keeps the text and button on the same row.
 */
public class BAFileFieldEditor
  extends org.eclipse.jface.preference.FileFieldEditor
{
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
    "(c)Copyright IBM Corp. 2002, 2006 - "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use,duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with IBM Corp.";

  
  /**
   * Null until first requested, then reused, so the text and the button end up in the same
   * two-column row.
   */
  protected Composite ivTextButtonComposite;
  
  private Button ivButton;
  
  public BAFileFieldEditor(String name, String labelText, Composite parent)
  {
    super(name, labelText, parent);
  }
  
  protected void doFillIntoGrid(Composite parent, int numColumns)
  {
    getLabelControl(parent);
    
    // This must come before the text and button are created, because their getters place them in
    // this composite. The composite spans two columns of the parent grid next to the label.
    Composite textButtonComposite = getTextButtonComposite(parent);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    textButtonComposite.setLayoutData(gd);
    
    // Goes through the override, so the text is created inside the shared composite rather than
    // directly in the parent; the horizontal fill lets it take the width the button leaves.
    Text text = getTextControl(parent);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    text.setLayoutData(gd);
    
    ivButton = getChangeControl(parent);
    gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
    gd.heightHint = convertVerticalDLUsToPixels(ivButton, IDialogConstants.BUTTON_HEIGHT);
    int widthHint = convertHorizontalDLUsToPixels(ivButton, IDialogConstants.BUTTON_WIDTH);
    // The width starts as the standard dialog button width and grows to the button's preferred
    // width when a longer label needs more room.
    gd.widthHint = Math.max(widthHint, ivButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
    ivButton.setLayoutData(gd);
  }
  
  public Button getBrowseButton()
  {
    return ivButton;
  }
  
  public Composite getTextButtonComposite(Composite parent)
  {
    if (ivTextButtonComposite == null)
    {
      ivTextButtonComposite = new Composite(parent, SWT.NULL);
      
      GridLayout konfiguratorLayout = new GridLayout();
      konfiguratorLayout.marginHeight = 0;
      konfiguratorLayout.marginWidth = 0;
      konfiguratorLayout.verticalSpacing = 4;
      konfiguratorLayout.horizontalSpacing = 4;
      konfiguratorLayout.numColumns = 2;
      ivTextButtonComposite.setLayout(konfiguratorLayout);
    }
    else
    {
      // Later calls must pass the same parent that created the composite, and the inherited
      // checkParent is used to assert this.
      checkParent(ivTextButtonComposite, parent);
    }
      
    return ivTextButtonComposite;
  }
  
  public Text getTextControl(Composite parent)
  {
    return super.getTextControl(getTextButtonComposite(parent));
  }

  public Button getChangeControl(Composite parent) 
  {
    return super.getChangeControl(getTextButtonComposite(parent));
  }
}
