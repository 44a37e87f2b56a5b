/*
 * Edits one CSS property, background-color, for a node through the shared StylesDialog machinery.
 * createDialogArea builds a single color field, fills it from the node's current style value and
 * registers it as the dialog's only field group. updateTagValues writes the field's value back
 * into the style attribute and then cleans up the style info node. okPressed runs the superclass
 * handling first, then marks the parent dialog dirty when it is a TableStylesDialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.css.dialogs.properties.CSSFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.ColorFieldGroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.Node;

public class BackgroundDialog extends StylesDialog
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

	private ColorFieldGroup colorGroup;
	/**
	 * Set only by the five-argument constructor and null otherwise, so okPressed marks nothing
	 * dirty in that case.
	 */
	private StylesDialog parentStylesDialog;

	public BackgroundDialog(Shell parentShell, IWCLPage page, Node node)
	{
		super(parentShell, page, node);
		dialogTitle = IWCLResources.iwcl_background;
		parentStylesDialog = null;
	}
	
	public BackgroundDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType)
	{
		super(parentShell, page, node, styleInfoType);
		dialogTitle = IWCLResources.iwcl_background;
		parentStylesDialog = null;
	}

	public BackgroundDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType, StylesDialog parentDialog)
	{
		// Delegates first so the title is set and the parent reset to null before the given parent
		// dialog is stored.
		this(parentShell, page, node, styleInfoType);
		this.parentStylesDialog = parentDialog;
	}
	
	protected Control createDialogArea(Composite parent) {
		
		Composite area = createBaseComposite(parent, 1);
		
    	// setting help for Background dialog
    	WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3013"); //$NON-NLS-1$

		// create background-color 
		colorGroup = new ColorFieldGroup(PropCMProperty.getInstanceOf("background-color")); //$NON-NLS-1$
		colorGroup.createFieldName(area);
		Control c = colorGroup.createField(area);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		c.setLayoutData(gridData);
		
		// Changes made in the color field are reported to the inherited styleValueListener.
		colorGroup.addStyleValueListener(styleValueListener);
		
		// Must run after colorGroup is created, because it calls setValue on it.
		initializeDialogControls();
		
		errorBox = new Label(area, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		errorBox.setLayoutData(gridData);
    	errorBox.setForeground(area.getDisplay().getSystemColor(SWT.COLOR_RED));

		// The color group is the only entry in fGroups.
		fGroups = new CSSFieldGroup[1];
		fGroups[0] = colorGroup;
		
		return area;
	}
	
	public void initializeDialogControls() {
		String value = getStyleValueNodeValue(colorGroup.getPropCM().getName());
		// A null value leaves the color field at its initial state.
		if (value != null) {
			colorGroup.setValue(value);
			}
	}
	
	public void updateTagValues() {
		String value = colorGroup.getValue();
		updateStyleAttribute(colorGroup.getPropCM().getName(), value);
       cleanUpStyleInfoNode();
	}

    protected void okPressed() {
        super.okPressed();
        // Only a TableStylesDialog parent is flagged dirty; other parent types are left unchanged.
        if (parentStylesDialog != null && parentStylesDialog instanceof TableStylesDialog)
        	((TableStylesDialog) parentStylesDialog).setDirtyState(true);
    }
}
