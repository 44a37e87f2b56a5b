/*
 * Lays out the general property section for a text entry tag as label-and-control rows. Each
 * control is tagged with a string through setData, such as "name" or "size". Text fields report
 * edits through one shared VisualizerModifyListener, and combos and checkboxes report through one
 * shared VisualizerSelectionListener. Both listeners are built from the visualizer in the
 * constructor. Combos take their items from IWCLPluginConstants, start on the first item, and also
 * store a keyed value from IWCLConstants under their tag name. fireCommand and getSpec do no work
 * here, so every edit leaves this page only through those listeners.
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

public class TextEntryGeneralPage extends PropertyPage
{
	public static final String Copyright = "(C) Copyright Sample Software 2002  All Rights Reserved."; //$NON-NLS-1$
	protected Text nameText, initialValueText, sizeText, labelText, tooltipText, accesskeyText, tabindexText;
	protected Combo typeCombo, orientationCombo, labelPositionCombo;
	protected Button disabledButton, readonlyButton;
	/**
	 * One instance of each listener serves every control on the page, so a listener tells controls
	 * apart only by what the event's widget carries.
	 */
	private VisualizerSelectionListener selectionListener = null;
	private VisualizerModifyListener modifyListener = null;

	public TextEntryGeneralPage(IVisualizer visualizer)
	{
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);
	}

	public void create()
	{
		// Create layout of General page
		Composite composite = PartsUtil.createPartComposite(getPane(), 2, 4);

		// Name
		Label label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.name")); //$NON-NLS-1$
		nameText = new Text(composite, SWT.BORDER);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(gd);
		// The plain data string is the control's tag, and the listener attached next can read it
		// from the event's widget.
		nameText.setData("name"); //$NON-NLS-1$
		nameText.addModifyListener(modifyListener);

		// Type
		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.inputType")); //$NON-NLS-1$
		typeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.grabExcessHorizontalSpace = true;
		typeCombo.setLayoutData(gd);
		typeCombo.setItems(IWCLPluginConstants.types);
		typeCombo.select(0);
		typeCombo.setData("type"); //$NON-NLS-1$
		// SWT keeps keyed data apart from the plain data set on the line before, so this combo
		// carries both the "type" tag and the IWCLConstants value.
		typeCombo.setData("type", IWCLConstants.VAL_inputType); //$NON-NLS-1$
		typeCombo.addSelectionListener(selectionListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.size")); //$NON-NLS-1$
		sizeText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		// A fixed 40-pixel width without FILL keeps this short field narrow while the wider fields
		// stretch across the column.
		gd.widthHint = 40;
		sizeText.setData("size"); //$NON-NLS-1$
		sizeText.setLayoutData(gd);
		sizeText.addModifyListener(modifyListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.initialState")); //$NON-NLS-1$
		disabledButton = new Button(composite, SWT.CHECK);
		disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled")); //$NON-NLS-1$
		// Checkboxes fire selection events rather than modify events, so they use the selection
		// listener like the combos.
		disabledButton.setData("isEnabled"); //$NON-NLS-1$
		disabledButton.addSelectionListener(selectionListener);

		label = new Label(composite, SWT.NONE);
		// An empty label fills the label cell, so the read-only checkbox sits in the control
		// column under the disabled checkbox.
		label.setText(""); //$NON-NLS-1$
		readonlyButton = new Button(composite, SWT.CHECK);
		readonlyButton.setText(IWCLPlugin.getResourceString("iwcl.general.readonly")); //$NON-NLS-1$
		readonlyButton.setData("isReadOnly"); //$NON-NLS-1$
		readonlyButton.addSelectionListener(selectionListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); //$NON-NLS-1$
		orientationCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		orientationCombo.setLayoutData(gd);
		orientationCombo.setItems(IWCLPluginConstants.orientation);
		orientationCombo.select(0);
		orientationCombo.setData("componentOrientation"); //$NON-NLS-1$
		// As with the type combo, the plain tag and the keyed value are both stored under the name
		// "componentOrientation".
		orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation); //$NON-NLS-1$
		orientationCombo.addSelectionListener(selectionListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.initialValue")); //$NON-NLS-1$
		initialValueText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		initialValueText.setLayoutData(gd);
		// The initial value field is tagged "text", not by its label, and the tag is what the
		// modify listener receives.
		initialValueText.setData("text"); //$NON-NLS-1$
		initialValueText.addModifyListener(modifyListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); //$NON-NLS-1$
		tooltipText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		tooltipText.setLayoutData(gd);
		tooltipText.setData("description"); //$NON-NLS-1$
		tooltipText.addModifyListener(modifyListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.accessKey")); //$NON-NLS-1$
		accesskeyText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 40;
		accesskeyText.setLayoutData(gd);
		accesskeyText.setData("accessKey"); //$NON-NLS-1$
		accesskeyText.addModifyListener(modifyListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex")); //$NON-NLS-1$
		tabindexText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 40;
		tabindexText.setLayoutData(gd);
		tabindexText.setData("tabIndex"); //$NON-NLS-1$
		tabindexText.addModifyListener(modifyListener);

		// Separator
		IWCLPluginUtil.createSeparator(composite);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.label")); //$NON-NLS-1$
		labelText = new Text(composite, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		labelText.setLayoutData(gd);
		labelText.setData("label"); //$NON-NLS-1$
		labelText.addModifyListener(modifyListener);

		label = new Label(composite, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.labelPosition")); //$NON-NLS-1$
		labelPositionCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.grabExcessHorizontalSpace = true;
		labelPositionCombo.setLayoutData(gd);
		labelPositionCombo.setItems(IWCLPluginConstants.labelPositions);
		labelPositionCombo.select(0);
		labelPositionCombo.setData("labelPosition"); //$NON-NLS-1$
		// The label position combo follows the same pattern of tag, keyed value and selection
		// listener as the other combos.
		labelPositionCombo.setData("labelPosition", IWCLConstants.VAL_labelPosition); //$NON-NLS-1$
		labelPositionCombo.addSelectionListener(selectionListener);
	}

	/**
	 * This is left empty because edits are already passed to the visualizer by the listeners
	 * attached in create.
	 */
	public void fireCommand(PropertyPart part) {
	}
	
	public PageSpec getSpec()
	{
		// No PageSpec is supplied, so callers of getSpec get null.
		return null;
	}
}
