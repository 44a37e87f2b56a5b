/*
 * Builds the general settings page for a selection box visualizer as a grid of label and control
 * pairs, and pushes each edit straight to the visualizer. Each control is tagged with an attribute
 * name through setData and gets one of two listeners created once in the constructor and shared by
 * every control. The multiselect checkbox uses its own handler instead, because it must also
 * switch the option table on the data page between single and multiple choice. Combos start on
 * their first item and the size field starts empty.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * General page of the selection box visualizer.
 */
public class SelectionBoxGeneralPage extends PropertyPage {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	protected Text nameText;
	protected Text sizeText;
	protected Text labelText;

	protected Text tooltipText;

	protected Text accesskeyText;
	protected Text tabindexText;

	protected Combo orientationCombo;
	protected Combo labelPositionCombo;

	protected Button disabledButton;
	protected Button hiddenButton;
	protected Button multipleButton;

	/**
	 * Shared by every checkbox and combo except the multiselect box, so the attribute to change
	 * has to come from the widget's data.
	 */
	private VisualizerSelectionListener selectionListener = null;
	/**
	 * Shared by every text field on the page.
	 */
	private VisualizerModifyListener modifyListener = null;

	protected String multiple = null;
	IVisualizer visualizer;

	/**
	 * コンストラクタ
	 */
	public SelectionBoxGeneralPage(IVisualizer visualizer) {
		// The visualizer is kept so the multiselect handler can write to it directly and reach its
		// data page.
		this.visualizer = visualizer;
		this.selectionListener = new VisualizerSelectionListener(visualizer);
		this.modifyListener = new VisualizerModifyListener(visualizer);
	}

	/**
	 * 生成
	 */
	public void create() {

		// Controls are added in label-then-control order, so each row's caption must be created
		// immediately before its control or every later row shifts.
		Composite area = PartsUtil.createPartComposite(getPane(), 2, 4);
		GridData gridData;

		// Widget name
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.name"));
		nameText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(gridData);
		// The data string is the attribute name; the multiselect handler shows the pattern by
		// reading it back and passing it to setAttribute.
		nameText.setData("name"); //$NON-NLS-1$
		nameText.addModifyListener(modifyListener);

		// Number of rows
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.rows"));
		sizeText = new Text(area, SWT.BORDER);
		sizeText.setText(""); //$NON-NLS-1$
		gridData = new GridData();
		gridData.widthHint = 40;
		sizeText.setLayoutData(gridData);
		sizeText.setData("size");
		sizeText.addModifyListener(modifyListener);

		// Initial [Disabled] state
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));
		disabledButton = new Button(area, SWT.CHECK);
		disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled"));
		disabledButton.setData("isEnabled"); //$NON-NLS-1$
		disabledButton.addSelectionListener(selectionListener);

		// Initial [Hidden] state
		new Label(area, SWT.NONE).setText("");
		hiddenButton = new Button(area, SWT.CHECK);
		hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
		hiddenButton.setData("isVisible"); //$NON-NLS-1$
		hiddenButton.addSelectionListener(selectionListener);

		// Initial [Multiselect] state
		new Label(area, SWT.NONE).setText("");
		multipleButton = new Button(area, SWT.CHECK);
		multipleButton.setText(IWCLPlugin.getResourceString("iwcl.general.multiselect"));
		multipleButton.setData("isMultiple"); //$NON-NLS-1$
		// This handler replaces the shared listener because a change must also reach the option
		// table editor, not only the attribute.
		multipleButton.addSelectionListener(new SelectionAdapter() {
			// Sign up the Listener on the Multi-select (Multiple) button.
			public void widgetSelected(SelectionEvent e) {

				Button button = (Button) e.getSource();
				// The attribute name comes from the widget's data, here the string set just above.
				String attr = (String) e.widget.getData();
				// The attribute is stored as the string "true" or "false", not as a boolean.
				if (button.getSelection()) {
					visualizer.setAttribute(attr, "true"); //$NON-NLS-1$
					((AbstractOptionPageTableEditor) ((SelectionBoxVisualizer) visualizer).getDataPage().optionEditor).setMultipleChoice(true);
				} else {
					visualizer.setAttribute(attr, "false"); //$NON-NLS-1$
					((AbstractOptionPageTableEditor) ((SelectionBoxVisualizer) visualizer).getDataPage().optionEditor).setMultipleChoice(false);
				}
			}
		});

		// Orientation
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.orientation"));
		orientationCombo = new Combo(area, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		orientationCombo.setLayoutData(gridData);
		orientationCombo.setItems(IWCLPluginConstants.orientation);
		// Selects the first entry so the combo never shows an empty choice before the user picks
		// one.
		orientationCombo.select(0);
		orientationCombo.setData("componentOrientation"); //$NON-NLS-1$
		// Stores the set of allowed values under the same key as the attribute name, alongside the
		// plain data set on the line before.
		orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
		orientationCombo.addSelectionListener(selectionListener);

		// Tooltip
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tooltip"));
		tooltipText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		tooltipText.setLayoutData(gridData);
		tooltipText.setData("description"); //$NON-NLS-1$
		tooltipText.addModifyListener(modifyListener);

		// Access key
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.accessKey"));
		accesskeyText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 40;
		accesskeyText.setLayoutData(gridData);
		accesskeyText.setData("accessKey"); //$NON-NLS-1$
		accesskeyText.addModifyListener(modifyListener);

		// Tab index
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex"));
		tabindexText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 40;
		tabindexText.setLayoutData(gridData);
		tabindexText.setData("tabIndex"); //$NON-NLS-1$
		tabindexText.addModifyListener(modifyListener);

		// Label
		IWCLPluginUtil.createSeparator(area);
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.label"));
		labelText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		labelText.setLayoutData(gridData);
		labelText.setData("label"); //$NON-NLS-1$
		labelText.addModifyListener(modifyListener);

		// Label position
		new Label(area, SWT.NONE).setText(IWCLPlugin.getResourceString("iwcl.general.labelPosition"));
		labelPositionCombo = new Combo(area, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		labelPositionCombo.setLayoutData(gridData);
		labelPositionCombo.setItems(IWCLPluginConstants.labelPositions);
		labelPositionCombo.select(0);
		labelPositionCombo.setData("labelPosition"); //$NON-NLS-1$
		// As with orientation, the allowed label position values are attached under the
		// attribute's own key.
		labelPositionCombo.setData("labelPosition", IWCLConstants.VAL_labelPosition);
		labelPositionCombo.addSelectionListener(selectionListener);
	}

	/**
	 * Does nothing; edits reach the visualizer through the listeners registered in create.
	 */
	public void fireCommand(PropertyPart arg0) {
	}

	public PageSpec getSpec() {
		return null;
	}
}
