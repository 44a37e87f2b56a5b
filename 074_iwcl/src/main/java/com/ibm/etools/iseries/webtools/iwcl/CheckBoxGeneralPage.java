/*
 * Builds a property page for a check box component as a grid of labelled text fields, check
 * buttons and an orientation drop-down, with each widget tagged with an attribute key and wired to
 * one of two shared listeners. The constructor must run before create, because it builds the
 * modify and selection listeners around the given visualizer that create attaches. Text fields get
 * the modify listener, while the check buttons and the combo get the selection listener. Every
 * widget of a kind shares one listener instance, so the key stored with setData is the only
 * per-widget value attached to it.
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

public class CheckBoxGeneralPage extends PropertyPage  {
    public final static String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

    protected Text nameText;
	protected Text valueText;		
	protected Text textText;
	protected Text tooltipText;
	protected Text accesskeyText;
	protected Text tabindexText;
	protected Combo typeCombo;
	protected Combo orientationCombo;
	protected Button disabledButton;
	protected Button hiddenButton;
	protected Button selectedButton;
	
    /**
     * Built once in the constructor and shared by the three check buttons and the orientation
     * combo.
     */
    private VisualizerSelectionListener selectionListener = null;
    /**
     * Built once in the constructor and shared by all six text fields.
     */
    private VisualizerModifyListener modifyListener = null;

    /**
     * Both listeners wrap the same visualizer, so every widget on the page reports to it.
     */
    public CheckBoxGeneralPage(IVisualizer viz) {	        
    	selectionListener = new VisualizerSelectionListener(viz);
    	modifyListener = new VisualizerModifyListener(viz);
    }
    
    
    public void create() {
        // Labels and fields are added in pairs, so the order of creation below is the order of the
        // layout, with each label sitting just before its field.
        Composite parent = PartsUtil.createPartComposite(getPane(), 2, 4);
        Label label = null;
        GridData gridData = null;

		// Name label
        label = new Label(parent, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.name")); //$NON-NLS-1$

		// Name Field
		nameText = new Text(parent, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        // Only the name field grabs excess width; the other fields fill their column without
        // widening it.
        gridData.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(gridData);
        // The key names the attribute this field edits and is what distinguishes it from the other
        // fields sharing modifyListener.
        nameText.setData("name");
        nameText.addModifyListener(modifyListener);
        
        // Text Field
        label = new Label(parent, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.text2")); //$NON-NLS-1$

        textText = new Text(parent, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        textText.setLayoutData(gridData);
        textText.setData("text");
        textText.addModifyListener(modifyListener);

        // Add value text field
        label = new Label(parent, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.checkbox.value")); //$NON-NLS-1$

        valueText = new Text(parent, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        valueText.setLayoutData(gridData);
        valueText.setData("value");
        valueText.addModifyListener(modifyListener);
        
		// Initial state buttons
        label = new Label(parent, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.initialState")); //$NON-NLS-1$
        
        //Add disabled initial state
        disabledButton = new Button(parent, SWT.CHECK);
        disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled")); //$NON-NLS-1$
        // The check buttons use the selection listener, since they change state on a click rather
        // than by text edits.
        disabledButton.setData("isEnabled");
        disabledButton.addSelectionListener(selectionListener);
        
        // A blank label fills the label cell, so the hidden checkbox lines up under the disabled
        // one instead of shifting into the label position.
        label = new Label(parent, SWT.NONE);
        label.setText(""); //$NON-NLS-1$
        
        //Add hidden initial state
        hiddenButton = new Button(parent, SWT.CHECK);
        hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden")); //$NON-NLS-1$
        hiddenButton.setData("isVisible");
        hiddenButton.addSelectionListener(selectionListener);

        label = new Label(parent, SWT.NONE);
        label.setText(""); //$NON-NLS-1$
        //Add selected initial state check box
        selectedButton = new Button(parent, SWT.CHECK);
        selectedButton.setText(IWCLPlugin.getResourceString("iwcl.general.selected")); //$NON-NLS-1$
        selectedButton.setData("isChecked");
        selectedButton.addSelectionListener(selectionListener);
        
        // component orientation combo box
        label = new Label(parent, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); //$NON-NLS-1$
        orientationCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        orientationCombo.setLayoutData(gridData);
		orientationCombo.setItems(IWCLPluginConstants.orientation);
		// Shows the first orientation entry by default; a programmatic select in SWT fires no
		// selection event, so the listener is not triggered here.
		orientationCombo.select(0);
        orientationCombo.setData("componentOrientation");
        // Besides the default data key, the allowed attribute values are stored under the named
        // key componentOrientation, separate from the items displayed.
        orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
        orientationCombo.addSelectionListener(selectionListener);

        // Tooltip (description) attribute label
		label = new Label(parent, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); //$NON-NLS-1$

		// tooltip Field
		tooltipText = new Text(parent, SWT.BORDER);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        tooltipText.setLayoutData(gridData);
        tooltipText.setData("description");
        tooltipText.addModifyListener(modifyListener);
 
        // accesskey attribute label
		label = new Label(parent, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.accessKey")); //$NON-NLS-1$

		// accesskey Field
		accesskeyText = new Text(parent, SWT.BORDER);
		gridData = new GridData();
		// A fixed width hint of 40 with no FILL keeps this field narrow, since an access key is
		// short; the tab index field below is sized the same way.
		gridData.widthHint = 40;
		accesskeyText.setLayoutData(gridData);
		accesskeyText.setData("accessKey");
		accesskeyText.addModifyListener(modifyListener);
	    
		// tabIndex attribute label
		label = new Label(parent, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex")); //$NON-NLS-1$

		// tabIndex Field
		tabindexText = new Text(parent, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 40;
		tabindexText.setLayoutData(gridData);
		tabindexText.setData("tabIndex");
		tabindexText.addModifyListener(modifyListener);
		      
    }

	@Override
	public PageSpec getSpec() {
		return null;
	}


	/**
	 * No action is taken on a property part here; the widgets report their changes only through
	 * the listeners attached in create.
	 */
	public void fireCommand(PropertyPart prop) {
	}

}
