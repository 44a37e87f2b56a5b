/*
 * Builds the General tab of the property page for a radio-button-group component: an SWT form of
 * labelled text fields, checkboxes and read-only combos, added as label/control pairs on one
 * composite. The constructor must run before create, because it makes the single selection
 * listener and single modify listener, both bound to the given visualizer, that create attaches to
 * the controls. Text fields get the modify listener, while checkboxes and combos get the selection
 * listener. Each control is tagged with a string key through setData, since that tag is the only
 * thing that differs between controls sharing one listener. The page supplies no spec and its
 * command hook is empty, so edits leave the page only through those listeners.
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

public class RadioButtonGroupGeneralPage extends PropertyPage{
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	protected Text nameText;
	protected Button disabledButton;
	protected Button hiddenButton;
	protected Combo layoutCombo;
	protected Text labelText;
	protected Text tooltipText;
	protected Text accesskeyText;
	protected Text tabindexText;
	protected Combo orientationCombo;
	protected Combo labelPositionCombo;
	/**
	 * One instance of each listener is shared by every control on the page, instead of a listener
	 * per control.
	 */
	private VisualizerSelectionListener selectionListener = null;
	private VisualizerModifyListener modifyListener = null;
	IVisualizer visualizer;
	
	/**
	 * Both listeners are built here around the same visualizer that is kept in the field, so
	 * create can attach them without null checks.
	 */
	public RadioButtonGroupGeneralPage(IVisualizer vis) {
		visualizer = vis;
		selectionListener = new VisualizerSelectionListener(vis);
		modifyListener = new VisualizerModifyListener(vis);
	}
	
	public void create(){
		
		// Every widget below is parented to this composite in label-then-control order, so moving
		// a statement moves that field within the form.
		Composite basic = PartsUtil.createPartComposite(this.getPane(), 2, 4);
		
		
		Label nameLabel = new Label(basic, SWT.NONE);
		nameLabel.setText(IWCLPlugin.getResourceString("iwcl.general.name")); 
		
		nameText = new Text(basic, SWT.BORDER);
		GridData nameData = new GridData();
	    nameData.horizontalAlignment = GridData.FILL;
	    nameData.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(nameData);
		// Untyped widget data holding the attribute key this field edits; the shared modify
		// listener receives events from several fields, and this tag tells them apart.
		nameText.setData("name"); 
		nameText.addModifyListener(modifyListener);
		
		Label layoutLabel = new Label(basic, SWT.NONE);
		layoutLabel.setText(IWCLPlugin.getResourceString("iwcl.general.layout")); 
		
		//combo box for layout
		layoutCombo = new Combo(basic, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData layoutGridData = new GridData();
	    layoutGridData.horizontalAlignment = GridData.FILL;
	    layoutGridData.grabExcessHorizontalSpace = true;
	    layoutCombo.setLayoutData(layoutGridData);
	    // Items come from a shared constant array; select(0) only shows the first entry as the
	    // starting choice, and nothing here reads an existing attribute value back into the combo.
	    layoutCombo.setItems(IWCLPluginConstants.layout);
	    layoutCombo.select(0);
	    layoutCombo.setData("layout"); //$NON-NLS-1$
	    // Besides the untyped tag, a keyed data entry under the same name holds the matching
	    // IWCLConstants value, which getData("layout") returns.
	    layoutCombo.setData("layout",IWCLConstants.VAL_layout); //$NON-NLS-1$
	    layoutCombo.addSelectionListener(selectionListener);
		
		//Initial State:
		Label initialStateLabel = new Label(basic, SWT.NONE);
		initialStateLabel.setText(IWCLPlugin.getResourceString("iwcl.general.initialState")); 
		
		//check box for disabled button
		disabledButton = new Button(basic, SWT.CHECK);
		disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled")); 
		disabledButton.setData("isEnabled"); 
		disabledButton.addSelectionListener(selectionListener);
		
		//empty label for indentation
		Label indentationLabel = new Label(basic, SWT.NONE);
		indentationLabel.setText(""); 
	    
		//check box for hidden button
		hiddenButton = new Button(basic, SWT.CHECK);
		hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden")); 
		hiddenButton.setData("isVisible"); 
		hiddenButton.addSelectionListener(selectionListener);
		
		Label orientationLabel = new Label(basic, SWT.NONE);
		orientationLabel.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); 
		
		//combo box for orientation
		orientationCombo = new Combo(basic, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData orientationGridData = new GridData();
		orientationGridData.horizontalAlignment = GridData.FILL;
		orientationGridData.grabExcessHorizontalSpace = true;
		orientationCombo.setLayoutData(orientationGridData);
	    orientationCombo.setItems(IWCLPluginConstants.orientation);
	    orientationCombo.select(0);
	    orientationCombo.setData("componentOrientation"); //$NON-NLS-1$
	    // Same two-step tagging as the layout combo: the attribute key as plain data plus the
	    // constant stored under that key.
	    orientationCombo.setData("componentOrientation",IWCLConstants.VAL_componentOrientation); //$NON-NLS-1$
	    orientationCombo.addSelectionListener(selectionListener);
	    
		//text field for tooltip
		Label tooltipLabel = new Label(basic, SWT.NONE);
		tooltipLabel.setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); 
		
		tooltipText = new Text(basic, SWT.BORDER);
		GridData tooltipData = new GridData();
	    tooltipData.horizontalAlignment = GridData.FILL;
	    tooltipData.grabExcessHorizontalSpace = true;
		tooltipText.setLayoutData(tooltipData);
		tooltipText.setData("description"); 
		tooltipText.addModifyListener(modifyListener);

		//text field for access key
		Label accesskeyLabel = new Label(basic, SWT.NONE);
	    accesskeyLabel.setText(IWCLPlugin.getResourceString("iwcl.general.accessKey")); 
	    
	    accesskeyText = new Text(basic, SWT.BORDER);
	    GridData accessKeyData = new GridData();
	    // A fixed 40-pixel width hint with no fill keeps the short access-key and tab-index fields
	    // narrow, unlike the stretching fields.
	    accessKeyData.widthHint  = 40;
	    accesskeyText.setLayoutData(accessKeyData);
	    accesskeyText.setData("accessKey"); 
		accesskeyText.addModifyListener(modifyListener);
	    
	    //text field for tab index
	 	Label tabindexLabel = new Label(basic, SWT.NONE);
	    tabindexLabel.setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex")); 
	     
	    tabindexText = new Text(basic, SWT.BORDER);
	    GridData tabIndexData = new GridData();
	    tabIndexData.widthHint  = 40;
	    tabindexText.setLayoutData(tabIndexData);
	    tabindexText.setData("tabIndex"); 
		tabindexText.addModifyListener(modifyListener);
		
		// Visual separator between the general attributes above and the label settings below.
		IWCLPluginUtil.createSeparator(basic);
		
		//text field for label
		Label labelLabel = new Label(basic, SWT.NONE);
	    labelLabel.setText(IWCLPlugin.getResourceString("iwcl.general.label")); 
	    
	    labelText = new Text(basic, SWT.BORDER);
	    GridData labelData = new GridData();
	    labelData.horizontalAlignment = GridData.FILL;
	    labelData.grabExcessHorizontalSpace = true;
	    labelText.setLayoutData(labelData);
	    labelText.setData("label"); 
		labelText.addModifyListener(modifyListener);
		
		Label labelPositionLabel = new Label(basic, SWT.NONE);
		labelPositionLabel.setText(IWCLPlugin.getResourceString("iwcl.general.labelPosition")); 
		
		//combo box for label position
		labelPositionCombo = new Combo(basic, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData labelPositionGridData = new GridData();
		labelPositionGridData.horizontalAlignment = GridData.FILL;
		labelPositionGridData.grabExcessHorizontalSpace = true;
		labelPositionCombo.setLayoutData(labelPositionGridData);
	    labelPositionCombo.setItems(IWCLPluginConstants.labelPositions);
	    labelPositionCombo.select(0);
	    labelPositionCombo.setData("labelPosition"); //$NON-NLS-1$
	    // The label-position combo is tagged like the other two combos, so all three follow the
	    // same data pattern.
	    labelPositionCombo.setData("labelPosition",IWCLConstants.VAL_labelPosition); //$NON-NLS-1$
	    labelPositionCombo.addSelectionListener(selectionListener);
	    		
	}

	/**
	 * No page spec is supplied; callers receive null.
	 */
	public PageSpec getSpec() {
		return null;
	}

	/**
	 * Intentionally empty: changes reach the visualizer through the listeners attached in create,
	 * not through this hook.
	 */
	public void fireCommand(PropertyPart arg0) {
		
	}
}
