/*
 * Edits the function keys of an MFS device in a tabbed property page: a device field name plus a
 * list of keys, each holding either a control function or a literal, and in numbered lists a key
 * number. createControls builds the form and hooks two helper listeners, and refresh reloads every
 * widget from the adapter's model. Selecting a list entry fills the entry fields and records its
 * old number, literal or function, which remove and edit later use to find the model key. Add,
 * edit and remove change the model's function key list in place and then submit it, as do
 * field-name edits, as a PropertyUpdateCommand on the active editor's command stack when that
 * editor is an ITuiEditor. List rows read "N=value" for numbered lists and the bare value for
 * positional ones.
 */
package com.ibm.etools.mfseditor.ui.properties;

import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.impl.MFSFunctionKeyImpl;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.tui.ui.commands.PropertyUpdateCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Also acts as the verify listener for the field-name text, filtering keystrokes before they reach
 * the widget.
 */
public class DevicePFKeySection extends AbstractSection implements
		VerifyListener {

	/**
	 * Device field name, pushed to the model on each change and limited to 8 characters.
	 */
	Text fldName;
	
	/**
	 * One-based key number; it picks the slot of a numbered list and must hold digits only.
	 */
	Text number;
	
	Text literal;
	
	/**
	 * Offers control function names; a non-empty choice takes precedence over the literal text
	 * when a key is added.
	 */
	CCombo pfkeyNumber;
	
	Text userDefined;
	
	Button add;
	
	Button edit;
	
	Button remove;
	
	/**
	 * Mirror of the model keys in display form; its selection drives which buttons are enabled.
	 */
	List pfKeys;
	
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
		.getMfsResourceBundle();

	/**
	 * Handles the list and the three buttons; the three old values persist between a list
	 * selection and the next remove or edit.
	 */
	private ButtonSelectionHelper buttonListener = new ButtonSelectionHelper() {
		// Key number of the selected row, or null for positional rows; removal in a numbered list
		// parses it.
		String oldNumber = null; 
		String oldLiteral = null;
		String oldFKey = null;
		
		// Returns at once with no bound element. The add, remove and edit branches each build the
		// same single-entry property map keyed by the function key list.
		public void selectionChanged(Control control) {
			if (getElement() == null)
				return;
			Map properties = new Hashtable();
			if (control == pfKeys) {
				
				// Splits a row such as "3=NEXTPP" at the first '=' into number "3" and value
				// "NEXTPP"; a row without '=' is a positional entry with no number.
				String sel = pfKeys.getSelection()[0];
				String val = "";
				String ctrl = "";
				int idx = sel.indexOf("=");  
				if ( idx != -1 ) {
					val = sel.substring(0, idx);
					oldNumber = val;
					number.setText(val);
					ctrl = sel.substring(idx + 1, sel.length());
					// A value found among the combo items is treated as a control function and
					// clears the old literal; anything else is taken as a literal and clears the
					// combo. Exactly one of oldFKey and oldLiteral stays non-null.
					if (pfkeyNumber.indexOf(ctrl) != -1) {
						pfkeyNumber.select(pfkeyNumber.indexOf(ctrl));
						oldFKey = pfkeyNumber.getText();
						oldLiteral = null;
						literal.setText("");
					} else {
						literal.setText(ctrl);
						oldLiteral = literal.getText();
						oldFKey = null;
						pfkeyNumber.select(-1);
					}
				}else{
					number.setText("");
					if (pfkeyNumber.indexOf(sel) != -1) {
						pfkeyNumber.select(pfkeyNumber.indexOf(sel));
						oldFKey = pfkeyNumber.getText();
						oldLiteral = null;
						literal.setText("");
					} else {
						literal.setText(sel);
						oldLiteral = literal.getText();
						oldFKey = null;
						pfkeyNumber.select(-1);
					}
				}
				enableDisableButtons();
			} else if (control == add) {
				// The fields are cleared only after performAddOrEdit has read them.
				MFSFunctionKeyList list = performAddOrEdit();
				clearFields();
				properties.put(MfsDeviceAdapter.MFS_DEVICE_FKLIST, list);
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
				// The command runs only when the active editor is an ITuiEditor; otherwise the
				// model change made above is not placed on any command stack.
				if (Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor() instanceof ITuiEditor){
					ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor();
					editor.getCommandStack().execute(cmd);
				}
				enableDisableButtons();
			} else if (control == remove) {
				MFSFunctionKeyList keys = performRemove();
				properties.put(MfsDeviceAdapter.MFS_DEVICE_FKLIST, keys);
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
				if (Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor() instanceof ITuiEditor){
					ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor();
					editor.getCommandStack().execute(cmd);
				}
				clearFields();
				enableDisableButtons();
			} else if (control == edit) {
				// Edit is remove followed by add: the old key is located through the values saved
				// at selection, then a new key is built from the current fields. The list returned
				// by the first call is discarded because the second re-reads the same model list.
				performRemove();
				MFSFunctionKeyList keys = performAddOrEdit();
				properties.put(MfsDeviceAdapter.MFS_DEVICE_FKLIST, keys);
				PropertyUpdateCommand cmd = new PropertyUpdateCommand();
				cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
				if (Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor() instanceof ITuiEditor){
					ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
						.getActivePage().getActiveEditor();
					editor.getCommandStack().execute(cmd);
				}
				clearFields();
				enableDisableButtons();
			}
		}
		
		// Add is enabled only when no row is selected, and edit and remove only when one is.
		private void enableDisableButtons(){
			if (pfKeys.getSelectionIndex() != -1) {
				add.setEnabled(false);
				edit.setEnabled(true);
				remove.setEnabled(true);
			}else{
				add.setEnabled(true);
				edit.setEnabled(false);
				remove.setEnabled(false);
			}
		}
		
		private void clearFields() {
			number.setText("");
			pfkeyNumber.select(-1);
			literal.setText("");
		}

		// The row text is chosen first: "number=function" when both are given, else
		// "number=literal", else the bare combo text. With number "2" and literal "X" and no
		// function, the row is "2=X".
		private MFSFunctionKeyList performAddOrEdit() {
			String label = number.getText();
			String key = pfkeyNumber.getText();
			String lit = literal.getText();
			if (!label.equals("") && !key.equals("")) {
				String newKey = label.concat("=").concat(key);
				pfKeys.add(newKey);
			} else if (!label.equals("") && !lit.equals("")) {
				String newKey = label.concat("=").concat(lit);
				pfKeys.add(newKey);
			}else{
				pfKeys.add(key);
			}
			
			MFSFunctionKey fk = MFSFactory.eINSTANCE.createMFSFunctionKey();
			// A combo value that names a control function sets the function; otherwise the key
			// carries the literal text.
			MFSControlFunction func = MFSControlFunction.getByName(key);
			if ( func != null ) {
				fk.setControlFunction(func);
			} else {
				fk.setLiteral(literal.getText());
			}
			MfsDeviceAdapter adapter = (MfsDeviceAdapter) getElement();
			MFSFunctionKeyList list = ((MFSDevice)adapter.getModel()).getFunctionKeyList();
			// Without positional format the list holds at most 36 numbered slots; a shorter list
			// is padded with empty keys up to 36 so the key number can index it.
			boolean positional = list != null && list.isPositionalFormat();
			int size = list.getFunctionKeys().size();
			if ( !positional && size < 36) {
				for ( int i = size; i < 36; i++) {
					MFSFunctionKey tempFK = MFSFactory.eINSTANCE.createMFSFunctionKey();
					list.getFunctionKeys().add(i,tempFK);
				}
			}
			// Numbered list: key number "5" replaces slot index 4. With an empty number the model
			// is left unchanged here, although the row was already added to the widget. A
			// positional list simply appends the key.
			if ( !positional ) {
				if (!label.equals("")) {
					int num = Integer.valueOf(label);
					list.getFunctionKeys().set(num-1, fk);
				}
			} else {
				list.getFunctionKeys().add(fk);
			}
			return list;
		}
		
		// Finds the model key for the row picked earlier, using the old values saved on selection
		// rather than the current field text.
		private MFSFunctionKeyList performRemove() {
			MfsDeviceAdapter dev = (MfsDeviceAdapter) getElement();
			MFSFunctionKeyList keys = ((MFSDevice)dev.getModel()).getFunctionKeyList();
			MFSFunctionKey keyToRemove = null;
			MFSFunctionKey fk = null;
			// Positional lists drop the first key whose literal matches oldLiteral or whose
			// function name matches oldFKey.
			if ( keys.isPositionalFormat() ) {
				Iterator it = keys.getFunctionKeys().iterator();
				while ( it.hasNext() ) {
					 fk = (MFSFunctionKey)it.next();
					 if ( ( fk.isSetLiteral() && fk.getLiteral().equals(oldLiteral) ) ||
					 		  ( fk.isSetControlFunction() && fk.getControlFunction().getName().equals(oldFKey) ) ) {
						 keyToRemove = fk;
						 break;
					 }
				}
				keys.getFunctionKeys().remove(keyToRemove);
				((MFSDevice)dev.getModel()).setFunctionKeyList(keys);
			} else {
				// Numbered lists keep the slot and only unset its contents, so keys after it keep
				// their numbers; an oldNumber of "4" empties index 3.
				int num = Integer.parseInt(oldNumber);
				keyToRemove = (MFSFunctionKey)keys.getFunctionKeys().get(num-1);
				keyToRemove.unsetLiteral();
				keyToRemove.unsetControlFunction();
				((MFSDevice)dev.getModel()).setFunctionKeyList(keys);
			}
			// The display row is removed by the current selection, so a row must be selected when
			// this runs.
			pfKeys.remove(pfKeys.getSelectionIndex());
			return keys;
		}
		
	};

	/**
	 * Writes each field-name change to the adapter under the device field property.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		public void textChanged(Control control) {
			if (getElement() == null)
				return;

			Hashtable properties = new Hashtable();
			if (control == fldName) {
				String name = fldName.getText();
				properties.put(MfsDeviceAdapter.MFS_DEVICE_DFLD, name);
				if (properties.size() > 0) {
					PropertyUpdateCommand cmd = new PropertyUpdateCommand();
					cmd.setSupplier((MfsDeviceAdapter)getElement(), properties);
					if (Workbench.getInstance().getActiveWorkbenchWindow()
							.getActivePage().getActiveEditor() instanceof ITuiEditor){
						ITuiEditor editor = (ITuiEditor) Workbench.getInstance().getActiveWorkbenchWindow()
							.getActivePage().getActiveEditor();
						editor.getCommandStack().execute(cmd);
					}
				}
			}
		}
	};

	/**
	 * Builds a form layout in which each entry widget sits below the previous one, starting 230
	 * pixels in, with its label to its left.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		
		fldName = getWidgetFactory().createText(composite, "");
		FormData data = new FormData();
		data.left = new FormAttachment(0,230);
		data.right = new FormAttachment(50,0);
		data.top = new FormAttachment(0,0);
		fldName.setLayoutData(data);
		// The 8-character limit is also the bound verifyText checks when it counts double-byte
		// characters as two.
		fldName.setTextLimit(8);
		fldName.addVerifyListener(this);
		Label fldLabel = getWidgetFactory().createLabel(composite, bundle
				.getString("_UI_MFSDeviceField_type")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(fldName,-5);
		data.top = new FormAttachment( fldName, 0, SWT.CENTER );
		fldLabel.setLayoutData(data);
		
		literal = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(fldName,0,SWT.LEFT);
		data.right = new FormAttachment(fldName, 0, SWT.RIGHT);
		data.top = new FormAttachment(fldName, 4, SWT.BOTTOM);
		literal.setLayoutData(data);
		
		Label literalLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Literal")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(literal, -5);
		data.top = new FormAttachment( literal, 0, SWT.CENTER );
		literalLabel.setLayoutData(data);
		
		number = getWidgetFactory().createText(composite, "");
		data = new FormData();
		data.left = new FormAttachment(literal,0,SWT.LEFT);
		data.right = new FormAttachment(literal, 0, SWT.RIGHT);
		data.top = new FormAttachment(literal, 4, SWT.BOTTOM);
		number.setLayoutData(data);
		
		Label numberLabel = getWidgetFactory().createLabel(composite, bundle.getString("_UI_MFSFunctionKey_type")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(number, -5);
		data.top = new FormAttachment( number, 0, SWT.CENTER );
		numberLabel.setLayoutData(data);
		
		pfkeyNumber = getWidgetFactory().createCCombo(composite, SWT.NONE);
		data = new FormData();
		data.left = new FormAttachment(number,0,SWT.LEFT);
		data.right = new FormAttachment(number, 0, SWT.RIGHT);
		data.top = new FormAttachment(number, 4, SWT.BOTTOM);
		pfkeyNumber.setLayoutData(data);
		// The empty first item lets the combo show no function; the items are the names that
		// selecting a list row matches against.
		String []valueStrings = new String [] {
				"",
				"NEXTPP", 
				"NEXTMSG", 
				"NEXTMSGP", 
				"NEXTLP",				
				"ENDMPPI"
		};
		pfkeyNumber.setItems (valueStrings);
		pfkeyNumber.setData(MFSControlFunction.VALUES);
	
		Label pfKeyLabel = getWidgetFactory().createLabel(composite, bundle
				.getString("_UI_MFSFunctionKeyList_type")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(pfkeyNumber,-5);
		data.top = new FormAttachment( pfkeyNumber, 0, SWT.CENTER );
		pfKeyLabel.setLayoutData(data);
		
		add = getWidgetFactory().createButton(composite, bundle
				.getString("MFS_Editor_Add"), SWT.PUSH); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(pfkeyNumber, 0, SWT.CENTER);
		data.top = new FormAttachment(pfkeyNumber, 4, SWT.BOTTOM);
		add.setLayoutData(data);
		
		edit = getWidgetFactory().createButton(composite, bundle
				.getString("MFS_Editor_Edit"), SWT.PUSH); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(add,-5);
		data.top = new FormAttachment(pfkeyNumber,4, SWT.BOTTOM);
		edit.setLayoutData(data);
		
		remove = getWidgetFactory().createButton(composite, bundle
				.getString("MFS_Editor_Remove"), SWT.PUSH); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(edit, -5);
		data.top = new FormAttachment(pfkeyNumber,4, SWT.BOTTOM);
		remove.setLayoutData(data);
		
		pfKeys = getWidgetFactory().createList(composite, 2561);
		data = new FormData();
		data.left = new FormAttachment(add,-200,SWT.LEFT);
		data.right = new FormAttachment(add,200,SWT.RIGHT);
		data.bottom = new FormAttachment(add,200,SWT.BOTTOM);
		data.top = new FormAttachment(add, 4, SWT.BOTTOM);
		pfKeys.setLayoutData(data);
		pfKeys.setSize(300, 600);
		
		Label conditionLabel = getWidgetFactory().createLabel(composite, bundle.getString("MFS_Editor_Function_Keys")); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(pfKeys,-5);
		data.top = new FormAttachment( pfKeys, 0, SWT.CENTER );
		conditionLabel.setLayoutData(data);
		
		// The text listener reports edits to the field name, both as typed and on Enter.
		listener.startListeningTo(fldName);
		listener.startListeningForEnter(fldName);
		
		buttonListener.startListeningTo(add);
		buttonListener.startListeningTo(edit);
		buttonListener.startListeningTo(remove);
		buttonListener.startListeningTo(pfKeys);
		// Nothing is selected yet, so only Add starts enabled.
		edit.setEnabled(false);
		remove.setEnabled(false);
		
	}

	/**
	 * Runs only for a device adapter. The whole reload sits inside the non-user-change bracket, so
	 * the text listener and verifyText ignore the programmatic setText calls.
	 */
	public void refresh() {
		if (getElement() instanceof MfsDeviceAdapter) {
			
			listener.startNonUserChange();
			try {
				MfsDeviceAdapter dev = (MfsDeviceAdapter) getElement();
				// With no function key list set, the keys are shown as positional, without number
				// prefixes.
				boolean positional = ((MFSDevice)dev.getModel()).isSetFunctionKeyList() ? ((MFSDevice)dev.getModel()).getFunctionKeyList().isPositionalFormat() : true;
				if (dev != null) {
					fldName.setText(dev.getPfKeyDevField());
					// Puts the caret after the loaded name.
					fldName.setSelection(fldName.getText().length());
					Object[] keys = dev.getPfKeys();
					if (pfKeys != null) {
						pfKeys.removeAll();
						pfkeyNumber.clearSelection();
						literal.setText("");
						number.setText("");
						// Keys whose literal is empty and whose function is the no-function value
						// produce no row. A literal takes precedence over a function name.
						for (int i = 0; i < keys.length; i++) {
							MFSFunctionKeyImpl fkey = (MFSFunctionKeyImpl) keys[i];
							MFSControlFunction cond = fkey.getControlFunction();
							String lit = "";
							if ( fkey.isSetLiteral() ) 
								lit = fkey.getLiteral();
							String name = cond.getName();
							String pfk = null;
							if ( positional ) {
								if ( lit != null && !lit.equals("")) {
									pfk = lit;
									pfKeys.add(pfk);
								} else if (!name.equals(MFSControlFunction.NO_FUNCTION_LITERAL.getName())) {
									pfk = name;
									pfKeys.add(pfk);
								}
							}else{
								// Numbered rows take the one-based array position as their number,
								// so a literal "X" in slot index 4 shows as "5=X" and the padding
								// slots in between stay hidden.
								if ( lit != null && !lit.equals("")) {
									pfk = String.valueOf(i+1) + "=" + lit;
									pfKeys.add(pfk);
								} else if (!name.equals(MFSControlFunction.NO_FUNCTION_LITERAL.getName())) {
									pfk = String.valueOf(i+1) + "=" + name;
									pfKeys.add(pfk);
								}
							}
						}
					}
				}
			} finally {
				listener.finishNonUserChange();
			}
		}
	}
	/**
	 * Checks keystrokes for the key number and the field name; any other source goes straight to
	 * the superclass check.
	 */
	public void verifyText(VerifyEvent e) {
		// Programmatic text set during refresh is never filtered.
		if (listener.isNonUserChange()) return;
		// Backspace and delete are always let through so the user can shorten the text.
		if (e.keyCode == SWT.BS || e.keyCode == SWT.DEL) {
			return;
		}
		
		if (getElement() == null) {
			return;
		}
		if (e.getSource() == number) {
			if (String.valueOf(e.character).equals("")) {
				return;
			}
			// The key number accepts only digit characters, which keeps the later parse of the
			// number from failing on letters.
			if (!Character.isDigit(e.character)) {
				e.doit = false;
				return;
			}
		} else {
			if (e.getSource() == fldName) {
				// Counts a double-byte character as one extra unit: with 8 characters already
				// present a DBCS key gives 9, which exceeds the limit and is rejected.
				int length = fldName.getText().length();
				if (MfsCharacterFunctions.isDBCSChar(e.character, null)){
					length += 1;
				}
				if (length > fldName.getTextLimit()) {
					e.doit = false;
					return;
				}
			}
			// The field name also goes through the superclass check once it passes the length
			// check.
			super.verifyText(e);
		}
	}
}
