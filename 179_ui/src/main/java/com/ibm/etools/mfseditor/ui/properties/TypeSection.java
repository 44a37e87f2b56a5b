/*
 * A property section that edits the type of the selected MFS element through a read-only combo.
 * For a message adapter it lists MfsMessageAdapter.getMessageTypes and writes MFS_MESSAGE_TYPE,
 * and for a division it lists the division's format values and writes MFS_DIVISION_FORMAT_TYPE. A
 * user's choice becomes a PropertyUpdateCommand executed on the active ITuiEditor's command stack.
 * aboutToBeShown and refresh wrap their widget updates between the listener's start and finish
 * non-user-change calls.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class TypeSection extends AbstractComboBoxSection {

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	private ButtonSelectionHelper listener = new ButtonSelectionHelper() {
		public void selectionChanged(Control control) {
			// Nothing is written when no element is selected.
			if (getElement() == null) {
				return;
			}
			if (control instanceof CCombo) {
				// The new type is the text of the currently selected item, taken from the same
				// list that getComboValues produced.
				String type = combo.getItem(combo.getSelectionIndex());
				Map properties = new Hashtable();
				ICustomPropertySupplier supplier = null;
				if (getElement() instanceof MfsDivisionAdapter) {
					properties.put(MfsDivisionAdapter.MFS_DIVISION_FORMAT_TYPE, type);
					MfsDivisionAdapter div = (MfsDivisionAdapter) getElement();
					supplier = div;
				} else if (getElement() instanceof MfsMessageAdapter) {
					properties.put(MfsMessageAdapter.MFS_MESSAGE_TYPE, type);
					MfsMessageAdapter msg = (MfsMessageAdapter) getElement();
					supplier = msg;
				}
				// The property map goes to the adapter through the command rather than being set
				// directly, which keeps the edit on the editor's command stack.
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier(supplier, properties);
				// The command runs only if the active editor is an ITuiEditor; otherwise the
				// selection is not applied to the model.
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
		// Not editable, so only listed values can be chosen; both KeyDown and the general
		// listeners are attached.
		combo.setEditable(false);
		this.listener.startListeningForEnter(combo);
		this.listener.startListeningTo(combo);
	}

	protected String[] getComboValues() {
		String[] values = null;
		//Mfs Message
		if (getElement() != null && getElement() instanceof MfsMessageAdapter) {
			values = MfsMessageAdapter.getMessageTypes();
		}
		//MFS Division
		else if (getElement() != null && getElement() instanceof MfsDivisionAdapter) {
			values = ((MfsDivisionAdapter) getElement()).getFormatValues();
		}
		//Anything else
		else
			values =
				new String[] {
					" ",
					bundle.getString("MFS_PROPERTIES_INPUT"),
					bundle.getString("MFS_PROPERTIES_OUTPUT"),
					bundle.getString("MFS_PROPERTIES_INOUT")};
		return values;
	}
	protected String getLabelString() {
		return bundle.getString("MFS_Editor_Type");
	}
	protected String getValue() {
		if (getElement() instanceof MfsDivisionAdapter) {
			return ((MfsDivisionAdapter) getElement()).getFormatType();
		} else if (getElement() instanceof MfsMessageAdapter) {
			return ((MfsMessageAdapter) getElement()).getMessageType();
		}
		// Elements of any other type report an empty string as their value.
		return "";
	}
	public void aboutToBeShown() {
		this.listener.startNonUserChange();
		super.aboutToBeShown();
		// The item list is rebuilt for the current element on every showing, and this happens
		// inside the non-user-change bracket.
		combo.setItems(getComboValues());
		this.listener.finishNonUserChange();
	}

	public void refresh() {
		// Returns before starting the bracket for null or non-MfsAdapter elements, so
		// super.refresh is skipped for them.
		if(!(getElement() instanceof MfsAdapter)) return;
		this.listener.startNonUserChange();
		super.refresh();
		this.listener.finishNonUserChange();
	}

}
