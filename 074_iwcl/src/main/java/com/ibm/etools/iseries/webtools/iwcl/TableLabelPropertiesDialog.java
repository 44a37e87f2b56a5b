/*
 * Provides a dialog for editing a table label element's data type, decimal places, formatting and
 * component orientation through the attribute-view page. createDialogArea builds the controls and
 * then calls initializeDialogControls to load them from the node's attributes. updateTagValues
 * writes the control values back to the node. Orientation is shown only as a read-only label: it
 * is derived from the data type, or taken from an existing componentOrientation attribute.
 * cancelPressed writes back the editcode and editparm values captured at load time before the
 * dialog is cancelled.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.ps.iwcl.tags.core.IWCLConstants;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableLabelPropertiesDialog extends
		TablePropertiesDialog {

  public static final String Copyright = "(C) Copyright Example Vendor Ltd. 2002  All Rights Reserved.";
  private Label formattingLabel;
  private Label decimalPlacesLabel;
  Label orientationLabel;
  Combo dataTypeCombo;
  private Text decimalPlacesText;
  private Button formattingButton;
    /**
     * Snapshots taken in initializeDialogControls and used only by cancelPressed. Each is null
     * when getAttribute returned null for that attribute.
     */
    private String editcode;
    private String editparm;
  /**
   * Indexes both IWCLPluginConstants.orientation (label text) and
   * IWCLConstants.VAL_componentOrientation (stored value). It is 0 for character, 2 for numeric
   * types, and 1 only when loaded from an existing attribute.
   */
  short orientationIndex = 0;

  /**
   * TableLabelPropertiesDialog constructor.
   * 
   * @param parentShell
   *            org.eclipse.swt.widgets.Shell
   */
  public TableLabelPropertiesDialog(Shell parentShell,
      IWCLPage avPage, Node node) {
    super(parentShell, avPage, node);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createDialogArea(Composite parent) {

    Label label;
    Composite composite = createBaseComposite(parent, 2);
    WorkbenchHelp.setHelp(composite, "com.ibm.etools.iseries.webtools.iwcl.iwcl2001");

    // Data Type
    label = new Label(composite, SWT.NONE);
    label.setText(IWCLPlugin.getResourceString("iwcl.data.type")); //$NON-NLS-1$
    dataTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    dataTypeCombo.setLayoutData(data);
    dataTypeCombo.setItems(IWCLPluginConstants.dataTypes2);
    dataTypeCombo.select(0);
    // Choosing index 0 (character) disables the numeric controls and resets orientation to 0. Any
    // other index enables them and sets orientation to 2; choosing index 1, for example, shows
    // orientation[2].
    dataTypeCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if (dataTypeCombo.getSelectionIndex() == 0) {
          setEnabledNumericParms(false);
          orientationIndex = 0;
        } else {
          setEnabledNumericParms(true);
          orientationIndex = 2;
        }
        orientationLabel.setText(IWCLPluginConstants.orientation[orientationIndex]);
      }
    });

    // Decimal places
    decimalPlacesLabel = new Label(composite, SWT.NONE);
    decimalPlacesLabel.setText(IWCLPlugin
        .getResourceString("iwcl.data.type.decimal")); //$NON-NLS-1$
    decimalPlacesText = new Text(composite, SWT.BORDER);
    decimalPlacesText.setText(""); //$NON-NLS-1$
    data = new GridData();
    data.widthHint = 40;
    decimalPlacesText.setLayoutData(data);

    // Formatting
    formattingLabel = new Label(composite, SWT.NONE);
    formattingLabel.setText(IWCLPlugin.getResourceString("iwcl.data.formatting")); //$NON-NLS-1$
    formattingButton = new Button(composite, SWT.PUSH);
    formattingButton.setText(IWCLPlugin
        .getResourceString("iwcl.data.formattingDefine")); //$NON-NLS-1$
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    formattingButton.setLayoutData(data);
    formattingButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The formatting dialog gets the same page and node. Its result is not read back here.
        TableFormattingDialog dlg = new TableFormattingDialog(
          getParentShell(), avPage, node);
        dlg.open();
      }
    });

    // Orientation
    label = new Label(composite, SWT.NONE);
    label.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); //$NON-NLS-1$
    orientationLabel = new Label(composite, SWT.NONE);
    orientationLabel.setText(IWCLPluginConstants.orientation[0]);

    // Must run last, because it selects, sets text on and enables controls created above.
    initializeDialogControls();
    return composite;
  }

  /**
   * Toggles the decimal places and formatting controls together, so they are active only for
   * non-character types.
   */
  public void setEnabledNumericParms(boolean b) {
    decimalPlacesText.setEnabled(b);
    decimalPlacesLabel.setEnabled(b);
    formattingLabel.setEnabled(b);
    formattingButton.setEnabled(b);
  }
  /**
   * Initialize the dialog values according to the values in the tag.
   */
  public void initializeDialogControls() {
    String dataTypeString = avPage.getAttribute((Element) node,
        "dataType"); //$NON-NLS-1$
    // A null or "character" value selects index 0 and disables the numeric controls.
    // "packedDecimal" selects 1, and any other value selects 2. In the numeric cases the controls
    // keep their default enabled state.
    if (dataTypeString != null && !dataTypeString.equals("character")) { //$NON-NLS-1$
      if (dataTypeString.equals("packedDecimal")) { //$NON-NLS-1$
        dataTypeCombo.select(1);
      } else {
        dataTypeCombo.select(2);
      }
      orientationIndex = 2;
    } else {
      dataTypeCombo.select(0);
      setEnabledNumericParms(false);
      orientationIndex = 0;
    }

    // Overrides the index derived from the data type. An absent value or
    // VAL_componentOrientation[0] gives 0, VAL_componentOrientation[1] gives 1, and anything else
    // gives 2.
    String orientationString = avPage.getAttribute((Element) node,
        "componentOrientation"); //$NON-NLS-1$
    if (orientationString != null
        && !orientationString
            .equals(IWCLConstants.VAL_componentOrientation[0])) {
      if (orientationString
          .equals(IWCLConstants.VAL_componentOrientation[1])) {
        orientationIndex = (short) 1;
      } else {
        orientationIndex = (short) 2;
      }
    } else {
      orientationIndex = (short) 0;
    }
    orientationLabel.setText(IWCLPluginConstants.orientation[orientationIndex]);

    String decimalPlacesString = avPage.getAttribute((Element) node,
        "decimalPlaces"); //$NON-NLS-1$
    // With no attribute present, the text stays empty.
    if (decimalPlacesString != null) {
      decimalPlacesText.setText(decimalPlacesString);
    }
    
	//Retrieve the "editcode" and "editparm" values if present.
    editcode = avPage.getAttribute((Element) node, "editcode");
    editparm = avPage.getAttribute((Element) node, "editparm");
  }

  /**
   * Update the tag values according to the values specified in the dialog's
   * controls.
   */
  public void updateTagValues() {

    // Data type
    int selectionIndex = dataTypeCombo.getSelectionIndex();
    // The combo index is used directly in VAL_dataType2, so that array must keep the same order as
    // dataTypes2.
    avPage.setAttribute((Element) node, "dataType", IWCLConstants.VAL_dataType2[selectionIndex]);
    // Switching to character clears decimalPlaces and editparm and sets editcode to
    // VAL_editcode[0].
    if (selectionIndex == 0) {
      // data type "character" - reset the numeric parms
      avPage.setAttribute((Element) node, "decimalPlaces", ""); //$NON-NLS-1$ //$NON-NLS-2$
      avPage.setAttribute((Element) node, "editcode",  //$NON-NLS-1$
          IWCLConstants.VAL_editcode[0]);
      avPage.setAttribute((Element) node, "editparm", "");
    } else {
      // decimal places
      String decimalPlacesString = decimalPlacesText.getText();
      // Whitespace-only text counts as blank.
      if (decimalPlacesString != null && !"".equals(decimalPlacesString.trim())) { //$NON-NLS-1$
        avPage.setAttribute((Element) node, "decimalPlaces", //$NON-NLS-1$
            decimalPlacesString);
      } else {
        // A blank entry only clears an attribute that already exists, so it never adds an empty
        // decimalPlaces attribute.
        if (avPage.getAttribute((Element) node, "decimalPlaces") != null) {
          avPage.setAttribute((Element) node, "decimalPlaces", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    
    // Component orientation
    avPage.setAttribute((Element) node,
        "componentOrientation", IWCLConstants.VAL_componentOrientation[orientationIndex]); //$NON-NLS-1$
  }
  
  /**
   * A snapshot that was null is written back as an empty string rather than left as it is now.
   */
  protected void cancelPressed() {
	//Restore the editcode and editparm attributes to their original values
    if (editcode == null)
      avPage.setAttribute((Element)node, "editcode", "");
    else
      avPage.setAttribute((Element)node, "editcode", editcode);
    if (editparm == null)
    	avPage.setAttribute((Element)node, "editparm", "");
      else
        avPage.setAttribute((Element)node, "editparm", editparm);  	
    // The attributes are restored before the superclass closes the dialog.
    super.cancelPressed();
  }
}
