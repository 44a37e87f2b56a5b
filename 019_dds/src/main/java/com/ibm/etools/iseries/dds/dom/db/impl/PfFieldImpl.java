package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.PfField;
import com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 *
 * The <code>PfFieldImpl</code> model class represents a Field element in a DDS 
 * externally described physical file (database file).
 * 
 * @generated
 */
public class PfFieldImpl extends NamedFieldImpl implements PfField {

	public static final String copyright =
		" (c) Copyright IBM Corp 2005. All rights reserved.";

	/**
	 * 
	 * Initializes the object.
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	protected PfFieldImpl() {
		super();
	}

	/**
	 * 
	 * Returns the class type (EClass).
	 * 
	 * @return the class type (EClass).
	 * 
	 * @generated This field/method will be replaced during code generation.
	 */
	protected EClass eStaticClass() {
		return DbPackage.eINSTANCE.getPfField();
	}

	public FieldType getDftNumericDataType() {
		return FieldType.FT_DB_PACKED_LITERAL;
	}

	public Usage getResolvedDftUsage() {
		return Usage.BOTH_LITERAL;
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					if (annotationContainer != null)
						msgs =
							((InternalEObject) annotationContainer).eInverseRemove(
								this,
								-2,
								null,
								msgs);
					return basicSetAnnotationContainer(
						(AnnotationContainer) otherEnd,
						msgs);
				case 3 :
					if (keywordContainer != null)
						msgs =
							((InternalEObject) keywordContainer).eInverseRemove(
								this,
								-4,
								null,
								msgs);
					return basicSetKeywordContainer(
						(KeywordContainer) otherEnd,
						msgs);
				case 5 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(
						otherEnd,
						5,
						msgs);
				case 8 :
					if (reference != null)
						msgs =
							((InternalEObject) reference).eInverseRemove(
								this,
								-9,
								null,
								msgs);
					return basicSetReference((Reference) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetAnnotationContainer(null, msgs);
				case 2 :
					return basicSetCommentContainer(null, msgs);
				case 3 :
					return basicSetKeywordContainer(null, msgs);
				case 5 :
					return eBasicSetContainer(
						null,
						5,
						msgs);
				case 6 :
					return basicSetDataLength(null, msgs);
				case 7 :
					return basicSetDecimalPosition(null, msgs);
				case 8 :
					return basicSetReference(null, msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5 :
					// remove from the owning record's field list
					return eContainer.eInverseRemove(
						this,
						6,
						Record.class,
						msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(
			this,
			EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
			null,
			msgs);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getAnnotationContainer();
			case 2 :
				return getCommentContainer();
			case 3 :
				return getKeywordContainer();
			case 4 :
				return getLine();
			case 5 :
				return getRecord();
			case 6 :
				return getDataLength();
			case 7 :
				return getDecimalPosition();
			case 8 :
				return getReference();
			case 9 :
				return getName();
			case 10 :
				return getType();
			case 11 :
				return getUsage();
			case 12 :
				return isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
			case 13 :
				return new Character(getDataTypeShiftChar());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 2 :
				setCommentContainer((CommentContainer) newValue);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer) newValue);
				return;
			case 4 :
				setLine((DdsLine) newValue);
				return;
			case 5 :
				setRecord((Record) newValue);
				return;
			case 6 :
				setDataLength((Length) newValue);
				return;
			case 7 :
				setDecimalPosition((Length) newValue);
				return;
			case 8 :
				setReference((Reference) newValue);
				return;
			case 9 :
				setName((String) newValue);
				return;
			case 10 :
				setType((FieldType) newValue);
				return;
			case 11 :
				setUsage((Usage) newValue);
				return;
			case 12 :
				setReferenceField(((Boolean) newValue).booleanValue());
				return;
			case 13 :
				setDataTypeShiftChar(((Character) newValue).charValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(false);
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 2 :
				setCommentContainer((CommentContainer) null);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer) null);
				return;
			case 4 :
				setLine((DdsLine) null);
				return;
			case 5 :
				setRecord((Record) null);
				return;
			case 6 :
				setDataLength((Length) null);
				return;
			case 7 :
				setDecimalPosition((Length) null);
				return;
			case 8 :
				setReference((Reference) null);
				return;
			case 9 :
				setName(NAME_EDEFAULT);
				return;
			case 10 :
				setType(TYPE_EDEFAULT);
				return;
			case 11 :
				setUsage(USAGE_EDEFAULT);
				return;
			case 12 :
				setReferenceField(false);
				return;
			case 13 :
				setDataTypeShiftChar(' ');
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * 
	 * @generated This field/method will be replaced during code generation
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return inError;
			case 1 :
				return annotationContainer != null;
			case 2 :
				return commentContainer != null;
			case 3 :
				return keywordContainer != null;
			case 4 :
				return line != null;
			case 5 :
				return getRecord() != null;
			case 6 :
				return dataLength != null;
			case 7 :
				return decimalPosition != null;
			case 8 :
				return reference != null;
			case 9 :
				return NAME_EDEFAULT == null
					? name != null
					: !NAME_EDEFAULT.equals(name);
			case 10 :
				return type != TYPE_EDEFAULT;
			case 11 :
				return usage != USAGE_EDEFAULT;
			case 12 :
				return referenceField;
			case 13 :
				return dataTypeShiftChar != ' ';
		}
		return eDynamicIsSet(eFeature);
	}

} // PfFieldImpl
