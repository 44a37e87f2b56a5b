/*
 * Dialog for the font family, color and size in the style of a DOM node, built from CSS field
 * groups that each report to styleValueListener. createDialogArea builds the groups and then calls
 * initializeDialogControls, which loads the stored values. updateTagValues writes the three values
 * back and then calls cleanUpStyleInfoNode. Listeners on the size and unit combos turn OK off
 * while the size is a bare number with no unit. When a TableStylesDialog opened this dialog,
 * pressing OK also marks that dialog dirty.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.css.dialogs.properties.CSSFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.ColorFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.FontMultiGroup;
import com.ibm.etools.webedit.css.dialogs.properties.NumberFieldGroup;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.Node;

public class FontsDialog extends StylesDialog implements ModifyListener {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved.";

	private ColorFieldGroup colorGroup;
	private NumberFieldGroup sizeGroup;
	private FontMultiGroup fontGroup;

	/**
	 * c1 is the size value control and c2 the unit control, both created by sizeGroup.
	 */
	private Control c1, c2;
	/**
	 * Self reference that the anonymous combo listeners use to reach the OK button.
	 */
	private FontsDialog fontsDialog;

	/**
	 * The dialog this one was opened from, or null; only a TableStylesDialog parent is told about
	 * OK.
	 */
	private StylesDialog parentStylesDialog;

	public FontsDialog(Shell parentShell, IWCLPage page, Node node) {
		super(parentShell, page, node);

		dialogTitle = IWCLResources.iwcl_font;
		fontsDialog = this;
		parentStylesDialog = null;
	}

	public FontsDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType) {
		super(parentShell, page, node, styleInfoType);

		dialogTitle = IWCLResources.iwcl_font;
		fontsDialog = this;
		parentStylesDialog = null;
	}

	public FontsDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType, StylesDialog parentDialog) {
		// This chains to the four-argument constructor, which clears the parent, and only then
		// records the parent.
		this(parentShell, page, node, styleInfoType);

		parentStylesDialog = parentDialog;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = createBaseComposite(parent, 1);
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3010"); //$NON-NLS-1$

		Composite content = new Composite(area, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		content.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		content.setLayoutData(data);

		// PropCM for font-family
		fontGroup = new FontMultiGroup(PropCMProperty.getInstanceOf("font-family")); //$NON-NLS-1$
		fontGroup.createFieldName(content);

		fontGroup.createField(content);
		fontGroup.addStyleValueListener(styleValueListener);

		content = new Composite(area, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		content.setLayout(layout);
		data = new GridData();
		content.setLayoutData(data);

		colorGroup = new ColorFieldGroup(PropCMProperty.getInstanceOf("color")); //$NON-NLS-1$
		colorGroup.createFieldName(content);

		Control colorButton = colorGroup.createFieldButton(content);
		colorButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		Composite subContent = new Composite(content, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		subContent.setLayout(layout);

		colorGroup.createFieldCombo(subContent);
		colorGroup.createDropper(subContent);

		colorGroup.addStyleValueListener(styleValueListener);

		// Size values offered as choices in the size field.
		int[] cand = new int[] { 9, 10, 11, 12, 14, 18, 24, 36, 48 };

		sizeGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("font-size")); //$NON-NLS-1$
		sizeGroup.candidates = cand;

		sizeGroup.createFieldName(content);
		c1 = sizeGroup.createFieldArea(content);
		c1.setLayoutData(new GridData());

		c2 = sizeGroup.createFieldDim(content);
		c2.setLayoutData(new GridData());

		sizeGroup.addStyleValueListener(styleValueListener);

		// a numeric size without a unit disables OK
		if (c1 instanceof Combo) {
			((Combo) c1).addSelectionListener(new SelectionAdapter() {
				// Example: choosing 12 while the unit is empty turns OK off; choosing a
				// non-numeric entry turns it back on.
				public void widgetSelected(SelectionEvent event) {
					String str = ((Combo) c1).getText();
					if (isNumber(str)) {
						if (((Combo) c2).getText().equalsIgnoreCase("")) { //$NON-NLS-1$
							fontsDialog.getButton(IDialogConstants.OK_ID).setEnabled(false);
						}
					}
					if (!isNumber(str)) {
						fontsDialog.getButton(IDialogConstants.OK_ID).setEnabled(true);
					}
				}
			});
			((Combo) c1).addModifyListener(this);
		}

		if (c2 instanceof Combo) {
			((Combo) c2).addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// Picking a unit turns OK on once any size text is present, for example size
					// 12 and then unit px.
					if (!((Combo) c1).getText().equalsIgnoreCase("")) { //$NON-NLS-1$
						fontsDialog.getButton(IDialogConstants.OK_ID).setEnabled(true);
					}
				}
			});
		}

		// Stored values are loaded only after all three groups exist, because each of them is
		// read.
		initializeDialogControls();

		// error message label
		errorBox = new Label(area, SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		errorBox.setLayoutData(gridData);
		errorBox.setForeground(area.getDisplay().getSystemColor(SWT.COLOR_RED));

		// field groups
		fGroups = new CSSFieldGroup[2];
		// Only the size and color groups go into fGroups.
		fGroups[0] = sizeGroup;
		fGroups[1] = colorGroup;

		return area;
	}

	public void initializeDialogControls() {

		// Font
		String value = getStyleValueNodeValue(fontGroup.getPropCM().getName());
		if (value != null) {
			fontGroup.setValue(value);
		}

		// COLOR
		value = getStyleValueNodeValue(colorGroup.getPropCM().getName());
		if (value != null) {
			colorGroup.setValue(value);
		}

		// Size
		value = getStyleValueNodeValue(sizeGroup.getPropCM().getName());
		if (value != null) {
			sizeGroup.setValue(value);
		}
	}

	public void updateTagValues() {

		// Font
		String value = fontGroup.getValue();
		// Properties are written in the order font, color, size, each with its group's current
		// value, and the style info node is cleaned up after them.
		updateStyleAttribute(fontGroup.getPropCM().getName(), value);

		// Color
		value = colorGroup.getValue();
		updateStyleAttribute(colorGroup.getPropCM().getName(), value);

		// Size
		value = sizeGroup.getValue();
		updateStyleAttribute(sizeGroup.getPropCM().getName(), value);

		cleanUpStyleInfoNode();
	}

	static boolean isNumber(String number) {
		try {
			// Anything Double.parseDouble accepts counts as a number: "12" and "1.5" pass, while
			// "12px" and the empty string fail.
			Double.parseDouble(number);
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}

	}

	public void modifyText(ModifyEvent e) {
		String str = ((Combo) c1).getText();
		if (isNumber(str)) {
			if (((Combo) c2).getText().equalsIgnoreCase("")) {//$NON-NLS-1$
				// The OK button may not exist yet, because the dialog area is built before the
				// button bar, so it is checked for null.
				if (fontsDialog.getButton(IDialogConstants.OK_ID) != null)
					fontsDialog.getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		}
		// Size text that is not a number, including empty text, turns OK back on.
		if (!isNumber(str)) {
			if (fontsDialog.getButton(IDialogConstants.OK_ID) != null)
				fontsDialog.getButton(IDialogConstants.OK_ID).setEnabled(true);
		}

	}

	protected void okPressed() {
		// The parent is marked dirty only after the superclass has handled OK.
		super.okPressed();

		if (parentStylesDialog != null && parentStylesDialog instanceof TableStylesDialog) {
			((TableStylesDialog) parentStylesDialog).setDirtyState(true);
		}
	}
}
