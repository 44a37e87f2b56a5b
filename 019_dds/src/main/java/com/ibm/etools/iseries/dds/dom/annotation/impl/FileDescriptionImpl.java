package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.FileDescription;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>File Description</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.FileDescriptionImpl#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FileDescriptionImpl extends AnnotationImpl implements FileDescription
{
	public static final String  copyright             = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String            description           = DESCRIPTION_EDEFAULT;
	public static final String   FILE_DESCRIPTION_ID   = "FD"; //$NON-NLS-1$
	public static final int      OFFSET_DESCRIPTION_LENGTH = 50;
	public static final int      OFFSET_DESCRIPTION_BEGIN  = 12;
	public static final int      OFFSET_DESCRIPTION_END    = 61;

	protected FileDescriptionImpl()
	{
		super();
		this.type = AnnotationType.FILE_DESCRIPTION_LITERAL;
	}

	protected EClass eStaticClass()
	{
		return AnnotationPackage.eINSTANCE.getFileDescription();
	}

	public String getDescription()
	{
		initialize();
		return description;
	}

	public void setDescription(String newDescription)
	{
		initialize();
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.FILE_DESCRIPTION__DESCRIPTION, oldDescription, description));
		persist();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs){
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs){
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case AnnotationPackage.FILE_DESCRIPTION__PERSISTER:
					return basicSetPersister(null, msgs);
				case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
					return eBasicSetContainer(null, AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs){
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve){
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.FILE_DESCRIPTION__TYPE:
				return getType();
			case AnnotationPackage.FILE_DESCRIPTION__SHORT_FORM:
				return getShortForm();
			case AnnotationPackage.FILE_DESCRIPTION__PERSISTER:
				return getPersister();
			case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
				return getAnnotationContainer();
			case AnnotationPackage.FILE_DESCRIPTION__ERROR_LEVEL:
				return getErrorLevel();
			case AnnotationPackage.FILE_DESCRIPTION__DESCRIPTION:
				return getDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue){
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.FILE_DESCRIPTION__TYPE:
				setType((AnnotationType)newValue);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__SHORT_FORM:
				setShortForm((String)newValue);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__PERSISTER:
				setPersister((AnnotationPersister)newValue);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__ERROR_LEVEL:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature){
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.FILE_DESCRIPTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__SHORT_FORM:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__PERSISTER:
				setPersister((AnnotationPersister)null);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__ERROR_LEVEL:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case AnnotationPackage.FILE_DESCRIPTION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature){
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.FILE_DESCRIPTION__TYPE:
				return type != TYPE_EDEFAULT;
			case AnnotationPackage.FILE_DESCRIPTION__SHORT_FORM:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case AnnotationPackage.FILE_DESCRIPTION__PERSISTER:
				return persister != null;
			case AnnotationPackage.FILE_DESCRIPTION__ANNOTATION_CONTAINER:
				return getAnnotationContainer() != null;
			case AnnotationPackage.FILE_DESCRIPTION__ERROR_LEVEL:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case AnnotationPackage.FILE_DESCRIPTION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString(){
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	public DdsLevel getDdsLevel()
	{
		return DdsLevel.FILE_LITERAL;
	}

	public String getShortForm()
	{
		return getDescription();
	}

	public void parseShortForm(String newShortForm)
	{
		setDescription(newShortForm);
	}

} //FileDescriptionImpl
