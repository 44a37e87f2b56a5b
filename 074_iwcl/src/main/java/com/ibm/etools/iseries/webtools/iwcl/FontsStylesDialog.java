/*
 * Dialog for the font-style, font-weight, font-variant, text-transform and text-decoration
 * properties in the style of a DOM node. createDialogArea lays out two columns, with select groups
 * on the left and a check group for text-decoration on the right, then loads the stored values
 * through initializeDialogControls. updateTagValues writes the values back and ends with
 * cleanUpStyleInfoNode. When the page's folder is a ComboBoxFolder or SelectionBoxFolder, the
 * font-variant group is left out and stays null, and both loading and updating skip it. Pressing
 * OK also marks a TableStylesDialog parent dirty.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.ComboBoxFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.SelectionBoxFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.css.dialogs.properties.CSSFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.SelectFieldGroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.Node;

/*
 * font-style,font-weight, (font-variant),text-transform, (text-decoration)
 */
public class FontsStylesDialog extends StylesDialog {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved.";

	private SelectFieldGroup weightGroup;
	private SelectFieldGroup variantGroup;
	private SelectFieldGroup transGroup;
	private SelectFieldGroup styleGroup;
	/**
	 * The only group here that is not a select list; it sits alone in the second column.
	 */
	private CheckFieldGroup decorGroup;

	/**
	 * Parent dialog or null; only a TableStylesDialog parent is told about OK.
	 */
	private StylesDialog parentStylesDialog;

	public FontsStylesDialog(Shell parentShell, IWCLPage page, Node node) {
		super(parentShell, page, node);

		dialogTitle = IWCLResources.iwcl_fontStyles;
		parentStylesDialog = null;
	}

	public FontsStylesDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType) {
		super(parentShell, page, node, styleInfoType);

		dialogTitle = IWCLResources.iwcl_fontStyles;
		parentStylesDialog = null;
	}

	public FontsStylesDialog(Shell parentShell, IWCLPage page, Node node, String styleInfoType, StylesDialog parentDialog) {
		// The four-argument constructor clears the parent, and the parent is set after it returns.
		this(parentShell, page, node, styleInfoType);

		parentStylesDialog = parentDialog;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NULL);
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3011"); //$NON-NLS-1$

		GridLayout layout = new GridLayout();
		// Two columns: the select groups on the left and text-decoration on the right.
		layout.numColumns = 2;
		layout.horizontalSpacing = 20;
		layout.marginHeight = 0;
		area.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		area.setLayoutData(data);

		// column 1
		Composite content = new Composite(area, SWT.NULL);
		layout = new GridLayout();
		// Each select group fills one row of two cells, its name label and its field.
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);

		styleGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-style")); //$NON-NLS-1$
		styleGroup.createFieldName(content);
		Control control = styleGroup.createField(content);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		styleGroup.addStyleValueListener(styleValueListener);

		weightGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-weight")); //$NON-NLS-1$
		weightGroup.createFieldName(content);
		control = weightGroup.createField(content);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		weightGroup.addStyleValueListener(styleValueListener);

		// no font-variant for combo boxes and selection boxes
		if (!(avPage.getFolder() instanceof ComboBoxFolder) && !(avPage.getFolder() instanceof SelectionBoxFolder)) {
			// This is the only place variantGroup is created, so elsewhere a null value means
			// font-variant is not offered.
			variantGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-variant")); //$NON-NLS-1$
			variantGroup.createFieldName(content);
			control = variantGroup.createField(content);
			control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			variantGroup.addStyleValueListener(styleValueListener);
		}

		transGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("text-transform")); //$NON-NLS-1$
		transGroup.createFieldName(content);
		control = transGroup.createField(content);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		transGroup.addStyleValueListener(styleValueListener);

		// column 2
		content = new Composite(area, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		decorGroup = new CheckFieldGroup(PropCMProperty.getInstanceOf("text-decoration")); //$NON-NLS-1$
		decorGroup.createFieldName(content);
		control = decorGroup.createField(content);

		// Runs after every group exists because it reads each one; variantGroup may still be null
		// here.
		initializeDialogControls();

		// error message label
		errorBox = new Label(area, SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The error label spans both columns so that it sits below the whole form.
		gridData.horizontalSpan = 2;
		errorBox.setLayoutData(gridData);
		errorBox.setForeground(area.getDisplay().getSystemColor(SWT.COLOR_RED));

		// field groups
		fGroups = new CSSFieldGroup[4];
		// Only the four select groups are listed, and variantGroup is null here when font-variant
		// was not offered.
		fGroups[0] = weightGroup;
		fGroups[1] = variantGroup;
		fGroups[2] = transGroup;
		fGroups[3] = styleGroup;

		return area;
	}

	public void initializeDialogControls() {

		// font-style
		String value = getStyleValueNodeValue(styleGroup.getPropCM().getName());
		if (value != null) {
			styleGroup.setValue(value);
		}

		// font-weight
		value = getStyleValueNodeValue(weightGroup.getPropCM().getName());
		if (value != null) {
			weightGroup.setValue(value);
		}

		// font-variant
		if (variantGroup != null) {
			// The stored font-variant is read only when its field was built.
			value = getStyleValueNodeValue(variantGroup.getPropCM().getName());
			if (value != null) {
				variantGroup.setValue(value);
			}
		}

		// text-transform
		value = getStyleValueNodeValue(transGroup.getPropCM().getName());
		if (value != null) {
			transGroup.setValue(value);
		}

		// text-decoration
		value = getStyleValueNodeValue(decorGroup.getPropCM().getName());
		if (value != null) {
			decorGroup.setValue(value);
		}
	}

	public void updateTagValues() {

		// font-style
		String value = styleGroup.getValue();
		updateStyleAttribute(styleGroup.getPropCM().getName(), value);

		// font-weight
		value = weightGroup.getValue();
		updateStyleAttribute(weightGroup.getPropCM().getName(), value);

		// font-variant
		if (variantGroup != null) {
			// Without the field, font-variant is not written at all.
			value = variantGroup.getValue();
			updateStyleAttribute(variantGroup.getPropCM().getName(), value);
		}

		// text-transform
		value = transGroup.getValue();
		updateStyleAttribute(transGroup.getPropCM().getName(), value);

		// text-decoration
		value = decorGroup.getValue();
		updateStyleAttribute(decorGroup.getPropCM().getName(), value);

		// Called last, after every property has been written.
		cleanUpStyleInfoNode();
	}

	protected void okPressed() {
		super.okPressed();

		// The parent is marked dirty only after the superclass has handled OK.
		if (parentStylesDialog != null && parentStylesDialog instanceof TableStylesDialog) {
			((TableStylesDialog) parentStylesDialog).setDirtyState(true);
		}
	}
}
