/*
 * Builds the detailed font page for font-style, font-weight, font-variant, text-transform and
 * text-decoration. Its content area has two columns: the left holds a label and select row for
 * each of the four select groups, and the right holds the decoration check boxes. A preview from
 * createPrev goes below them. The constructor fills fGroups and registers the fields before
 * createContents runs.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

public class FontDetailPage extends AbstractFontPage {
	SelectFieldGroup styleGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-style")); //$NON-NLS-1$
	SelectFieldGroup weightGroup;
	SelectFieldGroup variantGroup;
	SelectFieldGroup transGroup;
	CheckFieldGroup decorGroup;

	protected FontDetailPage(ICSS2Properties props) {
		this(ResourceHandler.Category_FontsDetail, null, props);
	}
	protected FontDetailPage(String str, ImageDescriptor img, ICSS2Properties props) {
		super(str, img, props);
		transGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("text-transform")); //$NON-NLS-1$
		variantGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-variant")); //$NON-NLS-1$
		weightGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-weight")); //$NON-NLS-1$
		decorGroup = new CheckFieldGroup(PropCMProperty.getInstanceOf("text-decoration")); //$NON-NLS-1$

		// fGroups order differs from the on-screen order, which createContents sets by its own
		// calls.
		CSSFieldGroup fGroup[] = {styleGroup, transGroup, variantGroup, weightGroup, decorGroup};
		fGroups = fGroup;
		registerFields();
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite container = (Composite)super.createContents(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.webedit.core.cssu3020"); //$NON-NLS-1$
		// Outer grid with two columns spaced 20 pixels apart: the select fields on the left,
		// decoration on the right.
		Composite contentBase = new Composite(container, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 20;
		layout.marginHeight = 0;
		contentBase.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		contentBase.setLayoutData(data);


        // Inner two-column grid in which each row pairs a field name with its control.
        Composite content = new Composite(contentBase, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);

		styleGroup.createFieldName(content);
		Control c = styleGroup.createField(content);
		// Each select control stretches to the column width so all four line up.
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		weightGroup.createFieldName(content);
		c = weightGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		variantGroup.createFieldName(content);
		c = variantGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		transGroup.createFieldName(content);
		c = transGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The variable is reused for the right column: a one-column grid, so the decoration label
		// sits above its check boxes.
		content = new Composite(contentBase, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		decorGroup.createFieldName(content);
		c = decorGroup.createField(content);

		// The preview is added to the container below the two-column area, after every field
		// exists.
		createPrev(container);
		return container;
	}

}
