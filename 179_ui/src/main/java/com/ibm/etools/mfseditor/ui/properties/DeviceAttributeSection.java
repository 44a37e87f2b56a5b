/*
 * Property-sheet section that edits an MFS device's system message, pen and card values.
 * createControls builds a combo and two text fields stacked in a form layout, each with a label
 * and an accessible name, then hooks them to change helpers. Each edit becomes a one-entry
 * property map wrapped in a PropertyUpdateCommand, run on the active editor's command stack when
 * that editor is an ITuiEditor. aboutToBeShown fills the combo with the device's field names.
 * refresh copies model values into the widgets inside a non-user-change bracket, so the helpers
 * and verifyText ignore those writes.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Registers itself as the VerifyListener of pen and card in createControls, so verifyText runs
 * before their text changes.
 */
public class DeviceAttributeSection extends AbstractSection implements VerifyListener {

	CCombo sysmsg;
	Text pen; 
	Text card;

	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().
			getMfsResourceBundle();

	/**
	 * Handles text edits of all three controls and builds a property map for whichever one
	 * changed; the system message is stored upper-cased.
	 */
	private TextChangeHelper listener = new TextChangeHelper() { 
		
		public void textChanged(Control control) { 
			if (getElement() == null)
				return;
			Map properties = new Hashtable();
			if (control == pen) {
				String penVal = pen.getText();
				// the pen name must not match any device field name
				{
					List fields = ((MfsDeviceAdapter)getElement()).getDeviceFields();
					for (int iFld = 0; iFld < fields.size(); iFld++)
					{
						// A pen value equal to any device field name is rejected. For example,
						// with a field "F1", typing "F1" shows the error dialog and returns before
						// any command is built, so the model keeps its old pen.
						if (fields.get(iFld).equals(pen.getText()))
						{
							MessageDialog.openError(null, bundle.getString("MFS_ERROR_VALIDATION"), bundle.getString("MfsEditor_Error_DFLD_Invalid"));
							return;
						}
					}					
				}
				properties.put(MfsDeviceAdapter.MFS_DEVICE_PEN, penVal);
			} else if (control == card) {
				properties.put(MfsDeviceAdapter.MFS_DEVICE_CARD, card.getText());
			} else if (control == sysmsg) {
				properties.put(MfsDeviceAdapter.MFS_DEVICE_SYSMSG, sysmsg.getText().toUpperCase());
			}
			
			//object must be an MfsDeviceAdapter, this will update its properties.
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
			
			// The command runs only when the active editor is an ITuiEditor; otherwise the map is
			// built and dropped without changing the model.
			if(Workbench.getInstance().getActiveWorkbenchWindow()
    				.getActivePage().getActiveEditor()
    				instanceof ITuiEditor) {
				ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
    				.getActivePage().getActiveEditor();
				editor.getCommandStack().execute(cmd);
			}
			
		}
	};
	
	/**
	 * Handles selection in the combo; unlike the text handler, it stores the combo text without
	 * upper-casing it.
	 */
	private ButtonSelectionHelper blistener = new ButtonSelectionHelper() {
		
		public void selectionChanged(Control control) {
			if (getElement() == null)
				return;
			Map properties = new Hashtable();
			if (control == sysmsg) {
				properties.put(MfsDeviceAdapter.MFS_DEVICE_SYSMSG, sysmsg.getText());
			}

			//object must be an MfsDeviceAdapter, this will update its properties.
			PropertyUpdateCommand cmd = new PropertyUpdateCommand();
			cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
			
			if(Workbench.getInstance().getActiveWorkbenchWindow()
    				.getActivePage().getActiveEditor()
    				instanceof ITuiEditor) {
        		ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
					.getActivePage().getActiveEditor();
        		editor.getCommandStack().execute(cmd);
			}
		}
	};
	
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory() .createFlatFormComposite(parent);

		sysmsg = getWidgetFactory().createCCombo(composite, SWT.NONE);
		FormData data;
		data = new FormData();
		// The combo spans from 230 pixels to the middle of the composite. Pen and card copy its
		// left and right edges, so all three inputs form one column, and each label fills the
		// space to its left, ending 5 pixels short of its control.
		data.left = new FormAttachment(0, 230);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		sysmsg.setLayoutData(data);
		// verifyText compares typed lengths against this 8-character limit.
		sysmsg.setTextLimit(8);
		// for accessibility
		Accessible accessible = sysmsg.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {

					public void getName(AccessibleEvent e) { 
						super.getName(e);
						e.result = bundle.getString("_UI_MFSDevice_systemMessage_feature"); 
					}
				});
		Label sysmsgLabel = getWidgetFactory().createLabel(composite, bundle.getString(("_UI_MFSDevice_systemMessage_feature")));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(sysmsg, -5);
		data.top = new FormAttachment(sysmsg, 0, SWT.CENTER);
		sysmsgLabel.setLayoutData(data);
		
		pen = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(sysmsg, 0, SWT.LEFT);
		data.right = new FormAttachment(sysmsg, 0, SWT.RIGHT);
		data.top = new FormAttachment(sysmsg, 4, SWT.BOTTOM);
		pen.setLayoutData(data);
		pen.setTextLimit(8);
		pen.addVerifyListener(this);
		
		// for accessibility
		accessible = pen.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {

					public void getName(AccessibleEvent e) { 
						super.getName(e);
						e.result = bundle.getString(("MFS_Editor_Pen")); 
					}
				});
		Label penLabel = getWidgetFactory().createLabel(composite, bundle.getString(("MFS_Editor_Pen")));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(pen, -5);
		data.top = new FormAttachment(pen, 0, SWT.CENTER);
		penLabel.setLayoutData(data);

		card = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(pen, 0, SWT.LEFT);
		data.right = new FormAttachment(pen, 0, SWT.RIGHT);
		data.top = new FormAttachment(pen, 4, SWT.BOTTOM);
		card.setLayoutData(data);
		card.setTextLimit(8);
		card.addVerifyListener(this);
		// for accessibility
		accessible = card.getAccessible();
		accessible.addAccessibleListener(new AccessibleAdapter() {

					public void getName(AccessibleEvent e) { 
						super.getName(e);
						e.result = bundle.getString(("MFS_Editor_Card"));
					}
				});
		Label cardLabel = getWidgetFactory().createLabel(composite, bundle.getString(("MFS_Editor_Card")));
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(card, -5);
		data.top = new FormAttachment(card, 0, SWT.CENTER);
		cardLabel.setLayoutData(data);
		
		// Listening starts only after every widget exists, because the handlers compare the
		// control against the sysmsg, pen and card fields.
		listener.startListeningTo(sysmsg);
		listener.startListeningForEnter(sysmsg);
		blistener.startListeningTo(sysmsg);
		blistener.startListeningForEnter(sysmsg);
		
		listener.startListeningTo(pen);
		listener.startListeningForEnter(pen);
		listener.startListeningTo(card);
		listener.startListeningForEnter(card);
		
	}
	
	public void aboutToBeShown() {
		if (getElement() != null && getElement() instanceof MfsDeviceAdapter) {
			super.aboutToBeShown();

			// Device types beginning with "3270P" get a disabled combo, and the model's system
			// message list is cleared.
			if (!((MfsDeviceAdapter)getElement()).getType().startsWith("3270P")) {
				sysmsg.setEnabled(true);
				List flds = ((MfsDeviceAdapter)getElement()).getDeviceFields();
				// The array has one extra slot so index 0 holds an empty entry for "no system
				// message"; fields [A, B] give ["", "A", "B"].
				String[] fldNames = new String[flds.size() + 1];
				Iterator it = flds.iterator();
				int i = 1;
				fldNames[0] = "";
				while (it.hasNext()) {
					fldNames[i] = (String)it.next();
					i++;
				}
				sysmsg.setItems(fldNames);
			} else {
				sysmsg.setEnabled(false);
				((MFSDevice)((MfsDeviceAdapter)getElement()).getModel()).getSystemMessage().clear();
			}
		}
	}
	
/**
 * Updates the controls with new data.
 */
	public void refresh() {
		if (getElement() instanceof MfsDeviceAdapter) {
			if (((MfsDeviceAdapter)getElement()).getType().startsWith("3270P")) {
				sysmsg.setEnabled(false);
				((MFSDevice)((MfsDeviceAdapter)getElement()).getModel()).getSystemMessage().clear();
			} else {
				// Both helpers are told the following writes are programmatic, so select and
				// setText don't issue commands. The finally block ends the bracket even if a
				// getter throws.
				blistener.startNonUserChange();
				listener.startNonUserChange();
				try {
					sysmsg.setEnabled(true);
					// A stored value not among the combo items, for example before aboutToBeShown
					// has filled them, is shown as free text instead of a selection.
					int index = sysmsg.indexOf(((MfsDeviceAdapter)getElement()).getSysMessage());
					if (index != -1)
						sysmsg.select(index);
					else
						sysmsg.setText(((MfsDeviceAdapter)getElement()).getSysMessage());
					
					pen.setText(((MfsDeviceAdapter)getElement()).getPen());
					card.setText(((MfsDeviceAdapter)getElement()).getCard());
				} finally {
					blistener.finishNonUserChange();
					listener.finishNonUserChange();
				}
			}
		}
	}

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
     */
    public void verifyText(VerifyEvent e)
	{
		
		// Writes made by refresh skip the length checks.
		if(listener.isNonUserChange())
			return;
		
		// Backspace and delete can't lengthen the text, so they pass unchecked.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL || getElement() == null)
			return;

		if (e.getSource() == pen) {
			// Starts from the current length and adds one if the typed character is DBCS in the
			// element's encoding. For example, 8 characters plus a DBCS character gives 9, which
			// is over the limit and rejected, while 7 plus one gives 8, which is allowed.
			int length = pen.getText().length();
			if (MfsCharacterFunctions.isDBCSChar(e.character, getElement().getEncoding()))
			 length++;
			if (length > pen.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		else if (e.getSource() == sysmsg) {
			int length = sysmsg.getText().length();
			if (MfsCharacterFunctions.isDBCSChar(e.character, getElement().getEncoding()))
			 length++;
			if (length > sysmsg.getTextLimit()) {
				e.doit = false;
				return;
			}
		}
		// Input that passes these checks still goes through AbstractSection's own verification.
		super.verifyText(e);
    }
}
