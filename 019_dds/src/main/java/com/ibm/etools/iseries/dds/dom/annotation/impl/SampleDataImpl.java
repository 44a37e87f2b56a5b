/*
 * Models a record-level sample-data annotation holding a field name and a line of text, stored as
 * a short form. In the short form the field name is padded to 11 columns and the text follows. The
 * public getters call initialize() before reading a field. The public setters call initialize(),
 * store the value with a notification, then call persist(). parseShortForm splits a short form
 * back into both parts, and getShortForm builds one from them. Two SampleData objects are equal
 * when their text and field name match.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.SampleData;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SampleDataImpl extends AnnotationImpl implements SampleData {

	public final static String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getFieldName() <em>Field Name</em>}'
	 * attribute.
	 * 
	 * @see #getFieldName()
	 */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldName() <em>Field Name</em>}'
	 * attribute.
	 * 
	 * @see #getFieldName()
	 */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getText() <em>Text</em>}' attribute.
	 * 
	 * @see #getText()
	 */
	protected static final String TEXT_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getText() <em>Text</em>}' attribute.
	 * 
	 * @see #getText()
	 */
	protected String text = TEXT_EDEFAULT;

	public final static int BEGIN_TEXT = 23;
	public final static int END_TEXT = 77;

	public final static int BEGIN_FIELD = 12;
	public final static int END_FIELD = 21;

	/**
	 * The id used for sample data comments.
	 */
	public final static String SAMPLE_TEXT_ID = "SN"; //$NON-NLS-1$

	protected SampleDataImpl() {
		super();
		// The annotation type is fixed at construction, so getType reports sample data from the
		// start.
		type = AnnotationType.SAMPLE_DATA_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getSampleData();
	}

	public String getText() {
		// initialize() runs before the cached text is read; getShortForm builds its result through
		// this getter.
		initialize();
		return text;
	}

	public void setText(String newText) {
		initialize();
		// The value is stored and notified first, then persisted, so every public change is
		// written back.
		setTextGen(newText);
		persist();
	}

	public void setTextGen(String newText) {
		// Only stores the text and sends a notification; persist() is not called here.
		String oldText = text;
		text = newText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldText, text));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 3 is the annotation container: the annotation leaves any old container
				// before the new one is recorded.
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

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// Feature 2 clears the persister reference; feature 3 clears the container.
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					// Held through feature 3, the annotation is removed from the
					// AnnotationContainer's feature 2.
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public String getFieldName() {
		initialize();
		return fieldName;
	}

	public void setFieldName(String newFieldName) {
		initialize();
		setFieldNameGen(newFieldName);
		persist();
	}

	public void setFieldNameGen(String newFieldName) {
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFieldName, fieldName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Features 0 to 4 come from the shared annotation attributes, and features 5 and 6 are
			// this class's field name and text.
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
				return getFieldName();
			case 6:
				return getText();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType((AnnotationType) newValue);
				return;
			case 1:
				setShortForm((String) newValue);
				return;
			case 2:
				setPersister((AnnotationPersister) newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case 5:
				setFieldName((String) newValue);
				return;
			case 6:
				setText((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister((AnnotationPersister) null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 6:
				setText(TEXT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				// The short form is computed on every call, so this compares the built string
				// rather than a stored field.
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 6:
				// The default is the empty string, so any other text, including null, counts as
				// set.
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldName: "); //$NON-NLS-1$
		result.append(fieldName);
		result.append(", text: "); //$NON-NLS-1$
		result.append(text);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns the level this annotation hangs off.
	 */
	public DdsLevel getDdsLevel() {
		// Sample data always hangs off the record level.
		return DdsLevel.RECORD_LITERAL;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object instanceof SampleData) {
			SampleData sampleText = (SampleData) object;
			// Equality uses the getters, so both sides run initialize() before text and field name
			// are compared. Objects that are not SampleData go to the superclass.
			if (sampleText.getText().equals(this.getText()) && sampleText.getFieldName().equals(this.getFieldName()))
				return true;
			else
				return false;
		}
		return super.equals(object);
	}

	/**
	 * Return the boolean that indicates whether or not this annotation should
	 * be displayed at the top of the file.
	 * 
	 * @return boolean
	 */
	public boolean generateAtTop() {
		return false;
	}

	/**
	 * The field name is in the first columns of the short form, the text
	 * follows from column 11.
	 */
	public void parseShortForm(String newShortForm) {
		// The field name comes from the first 9 characters and the text from index 11 onward. The
		// input must be at least 11 characters long, or substring throws. Each setter persists
		// separately. Example: "CUSTNO" plus 5 spaces plus "Sample" yields field "CUSTNO" and text
		// "Sample".
		setFieldName(newShortForm.substring(0, 9).trim());
		int endText = 65;
		if (endText > newShortForm.length())
			endText = newShortForm.length();
		setText(newShortForm.substring(11).trim());
	}

	public String getShortForm() {
		PaddedStringBuffer buf = new PaddedStringBuffer(getFieldName());
		// The field name is padded with spaces to width 11, so the text starts at index 11, where
		// parseShortForm reads it.
		buf.padRight(' ', 11);
		buf.append(getText());
		return buf.toString();
	}

} //SampleDataImpl
