package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSPrimitiveValue;

/**
 * Abstract class to build a custom UI widget group
 */
public abstract class CSSFieldGroup {

	public static final String ERR_VALIDATE_FILE = "PropertyError_ValidateCannotFindFile";//$NON-NLS-1$
	static final int DEFAULT_FIELD_WIDTH = 60;
	static final int DEFAULT_FIELD_MARGIN = 30;
	static final String PROPERTY_LABEL = "PropertyLabel_";

	protected PropCMProperty fPropCM = null;
	protected boolean fReadOnly = false;
	protected String fProblemMessage;
	protected Collection fListeners = null;
	protected String value = null;
	protected ICSSPrimitiveValue fCSSValue = null;
	protected boolean fUnderUpdate = false;
	protected ICSSEditPolicy fEditPolicy = null;

	/**
	 * Constrcutors
	 * 
	 * @param cm -
	 *            CM of the property
	 */
	public CSSFieldGroup(PropCMProperty cm) {
		super();
		fPropCM = cm;
	}

	/**
	 * Adds the given listener, if not null or duplicate.
	 * 
	 * @param listener -
	 *            StyleValueListener
	 */
	public void addStyleValueListener(StyleValueListener listener) {
		if (listener == null)
			return;
		if (fListeners == null) {
			fListeners = new ArrayList();
		}
		// The duplicate check keeps a listener from being notified twice for the same change.
		if (!fListeners.contains(listener)) {
			fListeners.add(listener);
		}
	}

	/**
	 * Creates the UI controls for the field
	 * 
	 * @param parent -
	 *            A composite control
	 * @return Returns the control for setting the value
	 */
	public abstract Control createField(Composite parent);

	/**
	 * Creates the UI controls for the field name
	 * 
	 * @param parent -
	 *            A composite control
	 * @return Returns the control of the property name
	 */
	public Control createFieldName(Composite parent) {
		// The label text is looked up under the key "PropertyLabel_" plus the property name, so
		// each property needs a matching resource.
		String str = ResourceHandler.getString(PROPERTY_LABEL + fPropCM.getName());
		Label label = new Label(parent, SWT.LEFT);
		label.setText(str);
		GridData data = new GridData(GridData.FILL_BOTH);
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Fires the value changed event to listeners
	 */
	void fireValueChanged() {
		// Changes made through setValue keep fUnderUpdate set, so programmatic updates fire no
		// events and only user edits reach the listeners.
		if (fListeners != null && !fUnderUpdate) {
			Iterator it = fListeners.iterator();

			while (it.hasNext()) {
				StyleValueListener listener = (StyleValueListener) it.next();
				listener.handleValueChanged(this);
			}
		}

	}

	/**
	 * Returns the problem message
	 * 
	 * @return the problem message, or null if there is no error
	 */
	public String getProblemMessage() {
		return fProblemMessage;
	}

	/**
	 * Returns the property CM representative of this field
	 * 
	 * @return CM of this field
	 */
	public PropCMProperty getPropCM() {
		return fPropCM;
	}

	/**
	 * Returns the Shell.
	 * 
	 * @return Shell
	 */
	public abstract Shell getShell();

	/**
	 * Returns the current value of the field
	 * 
	 * @return the current value
	 */
	public abstract String getValue();

	/**
	 * @return true if the field has a valid value, false if an invalid value
	 */
	public abstract boolean isValidValue();

	/**
	 * Removes the given listener.
	 * 
	 * @param listener -
	 *            StyleValueListener
	 */
	public void removeStyleValueListener(StyleValueListener listener) {
		if (listener == null)
			return;

		if (fListeners != null) {
			fListeners.remove(listener);
		}
	}

	/**
	 * Used to set the focus to the field. override if need specified control.
	 */
	abstract void setFocus();

	/**
	 * Property 'field' is read only or not
	 * 
	 * @param readOnly
	 */
	public void setReadOnly(boolean readOnly) {
		fReadOnly = readOnly;
	}

	/**
	 * Sets the current CSS Edit Policy
	 * 
	 * @param editPolicy -
	 *            the CSS edit policy
	 */
	public void setCSSEditPolicy(ICSSEditPolicy editPolicy) {
		fEditPolicy = editPolicy;
	}

	/***************************************************************************
	 * this should enable to input text along with cssValue ex. "background-color" can receive both
	 * color string(rbg(255,160,32)) and cssValue string(transparent,inherit,ancestor)
	 * 
	 * @param value
	 */
	public void setValue(ICSSPrimitiveValue value) {
		fCSSValue = value;
		// The value must not be null, since getCssText is called on it directly.
		this.value = value.getCssText();

		// The flag is cleared without finally, so an exception thrown from update() leaves events
		// suppressed.
		fUnderUpdate = true;
		update();
		fUnderUpdate = false;
	}

	/**
	 * Sets the given value to the field
	 * 
	 * @param value -
	 *            String field value to set
	 */
	public void setValue(String value) {
		this.value = value;

		fUnderUpdate = true;
		update();
		fUnderUpdate = false;
	}

	/**
	 * Updates the property field with value. Used by the controller to set an update value to the
	 * field
	 */
	abstract void update();

	/**
	 * Validates the field's value. If the value is not a known value, user will be prompted
	 * 
	 * @return true if the field has a valid/known value or the user selected OK, false user selects
	 *         cancel
	 */
	public boolean validateValue() {
		if (!isValidValue()) {
			String value = getValue();
			if (fEditPolicy != null) {
				// The edit policy may accept an unknown value without asking; otherwise the user
				// confirms it, and answering no returns false.
				if (fEditPolicy.validateValue(value)) {
					return true;
				}
			}

			Object[] args = new Object[] { value };
			String message = MessageFormat.format(ResourceHandler.PropertyError_ValidateUnknownValue, args);
			// An empty title is passed deliberately; the message holds the offending value.
			return MessageDialog.openQuestion(getShell(), "", message);//$NON-NLS-1$
		}
		return true;
	}

	/**
	 * Returns whether the property is read only by the CSS Edit Policy
	 * 
	 * @return boolean: true if the CSS Edit Policy marks the property as read only.
	 */
	protected boolean isDisabled() {
		// With no edit policy or no property, the field is never disabled.
		if ((fEditPolicy != null) && (fPropCM != null)) {
			return fEditPolicy.isReadOnly(fPropCM, value);
		}
		return false;
	}
}
