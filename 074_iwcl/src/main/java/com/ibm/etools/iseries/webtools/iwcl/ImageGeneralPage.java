/*
 * Builds the property form for a plain image: name, image file, alt text, width, height, border,
 * alignment, hidden state and orientation. The constructor creates one selection listener and one
 * modify listener from the given visualizer. create shares these across all fields, with text
 * fields reporting edits to the modify listener and the combos and check box reporting to the
 * selection listener. Each widget carries its property key as its SWT data, and that key is what
 * separates one field from another inside the shared listeners.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ImageGeneralPage extends PropertyPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
/**
 * image text fields.
 */
	protected Text nameText;
	protected Text borderText;
	protected Text widthText;
	protected Text heightText;
	protected Text altText;
	protected Text urlText;
	
/**
 * combo fields.
 */

	protected Combo alignCombo;
	protected Combo orientationCombo;
	
/**
 * button fields.
 */
	protected Button hiddenButton;
	
	/**
	 * Shared by both combos and the hidden check box, and set once in the constructor.
	 */
	private VisualizerSelectionListener selectionListener = null;
	/**
	 * Shared by all six text fields.
	 */
	private VisualizerModifyListener modifyListener = null;

public ImageGeneralPage(IVisualizer visualizer) 
{
	super();

	// Both listeners hold the same visualizer, so create must run after construction for the
	// widgets to have non-null listeners to register.
	selectionListener = new VisualizerSelectionListener(visualizer);
	modifyListener = new VisualizerModifyListener(visualizer);
}
/**
 * Creates the controls of the page.
 */
public void create() {
	Composite g;
	Label l;
	Composite c;
	GridLayout gl;
	GridData gridData;


	// Rows are added as a label followed by one control. Any new field needs both a label and a
	// control, or every later control shifts into the wrong column.
	g = PartsUtil.createPartComposite(getPane(), 2, 4);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.name"));
	nameText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	// Of all the fields, only the name field takes the extra horizontal space.
	gridData.grabExcessHorizontalSpace = true;
	nameText.setLayoutData(gridData);
	// This key identifies the edited property, and it must differ from the keys used by the other
	// text fields.
	nameText.setData("name");
	nameText.addModifyListener(modifyListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.imageFile"));
	urlText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	urlText.setLayoutData(gridData);
	urlText.setData("url");
	urlText.addModifyListener(modifyListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.altText"));
	altText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	altText.setLayoutData(gridData);
	altText.setData("altText");
	altText.addModifyListener(modifyListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.width"));
	// The zero-margin two-column composite pairs the text field with a pixel-unit label inside one
	// control cell.
	c = new Composite(g, 0);
	gl = new GridLayout();
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	gl.numColumns = 2;
	c.setLayout(gl);
	widthText = new Text(c, SWT.BORDER);
	gridData = new GridData();
	// 40 pixels is only a preference. FILL can stretch the field within the nested grid.
	gridData.widthHint = 40;
	gridData.horizontalAlignment = GridData.FILL;
	widthText.setLayoutData(gridData);
	widthText.setData("width");
	widthText.addModifyListener(modifyListener);
	l = new Label(c, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.Pixels"));

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.height"));
	c = new Composite(g, 0);
	gl = new GridLayout();
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	gl.numColumns = 2;
	c.setLayout(gl);
	heightText = new Text(c, SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = 40;
	gridData.horizontalAlignment = GridData.FILL;
	heightText.setLayoutData(gridData);
	heightText.setData("height");
	heightText.addModifyListener(modifyListener);
	l = new Label(c, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.Pixels"));

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.border"));
	c = new Composite(g, 0);
	gl = new GridLayout();
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	gl.numColumns = 2;
	c.setLayout(gl);
	borderText = new Text(c, SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = 40;
	gridData.horizontalAlignment = GridData.FILL;
	borderText.setLayoutData(gridData);
	borderText.setData("border");
	borderText.addModifyListener(modifyListener);
	l = new Label(c, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.Pixels"));

// align combo
	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.align"));
	// A read-only drop-down accepts only the align items, and select(0) shows the first one
	// initially.
	alignCombo = new Combo(g, SWT.DROP_DOWN | SWT.READ_ONLY);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
		alignCombo.setLayoutData(gridData);
		alignCombo.setItems(IWCLPluginConstants.align);
		alignCombo.select(0);
		alignCombo.setData("align");
		// The keyed setData stores VAL_align under "align" separately from the widget's main data,
		// which was set to the same key just above.
		alignCombo.setData("align", IWCLConstants.VAL_align);
		alignCombo.addSelectionListener(selectionListener);
	
	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));

	// The check box goes straight after the initial-state label, so it fills that row's control
	// column.
	hiddenButton = new Button(g, SWT.CHECK);
	hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
	// The text reads hidden but the key is isVisible, so the checked state and the key name have
	// opposite meanings.
	hiddenButton.setData("isVisible");
	hiddenButton.addSelectionListener(selectionListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.orientation"));
	orientationCombo = new Combo(g, SWT.DROP_DOWN | SWT.READ_ONLY);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	orientationCombo.setLayoutData(gridData);
	orientationCombo.setItems(IWCLPluginConstants.orientation);
	orientationCombo.select(0);
	orientationCombo.setData("componentOrientation");
	// Same pattern as the align combo: the main data holds the key, and the keyed value holds
	// VAL_componentOrientation.
	orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
	orientationCombo.addSelectionListener(selectionListener);


}

/**
 * The body is empty. Changes flow only through the listeners added in create.
 */
public void fireCommand(PropertyPart part) 
{
}
public PageSpec getSpec()
{
	// No PageSpec is provided.
	return null;
}
}
