/*
 * A single-line text editor for one property value. It keeps the last model value in currentValue
 * and puts it into the field, both when the controls are built and on later setCurrentValue calls.
 * Each edit goes through modifyText to fireChangeEvent, which tells observers about "valueChanged"
 * only when validation passes and the value differs from the model. The wasValueSetAtOnePoint flag
 * holds back the required-field error until the model or the user has supplied a value, so a new
 * empty form does not open in an error state.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class StringPropertyEditor extends AbstractCustomPropertyEditor
	implements ModifyListener
{
	public static final String copyright = 
		"Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private Composite fMainComposite;

	protected Text text;
	protected Object currentValue; //last value copied from model

	/**
	 * Becomes true on setCurrentValue, on any modify event, or when the cell editor validates
	 * non-empty text; it is never reset to false here, so once set, validation stays on.
	 */
	private boolean wasValueSetAtOnePoint = false;

	protected boolean wasValueSetAtOnePoint() {
		return wasValueSetAtOnePoint;
	}

	protected void setWasValueSetAtOnePoint(boolean wasValueSetAtOnePoint) {
		this.wasValueSetAtOnePoint = wasValueSetAtOnePoint;
	}


	public void createControls(Composite parent) {
		fMainComposite = new Composite(parent, SWT.NONE);
		fMainComposite.setBackground(fMainComposite.getParent().getBackground());

		GridData infoPanelGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		fMainComposite.setLayoutData(infoPanelGridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		fMainComposite.setLayout(layout);

		int tsStyle = SWT.SINGLE | SWT.BORDER;
		// The field can be read-only and still enabled, since the enable flag is applied
		// separately below.
		if (readOnly) tsStyle |= SWT.READ_ONLY;

		text =  createTextControl(fMainComposite, tsStyle);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// setCurrentValue may run before the controls exist, so the stored value is copied into
		// the new field here.
		if (currentValue != null) {
			text.setText(currentValue.toString());
		}
		if (!enable) {
			text.setEnabled(enable);
		}

		// The listener is added after the initial setText, so filling the field does not fire a
		// change event or mark the value as set.
		text.addModifyListener(this);

	}
	
	protected Text createTextControl(Composite parent, int tsStyle) {
		CustomTextCellEditor textField = new CustomTextCellEditor(parent, tsStyle) {
			//Validation is delegated to the property editor
			public String isValid(Object value) {
				// Once the field is gone, the cell editor reports no error (null) rather than
				// checking stale text.
				if (StringPropertyEditor.this.text == null || StringPropertyEditor.this.text.isDisposed()) return null;
					if (!"".equals(StringPropertyEditor.this.text.getText())) //$NON-NLS-1$
						setWasValueSetAtOnePoint(true);			
		 		return StringPropertyEditor.this.isValid();
			}
			public void deactivate() {
				//keep the control active
			}
		};
		textField.shouldPreventSettingOfInvalidValue(true);
		Text text = ((Text)textField.getControl());
		text.setVisible(true);
		if (toolTipText != null)
			text.setToolTipText(toolTipText);
		return text;
	}

	/**
	 * When the field is disposed, returns the stored model value. When the property is required
	 * and the model held nothing, empty text becomes null. Otherwise the raw text is returned, so
	 * an optional empty field yields "" and not null.
	 */
	public Object getValue() {
		//check if the widget has been disposed already
		if (text == null || text.isDisposed()) return currentValue;

		Object ret;
		if(required && currentValue == null )//was null and required 
			ret = ("".equals(text.getText())) ? null : text.getText() ;
		else         //otherwise return whatever was entered
			ret = text.getText();

		return ret ;
	}

	public void modifyText(ModifyEvent e) {
		fireChangeEvent();
	}

	protected void fireChangeEvent() {
		setWasValueSetAtOnePoint(true);
		// A null from isValid means no error, and the model comparison stops re-sending a value
		// the model already holds.
		if( isValid() == null && isValueDifferentThanValueInModel(this.getValue() ) ) {
			setChanged();
			notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue())); //$NON-NLS-1$
		}
	}

	/**
	 * Assigns currentValue before setText, so the modify event that setText raises sees the new
	 * model value. A null value clears the field to "".
	 */
	public void setCurrentValue(Object newCurrentValue) {
		setWasValueSetAtOnePoint(true);
		currentValue = newCurrentValue;
		try {
			if (text != null && !text.isDisposed()) {
				if (newCurrentValue != null )
			 		text.setText(newCurrentValue.toString());
				else
					text.setText(""); //$NON-NLS-1$
			}
		} catch (Throwable t) {}

	}

	/**
	 * Falls back to the key itself when there is no bundle or the bundle lacks the key.
	 */
	public final String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
		if(bundle != null){
			try {
                    return bundle.getString(key);
            } catch (MissingResourceException e) {
                    return key;
            }
		}
		return key;
	}
	
	/**
	 * Returns null for valid. It returns the required-not-set status only when validation is
	 * active, the property is required and the field is empty.
	 */
	protected IStatus validateInPropertyEditor() {
		if( shouldValidate() ) {
			if (required && text.getText().equals("")) //$NON-NLS-1$ 
				return getRequiredPropertyNotSetErrorStatus();
		}
		return null;
	}
	
	protected boolean shouldValidate() {
		//check if the widget has been disposed already
		if (text == null || text.isDisposed()) return false;
		
		return wasValueSetAtOnePoint(); //otherwise it's always invalid initially
	}
	
	/**
	 * Stores the flag so createControls can apply it later. A disabled field gets a fixed grey
	 * RGB(224,223,227) background, and enabling it copies the parent's background back.
	 */
	public void setEnable(boolean enable){
		this.enable = enable;
		if (text != null) {
			text.setEnabled(enable);
			if(!enable){
				text.setBackground(new Color(Display.getCurrent(), 
						 		224,223,227));
			} else{
				text.setBackground(text.getParent().getBackground());
			}
		}
	}

	protected Composite getRootComposite(){
		return fMainComposite;
	}
}
