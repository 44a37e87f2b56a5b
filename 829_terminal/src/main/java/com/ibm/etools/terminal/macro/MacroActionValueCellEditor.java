/*
 * Edits the value cell of a macro action table row with one of two controls created together on
 * the same parent: a single-line text box for prompt rows and a read-only combo of localized
 * send-key labels for the other rows. On each doSetValue, determineControl reads the type column
 * of the table's selected row and stores the chosen control in cntl, which getControl returns.
 * Until the first doSetValue, cntl is null. Values travel as localized label strings, and the
 * combo index kept in selection maps back to MACRO_SEND_KEYS_3270 row order.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalPluginConstants;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
* <p>Cell editor for macro action values: a text field for prompts and
* a combo of send keys for inputs.<p>
*/

public class MacroActionValueCellEditor extends CellEditor implements IMacroConstants {
	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 "
			+ "AIMCSFM00 "
			+ "(C) Copyright Example Vendor 2001, 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Index of the chosen send key, equal to the table row because the combo is filled in table
	 * order. Because this field has an initializer, it is reset to 0 after super(parent) has built
	 * the controls. The fields below have no initializer, so the values createControl stores in
	 * them survive the superclass constructor.
	 */
	private int selection = 0;
	private CCombo comboBox;
	private Text textBox;
	/**
	 * Whichever of textBox or comboBox determineControl picked for the current row.
	 */
	private Control cntl;
	private ModifyListener modifyListener;

	/**
	 * super(parent) already runs createControl, so comboBox exists here and populateComboBoxItems
	 * can fill it.
	 */
	public MacroActionValueCellEditor(Composite parent) {
		super(parent);
		populateComboBoxItems();
	}

	/**
	 * Adds Cut, Copy, Paste, Delete and Select All items, with separators, to the popup menu. Each
	 * item stores the Text in its data, and its listener reads it back from the event source. An
	 * item acts only while the widget is alive and the action applies: Cut and Copy need a
	 * selection, and Select All needs at least one character.
	 */
	private static void buildMenu(Menu menu, final Text text) {
		MenuItem item = new MenuItem(menu, SWT.CASCADE);
		item.setText(TerminalMessages.getMessage("popupCut"));
		item.setData(text);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source instanceof MenuItem) {
					Text t = (Text) ((MenuItem) source).getData();
					if (t != null && !t.isDisposed() && t.getSelectionCount() > 0)
						t.cut();
				}
			}
		});
		item = new MenuItem(menu, SWT.CASCADE);
		item.setText(TerminalMessages.getMessage("popupCopy"));
		item.setData(text);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source instanceof MenuItem) {
					Text t = (Text) ((MenuItem) source).getData();
					if (t != null && !t.isDisposed() && t.getSelectionCount() > 0)
						t.copy();
				}
			}
		});
		item = new MenuItem(menu, SWT.CASCADE);
		item.setText(TerminalMessages.getMessage("popupPaste"));
		item.setData(text);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source instanceof MenuItem) {
					Text t = (Text) ((MenuItem) source).getData();
					if (t != null && !t.isDisposed())
						t.paste();
				}
			}
		});
		new MenuItem(menu, SWT.SEPARATOR);
		item = new MenuItem(menu, SWT.CASCADE);
		item.setText(TerminalMessages.getMessage("popupDelete"));
		item.setData(text);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source instanceof MenuItem) {
					int startPos = 0;
					Text t = (Text) ((MenuItem) source).getData();
					// Delete removes the selection if there is one, otherwise the single character
					// right of the caret, and does nothing with the caret at the end. Example:
					// caret at 2 in "abcd" selects 2..3, and inserting an empty string leaves
					// "abd".
					if (t != null && !t.isDisposed() && (t.getSelectionCount() > 0 || t.getCaretPosition() < t.getCharCount())) {
						if (t.getSelectionCount() > 0) {
							// insert replaces selection w/ null
							t.insert("");
						} else {
							startPos = t.getCaretPosition();
							if (startPos < t.getCharCount()) {
								t.setSelection(startPos, startPos + 1);
								// insert replaces selection w/ null
								t.insert("");
							}
						}
					}
				}
			}
		});
		new MenuItem(menu, SWT.SEPARATOR);
		item = new MenuItem(menu, SWT.CASCADE);
		item.setText(TerminalMessages.getMessage("popupSelectAll"));
		item.setData(text);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Object source = e.getSource();
				if (source instanceof MenuItem) {
					Text t = (Text) ((MenuItem) source).getData();
					if (t != null && !t.isDisposed() && t.getCharCount() > 0)
						t.selectAll();
				}
			}
		});
	}

	/**
	 * Creates the editor control
	 */
	protected Control createControl(Composite parent) {
		textBox = createTextControl(parent);
		// The read-only combo is what createControl hands to the superclass, while the text box is
		// built alongside it on the same parent.
		comboBox = new CCombo(parent, SWT.READ_ONLY);
		comboBox.setFont(parent.getFont());
		comboBox.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				MacroActionValueCellEditor.this.keyReleaseOccured(e);
			}
		});
		comboBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				MacroActionValueCellEditor.this.handleWidgetSelected(event);
			}
		});
		// Vetoing Esc and Return traversal keeps those keys in the widget, so keyReleaseOccured
		// can cancel or apply the edit instead of the surrounding dialog acting on them.
		comboBox.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN)
					e.doit = false;
			}
		});
		return comboBox;
	}
	/**
	 * Creates the text control
	 */
	protected Text createTextControl(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE);
		text.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				MacroActionValueCellEditor.this.keyReleaseOccured(e);
				if (getControl() == null || getControl().isDisposed())
					return;
			}

		});

		text.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN)
					e.doit = false;
			}
		});
		text.setFont(parent.getFont());
		text.setBackground(parent.getBackground());
		text.setText("");
		// Uses the single shared listener instance, so doSetValue can later remove and re-add the
		// same object.
		text.addModifyListener(getModifyListener());

		// right click menu
		Menu rightClickMenu = new Menu(text.getShell(), SWT.POP_UP);
		rightClickMenu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
			}
		});
		// build menu
		buildMenu(rightClickMenu, text);
		// attach to text element
		text.setMenu(rightClickMenu);
		return text;
	}

	/**
	 * Internal method to ask if control is text or combo.
	 * @return Control
	 */
	private Control determineControl() {
		Composite parentComposite = comboBox.getParent();
		int acolType = 0;
		// Finds the position of the type column by its key in actColumns; if the key is absent,
		// column 0 is read.
		for (int i = 0; i < TerminalPluginConstants.actColumns.length; i++) {
			if (TerminalPluginConstants.actColumns[i].equals("actType")) {
				acolType = i;
				break;
			}
		}
		TableItem[] selItem = null;
		if (parentComposite instanceof Table)
			selItem = ((Table) parentComposite).getSelection();
		// The type text of the first selected row decides the control. Only a row showing the
		// localized prompt-type label gets the text box; every other row gets the combo.
		String data = selItem[0].getText(acolType);
		if (data.equals(TerminalMessages.getMessage("actPromptType")))
			cntl = textBox;
		else
			cntl = comboBox;
		return cntl;
	}

	/**
	 * Gets the value of the control.
	 */
	protected Object doGetValue() {
		// A text box returns its raw text. Otherwise the result is the localized label of the send
		// key at selection, e.g. selection 4 yields the label for sendKeyPA1. An index outside the
		// table, such as -1, yields an empty string.
		Control control = this.getControl();
		if (control instanceof Text)
			return ((Text) control).getText();
		if (selection >= 0 && selection < IMacroConstants.MACRO_SEND_KEYS_3270.length) {
			String value = TerminalMessages.getMessage(MACRO_SEND_KEYS_3270[selection][0]);
			return value;
		} else {
			return new String("");
		}
	}

	/**
	 * Sets the focus on the control
	 */
	protected void doSetFocus() {
		getControl().setFocus();
	}

	/**
	 * Sets the value of the control to the column data.
	 */
	protected void doSetValue(Object value) {
		if (value == null)
			value = new String("");
		// Re-evaluated on every set, so the control follows the type of the row now being edited.
		Control ctrl = determineControl();
		if (ctrl == null)
			return;
		if (ctrl instanceof CCombo) {
			// A value that matches none of the combo labels gives -1, which doGetValue then treats
			// as out of range.
			selection = comboBox.indexOf(value.toString());
			comboBox.select(selection);
		}
		if (ctrl instanceof Text) {
			// The listener is detached while loading the value, so setting the text does not run
			// editOccured and its validation as if the user had typed.
			textBox.removeModifyListener(getModifyListener());
			textBox.setText((String) value);
			textBox.addModifyListener(getModifyListener());
		}
	}

	/**
	 * Invoked whenever the user changes text in the Text element.
	 */
	protected void editOccured(ModifyEvent e) {
		String value = textBox.getText();
		if (value == null)
			value = "";
		String s = value;
		// Validity is compared before and after the edit, using the validator held by the
		// superclass. When the new text fails, the error message is formatted with the text as
		// argument {0}, and valueChanged then reports the transition.
		boolean oldValidState = isValueValid();
		boolean newValidState = isCorrect(s);
		if (s == null && newValidState) {
			TerminalPlugin.getLogger().write(this, "editOccured", 4, TerminalMessages.getMessage("ValidatorError"));
			TerminalPlugin.errorInternalDialog(null);
		}
		if (!newValidState)
			setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { value }));
		valueChanged(oldValidState, newValidState);
	}

	/**
	 * Return the receiver's current control.
	 * 
	 * @return the text or combo control in use
	 */
	public Control getControl() {
		return cntl;
	}

	/**
	 * Return the modify listener.
	 * 
	 * @return the listener forwarding to editOccured
	 */
	private ModifyListener getModifyListener() {
		// Created lazily on first use and reused afterwards.
		if (modifyListener == null) {
			modifyListener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					editOccured(e);
				}
			};
		}
		return modifyListener;
	}

	/**
	 * Selects the corresponding item from the list
	 * 
	 * @param event
	 */
	protected void handleWidgetSelected(SelectionEvent event) {
		// The chosen index is turned into a label by doGetValue and looked up again with indexOf,
		// which keeps selection in step with the combo. The edit is then applied at once, without
		// waiting for Return.
		selection = comboBox.getSelectionIndex();
		Object value = doGetValue();
		boolean newValidState = isCorrect(value);
		if (newValidState) {
			selection = comboBox.indexOf(value.toString());
			comboBox.select(selection);
		}
		if (!newValidState) {
			setErrorMessage(MessageFormat.format(getErrorMessage(), new Object[] { TerminalMessages.getMessage(MACRO_SEND_KEYS_3270[selection][0])}));
		}
		fireApplyEditorValue();
	}

	/**
	 * Cancels the edit on Esc and applies it on Return.
	 * @param e
	 */
	protected void keyReleaseOccured(KeyEvent e) {
		// Both the text box and the combo route key releases here; any key other than Esc and
		// Return is ignored.
		if (e.character == 0x1B) { //Esc
			fireCancelEditor();
			return;
		}
		if (e.character == '\r') { //Return
			fireApplyEditorValue();
			return;
		}
	}

	/**
	 * Set the string values for the widget.
	 */
	private void populateComboBoxItems() {
		// Labels are added at explicit indexes in table order, so combo index i matches row i of
		// MACRO_SEND_KEYS_3270, which doGetValue and doSetValue rely on. The editor is then marked
		// valid.
		if (comboBox != null) {
			String value = "";
			for (int i = 0; i < IMacroConstants.MACRO_SEND_KEYS_3270.length; i++) {
				value = TerminalMessages.getMessage(MACRO_SEND_KEYS_3270[i][0]);
				comboBox.add(value, i);
			}
			setValueValid(true);
		}
	}

}
