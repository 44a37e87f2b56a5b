/*
 * Builds the property page for the CSS float and clear properties: a tool-style field for float
 * and a select field for clear, each shown as a label and control row in a two-column grid. The
 * constructor registers both groups before createContents lays them out.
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

public class FloatPage extends CSSPropertiesPage {
	SelectFieldGroup clearGroup;

	protected FloatPage(ICSS2Properties props) {
		this(ResourceHandler.Category_Floating, null, props);
	}
	protected FloatPage(String str, ImageDescriptor img, ICSS2Properties props) {
		super(str, img, props);
		clearGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("clear")); //$NON-NLS-1$

		// floatGroup is declared below but already set here, because field initializers run before
		// the rest of the constructor body.
		CSSFieldGroup fGroup[] = {floatGroup, clearGroup};
		fGroups = fGroup;
		// Registering after fGroups is filled makes both groups known to the page before its
		// controls exist.
		registerFields();
	}

	ToolFieldGroup floatGroup = new ToolFieldGroup(PropCMProperty.getInstanceOf("float")); //$NON-NLS-1$

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite container = (Composite)super.createContents(parent);
		GridLayout layout = (GridLayout)container.getLayout();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.webedit.core.cssu3120"); //$NON-NLS-1$

		// Each createFieldName and createField pair fills one row: the label, then its control.
		Composite content = new Composite(container, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		content.setLayout(layout);
		GridData data = new GridData();
		content.setLayoutData(data);

		floatGroup.createFieldName(content);
		floatGroup.createField(content);
		clearGroup.createFieldName(content);
		clearGroup.createField(content);

		return container;
	}
}
