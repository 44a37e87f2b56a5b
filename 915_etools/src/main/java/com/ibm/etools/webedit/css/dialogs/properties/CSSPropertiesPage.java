package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * A page of the style properties dialog: its field groups (fGroups) show the properties of
 * fPropertiesContext; a valid change is written back to the properties at once and reported to
 * the dialog (an IPropertyChangeListener container) as a change of that property.
 */
public abstract class CSSPropertiesPage extends PreferencePage implements StyleValueListener {

	protected ICSS2Properties fPropertiesContext;
	protected CSSFieldGroup[] fGroups = new CSSFieldGroup[0];
	private boolean readOnly;

	protected CSSPropertiesPage(String title, ImageDescriptor image, ICSS2Properties properties) {
		super(title, image);
		fPropertiesContext = properties;
		noDefaultAndApplyButton();
	}

	/** Listens to the groups of fGroups. */
	protected void registerFields() {
		for (int i = 0; i < fGroups.length; i++)
			fGroups[i].addStyleValueListener(this);
	}

	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = layout.marginHeight = 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		return container;
	}

	/** Rows of name and field for the groups, in a new two-column composite of the container. */
	protected Composite createGroupRows(Composite container, CSSFieldGroup[] groups) {
		Composite content = new Composite(container, SWT.NULL);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (int i = 0; i < groups.length; i++) {
			groups[i].createFieldName(content);
			groups[i].createField(content);
		}
		return content;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		initializeValues();
	}

	/** Shows the current value of each group's property. */
	public void initializeValues() {
		for (int i = 0; i < fGroups.length; i++) {
			fGroups[i].setReadOnly(readOnly);
			fGroups[i].setValue(fPropertiesContext.get(fGroups[i].getPropCM()));
		}
	}

	public void handleValueChanged(Object srcGroup) {
		if (!(srcGroup instanceof CSSFieldGroup))
			return;
		CSSFieldGroup group = (CSSFieldGroup) srcGroup;
		boolean valid = group.isValidValue();
		setErrorMessage(valid ? null : group.getProblemMessage());
		if (!valid)
			return;
		PropCMProperty prop = group.getPropCM();
		String old = fPropertiesContext.get(prop);
		String value = group.getValue();
		fPropertiesContext.set(prop, value);
		if (getContainer() instanceof IPropertyChangeListener)
			((IPropertyChangeListener) getContainer()).propertyChange(new PropertyChangeEvent(this, prop.getName(), old, value));
	}

	public CSSFieldGroup[] getGroups() {
		return fGroups;
	}

	/** The group of this page that edits the property, or null. */
	public Object findField(PropCMProperty prop) {
		for (int i = 0; i < fGroups.length; i++)
			if (fGroups[i].getPropCM() == prop)
				return fGroups[i];
		return null;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		for (int i = 0; i < fGroups.length; i++)
			fGroups[i].setReadOnly(readOnly);
	}

	/** OK only when every group's value is valid or accepted by the user. */
	public boolean performOk() {
		for (int i = 0; i < fGroups.length; i++)
			if (getControl() != null && !fGroups[i].validateValue())
				return false;
		return true;
	}
}
