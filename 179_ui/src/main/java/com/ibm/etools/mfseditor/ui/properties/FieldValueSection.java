package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.bidi.ui.VisualTextCellEditor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.commands.LabelCommand;
import com.ibm.etools.tui.ui.commands.RenameElementCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This class is used to generate the Name and Value controls for the Properties Tab.
 */
public class FieldValueSection extends AbstractSection implements VerifyListener, FocusListener {
	/**
	 * Label (name) and initial-value editors for the selected device field; both edits become
	 * commands on the active ITuiEditor's command stack, so they can be undone.
	 */
	private Text nameText;
	private Text valueText;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	private VisualTextCellEditor vEditor;
	private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();
	/**
	 * Overwritten with the element's current name each time the name text changes. The checks in
	 * isNameValid and focusLost read their own local copies instead.
	 */
	private String origName = "";

	/**
	 * Set here but never read in the shown code.
	 */
	boolean firstTime = true;

	/**
	 * This class listens for any modifications to the widget on the properties tab.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		/**
		 * This function handles the textbox update event and passes the message along to change the appropriate field.
		 */
		public void textChanged(Control control) {
			// The section can be refreshed or edited with no current selection; ignore such
			// events.
			if (getElement() == null) {
				return;
			}

			if (getElement() instanceof MfsDeviceFieldAdapter) {
				if (control == valueText) {
					/*
					 * The property's change is done appropriately based on what type of field
					 * this is.
					 */
					String textVal = null;
					IPreferenceStore store;
					store = TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);

					// Under visual bidi the widget holds visually ordered text, so the logical
					// value is taken from the bidi editor rather than raw widget text.
					if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
						textVal = (String) vEditor.getBidiValue(true);
					}
					else {
						textVal = valueText.getText();
					}

					LabelCommand cmd = new LabelCommand((MfsDeviceFieldAdapter) getElement(), textVal);
					if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
						ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
						// A value that would overlap another field or leave the page is never
						// committed. isPositionValid has already shown an error and restored the
						// old text.
						if (isPositionValid(control)) {
							editor.getCommandStack().execute(cmd);
						}
					}
				}

				else if (control == nameText) {
					/*
					 * If the name has been changed the new name is inserted after invoked
					 * the rename command.
					 */
					origName = getElement().getName();
					// Only non-clashing names are committed while typing; clashing names are
					// resolved when focus is lost.
					if (isNameValid(nameText.getText())) {
						RenameElementCommand cmd = new RenameElementCommand(bundle.getString("MFS_Editor_Rename"), (ITuiElement) getElement(), nameText.getText());
						if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
							ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
							editor.getCommandStack().execute(cmd);
						}
					}
				}
			}

		}
	};

	/**
	 * This function creates all the controls for the MFS properties tab.
	 * 
	 * @param parent The composite created by the abstract super class.
	 * @param tabbedPropertySheetPage The page for the properties tab to be populated.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		FormData data;

		nameText = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		nameText.setLayoutData(data);
		// Eight characters is the limit for an MFS label name. verifyText counts a DBCS character
		// as two against this limit.
		nameText.setTextLimit(8);
		nameText.addVerifyListener(this);
		nameText.addFocusListener(this);

		Accessible accessible = nameText.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Label");
			}
		});

		Label nameLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Label"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(nameText, -5);
		data.top = new FormAttachment(nameText, 0, SWT.CENTER);
		nameLabel.setLayoutData(data);

		valueText = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(nameText, 0, SWT.LEFT);
		data.right = new FormAttachment(nameText, 0, SWT.RIGHT);
		data.top = new FormAttachment(nameText, 4, SWT.BOTTOM);
		valueText.setLayoutData(data);

		accessible = valueText.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				super.getName(e);
				e.result = bundle.getString("MFS_Editor_Value");
			}
		});

		Label valueLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Value"));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(valueText, -5);
		data.top = new FormAttachment(valueText, 0, SWT.CENTER);
		valueLabel.setLayoutData(data);

		// Enter is also treated as a commit, so edits apply without leaving the field.
		listener.startListeningTo(nameText);
		listener.startListeningForEnter(nameText);

		listener.startListeningForEnter(valueText);
		listener.startListeningTo(valueText);

		IPreferenceStore store = TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);

		if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
			// The bidi editor is created only when visual bidi is enabled at control creation.
			// Toggling the preference later leaves vEditor null, and the literal paths that read
			// it would then fail.
			vEditor = new VisualTextCellEditor(valueText, BidiTools.buildBidiStyles(store) | 0x10000000);
		}
	}

	/**
	 * This gets the value of the field.
	 * 
	 * @return A string representing the value of the field.
	 */
	protected String getValue() {
		return ((MfsDeviceFieldAdapter) getElement()).getInitialValue();
	}

	/**
	 * This function is called for each selected field to be displayed on the properties tab. The
	 * information from the MFSDeviceField's model is displayed using appropriate settings.
	 */
	public void refresh() {
		// Refresh may arrive after the page was disposed; touching a disposed widget throws.
		if (valueText.isDisposed())
			return;

		if (getElement() != null && getElement() instanceof MfsDeviceFieldAdapter) {

			IPreferenceStore store;

			store = TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);

			// Text set programmatically below must not fire textChanged or verifyText as if the
			// user had typed it. The finally block always ends this mode, even if the model access
			// throws.
			listener.startNonUserChange();

			try {
				MfsDeviceFieldAdapter field = (MfsDeviceFieldAdapter) getElement();
				MFSDeviceField fld = (MFSDeviceField) field.getModel();

				// Labelled fields edit only the name; passwords edit neither; other fields edit
				// only the value.
				if (fld.isSetLabel()) {
					nameText.setEnabled(true);
					valueText.setText("");
					valueText.setEnabled(false);
				}
				else if (fld.isPassword()) {
					nameText.setEnabled(false);
					valueText.setEnabled(false);
					nameText.setText("");
					valueText.setText("");
				}
				else {
					if (!nameText.isDisposed() && !valueText.isDisposed()) {
						nameText.setText("");
						nameText.setEnabled(false);
						valueText.setEnabled(true);
					}
				}

				if (field.isLiteralField()) {
					if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
						String str = getValue();
						// A single character needs no reordering. An empty initial value also
						// skips it.
						if (str.length() > 1) {
							// Bit 2 of the reflected settings is cleared before reordering the
							// logical model value for display.
							int outAttrs = BidiTools.reflectBidiSettings(store) & ~2;
							str = BidiTools.bidiReorder(str, 0, outAttrs);
						}
						// Only reset when the text actually differs. Resetting unconditionally
						// would move the caret and re-fire edits during refresh.
						if (!valueText.isDisposed() && (vEditor.getValue() == null || !((String) vEditor.getBidiValue(true)).equals(str))) {
							vEditor.setValue(str);
							vEditor.hideSeenTails();
						}
					}
					else {
						valueText.setText(field.getInitialValue());
					}
				}
				else {
					nameText.setText(field.getName());
				}
			}
			finally {
				listener.finishNonUserChange();
			}
		}
	}

	/**
	 * This is called when the value text is verified.
	 * 
	 * @param e A verify event to be verified.
	 */
	public void verifyText(VerifyEvent e) {
		// Programmatic updates bypass the length checks.
		if (listener.isNonUserChange()) {
			return;
		}

		// Deletions can only shorten the text, so they never exceed the limit.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			return;
		}

		if (getElement() == null) {
			return;
		}

		if (e.getSource() == nameText) {
			int length = nameText.getText().length();
			
			String encoding = System.getProperty("file.encoding");		
			if (MfsCharacterFunctions.isDBCSChar(e.character, encoding)) {
				// A double-byte character takes an extra position in the host encoding. For
				// example, three characters plus one DBCS character count as five.
				length++;
			}
			
			if(length > nameText.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		
		super.verifyText(e);
	}

	/**
	 * This function makes sure that the name of the label specified is valid. The name is not allowed
	 * to clash with that of any other field name or in any other address of this field.
	 * 
	 * @param name The name of the field to verify.
	 * 
	 * @return True if the name is valid, false otherwise.
	 */
	public boolean isNameValid(String name) {
		if (getElement() instanceof MfsDeviceFieldAdapter) {
			// The name of every other adapter of the same type under the top-level container must
			// differ from nameText. Its text is compared rather than the name parameter.
			String origName = getElement().getName();
			MfsPhysicalPageAdapter parent = null;

			// A field sits either directly on a physical page or inside a DO whose parent is the
			// page. Any other parent leaves parent null.
			if (getElement().getParent() instanceof MfsPhysicalPageAdapter) {
				parent = (MfsPhysicalPageAdapter) ((MfsDeviceFieldAdapter) getElement()).getParent();
			}
			else if (getElement().getParent() instanceof MfsDoAdapter) {
				parent = (MfsPhysicalPageAdapter) ((MfsDoAdapter) getElement().getParent()).getParent();
			}

			List<MfsAdapter> allChildren = new ArrayList<MfsAdapter>();

			ITuiContainer topParent = MfsModelFunctions.getTopLevelParent(parent);
			List<MfsAdapter> children = MfsModelFunctions.getAllChildrenOfType(getElement(), topParent, allChildren);
			for (MfsAdapter adap: children) {
				// Comparing a field with itself would always fail for an unchanged name.
				if (adap != this.getElement()) {
					if (adap.getName().equals(nameText.getText())) {
						{
							return false;
						}

					}
				}
			}
		}

		return true;
	}

	/**
	 * This checks to see if the value of the text field is valid.
	 * 
	 * @param control The control who's value is to be validated against.
	 * 
	 * @return True if the value will fit in the field, false otherwise.
	 */
	protected boolean isPositionValid(Control control) {
		if (getElement() instanceof MfsDeviceFieldAdapter) {
			MfsDeviceFieldAdapter adapter;
			adapter = (MfsDeviceFieldAdapter) getElement();
			MfsPhysicalPageAdapter parent = null;

			if (getElement().getParent() instanceof MfsPhysicalPageAdapter) {
				parent = (MfsPhysicalPageAdapter) ((MfsDeviceFieldAdapter) getElement()).getParent();
			}
			else if (getElement().getParent() instanceof MfsDoAdapter) {
				parent = (MfsPhysicalPageAdapter) ((MfsDoAdapter) getElement().getParent()).getParent();
			}

			int row = -1;
			int col = -1;
			int width = -1;

			if (control == valueText) {
				// The value is checked as a one-row rectangle starting at the field's row and
				// column. Its width is the text length, so "ABCDE" at column 10 spans columns 10
				// to 14.
				width = valueText.getText() != null ? valueText.getText().length() : 0;
				row = adapter.getRow();
				col = adapter.getColumn();

				Rectangle rect = new Rectangle(new Point(col, row), new Dimension(width, 1));
				if (!adapter.canMove(rect, parent)) {
					MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), bundle.getString("MFS_ERROR_VALIDATION"),
							bundle.getString("MFS_Editor_Field_Initial_Value_Invalid"));
					// Refresh reloads the stored value, discarding the rejected text before
					// returning.
					refresh();
					return false;
				}
			}

		}

		return true;
	}

	/**
	 * This keeps the initial value of a password field from being edited once the value text
	 * receives focus.
	 * 
	 * @param arg0 The focus event that received focus.
	 */
	public void focusGained(FocusEvent arg0) {
		if (arg0.getSource() == valueText) {
			if (((MfsDeviceFieldAdapter) getElement()).isPassword()) {
				valueText.setEnabled(false);
			}
		}
	}

	public void focusLost(FocusEvent arg0) {

		// This captures the name before super.focusLost runs. The later comparison detects whether
		// the typed name was not committed.
		String origName = ((MfsDeviceFieldAdapter) getElement()).getName();
		MfsAdapter parent = ((MfsDeviceFieldAdapter) getElement()).getParent();

		if (origName.length() > 0) {
		}

		// An empty name text, as shown for unlabelled and password fields, is never validated.
		if (nameText.getText() != null && !nameText.getText().equals("")) {
			if (!nameText.getText().equals(origName)) {
				if (!isNameValid(nameText.getText()))
					MessageDialog.openError(getPart().getSite().getShell(), bundle.getString("MFS_Editor_Error"), bundle.getString("MFS_Err_Invalid_Name"));
			}
		}

		super.focusLost(arg0);

		if (arg0.getSource() == nameText) {
			if (nameText.getText() != null && !nameText.getText().equals("")) {
				if (!nameText.getText().equals(origName)) {
					// Keep replacing the name with a generated unique one until it no longer clashes
					while (!isNameValid(nameText.getText())) {
						nameText.setFocus();
						// The unique name is derived from origName, which is replaced on each
						// pass. The loop repeats until the set text no longer clashes.
						origName = MfsModelFunctions.getUniqueName(origName, getElement(), (ITuiContainer) parent);
						// The generated name is set as a non-user change so textChanged does not
						// issue a second rename; the explicit command below does it.
						listener.startNonUserChange();
						nameText.setText(origName);
						listener.finishNonUserChange();
						RenameElementCommand cmd = new RenameElementCommand(bundle.getString("MFS_Editor_Rename"), (ITuiElement) getElement(), nameText.getText());
						if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof ITuiEditor) {
							ITuiEditor editor = (ITuiEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
							editor.getCommandStack().execute(cmd);
						}
					}
				}
			}
		}
	}
}
