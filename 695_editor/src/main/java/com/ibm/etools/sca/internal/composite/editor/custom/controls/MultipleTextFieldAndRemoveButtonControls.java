/*
 * Builds one row inside a form client: a text field on the left and a minus-labelled push button
 * on the right. The text field is multi-line with scrollbars and a 55-pixel height hint, or
 * single-line. Callers attach their own handlers for the text and the button. The text handler
 * fires on focus loss, and single-line fields also fire it on key release. Setting the text from
 * code detaches the handler around the change. Hiding the row also sets its GridData exclude flag,
 * so the parent GridLayout gives it no space.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MultipleTextFieldAndRemoveButtonControls {
		/**
		 * Opaque object from the caller, returned unchanged by getInput; this class never reads
		 * it.
		 */
		private Object input;
		private Composite parent;
		private GridData parentGridData;
		private Text multiTextField;
		private Button removeButton;
		/**
		 * Fixed in the constructor, it decides both the text style and which events the text
		 * listener is registered for, so addTextListener and removeTextListener must agree on it.
		 */
		private boolean isMultiText;
		/**
		 * Holds the most recently set listener; removeTextListener detaches only this one.
		 */
		private Listener textListener;
		
		public MultipleTextFieldAndRemoveButtonControls(FormToolkit toolkit, Composite client, Object input, 
				boolean isMultiText) {
			this.input = input;
			this.isMultiText = isMultiText;
			parent = toolkit.createComposite(client);
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			parent.setLayout(gl);
			// Kept as a field because setVisible toggles its exclude flag.
			parentGridData = new GridData(GridData.FILL_HORIZONTAL);
			parent.setLayoutData(parentGridData);
			
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			if (isMultiText) {
				multiTextField = toolkit.createText(parent, "", SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL);
				gd.heightHint = 55;
			} else {
				multiTextField = toolkit.createText(parent, "");
			}
			multiTextField.setLayoutData(gd);
			
			removeButton = toolkit.createButton(parent, "  -  ", SWT.PUSH); //$NON-NLS-1$
			// A fresh GridData aligned to the bottom keeps the button level with the bottom edge
			// of a tall multi-line field.
			gd = new GridData();
			gd.verticalAlignment = SWT.BOTTOM;
			removeButton.setLayoutData(gd);
			removeButton.setVisible(true);
			toolkit.paintBordersFor(parent);
			multiTextField.setVisible(true);
		}
		public Object getInput() {
			return input;
		}

		public void setTextFieldListener(Listener l) {
			this.textListener = l;
			addTextListener();
		}
		private void addTextListener() {
			multiTextField.addListener(SWT.FocusOut, textListener);
			if (!isMultiText) {
				// Only single-line fields also listen for key releases.
				multiTextField.addListener(SWT.KeyUp, textListener);
			}
		}
		private void removeTextListener() {
			multiTextField.removeListener(SWT.FocusOut, textListener);
			if (!isMultiText) {
				multiTextField.removeListener(SWT.KeyUp, textListener);
			}
		}
		public void setTextFieldText(String text) {
			// Expects setTextFieldListener to have been called first, since SWT rejects a null
			// listener in addListener and removeListener.
			removeTextListener();
			multiTextField.setText(text);
			addTextListener();
		}
		public String getMultiTextFieldString() {
			return multiTextField.getText();
		}
		public void setRemoveButtonListener(SelectionListener l) {
			removeButton.addSelectionListener(l);
		}
		
		public Button getRemoveButton() {
			return removeButton;
		}
		public Text getTextField() {
			return multiTextField;
		}
		/**
		 * True only when both the text field and the button are visible; the row composite's own
		 * visibility is not checked.
		 */
		public boolean isVisible() {
			if(multiTextField.isVisible() && removeButton.isVisible()) {
				return true;
			} else {
				return false;
			}
		}
		
		public void setVisible(boolean visible) {
			parent.setVisible(visible);
			multiTextField.setVisible(visible);
			if (removeButton != null) {
				removeButton.setVisible(visible);
			}
			// exclude makes GridLayout skip the row entirely, so a hidden row leaves no empty gap.
			parentGridData.exclude = !visible;
		}
		
}
