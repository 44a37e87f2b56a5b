/*
 * Shows an MFS device's feature flags in a tabbed property section as five check boxes and a
 * read-only group drop-down, and writes the user's changes back to the model. createControls
 * builds and lays out the widgets and registers each with a selection helper. aboutToBeShown
 * decides which controls are enabled from the stored features and from whether the device type
 * starts with "3270P". refresh copies model values into the widgets while both helpers are in
 * non-user-change mode. A user selection edits an MFSFeatures object and submits it as a
 * PropertyUpdateCommand on the active editor's command stack.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DeviceFeaturesSection extends AbstractSection {

	/**
	 * Feature check boxes, assigned only in createControls, so the listeners, aboutToBeShown and
	 * refresh all rely on that method having run first.
	 */
	Button card;
	Button pen;
	Button ignore;
	Button fKeys;
	Button keybd;
	//A drop down list of group values
	CCombo group;

	/**
	 * Shared by every instance and loaded once at class initialisation; it supplies the labels for
	 * the check boxes and the group label.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();

	/**
	 * Sends only the combo's text, under MFS_DEVICE_GROUP; for any other control the property map
	 * stays empty, but a command is still built for it.
	 */
	private TextChangeHelper txtlistener = new TextChangeHelper() {

		public void textChanged(Control control) {

			if (getElement() == null)
				return;

			Map properties = new Hashtable();
			if (control == group) {
				properties.put(MfsDeviceAdapter.MFS_DEVICE_GROUP, group
						.getText());
			}

			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			// Assumes the selected element is an MfsDeviceAdapter; any other element type would
			// fail this cast.
			cmd.setSupplier((MfsDeviceAdapter) getElement(), properties);

			// The command runs only when the active editor is an ITuiEditor; otherwise the edit is
			// dropped without notice.
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().getActiveEditor() instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
		}
	};

	private ButtonSelectionHelper listener = new ButtonSelectionHelper() {

		public void selectionChanged(Control control) {

			if (getElement() == null)
				return;

			Map properties = new Hashtable();

			MFSDevice dev = (MFSDevice) getElement().getModel();

			// Reuses the device's existing features object when one is set; otherwise a new one is
			// made, and submitting it is how a device first gets features.
			MFSFeatures features = (dev.isSetFeatures()
					&& dev.getFeatures() != null) ? dev.getFeatures()
					: MFSFactory.eINSTANCE.createMFSFeatures();

			// Device types starting with "3270P" leave only ignore and group usable, so this
			// decides what re-enabling restores.
			boolean printerType = ((MfsDeviceAdapter) getElement()).getType()
					.startsWith("3270P");

			// Ignore excludes everything else: checking it clears card, keyboard, function keys,
			// pen and group in both model and widgets and disables them. Unchecking it re-enables
			// all controls, except that the four check boxes stay disabled on printer types.
			if (control == ignore) {
				if (ignore.getSelection() == true) {
					features.setIgnore(ignore.getSelection());
					features.unsetCard();
					features.unsetDataEntryKeyboard();
					features.unsetFunctionKeys();
					features.unsetPen();
					features.unsetGroup();
					pen.setSelection(false);
					pen.setEnabled(false);
					card.setSelection(false);
					card.setEnabled(false);
					keybd.setSelection(false);
					keybd.setEnabled(false);
					fKeys.setSelection(false);
					fKeys.setEnabled(false);
					group.setText("");
					group.setEnabled(false);
				} else {
					if (printerType == true) {
						features.unsetIgnore();
						pen.setEnabled(false);
						card.setEnabled(false);
						keybd.setEnabled(false);
						fKeys.setEnabled(false);
						group.setEnabled(true);

					} else {

						features.unsetIgnore();
						pen.setEnabled(true);
						card.setEnabled(true);
						keybd.setEnabled(true);
						fKeys.setEnabled(true);
						group.setEnabled(true);
					}

				}
			} else if (control == card) {
				// Card and group exclude each other, so a checked card clears the group value and
				// locks the combo.
				if (card.getSelection() == true) {
					features.setCard(card.getSelection());
					group.setEnabled(false);
					features.unsetGroup();
				} else
					features.unsetCard();
			}

			// Data entry keyboard and function keys exclude each other: checking one disables the
			// other, and either one also clears and locks the group.
			if (control == keybd) {
				if (keybd.getSelection() == true) {
					fKeys.setEnabled(false);
					features.setDataEntryKeyboard(keybd.getSelection());
					group.setEnabled(false);
					features.unsetGroup();
				} else {
					fKeys.setEnabled(true);
					features.unsetDataEntryKeyboard();
				}
			}

			if (control == fKeys) {
				if (fKeys.getSelection() == true) {
					keybd.setEnabled(false);
					features.setFunctionKeys(fKeys.getSelection());
					group.setEnabled(false);
					features.unsetGroup();
				} else {
					keybd.setEnabled(true);
					features.unsetFunctionKeys();
				}
			}

			if (control == pen) {
				// Pen clears the group as well, but only when a group is actually set.
				if (pen.getSelection() == true) {
					features.setPen(pen.getSelection());
					group.setEnabled(false);
					if (features.isSetGroup())
						features.unsetGroup();
				} else
					features.unsetPen();

			} else if (control == group && !group.getText().equals("")) {
				// printer line lengths are kept apart from group numbers
				if (group.getText().equals("120")
						|| group.getText().equals("126")
						|| group.getText().equals("132")) {
					// For example, choosing "132" on a printer sets line length 132 and leaves the
					// group untouched, while "7" sets group 7. An empty selection is filtered out
					// above, so Integer.valueOf never receives "".
					features.setLineLength(Integer.valueOf(group.getText()));
				} else {
					features.setGroup(Integer.valueOf(group.getText()));
				}
			}

			// The unchecking branches never re-enable the combo themselves; this check re-enables
			// it once no exclusive flag remains on, for example after the last checked box is
			// cleared.
			if (features.isIgnore() == false && features.isCard() == false
					&& features.isDataEntryKeyboard() == false
					&& features.isFunctionKeys() == false
					&& features.isPen() == false) {
				group.setEnabled(true);
			}

			// The whole features object is submitted, not just the flag that changed.
			properties.put(MfsDeviceAdapter.MFS_DEVICE_FEATURES, features);
			if (properties.size() > 0) {
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceAdapter) getElement(), properties);
				if (PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor() instanceof ITuiEditor) {
					ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage()
							.getActiveEditor();
					editor.getCommandStack().execute(cmd);
				}

			}
		}
	};

	/**
	 * Stacks the five check boxes vertically at a 230-pixel left offset, each 4 pixels below the
	 * previous one, then places the combo and its label. Each FormAttachment refers to the control
	 * built before it, so this creation order must be kept.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);
		FormData data;
		Composite composite = getWidgetFactory().createFlatFormComposite(
				parent);

		// BUTTON
		card = getWidgetFactory().createButton(composite,
				bundle.getString("MFS_Editor_Card"), SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		card.setLayoutData(data);
		listener.startListeningTo(card);

		//	 BUTTON
		pen = getWidgetFactory().createButton(composite,
				bundle.getString("MFS_Editor_Pen"), SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(card, 0, SWT.LEFT);
		data.right = new FormAttachment(card, 0, SWT.RIGHT);
		data.top = new FormAttachment(card, 4, SWT.BOTTOM);
		pen.setLayoutData(data);
		listener.startListeningTo(pen);

		//BUTTON	
		ignore = getWidgetFactory().createButton(composite,
				bundle.getString("MFS_Editor_Ignore"), SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(pen, 0, SWT.LEFT);
		data.right = new FormAttachment(pen, 0, SWT.RIGHT);
		data.top = new FormAttachment(pen, 4, SWT.BOTTOM);
		ignore.setLayoutData(data);
		listener.startListeningTo(ignore);

		//	 BUTTON
		fKeys = getWidgetFactory().createButton(composite,
				bundle.getString("MFS_Editor_Function_Keys"), SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(ignore, 0, SWT.LEFT);
		data.right = new FormAttachment(ignore, 0, SWT.RIGHT);
		data.top = new FormAttachment(ignore, 4, SWT.BOTTOM);
		fKeys.setLayoutData(data);
		listener.startListeningTo(fKeys);

		//		BUTTON
		keybd = getWidgetFactory().createButton(composite,
				bundle.getString("MFS_Editor_Data_Entry_Keyboard"), SWT.CHECK);
		data = new FormData();
		data.left = new FormAttachment(fKeys, 0, SWT.LEFT);
		data.right = new FormAttachment(fKeys, 0, SWT.RIGHT);
		data.top = new FormAttachment(fKeys, 4, SWT.BOTTOM);
		keybd.setLayoutData(data);
		listener.startListeningTo(keybd);

		// DROP DOWN
		group = getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(keybd, 0, SWT.LEFT);
		data.right = new FormAttachment(5, 0);
		data.top = new FormAttachment(keybd, 4, SWT.BOTTOM);
		group.setLayoutData(data);
		// The combo accepts at most 8 characters.
		group.setTextLimit(8);
		// The combo is registered with the button helper rather than txtlistener, so group changes
		// go through selectionChanged and its line length handling.
		listener.startListeningTo(group);

		// LABEL
		Label groupLabel = getWidgetFactory().createLabel(composite,
				bundle.getString("MFS_Editor_Group"));

		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(group, -5);
		// The label ends 5 pixels left of the combo and is centred vertically on it.
		data.top = new FormAttachment(group, 0, SWT.CENTER);
		groupLabel.setLayoutData(data);

	}

	/**
	 * Returns an empty array for non-device elements. The leading "" lets the user select no
	 * group, and printer types get 120, 126 and 132 added, so a 3270P device has 14 choices and
	 * others 11.
	 */
	private String[] getGroupValues() {
		String[] values = new String[] {};
		if (getElement() instanceof MfsDeviceAdapter) {
			if (((MfsDeviceAdapter) getElement()).getType().startsWith("3270P")) {
				values = new String[] { "", "1", "2", "3", "4", "5", "6", "7",
						"8", "9", "10", "120", "126", "132" };

			} else {
				values = new String[] { "", "1", "2", "3", "4", "5", "6", "7",
						"8", "9", "10" };
			}
		}
		return values;
	}

	/**
	 * Only acts on device adapters. The combo's items are set only when ignore is off, so an
	 * ignored device keeps whatever items the combo already had.
	 */
	public void aboutToBeShown() {
		if (getElement() == null
				|| !(getElement() instanceof MfsDeviceAdapter))
			return;
		super.aboutToBeShown();
		MFSFeatures feat = ((MfsDeviceAdapter) getElement()).getFeatures();

		if (feat != null) {

			boolean ignoreFeat = feat.isIgnore();
			boolean printerType = ((MfsDeviceAdapter) getElement()).getType()
					.startsWith("3270P");

			// An ignored device disables every other control and leaves only the ignore box
			// active.
			if (ignoreFeat == true) {
				ignore.setSelection(true);
				pen.setEnabled(false);
				card.setEnabled(false);
				keybd.setEnabled(false);
				fKeys.setEnabled(false);
				group.setEnabled(false);

			} else {
				if (printerType == true) {
					pen.setEnabled(false);
					card.setEnabled(false);
					keybd.setEnabled(false);
					fKeys.setEnabled(false);
					ignore.setEnabled(true);
					group.setEnabled(true);
					group.setItems(getGroupValues());
				} else {

					pen.setEnabled(true);
					card.setEnabled(true);
					keybd.setEnabled(true);
					fKeys.setEnabled(true);
					group.setEnabled(true);
					group.setItems(getGroupValues());
				}
			}
			// With no exclusive feature set but a group present, the check boxes are locked so
			// group stays the only active choice. If any of those features is set, the combo is
			// locked instead.
			if (feat.isSetCard() == false
					&& feat.isSetDataEntryKeyboard() == false
					&& feat.isFunctionKeys() == false
					&& feat.isSetPen() == false) {

				if (feat.isSetGroup()) {
					pen.setEnabled(false);
					card.setEnabled(false);
					keybd.setEnabled(false);
					fKeys.setEnabled(false);
					group.setEnabled(true);
				}
			} else {
				group.setEnabled(false);
			}

		}

	}

	/**
	 * Brackets the widget updates with startNonUserChange and finishNonUserChange, finishing in
	 * finally so both helpers leave that mode even if a call throws. This keeps the setText and
	 * setSelection calls from being handled as user edits.
	 */
	public void refresh() {
		if (getElement() == null
				|| !(getElement() instanceof MfsDeviceAdapter))
			return;
		listener.startNonUserChange();
		txtlistener.startNonUserChange();

		try {

			// The combo shows a value when either a group or a line length is set, and is blank
			// otherwise. The text shown comes from getGroup.
			if (((MFSDevice) ((MfsDeviceAdapter) getElement()).getModel())
					.isSetFeatures()
					&& (((MFSDevice) ((MfsDeviceAdapter) getElement())
							.getModel()).getFeatures().isSetGroup() || ((MFSDevice) ((MfsDeviceAdapter) getElement())
							.getModel()).getFeatures().isSetLineLength())) {

				group.setText(new Integer(((MFSDevice) ((MfsDeviceAdapter) getElement())
						.getModel()).getFeatures().getGroup()).toString());
			} else
				group.setText("");

			// The check boxes read through the adapter's getFeatures rather than through the model
			// cast used above.
			card.setSelection(((MfsDeviceAdapter) getElement()).getFeatures()
					.isCard());
			pen.setSelection(((MfsDeviceAdapter) getElement()).getFeatures()
					.isPen());
			fKeys.setSelection(((MfsDeviceAdapter) getElement()).getFeatures()
					.isFunctionKeys());
			ignore.setSelection(((MfsDeviceAdapter) getElement()).getFeatures()
					.isIgnore());
			keybd.setSelection(((MfsDeviceAdapter) getElement()).getFeatures()
					.isDataEntryKeyboard());

		} finally {
			txtlistener.finishNonUserChange();
			listener.finishNonUserChange();
		}

	}

}
