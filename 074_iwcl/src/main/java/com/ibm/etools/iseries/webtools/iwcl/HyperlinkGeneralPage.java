/*
 * Builds a property page for a hyperlink tag: create() lays out labelled text fields, drop-down
 * lists and checkboxes on the page's pane, in label–control order. Each control carries its
 * attribute name as untyped widget data. Text fields report edits through one shared modify
 * listener, and combos and checkboxes report through one shared selection listener. Both listeners
 * are bound at construction to the visualizer that is passed in, so create() relies on the
 * constructor having run first.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class HyperlinkGeneralPage extends PropertyPage
{
    public static final String Copyright = "(C) Copyright Acme Software 2002  All Rights Reserved.";


 protected Text nameText                         ;
 protected Text textText                         ;
 protected Text urlText                          ;
 protected Text tooltipText                      ;
 protected Text accesskeyText                    ;
 protected Text tabindexText                     ;

 protected Combo orientationCombo                ;
 protected Combo targetCombo                     ;

 protected Button disabledButton              ;
 protected Button hiddenButton                ;
 protected Button formSubmitterButton         ;


  /**
   * Shared by every combo and checkbox, which tell themselves apart only through their widget
   * data.
   */
  private
  VisualizerSelectionListener selectionListener = null;
  /**
   * Shared by every text field, which tell themselves apart only through their widget data.
   */
  private
  VisualizerModifyListener    modifyListener    = null;



/**
 * Both listeners are made here rather than in create(), so every control registered later reports
 * to the same visualizer.
 */
public HyperlinkGeneralPage(IVisualizer visualizer)
{
  super();
  selectionListener = new VisualizerSelectionListener(visualizer);
  modifyListener = new VisualizerModifyListener(visualizer);
}


  public PageSpec getSpec()
  {
    return null;
  }

  public void fireCommand(PropertyPart part)
  {
  }



  public void create()
  {
    // The pane returned by getPane() becomes the parent of every control built below.
    Composite comp = PartsUtil.createPartComposite(getPane(), 2, 4);
/*
 name
------------------------------- */

    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.name"));
    nameText = new Text (comp, SWT.BORDER);
    // Only this field grabs excess horizontal space; in a grid layout that widens its whole
    // column, so the later FILL fields in the same column stretch with it.
    GridData gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
    gd.grabExcessHorizontalSpace = true;
  	nameText.setLayoutData(gd);
    // The untyped data names the attribute that this control edits, and the listener can read it
    // when it fires.
    nameText.setData("name");
  	nameText.addModifyListener(modifyListener);

/*
 url
------------------------------- */

    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.url"));
    urlText = new Text (comp, SWT.BORDER);
    gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
  	urlText.setLayoutData(gd);
    urlText.setData("url");
  	urlText.addModifyListener(modifyListener);


/*
 link text
------------------------------- */

    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.text2"));
    textText = new Text (comp, SWT.BORDER);
    gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
  	textText.setLayoutData(gd);
    textText.setData("text");
  	textText.addModifyListener(modifyListener);

/*
 target
------------------------------- */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.target"));
    targetCombo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
    gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
    targetCombo.setLayoutData(gd);
    targetCombo.setItems(IWCLPluginConstants.targetTypes);
    // Selecting index 0 means the list never starts empty; the first entry of the target types is
    // shown until the user picks another.
    targetCombo.select(0);
    targetCombo.setData("target");
    // The keyed entry reuses the attribute name as its key to hold the constant, separately from
    // the untyped data set on the line above.
    targetCombo.setData("target", IWCLConstants.VAL_target);
    targetCombo.addSelectionListener(selectionListener);

/*
 state -
------------------------------ */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));
    disabledButton            = new Button(comp, SWT.CHECK);
 	disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled"));
 	// The data key does not match the check box label; it is kept exactly as written because the
 	// listener works from this key.
 	disabledButton.setData("isEnabled");
 	disabledButton.addSelectionListener(selectionListener);

  	// This empty label takes the label slot of the row, so the next check box lines up beneath the
  	// previous one instead of shifting left.
  	new Label(comp, SWT.NONE).setText("");

    hiddenButton              = new Button(comp, SWT.CHECK);
	hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
    hiddenButton.setData("isVisible");
    hiddenButton.addSelectionListener(selectionListener);

  	// Same spacer as above, aligning the form submit check box under the others.
  	new Label(comp, SWT.NONE).setText("");

/*
 formSubmitter -
------------------------------ */
    formSubmitterButton       = new Button(comp, SWT.CHECK);
    formSubmitterButton.setText(IWCLPlugin.getResourceString("iwcl.general.submitForm"));
    formSubmitterButton.setData("isFormSubmitter");
    formSubmitterButton.addSelectionListener(selectionListener);


/*
 orientation
------------------------------- */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.orientation"));
    orientationCombo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
    gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
    orientationCombo.setLayoutData(gd);
    orientationCombo.setItems(IWCLPluginConstants.orientation);
    orientationCombo.select(0);
    orientationCombo.setData("componentOrientation");
    // Like the target list, the constant is stored under the attribute-name key next to the
    // untyped data.
    orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
    orientationCombo.addSelectionListener(selectionListener);

/*
 tooltip
------------------------------- */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tooltip"));
    tooltipText = new Text (comp, SWT.BORDER);
    gd = new GridData();
    gd.horizontalAlignment     = GridData.FILL;
  	tooltipText.setLayoutData(gd);
    // The tooltip field is tagged with the attribute name title, not tooltip.
    tooltipText.setData("title");
  	tooltipText.addModifyListener(modifyListener);

/*
 accesskey
------------------------------- */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.accessKey"));
    accesskeyText = new Text (comp, SWT.BORDER);
    gd = new GridData();
    // A fixed width hint of 40 pixels, with no FILL alignment, keeps this short field narrow
    // rather than stretched across the column.
    gd.widthHint               = 40;
  	accesskeyText.setLayoutData(gd);
    accesskeyText.setData("accessKey");
  	accesskeyText.addModifyListener(modifyListener);


/*
 tabindex -
------------------------------- */
    new Label(comp, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex"));
    tabindexText = new Text (comp, SWT.BORDER);
    gd = new GridData();
    // Same narrow fixed width as the access key field.
    gd.widthHint               = 40;
  	tabindexText.setLayoutData(gd);
    tabindexText.setData("tabIndex");
  	tabindexText.addModifyListener(modifyListener);


   }
}
