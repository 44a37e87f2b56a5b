package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRCWF Date Time Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFDateTimeRepImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFDateTimeRepImpl#getMRCWFSimpleTD <em>MRCWF Simple TD</em>}</li>
 * </ul>
 * </p>
 */
public class MRCWFDateTimeRepImpl extends MRCWFSimpleTDImpl implements MRCWFDateTimeRep 
{
	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean formatESet = false;

	/**
	 * The cached value of the '{@link #getMRCWFSimpleTD() <em>MRCWF Simple TD</em>}' reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getMRCWFSimpleTD()
	 * @generated
	 * @ordered
	 */
	protected MRCWFSimpleTD mrcwfSimpleTD = null;

	/**
	 * This is true if the MRCWF Simple TD reference has been set.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean mrcwfSimpleTDESet = false;

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected MRCWFDateTimeRepImpl() 
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() 
	{
		return MSGModelPackage.eINSTANCE.getMRCWFDateTimeRep();
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public String getFormat() 
	{
		return format;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setFormat(String newFormat) 
	{
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFormat, format, !oldFormatESet));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void unsetFormat() 
	{
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetFormat() 
	{
		return formatESet;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public MRCWFSimpleTD getMRCWFSimpleTD() 
	{
		return mrcwfSimpleTD;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD, NotificationChain msgs) 
	{
		MRCWFSimpleTD oldMRCWFSimpleTD = mrcwfSimpleTD;
		mrcwfSimpleTD = newMRCWFSimpleTD;
		boolean oldMRCWFSimpleTDESet = mrcwfSimpleTDESet;
		mrcwfSimpleTDESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMRCWFSimpleTD, newMRCWFSimpleTD, !oldMRCWFSimpleTDESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void setMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD) 
	{
		if (newMRCWFSimpleTD != mrcwfSimpleTD) 
		{
			NotificationChain msgs = null;
			if (mrcwfSimpleTD != null)
				msgs = ((InternalEObject)mrcwfSimpleTD).eInverseRemove(this, -2, null, msgs);
			if (newMRCWFSimpleTD != null)
				msgs = ((InternalEObject)newMRCWFSimpleTD).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetMRCWFSimpleTD(newMRCWFSimpleTD, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else 
		{
			boolean oldMRCWFSimpleTDESet = mrcwfSimpleTDESet;
			mrcwfSimpleTDESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 1, newMRCWFSimpleTD, newMRCWFSimpleTD, !oldMRCWFSimpleTDESet));
		}
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicUnsetMRCWFSimpleTD(NotificationChain msgs) 
	{
		MRCWFSimpleTD oldMRCWFSimpleTD = mrcwfSimpleTD;
		mrcwfSimpleTD = null;
		boolean oldMRCWFSimpleTDESet = mrcwfSimpleTDESet;
		mrcwfSimpleTDESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 1, oldMRCWFSimpleTD, null, oldMRCWFSimpleTDESet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public void unsetMRCWFSimpleTD() 
	{
		if (mrcwfSimpleTD != null) 
		{
			NotificationChain msgs = null;
			msgs = ((InternalEObject)mrcwfSimpleTD).eInverseRemove(this, -2, null, msgs);
			msgs = basicUnsetMRCWFSimpleTD(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else 
		{
			boolean oldMRCWFSimpleTDESet = mrcwfSimpleTDESet;
			mrcwfSimpleTDESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 1, null, null, oldMRCWFSimpleTDESet));
		}
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetMRCWFSimpleTD() 
	{
		return mrcwfSimpleTDESet;
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1:
					return basicUnsetMRCWFSimpleTD(msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return getFormat();
			case 1:
				return getMRCWFSimpleTD();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setFormat((String)newValue);
				return;
			case 1:
				setMRCWFSimpleTD((MRCWFSimpleTD)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				unsetFormat();
				return;
			case 1:
				unsetMRCWFSimpleTD();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return isSetFormat();
			case 1:
				return isSetMRCWFSimpleTD();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @generated
	 */
	public String toString() 
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (format: ");
		if (formatESet) result.append(format); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // MRCWFDateTimeRepImpl
