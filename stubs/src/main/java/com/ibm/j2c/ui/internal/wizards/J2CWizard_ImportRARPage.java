// Stand-in for outside code: the J2C wizard framework's resource adapter (RAR) import page (com.ibm.j2c.ui, no registry).
package com.ibm.j2c.ui.internal.wizards;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * Page that shows the properties of a resource adapter import (the connector import property group): one
 * labelled text field per single-valued property that is not hidden, whose edits set the property's value.
 */
public class J2CWizard_ImportRARPage extends WizardPage {

	protected DiscUIMessageBundle messageBundle_;
	protected ConnectorImportPropertyGroup propertyGroup_;

	private boolean modified_;
	private Composite composite_;

	public J2CWizard_ImportRARPage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName);
		messageBundle_ = messageBundle;
	}

	public void createControl(Composite parent) {
		composite_ = new Composite(parent, SWT.NONE);
		composite_.setLayout(new GridLayout(2, false));
		setControl(composite_);
		modified_ = true;
		displayPage(propertyGroup_);
	}

	/** Marks the page's contents as changed, so that the next {@link #displayPage} builds its fields again. */
	public void isModified(boolean modified) {
		modified_ = modified;
	}

	/** Shows the given group's properties; the fields are built again only when the page is marked modified. */
	public void displayPage(ConnectorImportPropertyGroup propertyGroup) {
		propertyGroup_ = propertyGroup;
		if (composite_ == null || !modified_) {
			return;
		}
		for (Control child : composite_.getChildren()) {
			child.dispose();
		}
		if (propertyGroup != null) {
			for (IPropertyDescriptor descriptor : propertyGroup.getProperties()) {
				if (!(descriptor instanceof BaseSingleValuedProperty)
						|| ((BaseSingleValuedProperty) descriptor).getPropertyType().isHidden()) {
					continue;
				}
				final BaseSingleValuedProperty property = (BaseSingleValuedProperty) descriptor;
				new Label(composite_, SWT.NONE).setText(property.getDisplayName());
				final Text text = new Text(composite_, SWT.BORDER);
				text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				if (property.getValueAsString() != null) {
					text.setText(property.getValueAsString());
				}
				text.addModifyListener(event -> {
					try {
						property.setValueAsString(text.getText());
						setErrorMessage(null);
					} catch (CoreException e) {
						setErrorMessage(e.getStatus().getMessage());
					}
				});
			}
		}
		composite_.layout(true);
		modified_ = false;
	}
}
