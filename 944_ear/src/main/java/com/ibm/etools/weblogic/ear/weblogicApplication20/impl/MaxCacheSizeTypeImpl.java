package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MaxCacheSizeTypeImpl extends EObjectImpl implements MaxCacheSizeType
{
    /**
     * The default value of the '{@link #getBytes() <em>Bytes</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getBytes()
     * @generated
     * @ordered
     */
    protected static final String BYTES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBytes() <em>Bytes</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getBytes()
     * @generated
     * @ordered
     */
    protected String bytes = BYTES_EDEFAULT;

    /**
     * The default value of the '{@link #getMegabytes() <em>Megabytes</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getMegabytes()
     * @generated
     * @ordered
     */
    protected static final String MEGABYTES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMegabytes() <em>Megabytes</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getMegabytes()
     * @generated
     * @ordered
     */
    protected String megabytes = MEGABYTES_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected MaxCacheSizeTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass()
    {
        return WeblogicApplication20Package.eINSTANCE.getMaxCacheSizeType();
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Bytes</b></em>' attribute. <!-- end-user-doc
     * -->
     * 
     * @return the value of the '<em>Bytes</em>' attribute.
     * @see #setBytes(String)
     * @generated
     */
    public String getBytes()
    {
        return bytes;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link MaxCacheSizeType#getBytes <em>Bytes</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newBytes
     *            the new value of the '<em>Bytes</em>' attribute.
     * @see #getBytes()
     * @generated
     */
    public void setBytes(String newBytes)
    {
        String oldBytes = bytes;
        bytes = newBytes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__BYTES, oldBytes, bytes));
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Megabytes</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Megabytes</em>' attribute.
     * @see #setMegabytes(String)
     * @generated
     */
    public String getMegabytes()
    {
        return megabytes;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link MaxCacheSizeType#getMegabytes <em>Megabytes</em>}'
     * attribute. <!-- end-user-doc -->
     * 
     * @param newMegabytes
     *            the new value of the '<em>Megabytes</em>' attribute.
     * @see #getMegabytes()
     * @generated
     */
    public void setMegabytes(String newMegabytes)
    {
        String oldMegabytes = megabytes;
        megabytes = newMegabytes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__MEGABYTES, oldMegabytes, megabytes));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__BYTES:
                return getBytes();
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__MEGABYTES:
                return getMegabytes();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__BYTES:
                setBytes((String) newValue);
                return;
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__MEGABYTES:
                setMegabytes((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__BYTES:
                setBytes(BYTES_EDEFAULT);
                return;
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__MEGABYTES:
                setMegabytes(MEGABYTES_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__BYTES:
                return BYTES_EDEFAULT == null ? bytes != null : !BYTES_EDEFAULT.equals(bytes);
            case WeblogicApplication20Package.MAX_CACHE_SIZE_TYPE__MEGABYTES:
                return MEGABYTES_EDEFAULT == null ? megabytes != null : !MEGABYTES_EDEFAULT.equals(megabytes);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (bytes: ");
        result.append(bytes);
        result.append(", megabytes: ");
        result.append(megabytes);
        result.append(')');
        return result.toString();
    }

}
