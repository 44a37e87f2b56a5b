/*
 * Edits a CSS property chosen from keywords through an editable combo. The combo lists optional
 * integer candidates, then a localized label for each String identifier in the property model.
 * getValue maps a chosen label back to its identifier through fIdents or passes typed text
 * through, and isValidValue checks that result against the model. update puts a stored value back
 * into the combo with its label, and every text change fires a value change.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNumber;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

public class SelectFieldGroup extends CSSFieldGroup implements ModifyListener {
		Combo combo;
		protected Hashtable fIdents = new Hashtable();
		
		// candidates for valid values
		public int[] candidates;
		
		public SelectFieldGroup(PropCMProperty propertyCM) {
			super(propertyCM);
		}
		
		public Control createField(Composite parent) {
			combo = new Combo(parent, SWT.DROP_DOWN);
			if(this.candidates != null) {
				for(int i = 0; i < this.candidates.length; i++) {
					combo.add(String.valueOf(this.candidates[i]));
				}
			}
			Collection values = fPropCM.getValues();
			Iterator it = values.iterator();
			while(it.hasNext()) {
				Object obj = it.next();
				if(obj instanceof String) {
					// The key is PropertyValue_ plus the identifier; the label-to-identifier pair
					// is kept for getValue.
					String str = ResourceHandler.getString("PropertyValue_" + obj.toString()); //$NON-NLS-1$
					combo.add(str);
					fIdents.put(str, obj);
				}
			}
			
			combo.addModifyListener(this);
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			Point point = combo.computeSize(-1, -1, true);
			// Applies the same minimum width of 90 as the number editor: a narrower preferred size
			// gets a width hint of 90.
			if(point.x < 90) {
				data.widthHint = 90;
			}
			combo.setLayoutData(data);
			
			return combo; 
		}

		public Shell getShell() {
			return combo.getShell();
		}
		
		/**
		 * Trims the result and stores it in the inherited value field as well as returning it.
		 */
		public String getValue() {
			String field = combo.getText();
			Object obj = fIdents.get(field);
			if(obj != null) {
				value = obj.toString();
			} else {
				value = field;
			}
			value = value.trim();
			return value;
		}
		
		public boolean isValidValue() {
			fProblemMessage = ""; //$NON-NLS-1$
			// Works on getValue's result, so a chosen label has already become its identifier and
			// is matched by the lower-cased check against the model values.
			String field = getValue();
			if(field == null || field.length() == 0) {
				return true;
			}
			Object obj = fIdents.get(field);
			Collection values = fPropCM.getValues();
			if(obj == null && !values.contains(field.toLowerCase(java.util.Locale.US))) {
				// allows integer input
				if(values.contains(PropCMNumber.getInstanceOf("integer"))) { //$NON-NLS-1$
					try {
						Integer.parseInt(field);
						return true;
					} catch(NumberFormatException exception) {
						//nop
					}
				}
				
				String msg = ResourceHandler.PropertyError_UnknownValue;
				Object[] arg = new Object[1];
				arg[0] = field;
				fProblemMessage = MessageFormat.format(msg, arg);
				return false;
			}
			return true;
		}
		public void modifyText(ModifyEvent e) {	
			fireValueChanged();
		}
		
		void setFocus() {
			if(combo != null && combo.isDisposed() == false) {
				combo.setFocus();
			}
		}
		
		void update() {
			if(combo == null || combo.isDisposed()) {
				return;
			}
			String strValue = ""; //$NON-NLS-1$
			Collection values = fPropCM.getValues();
			// null shows an empty combo, a model keyword shows its localized label, and anything
			// else shows as stored.
			if(value == null) {
				strValue = ""; //$NON-NLS-1$
			} else if(values.contains(value.toLowerCase(java.util.Locale.US))) {
				strValue = ResourceHandler.getString("PropertyValue_" + value.toLowerCase(java.util.Locale.US)); //$NON-NLS-1$
			} else {
				strValue = value;
			}
	
			combo.setText(strValue);
			// Read-only mode is applied after the edit policy, so it overrides it.
			if(this.fEditPolicy != null) {
				combo.setEnabled(!isDisabled());
			}
			if(fReadOnly) {
				combo.setEnabled(false);
			}
		}
}
