package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.db.SelectOmitType;
import com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An SelectOmitImpl specifies a SELECT or OMIT keyword.
 * @generated
 */
public class SelectOmitImpl extends DdsStatementImpl implements SelectOmit {
	/**
	 * The generated copyright statement.
	 * @generated
	 */
	public static final String copyright = " © Copyright IBM Corp 2004, 2006. All rights reserved.";

	/**
	 * This is the default value of the '{@link #getFieldName() <em>Field Name</em>}' feature.
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' feature.
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
	 * This is the default value of the '{@link #getType() <em>Type</em>}' feature.
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final SelectOmitType TYPE_EDEFAULT = SelectOmitType.SELECT_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' feature.
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected SelectOmitType type = TYPE_EDEFAULT;

	/**
	 * Initializes the object.
	 * @generated This field/method will be replaced during code generation.
	 */
	protected SelectOmitImpl() {
		super();
	}

	/**
	 * Returns the class type (EClass).
	 * @generated This field/method will be replaced during code generation.
	 * @return the class type (EClass).
	 */
	protected EClass eStaticClass() {
		return DbPackage.eINSTANCE.getSelectOmit();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.db.SelectOmit#getField()
	 * @generated:this
	 */
	public NamedField getField() {
		return ((Record) getParent()).findNamedField(fieldName);
	}

	/**
	 * Returns the value of the '<em><b>Field Name</b></em>' attribute.
	 * @return the value of the '<em>Field Name</em>' attribute.
	 * @see #setFieldName(String)
	 * @see com.ibm.etools.iseries.dds.dom.db.DbPackage#getSelectOmit_FieldName()
	 * @model 
	 * @generated
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.db.SelectOmit#getFieldName <em>Field Name</em>}' attribute.
	 * @param newFieldName the new value of the '<em>Field Name</em>' attribute.
	 * @see #getFieldName()
	 * @generated
	 */
	public void setFieldName(String newFieldName) {
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldFieldName,
					fieldName));
	}

	/**
	 * @generated
	 * @see com.ibm.etools.iseries.dds.dom.db.SelectOmit#getType()
	 */
	public SelectOmitType getType() {
		return type;
	}

	/**
	 * @generated
	 * @see com.ibm.etools.iseries.dds.dom.db.SelectOmit#setType(com.ibm.etools.iseries.dds.dom.db.SelectOmitType)
	 */
	public void setType(SelectOmitType newType) {
		SelectOmitType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldType,
					type));
	}

	/**
	 * @generated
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
	 * @generated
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
	 * @generated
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
				return getFieldName();
			case 6 :
				return getType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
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
				setFieldName((String) newValue);
				return;
			case 6 :
				setType((SelectOmitType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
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
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 6 :
				setType(TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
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
				return FIELD_NAME_EDEFAULT == null
					? fieldName != null
					: !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 6 :
				return type != TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldName: ");
		result.append(fieldName);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated
	 */
	protected void addSynchronizedFeatures(LineSynchronizer ls) {
		super.addSynchronizedFeatures(ls);
		ls.addFeature(
			DbPackage.eINSTANCE.getSelectOmit_FieldName(),
			18,
			27);
		ls.addFeature(
			DbPackage.eINSTANCE.getSelectOmit_Type(),
			16,
			16);
	}

	/**
	 * @generated:this
	 */
	protected void generateStatement(ISourceGenerationTarget generationTarget) {
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		// 0 = select, 1 = omit, 2 = all
		switch (getType().getValue()) {
			case 0 :
				ddsLine.setTypeChar('S');break;
				case 1 :
				ddsLine.setTypeChar('O');break;
				case 2 :
				ddsLine.setTypeChar(' ');break;
		}
		ddsLine.setNameArea(getFieldName());
		generationTarget.setDefiningLine(ddsLine);
		generateKeywords(generationTarget, ddsLine, true);
	}

	/**
	 * @generated:this
	 */
	public void setParent(IDdsElement parent) {
		if (parent instanceof LfRecord)
			((LfRecord)parent).getSelectOmits().add(this);
	}

	/**
	 * @generated:this
	 */
	public void accept(IVisitor visitor) {
		getCommentContainer().accept(visitor);
		if (!visitor.visitSelectOmit(this)) super.accept(visitor);
		visitor.visitEndOfSelectOmit(this);
	}

	/**
	 * @generated:this
	 */
	public DdsStatement getNext() {
		List elementsList = ((LfRecord)getParent()).getSelectOmits();
		int listSize = elementsList.size();
		int myIndex = elementsList.indexOf(this);
		if (myIndex==listSize-1) return null;
		return (DdsStatement)elementsList.get(myIndex + 1);
	}

	/**
	 * @generated:this
	 */
	public DdsStatement getPrevious() {
		List elementsList = ((LfRecord)getParent()).getSelectOmits();
		int myIndex = elementsList.indexOf(this);
		if (myIndex==0) return null;
		return (DdsStatement)elementsList.get(myIndex - 1);
	}

	/**
	 * @generated:this
	 */
	public DdsLevel getDdsLevel() {
		return DdsLevel.SELECTOMIT_LITERAL;
	}

} //SelectOmitImpl
