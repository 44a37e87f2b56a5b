/*
 * Builds the general property page for a table: a name field, a hidden check box, an orientation
 * drop-down and a tooltip field, then a selection-mode drop-down below a separator. The
 * constructor creates one selection listener and one modify listener for the given visualizer, and
 * create() attaches them to the controls it builds, so user edits travel from the widgets to that
 * visualizer. Each control carries a fixed property-name string stored with setData, and the two
 * drop-downs also store a value array under that same string as key.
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
 * TableGeneralPage class
 */
public class TableGeneralPage extends PropertyPage {

	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    // Table properties
    protected Text nameText;
    protected Text tooltipText;
    protected Combo orientationCombo;
	protected Combo selectCombo;
	protected Button hiddenButton;
	
	/*
	 * Listeners
	 */
	// SelectionListener
	private VisualizerSelectionListener selectionListener = null;

	// ModifyListener
	private VisualizerModifyListener modifyListener = null;

	/**
	 * Constructor
	 * @param visualizer
	 */
	public TableGeneralPage(IVisualizer visualizer) {
		// Setup listeners
		this.selectionListener = new VisualizerSelectionListener(visualizer);
		// Both listeners must exist before create() runs because create() registers them; one
		// instance of each is shared by every control on the page.
		this.modifyListener = new VisualizerModifyListener(visualizer);
	}

	/**
	 * @see IPartContainer#create()
     * Creates page controls
	 */
	public void create() {
        Composite composite = PartsUtil.createPartComposite(getPane(), 2, 4);
		Label label;
		GridData data;

        // Name controls
        label = new Label(composite, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.name")); //$NON-NLS-1$
        nameText = new Text(composite, SWT.BORDER);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(data);
        nameText.setData("name"); //$NON-NLS-1$
        // SWT fires a modify event on every keystroke, so the visualizer is notified of each
        // intermediate value of the name, not only the finished one.
        nameText.addModifyListener(modifyListener);
        
        // Initial State
        label = new Label(composite, SWT.NONE);
        // This label has no input of its own; the hidden check box created next stands beside it
        // as its control.
        label.setText(IWCLPlugin.getResourceString("iwcl.general.initialState")); //$NON-NLS-1$
        
        // Hidden check box
        hiddenButton = new Button(composite, SWT.CHECK);
        hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden")); //$NON-NLS-1$
        // The button text comes from the resource bundle, while the tag is the fixed string
        // "isVisible"; the two are independent of each other.
        hiddenButton.setData("isVisible"); //$NON-NLS-1$
        hiddenButton.addSelectionListener(selectionListener);
 
        // table orientation
        label = new Label(composite, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); //$NON-NLS-1$
        orientationCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        orientationCombo.setLayoutData(data);
        orientationCombo.setItems(IWCLPluginConstants.orientation);
        // A programmatic select fires no selection event in SWT, so the first entry is shown as
        // the default without notifying the visualizer; the listener is added only afterwards
        // anyway.
        orientationCombo.select(0);
        orientationCombo.setData("componentOrientation"); //$NON-NLS-1$
        // The combo now holds both an unkeyed tag and, under the same string as key, the array
        // IWCLConstants.VAL_componentOrientation, while the displayed items come from the separate
        // array IWCLPluginConstants.orientation.
        orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation); //$NON-NLS-1$
        orientationCombo.addSelectionListener(selectionListener);

        // tooltip
        label = new Label(composite, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); //$NON-NLS-1$
        tooltipText = new Text(composite, SWT.BORDER);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        tooltipText.setLayoutData(data);
        tooltipText.setData("description"); //$NON-NLS-1$
        tooltipText.addModifyListener(modifyListener);
        
        // The separator divides the display properties above from the selection mode below.
        IWCLPluginUtil.createSeparator(composite);

		// Selection
        label = new Label(composite, SWT.NONE);
        label.setText(IWCLPlugin.getResourceString("iwcl.feature.select")); //$NON-NLS-1$
        selectCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        selectCombo.setLayoutData(data);
        selectCombo.setItems(IWCLPluginConstants.selectType);
		selectCombo.select(0);
        selectCombo.setData("selectionMode"); //$NON-NLS-1$
        // This follows the same pattern as the orientation combo: an unkeyed tag plus the
        // IWCLConstants.VAL_selectType array under the same key, with display items taken from
        // IWCLPluginConstants.selectType.
        selectCombo.setData("selectionMode", IWCLConstants.VAL_selectType); //$NON-NLS-1$
        selectCombo.addSelectionListener(selectionListener);	}

	/**
	 * @param part
	 * @see com.ibm.etools.webedit.proppage.PropertyPageOwner#fireCommand(com.ibm.etools.webedit.proppage.parts.PropertyPart)
	 */
	public void fireCommand(PropertyPart part) {
	}
	
	/**
	 * @see com.ibm.etools.webedit.proppage.PropertyPageOwner#getSpec()
	 */
	public PageSpec getSpec() {
		return null;
	}
	
}
