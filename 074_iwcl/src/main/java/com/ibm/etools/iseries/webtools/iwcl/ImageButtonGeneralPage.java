/*
 * Builds the property form for an image button, with one labelled input for each of name, image
 * file, alt text, width, height, border, alignment, disabled and hidden state, orientation, access
 * key and tab index. The constructor wraps the given visualizer in one selection listener and one
 * modify listener. create attaches those same two instances to every field: text fields get the
 * modify listener, and combos and check boxes get the selection listener. Each widget stores its
 * property key with setData. Because the listener objects are shared, the event's widget and that
 * key are the only per-field information they receive.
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

public class ImageButtonGeneralPage extends PropertyPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
/**
 * image button text fields.
 */
	protected Text nameText;
	protected Text borderText;
	protected Text widthText;
	protected Text heightText;
	protected Text altText;
	protected Text urlText;
	protected Text accesskeyText;
	protected Text tabindexText;
/**
 * combo fields.
 */

	protected Combo alignCombo;
	protected Combo orientationCombo;
	
/**
 * button fields.
 */
	protected Button disabledButton;
	protected Button hiddenButton;
	
	/**
	 * One instance is shared by both combos and both check boxes. It is built in the constructor,
	 * so it is already set by the time create runs.
	 */
	private VisualizerSelectionListener selectionListener = null;
	/**
	 * One instance is shared by every text field on the page.
	 */
	private VisualizerModifyListener modifyListener = null;

public ImageButtonGeneralPage(IVisualizer visualizer) 
{
	super();

	// Both listeners wrap the visualizer passed in, so every field on the page reports to the same
	// visualizer.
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


	// Each row below adds a label and then one control to this composite, so the form reads as
	// label/control pairs. The width, height and border rows put a nested composite in the control
	// slot instead of a single widget.
	g = PartsUtil.createPartComposite(getPane(), 2, 4);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.name"));
	nameText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	// Only the name field claims spare horizontal space. The other FILL fields widen just to fill
	// their own cell.
	gridData.grabExcessHorizontalSpace = true;
	nameText.setLayoutData(gridData);
	// The key stored here is the property this field edits. Every text field uses a different key,
	// which is what distinguishes it at the shared modify listener.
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
	// This nested two-column composite with zero margins places the text field and its pixel-unit
	// label side by side in one control cell. The zero margins keep the row aligned with the rows
	// above and below it.
	c = new Composite(g, 0);
	gl = new GridLayout();
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	gl.numColumns = 2;
	c.setLayout(gl);
	widthText = new Text(c, SWT.BORDER);
	gridData = new GridData();
	// 40 is only the preferred width. FILL can still widen the field to the width of its column in
	// the nested grid.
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
	// READ_ONLY limits the user to the items set from IWCLPluginConstants.align. select(0) makes
	// the first item show before any choice is made.
	alignCombo = new Combo(g, SWT.DROP_DOWN | SWT.READ_ONLY);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
		alignCombo.setLayoutData(gridData);
		alignCombo.setItems(IWCLPluginConstants.align);
		alignCombo.select(0);
		alignCombo.setData("align");
		// setData(Object) above sets the widget's main data to the key. This keyed call separately
		// stores IWCLConstants.VAL_align under the name "align", so both values stay available on
		// the same widget.
		alignCombo.setData("align", IWCLConstants.VAL_align);
		alignCombo.addSelectionListener(selectionListener);
	
	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.initialState"));
	disabledButton = new Button(g, SWT.CHECK);
	disabledButton.setText(IWCLPlugin.getResourceString("iwcl.general.disabled"));
	// The visible text comes from the disabled resource while the key is isEnabled, so a checked
	// box means the user chose the disabled state.
	disabledButton.setData("isEnabled");
	disabledButton.addSelectionListener(selectionListener);

	l = new Label(g, SWT.NONE);
	// The empty label fills the label column, which pushes the hidden check box into the control
	// column under the disabled box.
	l.setText("");
	hiddenButton = new Button(g, SWT.CHECK);
	hiddenButton.setText(IWCLPlugin.getResourceString("iwcl.general.hidden"));
	// As with the disabled box, the text says hidden while the key is isVisible.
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
	// This combo follows the same main-data-plus-keyed-value pattern as the align combo, with
	// VAL_componentOrientation stored under componentOrientation.
	orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
	orientationCombo.addSelectionListener(selectionListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.accessKey"));
	accesskeyText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	// Unlike the fields above, this one sets no FILL alignment, so the access key and tab index
	// fields stay at about their hinted width.
	gridData.widthHint = 40;
	accesskeyText.setLayoutData(gridData);
	accesskeyText.setData("accessKey");
	accesskeyText.addModifyListener(modifyListener);

	l = new Label(g, SWT.NONE);
	l.setText(IWCLPlugin.getResourceString("iwcl.general.tabIndex"));
	tabindexText = new Text(g, SWT.BORDER);
	gridData = new GridData();
	gridData.widthHint = 40;
	tabindexText.setLayoutData(gridData);
	tabindexText.setData("tabIndex");
	tabindexText.addModifyListener(modifyListener);

}

/**
 * The body is empty. Edits from this page's widgets reach the listeners attached in create
 * instead.
 */
public void fireCommand(PropertyPart part) 
{
}
public PageSpec getSpec()
{
	// The page supplies no PageSpec to its caller.
	return null;
}
}
