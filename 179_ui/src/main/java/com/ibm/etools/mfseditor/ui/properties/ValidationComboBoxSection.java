/*
 * A property section with an editable combo for a device field's validation setting, laid out in a
 * form with a label to its left. Selecting an item builds a PropertyUpdateCommand setting
 * MFS_FIELD_VALIDATION on the MfsDeviceFieldAdapter and executes it on the active ITuiEditor's
 * command stack. refresh selects the field's current validation value inside the listener's
 * non-user-change bracket.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ValidationComboBoxSection extends AbstractSection {

	/**
	 * Created in createControls and null before that; refresh and the listener both read it.
	 */
	CCombo validation;

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	private ButtonSelectionHelper listener = new ButtonSelectionHelper() {

		public void selectionChanged(Control control) {
			if (getElement() == null) {
				return;
			}
			if (control instanceof CCombo) {
				// The cast assumes the element is a device field adapter, which refresh also
				// asserts.
				MfsDeviceFieldAdapter field = (MfsDeviceFieldAdapter) getElement();
				Map properties = new Hashtable();
				// The stored value is the text of the selected item, one of the four bundle labels
				// when chosen from the list.
				properties.put(MfsDeviceFieldAdapter.MFS_FIELD_VALIDATION, validation.getItem(validation.getSelectionIndex()));
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier(field, properties);
				// The command runs only if the active editor is an ITuiEditor.
				if (Workbench
					.getInstance()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.getActiveEditor()
					instanceof ITuiEditor) {
					ITuiEditor editor =
						(ITuiEditor) Workbench
							.getInstance()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.getActiveEditor();
					editor.getCommandStack().execute(cmd);
				}
			}
		}
	};

	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		this.validation = getWidgetFactory().createCCombo(composite, SWT.NONE);
		validation.setEditable(true);
		FormData data = new FormData();
		// The combo starts 230 pixels from the left edge and stretches to the right edge of the
		// composite.
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		validation.setLayoutData(data);
		// Four choices (both, field, fill and default), each taken from the resource bundle.
		validation.setItems(
			new String[] {
				bundle.getString("_UI_MFSValidation_both_literal"),
				bundle.getString("_UI_MFSValidation_field_literal"),
				bundle.getString("_UI_MFSValidation_fill_literal"),
				bundle.getString("_UI_MFSValidation_default_literal")});
		Accessible accessible = validation.getAccessible();
			// Screen readers get the same bundle string as the visible label for the combo's name.
			accessible.addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					super.getName(e);
					e.result = bundle.getString("MFS_Editor_Validation");
				}
			});
		Label nameLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Validation"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// The label fills the space left of the combo with a 5-pixel gap and is centred vertically
		// on it.
		data.right = new FormAttachment(validation, -5);
		data.top = new FormAttachment(validation, 0, SWT.CENTER);
		nameLabel.setLayoutData(data);
		// Only the general listeners are attached; KeyDown is not, so Enter is not handled
		// specially here.
		this.listener.startListeningTo(validation);
	}

	public void refresh() {
		// Throws if the element is not a device field adapter, and so also when it is null.
		Assert.isTrue(getElement() instanceof MfsDeviceFieldAdapter);
		listener.startNonUserChange();
		// The finally block ends the non-user-change bracket even if reading the model throws.
		try {
			MFSDeviceField dfld = (MFSDeviceField) ((MfsDeviceFieldAdapter) getElement()).getModel();
			// When extended attributes are not set, the combo keeps whatever selection it had
			// before.
			if (dfld.isSetExtendedAttributes()) {
				validation.select(validation.indexOf(((MfsDeviceFieldAdapter) getElement()).getValidation()));
			}

		} finally {
			listener.finishNonUserChange();
		}
	}
}
