/*
 * Builds the padding page from one multi-value group for the "padding" shorthand and four
 * single-number groups, one per side. createContents lays them out as rows of name, value field
 * and unit combo, with a separator under the shorthand row. handleValueChanged keeps shorthand and
 * sides consistent. A single shorthand value is copied into all four sides. A shorthand holding
 * several values, or one that fails validation, clears all four sides. Editing any side clears the
 * shorthand.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

public class PaddingPage extends CSSPropertiesPage {
	NumberMultiFieldGroup allGroup;
	NumberFieldGroup topGroup;
	NumberFieldGroup rightGroup;
	NumberFieldGroup bottomGroup;
	NumberFieldGroup leftGroup;

/**
 * Constructor for PaddingPage.
 */
protected PaddingPage(ICSS2Properties style) {
	this(ResourceHandler.Category_Padding, null, style);
}

protected PaddingPage(String title, ImageDescriptor image, ICSS2Properties style) {
	super(title, image, style);
	allGroup = new NumberMultiFieldGroup(PropCMProperty.getInstanceOf("padding"));
	topGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("padding-top"));
	rightGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("padding-right"));
	bottomGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("padding-bottom"));
	leftGroup = new NumberFieldGroup(PropCMProperty.getInstanceOf("padding-left"));
	
	// The shorthand comes first, then the sides in top, right, bottom, left order.
	CSSFieldGroup grp[] = new CSSFieldGroup[] { allGroup, topGroup, rightGroup, bottomGroup, leftGroup };
	fGroups = grp;
	registerFields();
}

/**
 * @see PreferencePage#createContents(Composite)
 */
protected Control createContents(Composite parent) {
	boolean centering = false;
	Composite container = (Composite) super.createContents(parent);
	GridLayout layout = (GridLayout) container.getLayout();
	if (centering)
		layout.numColumns = 3;

	PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.webedit.core.cssu3100"); //$NON-NLS-1$

	if (centering) {
		Composite spacer = new Composite(container, SWT.NO_FOCUS);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 2;
		spacer.setLayoutData(data);
	}

	Composite content = new Composite(container, SWT.NULL);

	layout = new GridLayout();
	// Three columns hold each group's name, its value field from createFieldArea and its unit
	// combo from createFieldDim on one row.
	layout.numColumns = 3;
	layout.marginHeight = 0;
	content.setLayout(layout);
	GridData data = new GridData(GridData.FILL_HORIZONTAL);
	content.setLayoutData(data);

	Control c;
	c = allGroup.createFieldName(content);
	data = (GridData) c.getLayoutData();

	// The value field and unit combo are created straight into content, not through createField's
	// nested two-column composite. This keeps them aligned in shared columns across all five rows.
	c = allGroup.createFieldArea(content);
	c = allGroup.createFieldDim(content);

	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.grabExcessHorizontalSpace = true;
	// The separator spans all three columns, dividing the shorthand row from the four side rows.
	gridData.horizontalSpan = 3;
	c = new Label(content, SWT.SEPARATOR | SWT.HORIZONTAL);
	c.setLayoutData(gridData);

	topGroup.createFieldName(content);
	c = topGroup.createFieldArea(content);
	c = topGroup.createFieldDim(content);

	rightGroup.createFieldName(content);
	c = rightGroup.createFieldArea(content);
	c = rightGroup.createFieldDim(content);
	
	bottomGroup.createFieldName(content);
	c = bottomGroup.createFieldArea(content);
	c = bottomGroup.createFieldDim(content);
	
	leftGroup.createFieldName(content);
	c = leftGroup.createFieldArea(content);
	c = leftGroup.createFieldDim(content);
	if (centering) {
		Composite spacer = new Composite(container, SWT.NO_FOCUS);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 2;
		spacer.setLayoutData(data);
	}
	return container;
}
/*
 * @see CSSPropertiesPage#handleValueChanged(Object)
 */
public void handleValueChanged(Object srcGroup) {
	// The superclass handling runs before the groups are synchronized below.
	super.handleValueChanged(srcGroup);
	if (srcGroup == allGroup) {
		// Example: value text "5" with the pixel unit gives a single value. getValue returns
		// "5px", which is copied into each side.
		if (allGroup.isSingleValue()) {
			topGroup.setValue(allGroup.getValue());
			rightGroup.setValue(allGroup.getValue());
			bottomGroup.setValue(allGroup.getValue());
			leftGroup.setValue(allGroup.getValue());
		}
		else {
			// Example: "5px 10px" parses to two tokens, so isSingleValue is false and no side can
			// hold the combined value. The side fields are emptied instead.
			topGroup.setValue("");
			rightGroup.setValue("");
			bottomGroup.setValue("");
			leftGroup.setValue("");
		}
	}
	else {
		// A change from any side group empties the shorthand, so it no longer shows a value that
		// disagrees with the edited side.
		allGroup.setValue("");
	}
}
}
