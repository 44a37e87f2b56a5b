package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSText;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * WSText - Implementation
 */
public class WSTextImpl extends WebSettingImpl implements WSText
{
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	
	/** The default value of the '{@link #getFieldValue() <em>Field Value</em>}' attribute */
	protected static final String FIELD_VALUE_EDEFAULT = null;
	/** The cached value of the '{@link #getFieldValue() <em>Field Value</em>}' attribute */
	protected String fieldValue = FIELD_VALUE_EDEFAULT;

	/**
	 * Create a new instance.
	 * 
	 */
	protected WSTextImpl()
	{
		super();
		// Web settings of this kind attach at field level, so the level set by super() is replaced
		// here.
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	/**
	 * Returns the static {@link EClass} instance.  ({@link EDataType}, {@link EEnum},
	 * or {@link EClass}, as appropriate.)
	 */
	protected EClass eStaticClass()
	{
		return AnnotationPackage.eINSTANCE.getWSText();
	}

	/**
	 * Returns the field value with NLS characters processed, or an empty string if unset.
	 */	
	public String getFieldValue()
	{
		initialize();
		// The getter never returns null, so callers and getValue() can use the result directly; an
		// unset value reads as "".
		if (this.fieldValue == null) return ""; //$NON-NLS-1$
		
		return processNlsChars(this.fieldValue);
	}

	/**
	 * Sets the field value and validates the setting.
	 */	
	public void setFieldValue(String newFieldValue)
	{
		// Validation runs only after the new value is stored and persisted; setValue() parses
		// input through setFieldValueGen() and skips this step.
		setFieldValueGen(newFieldValue);
		validate();
	}

	/**
	 * Sets the field value, notifies listeners and persists the change without validation.
	 */	
	public void setFieldValueGen(String newFieldValue)
	{
		initialize();
		String oldFieldValue = fieldValue;
		fieldValue = newFieldValue;
		// Feature ID 7 must match case 7 in eGet, eSet, eUnset and eIsSet; listeners are notified
		// before persist() runs.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFieldValue, fieldValue));
		persist();
	}

	/**
	 * Returns the inverseAdd notification chain.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Negative IDs take the EMF opposite-feature path, where the other end becomes this
		// object's container.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// Feature 3 is the annotation container: the object is detached from any current
				// container before it is attached to the new one.
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}

		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Returns the inverseRemove notification chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}

		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Helper method for removeFromContainer helper on inverse removal.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}

		// Converts the stored negative container feature ID back to the opposite feature number on
		// the container side.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Returns the value of the given feature.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// IDs 0 to 6 are inherited features; only 7 is specific to this class.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getType();
			case 1:
				return getShortForm();
			case 2:
				return getPersister();
			case 3:
				return getAnnotationContainer();
			case 4:
				return getErrorLevel();
			case 5:
				return getKey();
			case 6:
				return getValue();
			case 7:
				return getFieldValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Sets the value of the given feature.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setType((AnnotationType)newValue);
				return;
			case 1:
				setShortForm((String)newValue);
				return;
			case 2:
				setPersister((AnnotationPersister)newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5:
				setKey((String)newValue);
				return;
			case 6:
				setValue((String)newValue);
				return;
			case 7:
				setFieldValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets the given feature to its default value.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister((AnnotationPersister)null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				setKey(KEY_EDEFAULT);
				return;
			case 6:
				setValue(VALUE_EDEFAULT);
				return;
			case 7:
				// With a null default the stored value becomes null, and getFieldValue() then
				// returns "".
				setFieldValue(FIELD_VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns whether the given feature is set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6:
				// getValue() in this class never returns null.
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7:
				// Tests the raw field because getFieldValue() maps null to "" and would hide the
				// unset state.
				return FIELD_VALUE_EDEFAULT == null ? fieldValue != null : !FIELD_VALUE_EDEFAULT.equals(fieldValue);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Override this to specialize a WebConstant command.
	 * <p>
	 * The setValue method should parse a new value that will be set on the WebConstant command.
	 * </p>
	 * <p>
	 * For WSText commands, we will parse the value into the content for the command.  This has the form:
	 * &lt;window width>|&lt;text value>.  The text value is padded with blanks up to the window width.
	 * </p>
	 * @param newValue The new value to parse
	 * 
	 */
	public void setValue(String newValue)
	{
		// newValue must not be null. Only the first "|" splits the input, so the text may itself
		// contain "|". Input without "|" leaves the field value unchanged.
		int index = newValue.indexOf("|"); //$NON-NLS-1$
		int computedWidth = 0;
		
		// if the separator was found
		if (index >= 0)
		{
			// attempt to parse the first portion as an int
			try
			{
				// A negative width, or one smaller than the text, adds no padding and never
				// truncates the text.
				computedWidth = Integer.parseInt(newValue.substring(0, index));				
			}
			// if it is not an integer, log an error and return
			catch (NumberFormatException e)
			{
				// On a non-integer width the error names the bad prefix, and the stored value
				// stays as it was.
				_logger.log(createErrorLog("DDW0001", new String[] { newValue.substring(0, index)}, null, this, null, null, false, AnnotationErrorLevel.ERROR_LITERAL)); //$NON-NLS-1$				
				return;
			}

			// if there is additional text
			if (newValue.length() > index + 1)
			{
				// create a string buffer for the new value
				StringBuffer buf = new StringBuffer(newValue.substring(index+1));
				// determine how many characters to add at the end
				int bound = computedWidth - buf.length();

				// append spaces at the end	
				for (int i=0;i<bound;i++)
					buf.append(' ');
				
				// set the field value with the result
				setFieldValueGen(buf.toString());
			}
			// there was zero field value remaining.  Set the field value to a blank string
			else
				setFieldValueGen(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Override this to specialize a WebConstant command.
	 * <p>
	 * The getValue method should return the string value that we write out to the DDS file during save.
	 * </p>
	 * <p>
	 * Target format, where length is the length of the untrimmed field value and data is the trimmed field value:
	 * </p>
	 * <p>
	 * (length)|(data)
	 * </p>
	 * @return The string to save to the DDS file
	 * 
	 */
	public String getValue()
	{
		// Worked example: a field value of "ab" plus three blanks saves as "5|ab", which
		// setValue() reads back to the same padded value. trim() also drops leading blanks, so
		// those do not survive a save and reload.
		return Integer.toString(getFieldValue().length()) + '|' + getFieldValue().trim();
	}

	/**
	 * Returns the web setting type
	 * @return The web setting type
	 * 
	 */
	public WebSettingType getWebSettingType()
	{
		return WebSettingType.IBM_TEXT_LITERAL;
	}
}
