/*
 * Builds the general-properties form for a combo box visualizer as a grid of labelled text fields,
 * check boxes and read-only drop-downs. Each control is tagged through setData with the attribute
 * key it edits. Each control is also wired to one of two listeners made in the constructor, both
 * holding the same visualizer, so text edits and selections are routed there. The control fields
 * stay null until create() has run.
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

public class ComboBoxGeneralPage extends PropertyPage {

	public static final String Copyright = "(C) Copyright Example Company 2002  All Rights Reserved."; //$NON-NLS-1$

	// Controls
	protected Text nameText;
	protected Button disabledButton;
	protected Button hiddenButton;
	protected Text labelText;
	protected Text tooltipText;
	protected Text accesskeyText;
	protected Text tabindexText;
	protected Combo orientationCombo;
	protected Combo labelPositionCombo;

	// Listeners
	private VisualizerSelectionListener selectionListener = null;
	private VisualizerModifyListener modifyListener = null;

	// Visualizer
	IVisualizer visualizer;

	/**
	 * Both listeners are built once, here, so every control wired in create() shares the same two
	 * instances bound to this visualizer.
	 */
	public ComboBoxGeneralPage(IVisualizer visualizer) {

		super();
		this.visualizer = visualizer;
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);

	}


	public void create() {

		// Rows are laid out as a label cell followed by a control cell, and each section below,
		// apart from the separator, adds one label and then one control in that order.
		Composite pane = PartsUtil.createPartComposite(getPane(), 2, 4);

		Label label = null;
		GridData gd = null;

		// *****
		// Name
		// *****
		label = new Label(pane, SWT.NONE);
		// Each control carries its attribute key through setData, and because all text fields
		// share one modify listener, that key is what tells the fields apart.
		label.setText(IWCLPlugin.getResourceString("iwcl.general.name")); //$NON-NLS-1$
		nameText = new Text(pane, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		nameText.setLayoutData(gd);
		nameText.setData("name"); //$NON-NLS-1$
		nameText.addModifyListener(modifyListener);

		// *****
		// Initial state
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.initialState")); //$NON-NLS-1$
		disabledButton = new Button(pane, SWT.CHECK);
		disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled")); //$NON-NLS-1$
		disabledButton.setData("isEnabled"); //$NON-NLS-1$
		// Check boxes go to the selection listener rather than the modify listener, since toggling
		// one fires a selection event and no modify event.
		disabledButton.addSelectionListener(selectionListener);

		// An empty label takes the left cell so the hidden check box lines up under the disabled
		// one instead of moving into the label column.
		label = new Label(pane, SWT.NONE);
		label.setText(""); //$NON-NLS-1$
		hiddenButton = new Button(pane, SWT.CHECK);
		hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden")); //$NON-NLS-1$
		hiddenButton.setData("isVisible"); //$NON-NLS-1$
		hiddenButton.addSelectionListener(selectionListener);

		// *****
		// Orientation
		// iwcl:componentOrientation
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.orientation")); //$NON-NLS-1$
		orientationCombo = new Combo(pane, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		orientationCombo.setLayoutData(gd);
		orientationCombo.setItems(IWCLPluginConstants.orientation);
		// Index 0 gives a defined choice before any stored value is shown, and a READ_ONLY combo
		// cannot be typed into, so only listed items can be chosen.
		orientationCombo.select(0);
		orientationCombo.setData("componentOrientation");//$NON-NLS-1$
		// The combo holds two pieces of data: the plain data is the attribute key, and a named
		// entry under that same key holds the value list from IWCLConstants, kept beside the
		// display items taken from IWCLPluginConstants.
		orientationCombo.setData("componentOrientation",IWCLConstants.VAL_componentOrientation);//$NON-NLS-1$
		orientationCombo.addSelectionListener(selectionListener);

		// *****
		// Tooltip (alternate text)
		// iwcl:description
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tooltip")); //$NON-NLS-1$
		tooltipText = new Text(pane, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		tooltipText.setLayoutData(gd);
		tooltipText.setData("description"); //$NON-NLS-1$
		tooltipText.addModifyListener(modifyListener);

		// *****
		// Access key
		// iwcl:accessKey
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.accessKey")); //$NON-NLS-1$
		accesskeyText = new Text(pane, SWT.BORDER);
		gd = new GridData();
		// A fixed 40-pixel width hint with no fill keeps this short-entry field narrow while the
		// name and tooltip fields stretch across the column.
		gd.widthHint=40;
		accesskeyText.setLayoutData(gd);
		accesskeyText.setData("accessKey"); //$NON-NLS-1$
		accesskeyText.addModifyListener(modifyListener);

		// *****
		// Tab index
		// iwcl:tabIndex
		// ******
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex")); //$NON-NLS-1$
		tabindexText = new Text(pane, SWT.BORDER);
		gd = new GridData();
		gd.widthHint=40;
		tabindexText.setLayoutData(gd);
		tabindexText.setData("tabIndex"); //$NON-NLS-1$
		tabindexText.addModifyListener(modifyListener);

		// The separator divides the component's own settings above from the label settings below.
		IWCLPluginUtil.createSeparator(pane);

		// *****
		// Label
		// iwcl:label
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.label")); //$NON-NLS-1$
		labelText = new Text(pane, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		labelText.setLayoutData(gd);
		labelText.setData("label"); //$NON-NLS-1$
		labelText.addModifyListener(modifyListener);

		// *****
		// Label position
		// iwcl:labelPosition
		// *****
		label = new Label(pane, SWT.NONE);
		label.setText(IWCLPlugin.getResourceString("iwcl.general.labelPosition")); //$NON-NLS-1$
		labelPositionCombo = new Combo(pane, SWT.READ_ONLY | SWT.DROP_DOWN);
		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		labelPositionCombo.setLayoutData(gd);
		labelPositionCombo.setItems(IWCLPluginConstants.labelPositions);
		labelPositionCombo.select(0);
		labelPositionCombo.setData("labelPosition");//$NON-NLS-1$
		// This follows the same pairing as the orientation combo, with the attribute key as plain
		// data and the value list from IWCLConstants stored under that key.
		labelPositionCombo.setData("labelPosition",IWCLConstants.VAL_labelPosition);//$NON-NLS-1$
		labelPositionCombo.addSelectionListener(selectionListener);

	}

	public void fireCommand(PropertyPart part) {
	}

	public PageSpec getSpec() {
		return null;
	}

}
