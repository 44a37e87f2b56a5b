/*
 * Shows a dialog for a table image element, with alt text, width and height fields that it fills
 * from the element's attributes and can write back. The parent shell, page and node go to the
 * superclass, and the methods here use its avPage and node. createDialogArea builds the controls
 * and then calls initializeDialogControls, so the Text fields exist before they are filled.
 * updateTagValues sends each field back through avPage: nonblank text is written as the attribute
 * value, and a blank field sets the attribute to "" only if the attribute already exists.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * TableImagePropertiesDialog.<br>
 * 
 * Open table property dialog for a table image.<br>
 *
 */
public class TableImagePropertiesDialog extends TablePropertiesDialog 
{
	/**
	 * Copyright String
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";
	/**
	 * Assigned in createDialogArea; they stay null until it runs, so initializeDialogControls and
	 * updateTagValues must not be called before it.
	 */
	private Text widthText;		
	private Text heightText;		
	private Text altText;		

	/**
	 * Constructor
	 * @param parentShell
	 * @param avPage
	 * @param node
	 */
	public TableImagePropertiesDialog(Shell parentShell, IWCLPage avPage, Node node) {
		super(parentShell, avPage, node);
	}

	protected Control createDialogArea(Composite parent) {
		// Two columns, so each row is a caption label followed by its input.
		Composite area = createBaseComposite(parent,2);
		WorkbenchHelp.setHelp( area, "com.ibm.etools.iseries.webtools.iwcl.iwcl2010");

		Label label = new Label(area, SWT.NULL);
		label.setText(IWCLResources.iwcl_general_altText); 
		altText = new Text(area, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		altText.setLayoutData(gridData);

		label = new Label(area, SWT.NULL);
		label.setText(IWCLResources.iwcl_general_width); 
		// Borderless two-column sub-composite, so the width box and its pixels label share one
		// cell of the outer grid.
		Composite comp = new Composite(area, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		
		widthText = new Text(comp, SWT.BORDER);
		gridData = new GridData();
		// Keeps the width box narrow, about 40 pixels, when laid out.
		gridData.widthHint = 40; 
		gridData.horizontalAlignment = GridData.FILL;
		widthText.setLayoutData(gridData);
		Label pixels = new Label(comp, SWT.NULL);
		pixels.setText(IWCLResources.iwcl_general_Pixels); 

		label = new Label(area, SWT.NULL);
		label.setText(IWCLResources.iwcl_general_height); 
		comp = new Composite(area, SWT.NULL);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);

		heightText = new Text(comp, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 40; 
		gridData.horizontalAlignment = GridData.FILL;
		heightText.setLayoutData(gridData);
		pixels = new Label(comp, SWT.NULL);
		pixels.setText(IWCLResources.iwcl_general_Pixels); 

		// Called last, because it writes into the Text fields created above.
		initializeDialogControls();
		return area;
	}
	
	/**
	 * Fill the controls from the node's attributes
	 */
	public void initializeDialogControls()
	{
		// An attribute that getAttribute returns as null leaves the field at its default empty
		// text.
		String value = avPage.getAttribute((Element)node, "altText");
		if(value != null) altText.setText(value);

		value = avPage.getAttribute((Element)node, "width");
		if(value != null) widthText.setText(value);

		value = avPage.getAttribute((Element)node, "height");
		if(value != null) heightText.setText(value);
	}

	/** 
	 * Update the value into DOM
	 */
	public void updateTagValues() {

		String value = altText.getText();
		// Only the test trims, so " 20 " is written with its spaces; text that is all spaces
		// counts as blank and clears an existing attribute to "" but never creates a missing one.
		if(value != null && !"".equals(value.trim()))
			avPage.setAttribute((Element)node, "altText",value);
		else
			if(avPage.getAttribute((Element)node,"altText") != null)
				avPage.setAttribute((Element)node, "altText", "");

		value = widthText.getText();
		if(value != null && !"".equals(value.trim()))
			avPage.setAttribute((Element)node, "width",value);
		else
			if(avPage.getAttribute((Element)node,"width") != null)
				avPage.setAttribute((Element)node, "width", "");

		value = heightText.getText();
		if(value != null && !"".equals(value.trim()))
			avPage.setAttribute((Element)node, "height",value);
		else
			if(avPage.getAttribute((Element)node,"height") != null)
				avPage.setAttribute((Element)node, "height", "");
	}

}
