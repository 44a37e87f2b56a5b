/*
 * Shows a modal dialog for a single pushable resource with three rows: its project-relative path,
 * a read-only provider type combo, and an editable remote name. createDialogArea builds the
 * widgets from the resource's current values, and okPressed writes the edited values back to the
 * resource. The ids vector runs parallel to the combo items, so a combo index maps straight to a
 * provider id.
 */
package com.ibm.etools.pushable.ui.editor;

import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * Pushable resource property dialog
 */
public class LocalPushablePropertiesDialog extends Dialog {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved"; //$NON-NLS-1$

	/** associated resource */
	protected LocalPushableResource resource;
	/** Local location */
	protected Label resourceLabel;
	/** Remote location */
	protected Text remoteText;
	protected Combo idCombo;
	/**
	 * Provider ids in combo order. Index 0 holds the empty entry, which stands for no type.
	 */
	protected Vector<String> ids;

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 * @param resource
	 */
	public LocalPushablePropertiesDialog(Shell parentShell, LocalPushableResource resource) {
		super(parentShell);
		this.resource = resource;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(NLS.bind(WorkbenchMessages.PropertyDialog_propertyMessage,
			resource.getResource().getProjectRelativePath().toPortableString()));

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL));
		composite.setLayout(new GridLayout(2, false));

		Label label = new Label(composite, SWT.NONE);
		label.setText(PushableUINLS.editor_table_resource_header);
		label.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
		resourceLabel = new Label(composite, SWT.LEFT | SWT.BORDER);
		resourceLabel.setText(resource.getResource().getProjectRelativePath().toPortableString());
		resourceLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		label = new Label(composite, SWT.NONE);
		label.setText(PushableUINLS.editor_table_type_header);
		label.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
		idCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Only the length of the provider id list is used here; the array is then replaced by one
		// with a leading blank slot. For example, provider ids a and b give labels ["", label(a),
		// label(b)] and ids ["", a, b].
		String[] labels = PushableProviderManager.getIds();
		labels = new String[labels.length + 1];
		ids = new Vector<String>();
		labels[0] = ""; //$NON-NLS-1$
		ids.add(""); //$NON-NLS-1$
		for (int i = 1; i < labels.length; i++) {
			ids.add(PushableProviderManager.getIds()[i - 1]);
			labels[i] = PushableProviderManager.getLabel(ids.get(i));
		}
		idCombo.setItems(labels);
		// If the resource's id is not in the list, indexOf returns -1 and SWT ignores that
		// selection, so the combo is left empty.
		idCombo.select(ids.indexOf(resource.getId()));
		idCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING, GridData.CENTER, true, false));

		label = new Label(composite, SWT.NONE);
		label.setText(PushableUINLS.editor_table_location_header);
		label.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false));
		remoteText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		remoteText.setText(resource.getName() == null ? "" : resource.getName()); //$NON-NLS-1$
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 200;
		remoteText.setLayoutData(gd);
		return composite;
	}

	@Override
	protected void okPressed() {
		String remote = remoteText.getText();
		if (remote != null && !remote.equals("")) //$NON-NLS-1$
			resource.setName(remote);
		else
			resource.unsetName();

		int index = idCombo.getSelectionIndex();
		if (index <= 0)
			resource.unsetId();
		else
			resource.setId(ids.get(index));
		// The dialog closes with the OK return code only after the resource has been updated.
		super.okPressed();
	}
}
