/*
 * Builds an SWT property page for a button's general properties, laid out as nine rows that each
 * pair a caption with a text field, drop-down or check box. Each input widget carries a property
 * name in its untyped data slot. Text fields report edits through one shared modify listener, and
 * the drop-downs and check boxes report through one shared selection listener. Both listeners wrap
 * the visualizer passed to the constructor, so `create` must run after construction to build the
 * widgets and attach them. `fireCommand` does nothing and `getSpec` returns null.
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

/**
 * The property editor page for the general page
 */
public class ButtonGeneralPage extends PropertyPage
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";
  protected Text nameText;
  protected Text labelText;
  protected Text tooltipText;
  protected Text accesskeyText;
  protected Text tabindexText;
  protected Combo typeCombo;
  protected Combo orientationCombo;
  protected Button disabledButton;
  protected Button hiddenButton;
  /**
   * Created once in the constructor and attached to the drop-downs and check boxes in `create`, so
   * every such widget reports to the same visualizer.
   */
  private VisualizerSelectionListener selectionListener = null;
  /**
   * Shared by all five text fields; it stays null only if `create` somehow ran before the
   * constructor assigned it.
   */
  private VisualizerModifyListener modifyListener = null;
  
  public ButtonGeneralPage(IVisualizer visualizer)
  {
  	super();
  	selectionListener = new VisualizerSelectionListener(visualizer);
  	modifyListener = new VisualizerModifyListener(visualizer);
  }
  public void create()
  {
    // Every row adds exactly one caption label followed by one input control, so the composite's
    // grid pairs each caption with its control in order.
    Composite container = PartsUtil.createPartComposite(getPane(), 2, 4);
    GridData data;
    //Row 1
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.name")); 
    nameText = new Text(container, SWT.BORDER);
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    // Only the name field claims leftover horizontal space; the other filled fields stretch to
    // their cell without widening the column.
    data.grabExcessHorizontalSpace = true;
    nameText.setLayoutData(data);
    nameText.setData("name");
    nameText.addModifyListener(modifyListener);
    
    //Row 2    
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.label")); 
    labelText = new Text(container, SWT.BORDER);
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    labelText.setLayoutData(data);
    labelText.setData("text");
    labelText.addModifyListener(modifyListener);
    
    //Row 3
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.buttonType")); 
    typeCombo = new Combo(container, SWT.DROP_DOWN  | SWT.READ_ONLY);
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    typeCombo.setLayoutData(data);
    typeCombo.setItems(IWCLPluginConstants.buttonTypes);
    // Selecting index 0 shows the first button type at once instead of a blank read-only combo.
    typeCombo.select(0);
    typeCombo.setData("type");
    // SWT keeps keyed data apart from the untyped slot set just above, so the combo holds both the
    // property name and the `VAL_buttonType` value under the key "type".
    typeCombo.setData("type",IWCLConstants.VAL_buttonType);
    typeCombo.addSelectionListener(selectionListener);
    
    //Row 4
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));
    disabledButton = new Button(container, SWT.CHECK);
    disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled")); 
    disabledButton.setData("isEnabled"); 
    disabledButton.addSelectionListener(selectionListener);
    
    //Row 5
    (new Label(container, SWT.NONE)).setText(""); 
    hiddenButton = new Button(container, SWT.CHECK);
    hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
    hiddenButton.setData("isVisible"); 
    hiddenButton.addSelectionListener(selectionListener);
    
    //Row 6
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); 
    orientationCombo = new Combo(container, SWT.DROP_DOWN  | SWT.READ_ONLY);
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    orientationCombo.setLayoutData(data);
    orientationCombo.setItems(IWCLPluginConstants.orientation);
    orientationCombo.select(0);
    orientationCombo.setData("componentOrientation");
    // As with the type combo, the keyed entry stores `VAL_componentOrientation` beside the untyped
    // property name.
    orientationCombo.setData("componentOrientation",IWCLConstants.VAL_componentOrientation);
    orientationCombo.addSelectionListener(selectionListener);
    
    //Row 7
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); 
    tooltipText = new Text(container, SWT.BORDER);
    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    tooltipText.setLayoutData(data);
    tooltipText.setData("description");
    tooltipText.addModifyListener(modifyListener);
    
    //Row 8
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.accessKey")); 
    accesskeyText = new Text(container, SWT.BORDER);
    data = new GridData();
    // A 40-pixel width hint with no fill alignment keeps the access key field short, and the tab
    // index field below is sized the same way.
    data.widthHint = 40;
    accesskeyText.setLayoutData(data);
    accesskeyText.setData("accessKey");
    accesskeyText.addModifyListener(modifyListener);
    
    //Row 9
    (new Label(container, SWT.NONE)).setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex")); 
    tabindexText = new Text(container, SWT.BORDER);
    data = new GridData();
    data.widthHint = 40;
    tabindexText.setLayoutData(data);
    tabindexText.setData("tabIndex");
    tabindexText.addModifyListener(modifyListener);    
    
  }
  /**
   * Executes the specified command. Implement this method if the
   * property page contains a command button which was pressed to
   * fire the command.
   * @param part the property part
   */
  public void fireCommand(PropertyPart part)
  {}

  /**
   * Returns no page specification, so callers get null from this page.
   */
  public PageSpec getSpec() {
	return null;
  }
}
