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
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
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
 * 
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getLine <em>Line</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getCommentContainer <em>Comment Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getKeywordContainer <em>Keyword Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.db.impl.KeyImpl#isInError <em>In Error</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.db.impl.KeyImpl#getFieldName <em>Field Name</em>}</li>
 * </ul>
 * </p>
 *
 */
public class KeyImpl extends DdsStatementImpl implements Key 
{


	public static final String copyright = " \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldName()
	 * @generated
	 * @ordered
	 */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
	 * Constructor for Key.
	 */
	protected KeyImpl() 
	{
		super();
	}

	protected EClass eStaticClass() 
	{
		return DbPackage.eINSTANCE.getKey();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFieldName(String newFieldName) 
	{
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFieldName, fieldName));
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.db.Key#getField()
	 * @generated NOT
	 */
	public NamedField getField() 
	{
		return ((Record)getParent()).findNamedField(fieldName);
	}

	/**
	 * @see InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1: // annotation container
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3: // keyword container
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * @see InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1: // annotation container
					return basicSetAnnotationContainer(null, msgs);
				case 2: // comment container
					return basicSetCommentContainer(null, msgs);
				case 3: // keyword container
					return basicSetKeywordContainer(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @see EObject#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getField();
			case 6:
				return getFieldName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 6:
				setFieldName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see EObject#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 6:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @see EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return inError != false;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				return getField() != null;
			case 6:
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated NOT
	 */
	public String toString() 
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldName: "); //$NON-NLS-1$
		result.append(fieldName);
		result.append(')');
		return result.toString();
	}

	/**
	 * Override to add any features that need to be synchronized with the DDS source.
	 * @generated NOT
	 */
	protected void addSynchronizedFeatures(LineSynchronizer ls) 
	{
		/* Note call to super. */
		super.addSynchronizedFeatures(ls);

		ls.addFeature(DbPackage.eINSTANCE.getKey_FieldName(), 18, 27);

	}

	/**
	 * Generate the source for the statement.
	 * 
	 * @generated NOT
	 */
	protected void generateStatement(ISourceGenerationTarget generationTarget) 
	{
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		ddsLine.setTypeChar('K');
		ddsLine.setNameArea(getFieldName());
		// Set the defining line.
		generationTarget.setDefiningLine(ddsLine);
		/* Only one K line. Always put out any generated keywords even though there might not be any. */
		generateKeywords(generationTarget, ddsLine, true);
	}

	/**
	 * @generated NOT
	 */
	public void setParent(IDdsElement parent) 
	{
		// If the parent is a logical file record then add ourselves to its collection of keys.
		if (parent instanceof LfRecord) 
			((LfRecord)parent).getKeys().add(this);
	}

	/**
	 * @generated NOT
	 */
	public void accept(IVisitor visitor) 
	{
		getCommentContainer().accept(visitor);
		
        if(!visitor.visitKey(this))
            super.accept(visitor);

		visitor.visitEndOfKey(this);
	}

	/**
	 * @generated NOT
	 */
	public DdsStatement getNext() 
	{
		List elementsList = ((DbRecord)getParent()).getKeys();
		int listSize = elementsList.size();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == listSize - 1) 
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex + 1);
	}

	/**
	 * @generated NOT
	 */
	public DdsStatement getPrevious() 
	{
		List elementsList = ((DbRecord)getParent()).getKeys();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == 0) 
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex - 1);
	}

	/**
	 * @generated NOT
	 */
	public DdsLevel getDdsLevel() 
	{
		return DdsLevel.KEY_LITERAL;
	}

} // KeyImpl
