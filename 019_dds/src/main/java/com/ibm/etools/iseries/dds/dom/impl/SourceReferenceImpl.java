package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.SourceReference;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A reference from a named field to another field, given by a REFFLD keyword.
 * It adds the resolved referenced field and the resolved record to ReferenceImpl.
 */
public class SourceReferenceImpl extends ReferenceImpl implements SourceReference {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getReferencedField() <em>Referenced Field</em>}' reference.
	 * @see #getReferencedField()
	 */
	protected NamedField referencedField = null;
	
	/**
	 * This is true if the referencedField feature has been set.
	 * @see #getReferencedField
	 */
	protected boolean referencedFieldESet = false;	

	/**
	 * The cached value of the '{@link #getResolvedRecord() <em>Resolved Record</em>}' reference.
	 * @see #getResolvedRecord()
	 */
	protected Record resolvedRecord = null;

	boolean printit = false;
/**
 * Creates a reference for the given field from its REFFLD keyword.
 */
public SourceReferenceImpl(NamedField field, REFFLD refKwd)
{
	super(field, refKwd, null);
}
/**
 * Compute the specified record name for this reference.
 *
 */
protected void computeRecordName(NamedField field, REFFLD refKwd, REF refKwd2)
{
	QualifiedFieldName refFld = null;
	
	if (refKwd != null) {
		refFld = refKwd.getFieldName();
	}
	if (refFld != null) {
		setSpecifiedRecordName(refFld.getRecordName());
	}
	// No need to generate anything otherwise.
}

/**
 * <!-- begin-user-doc -->
 * Creates an empty reference.
 * <!-- end-user-doc -->
 * @generated
 */
protected SourceReferenceImpl() {
	super();
}

/**
 * <!-- begin-user-doc -->
 * This method returns the metaobject for this class and its features.
 * <!-- end-user-doc -->
 * @generated
 */
protected EClass eStaticClass() {
	return DomPackage.eINSTANCE.getSourceReference();
}



/**
 * <!-- begin-user-doc -->
 * This method will return the resolved referenced field.
 * <!-- end-user-doc -->
 * @generated
 */
public NamedField getReferencedField() {
	return referencedField;
}

/**
 * <!-- begin-user-doc -->
 * This method will allow setting the referenced field of this SourceReference.
 * A null value unsets the feature.
 * <!-- end-user-doc -->
 * @generated
 */
public void setReferencedField(NamedField newReferencedField)
{
	if (newReferencedField == null) {
		unsetReferencedField();
	} else {
		setReferencedFieldGen(newReferencedField);
	}
}
/**
 * <!-- begin-user-doc -->
 * This method will allow setting the referenced field of this SourceReference.
 * <!-- end-user-doc -->
 * @generated
 */
public void setReferencedFieldGen(NamedField newReferencedField)
{

	NamedField oldReferencedField = referencedField;
	referencedField = newReferencedField;
	boolean oldReferencedFieldESet = referencedFieldESet;
	referencedFieldESet = true;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReferencedField, referencedField, !oldReferencedFieldESet));
}
/**
 * <!-- begin-user-doc -->
 * This method will clear the referenced field.
 * <!-- end-user-doc -->
 * @generated
 */
public void unsetReferencedField()
{

	NamedField oldReferencedField = referencedField;
	boolean oldReferencedFieldESet = referencedFieldESet;
	referencedField = null;
	referencedFieldESet = false;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldReferencedField, null, oldReferencedFieldESet));
}

/**
 * <!-- begin-user-doc -->
 * This method will return true if the referenced field has been set.
 * <!-- end-user-doc -->
 * @generated
 */
public boolean isSetReferencedField()
{

	return referencedFieldESet;

}

/**
 * @generated This field/method will be replaced during code generation
 */
public Record getResolvedRecord() {
	return resolvedRecord;
}

/**
 * <!-- begin-user-doc -->
 * This method will allow setting the resolved record reference: it will also set the resolved record name, for
 * ease of future comparisons (non-back-pointered references).  However, it will not touch the specified record name.
 * <!-- end-user-doc -->
 * @generated
 */
public void setResolvedRecord(Record newResolvedRecord) {
	if (newResolvedRecord == null) {
		setResolvedRecordName(null);
	} else {
		setResolvedRecordName(newResolvedRecord.getName());
	}
	setResolvedRecordGen(newResolvedRecord);
}
/**
 * <!-- begin-user-doc -->
 * This method will set only the resolved record reference, without touching the record names.
 * <!-- end-user-doc -->
 * @generated
 */
public void setResolvedRecordGen(Record newResolvedRecord)
{
	Record oldResolvedRecord = resolvedRecord;
	resolvedRecord = newResolvedRecord;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 9, oldResolvedRecord, resolvedRecord));

}

/**
 * <!-- begin-user-doc -->
 * Handles the inverse side of adding this reference to a container.
 * The referencing field (feature 0) is the container of this reference.
 * <!-- end-user-doc -->
 * @generated
 */
public NotificationChain eInverseAdd(
	InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
{
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0 :
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			default :
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
	}
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

/**
 * <!-- begin-user-doc -->
 * Handles the inverse side of removing this reference from its container.
 * <!-- end-user-doc -->
 * @generated
 */
public NotificationChain eInverseRemove(
	InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
{
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0 :
				return eBasicSetContainer(null, 0, msgs);
			default :
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
	}
	return eBasicSetContainer((InternalEObject)null, featureID, msgs);
}

/**
 * <!-- begin-user-doc -->
 * This method will be called when this object must be removed from its current container.
 * When contained by a named field, the field's reference feature is cleared.
 * <!-- end-user-doc -->
 * @generated
 */
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
{
	if (eContainerFeatureID >= 0) {
		switch (eContainerFeatureID) {
			case 0 :
				return eContainer.eInverseRemove(this, 8, NamedField.class, msgs);
			default :
				return eDynamicBasicRemoveFromContainer(msgs);
		}
	}
	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
}

/**
 * <!-- begin-user-doc -->
 * Returns the value of the given feature of this reference.
 * <!-- end-user-doc -->
 * @generated
 */
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return getReferencingField();
		case 1 :
			return getSpecifiedRecordName();
		case 2 :
			return getResolvedRecordName();
		case 3 :
			return getFieldName();
		case 4 :
			return getStatus();
		case 5 :
			return isOverrideType() ? Boolean.TRUE : Boolean.FALSE;
		case 6 :
			return isOverrideLength() ? Boolean.TRUE : Boolean.FALSE;
		case 7 :
			return isOverrideDecimals() ? Boolean.TRUE : Boolean.FALSE;
		case 8 :
			return getReferencedField();
		case 9 :
			return getResolvedRecord();
		default :
			return eDynamicGet(eFeature, resolve);
	}
}

/**
 * <!-- begin-user-doc -->
 * Sets the value of the given feature of this reference.
 * <!-- end-user-doc -->
 * @generated
 */
public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setReferencingField((NamedField)newValue);
			return;
		case 1 :
			setSpecifiedRecordName((String)newValue);
			return;
		case 2 :
			setResolvedRecordName((String)newValue);
			return;
		case 3 :
			setFieldName((String)newValue);
			return;
		case 4 :
			setStatus((RefStatus)newValue);
			return;
		case 5 :
			setOverrideType(((Boolean)newValue).booleanValue());
			return;
		case 6 :
			setOverrideLength(((Boolean)newValue).booleanValue());
			return;
		case 7 :
			setOverrideDecimals(((Boolean)newValue).booleanValue());
			return;
		case 8 :
			setReferencedField((NamedField)newValue);
			return;
		case 9 :
			setResolvedRecord((Record)newValue);
			return;
		default :
			eDynamicSet(eFeature, newValue);
			return;
	}
}

/**
 * <!-- begin-user-doc -->
 * Resets the given feature of this reference to its default value.
 * <!-- end-user-doc -->
 * @generated
 */
public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setReferencingField((NamedField)null);
			return;
		case 1 :
			setSpecifiedRecordName(SPECIFIED_RECORD_NAME_EDEFAULT);
			return;
		case 2 :
			setResolvedRecordName(RESOLVED_RECORD_NAME_EDEFAULT);
			return;
		case 3 :
			setFieldName(FIELD_NAME_EDEFAULT);
			return;
		case 4 :
			setStatus(STATUS_EDEFAULT);
			return;
		case 5 :
			setOverrideType(false);
			return;
		case 6 :
			setOverrideLength(false);
			return;
		case 7 :
			setOverrideDecimals(false);
			return;
		case 8 :
			unsetReferencedField();
			return;
		case 9 :
			setResolvedRecord((Record)null);
			return;
		default :
			eDynamicUnset(eFeature);
			return;
	}
}

/**
 * <!-- begin-user-doc -->
 * Returns true if the given feature differs from its default value.
 * <!-- end-user-doc -->
 * @generated
 */
public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return getReferencingField() != null;
		case 1 :
			return SPECIFIED_RECORD_NAME_EDEFAULT == null ? specifiedRecordName != null : !SPECIFIED_RECORD_NAME_EDEFAULT.equals(specifiedRecordName);
		case 2 :
			return RESOLVED_RECORD_NAME_EDEFAULT == null ? resolvedRecordName != null : !RESOLVED_RECORD_NAME_EDEFAULT.equals(resolvedRecordName);
		case 3 :
			return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
		case 4 :
			return status != STATUS_EDEFAULT;
		case 5 :
			return overrideType;
		case 6 :
			return overrideLength;
		case 7 :
			return overrideDecimals;
		case 8 :
			return isSetReferencedField();
		case 9 :
			return resolvedRecord != null;
		default :
			return eDynamicIsSet(eFeature);
	}
}
/**
 * Create the resolved reference to a field from the field name.
 */
public void computeReferencedField(DdsModel model, ReferenceResolvingVisitor resolver) {
	
	// First find the record, then look the field up in it.
	if (printit) System.out.println(" Reference.getFieldName ="+ getFieldName()); //$NON-NLS-1$
	resolveRecord(model);


	// Attach the referenced field, or clear it when it cannot be found.
	if (getResolvedRecord() == null) {
		if (printit) System.out.println("namedFieldREF NOT FOUND - STATUS - UNRESOLVED_LITERAL");		 //$NON-NLS-1$
	    setReferencedField(null);
	} else {
	    NamedField namedFieldREF = getResolvedRecord().findNamedField(getFieldName());
	    if (namedFieldREF == null) {
		    setReferencedField(null);
		    if (printit) System.out.println("namedFieldREF NOT FOUND - STATUS - UNRESOLVED_LITERAL");		 //$NON-NLS-1$
	    } else {
			if (printit) System.out.println("namedFieldREF FOUND");		 //$NON-NLS-1$
	    	setReferencedField(namedFieldREF);
		}
	}
}
/**
 * Resolve the record given by the specified record name, or, without one,
 * the record holding a field with the referenced field name.
 */
public void resolveRecord(DdsModel model) {
	
	if (getSpecifiedRecordName() == null) {
		setResolvedRecord(findRecordContaining(model.getFileLevel(), (NamedField) eContainer));
	} else {
		setResolvedRecord(model.getFileLevel().findRecord(getSpecifiedRecordName()));
	}
}
/**
 * Finds the first record holding a field with the referenced field name.
 * In the referencing field's own record only the fields before it count,
 * and records after that one are not searched.
 */
private Record findRecordContaining(FileLevel file, NamedField field) {
	Record finalRecordToSearch = null;
	Record foundRecord = null;
	if (field != null) {
		finalRecordToSearch = field.getRecord();
		field.getName();
	} 
	
	String fn = getFieldName();
	
	// In this case, look for any field whose name is the field name!
	for (Iterator records = file.getRecords().iterator(); records.hasNext();) {
		Record onerec = (Record) records.next();
		if (onerec == finalRecordToSearch) {	
			Object anyField;	
			for (Iterator fields = onerec.getFields().iterator(); fields.hasNext();) {
				anyField = fields.next();
				if (anyField instanceof NamedField) {
					NamedField namedField = (NamedField) anyField;
					// Match names, meaning we found ourselves.
					if (namedField.getName().equals(field.getName())) {
						break;
					} else if (namedField.getName().equals(fn)) {
						foundRecord = onerec;
						break;
					}
				}
			}
		} else {
			NamedField NF = onerec.findNamedField(fn);
			if (NF != null) {
				foundRecord = onerec;
						break;
			}
		}
		if (onerec == finalRecordToSearch) break;
	}
	return foundRecord;
}

}
